/*
 * Shows the bundled gallery photos as a grid (or list) of thumbnails, offers a per-photo context
 * menu to set a wallpaper or share, and opens a detail activity with the tapped index. onCreate
 * sizes square thumbnails from the display, then wires a layout manager and PhotoAdapter, whose
 * view holders send taps to onPhotoClick and menu picks to onContextItemSelected. Setting a
 * wallpaper first checks the storage permission, then either copies the asset to public storage,
 * registers it with the MediaStore and offers an ACTION_ATTACH_DATA chooser, or streams the asset
 * to WallpaperManager. pendingPhotoIndex carries the chosen photo across the permission request.
 * wallpaperPending, set only around direct stream sets, lets the receiver registered in onCreate
 * show one success toast.
 */
package com.ixlerel.dev19481.app749782;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlerel.dev19481.app749782.ads.AdConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1589988098_bd83ad8123 extends AndromoActivity implements PhotoClickListener
{
	/**
	 * Created in onCreate only when the layout has a recycler view; otherwise it stays null.
	 */
	PhotoAdapter photoAdapter;
	protected RecyclerView.LayoutManager layoutManager;
	protected RecyclerView recyclerView;
	
	/**
	 * Static switch read both when building the context menu and again in shareChooserIntent, so a
	 * disabled share never reaches startActivity.
	 */
	private static boolean shareEnabled = true;
	/**
	 * Evaluated once when the class loads; the context menu, the menu handler and both wallpaper
	 * methods all check it.
	 */
	private static boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperDisabled();

	/**
	 * Holds the position picked in the context menu until onRequestPermissionsResult can use it
	 * after the asynchronous permission prompt.
	 */
	private int pendingPhotoIndex;
	/**
	 * Set to 2 before the rationale dialog so the dialog's request code matches case 2 in
	 * onRequestPermissionsResult.
	 */
	int permissionRequestCode;
	/**
	 * -1 means not yet resolved; onCreate resolves it once through ThemeHelper.
	 */
	int themeId = -1;
	/**
	 * True only while a direct WallpaperManager stream set is awaiting its broadcast, so the
	 * chooser path produces no toast from the receiver.
	 */
	private boolean wallpaperPending = false;
	/**
	 * A single final instance, so the object unregistered in onDestroy is the same one registered
	 * in onCreate.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();

	// view data
	private int columnWidth = 0;	
	/**
	 * Any value other than 0 or 1 falls back to a linear layout in onCreate.
	 */
	private int layoutType = 1;  // 0=linear, 1=grid
	/**
	 * Computed in onCreate together with columnWidth; only the grid layout uses it.
	 */
	private int spanCount = 0;	
	
	/**
	 * Static, so one helper is shared by every instance of this activity.
	 */
	private static ActivityHelper activityHelper = new ActivityHelper();

    /**
     * Inner (non-static) class so it can read and clear the activity's wallpaperPending flag.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver
	{
		@Override
		public final void onReceive(Context context, Intent intent)
		{
			// Wallpaper changes made elsewhere, or through the chooser, arrive with the flag false
			// and are ignored.
			if(wallpaperPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				// Clearing the flag limits the toast to one per direct set, even if several change
				// broadcasts follow.
				clearWallpaperPending();
			}
		} // onReceive()
		

		private void clearWallpaperPending()
		{
			wallpaperPending = false;
		} // clearWallpaperPending()
			
	} // WallpaperSetReceiver

	
	// ----------------------------------------
	// Activity interface
	// ----------------------------------------
	
	@Override
	protected boolean isParentReachable()
	{
		// The parent's reachability is decided by the shared helper with the fixed key "material".
		return activityHelper.isReachable(this, "material");
	}

	
    @Override
    public String[] getParentClassNamesArray()
    {
        // Parent activity class names come from a string array resource rather than code.
        return getResources().getStringArray(R.array.activity_000_classes);
    }


	@Override
	protected String getActivityTitleForAnalytics()
    {
        return getString(R.string.Photogallery_1589988098_bd83ad8123_activity_title);
    } // getActivityTitleForAnalytics()
	

	@Override
	protected String getActivityTypeForAnalytics()
	{
		return "Photo Index";
	} // getActivityTypeForAnalytics()
	

	@Override
	protected boolean isDetailActivity()
    {
        return false;
    } // isDetailActivity()
	

	@Override
	protected boolean isToolbarEnabled()
    {
        return true;
    } // isToolbarEnabled()


	@Override
    protected boolean getHandleCustomWindowColor()
	{
		return false;
	} // getHandleCustomWindowColor()


	@Override
    protected void setContentView()
    {
        // The layout is expected to hold the recycler and contentAdLayout views that onCreate
        // looks up.
        setContentView(R.layout.photo_index_main);
    } // setContentView()
	

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // register a receiver to listen to completion of wallpaper setting
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before any wallpaper can be set so the completion broadcast is caught;
        // onDestroy unregisters it.
        registerReceiver(wallpaperReceiver, filter);

    	if(themeId == -1)
    	{
    		themeId = ThemeHelper.resolveThemeId(this);
    	}

        // Setup activity layout
        setToolbarTitle(R.string.Photogallery_1589988098_bd83ad8123_activity_title);

        // With no recycler view the thumbnail setup is skipped entirely, but the ad below still
        // loads.
        recyclerView = findViewById(R.id.recycler);
		if(recyclerView != null)
		{
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			
        	// determine optimal thumbnail size
        	columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);

        	// no. of columns depends on screen width
        	spanCount = display.getWidth() / columnWidth;
        	// Rounds the column count up so columns fill the width exactly: on 1920x1080,
        	// columnWidth = min(640, 360) = 360, spanCount = 1920/360 = 5 but 5 < 5.33 so 6, and
        	// the final width is 1920/6 = 320; on 1080x1920 it stays 3 columns of 360.
        	if(spanCount < (double)display.getWidth() / columnWidth)
        	{
        		spanCount++;
        	}
        	
			// adjust thumbnail size to fit actual layout
			columnWidth = display.getWidth() / spanCount;

            // The recycler's own size does not depend on its contents, letting it skip relayout
            // when items change.
            recyclerView.setHasFixedSize(true);
			
            switch(layoutType)
            {
            	case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;

            	case 1:
        			layoutManager = new GridLayoutManager(this, spanCount);
                    break;

            	default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            
            recyclerView.setLayoutManager(layoutManager);
            // The adapter receives the final column width as the square thumbnail size and this
            // activity as its click listener.
            photoAdapter = new PhotoAdapter(this, columnWidth, this);

    		// increase space between columns in grid layouts
			if(layoutType == 1)
			{
				// Extra spacing is added only in grid mode, where thumbnails sit side by side.
				recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4.0f));
			}
			
			recyclerView.setAdapter(photoAdapter);
		} // recyclerView != null

		
		// check for add banner and load delayed
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		// Loads the content ad on creation; onDelayedAdLoad repeats the same load when the base
		// class triggers it.
		AdLoader.load(this, contentAdLayout, AdConfig.Placement.CONTENT);
    } // onCreate()

    
    @Override
    public void onDestroy()
    {
		super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; leaving it out would leak the receiver
        // with the activity.
        unregisterReceiver(wallpaperReceiver);
    } // onDestroy()


	@Override
	public void onStart()
	{  
	   super.onStart();
	} // onStart()


	@Override
	public void onStop()
	{
	   super.onStop();
	} // onStop()


	@Override
	public void onPause()
    {
		super.onPause();
	} // onPause()
    
	
	@Override
	public void onResume()
    {
		super.onResume();
	} // onResume()
		    
    
    @Override
    public void onBackPressed()
    {
    	super.onBackPressed();
    } // onBackPressed()
    

  @Override
  public void onDelayedAdLoad()
  {
    super.onDelayedAdLoad();
    // load delayed
    LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
    // Same call as in onCreate, run again when the base class signals a delayed ad load.
    AdLoader.load(this, contentAdLayout, AdConfig.Placement.CONTENT);
  } // onDelayedAdLoad()


   /**
     * Handles context menu item actions.
     */	
    @Override
	public boolean onContextItemSelected(MenuItem item)
	{
    	// The item id carries the adapter position stored by onCreateContextMenu, and the group id
    	// picks the action: 1 wallpaper, 3 share.
    	int photoIndex = item.getItemId();
    
    	// NO_POSITION means the holder had no adapter position when the menu was built, so the
    	// item goes to the base class.
    	if(photoIndex != RecyclerView.NO_POSITION)
    	{
    		switch(item.getGroupId())
			{
				case 1: // set as wallpaper		
				{
					// With wallpapers disabled the item is still reported as handled.
					if(!wallpaperEnabled)
					{
						break;
					}
						
					// Saved in a field because the permission result arrives later in a separate
					// callback.
					pendingPhotoIndex = photoIndex;
					
					permissionRequestCode = 2;
					
					// ask user for permission to write to external storage
					int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
					
					// With the permission already granted the wallpaper is set at once, without a
					// prompt.
					if(permissionCheck == PackageManager.PERMISSION_GRANTED) 
					{
						setWallpaper(pendingPhotoIndex);
					}
					else
					{
						// The rationale dialog's positive button issues the request with
						// permissionRequestCode; Cancel just closes it.
						if(ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
						{
							String message = getString(R.string.file_save_permission_request);
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
							{
								@Override
								public final void onClick(DialogInterface dialog, int which)
								{
									if(which == DialogInterface.BUTTON_POSITIVE)
									{
										// Show permission request
										ActivityCompat.requestPermissions(Photogallery_1589988098_bd83ad8123.this, new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);										    			
									} // if
								} // onClick()
							};
								
							new AlertDialog.Builder(this).setMessage(message).setPositiveButton("Ok", listener).setNegativeButton("Cancel", listener).create().show();
						}
						// No explanation needed, we can request the permission.
						else
						{
							// The literal 2 matches permissionRequestCode and case 2 in
							// onRequestPermissionsResult.
							ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
							
							// permissionRequestCode is handled in onRequestPermissionsResult()
						}
					} // if-else
				} // case
				break;
				
				// onCreateContextMenu adds only groups 1 and 3, so group 2 is simply consumed as
				// handled.
				case 2:
					break;
				
				case 3:    // share photo
	    		{
	    			if(shareEnabled)
	    			{
		    			// Returns null when sharing is off or the photo's asset path is empty, and
		    			// then nothing starts.
		    			Intent intent = shareChooserIntent(photoIndex); 
			    		if(intent != null)
			    		{
			    			startActivity(intent);
			    		}
	    			}
	    		} // case
	    		break;
	    		
				default:
	    		{
	    			return super.onContextItemSelected(item);
	    		} // default
			}
    	} // if
    	else
    	{
    		return super.onContextItemSelected(item);
    	}
    	
		// handled
		return true;
	} // onContextItemSelected()
    
    
    // ActivityCompat.OnRequestPermissionsResultCallback
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) 
    {
        // Request code 2 is the storage permission asked for before setting a wallpaper.
        switch(requestCode)
        {
        	case 2: 
		    {
		        // If request is cancelled, the result arrays are empty.
		        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) 
		        {
		        	setWallpaper(pendingPhotoIndex);
		        } 
		    }
		    break;
		
        	default:
            {
            	// Request codes other than 2 are passed to the base class, which may own them.
            	super.onRequestPermissionsResult(requestCode, permissions, grantResults); 
        		return;
            } // default
        } 
    }
    
    
 	@Override
	public boolean onCreateOptionsMenu(Menu menu)
 	{
		return super.onCreateOptionsMenu(menu);
	} // onCreateOptionsMenu()
 	

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem)
	{
		return super.onOptionsItemSelected(menuItem);
	} // onOptionsItemSelected()
	
	
	/**
     * Returns a path to the copy of the photo in assets folder.
	 */
    private String getPhotoAssetPath(int photoIndex)
    {
		// Empty means no file is listed for this index; callers check for it before using the
		// path.
		String photoName = "";    	
    	// Indexed by the adapter position, so this array must line up entry for entry with the
    	// adapter's photo_index_files array.
    	String[] fileNames = getResources().getStringArray(R.array.Photogallery_1589988098_bd83ad8123_photo_files);
    	if(!"".equals(fileNames[photoIndex]))
		{
			// For an entry "a.jpg" this yields
			// "Photogallery_1589988098_bd83ad8123/gallery_0/a.jpg", the path inside the assets
			// folder.
			photoName = "Photogallery_1589988098_bd83ad8123/gallery_0/" + fileNames[photoIndex];
		}
		
		return photoName;
    } // getPhotoAssetPath()


    /**
     * Sets the photo as wallpaper, through an ACTION_ATTACH_DATA chooser if the
     * current platform supports it (Gingerbread and better or compat support),
     * using the legacy WallpaperManager stream otherwise.
     *
     * @param photoIndex Index of the photo in the layout.
     */
    private void setWallpaper(int photoIndex)
    {
    	if(!wallpaperEnabled)
    	{
    		return;
    	}
    	   	    	
        // API 9 and later, or an enabled WallpaperFallback, take the chooser route; only other
        // platforms stream directly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperFallback.isIntentEnabled())
        {
        	setWallpaperViaIntent(photoIndex);
        }
        else
        {
            // Fallback for platforms that doesn't support native API and compat
            // wallpaper set utility doesn't work
			String assetPath = getPhotoAssetPath(photoIndex);

			if(assetPath != "")
			{
	            //Fallback to legacy wallpaper info through WallpaperManager
	            try
	            {
	                // Set before setStream so the change broadcast triggered by the set finds it
	                // true.
	                wallpaperPending = true;
	                
	                InputStream is = getResources().getAssets().open(assetPath);
	                try
	                {
	                	WallpaperManager.getInstance(this).setStream(is);
	                }
	                finally
	                {
	                	// The asset stream is closed in finally even if setStream throws.
	                	is.close();
	                }
	            } 
	            catch (IOException e)
	            {
		        	// Reset on failure so a later, unrelated wallpaper change does not show the
		        	// success toast.
		        	wallpaperPending = false;	                
	                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
	            }
			} // if
        } // if-else
    } // setWallpaper()
    
    
    private void setWallpaperViaIntent(int photoIndex)
    {
    	if(!wallpaperEnabled)
    	{
    		return;
    	}    
    	    	
		//Native support, copy the wallpaper to the sd card and launch ACTION_ATTACH_DATA intent
    	String assetPath = getPhotoAssetPath(photoIndex);
		if(assetPath != "")
		{
			// wallpaperEnabled is true past the guard above, so the copy is always named
			// "wallpaper" here.
			Uri fileUri = exportPhotoToUri(photoIndex, wallpaperEnabled);

			Uri contentUri = getMediaStoreUri(this, new File(fileUri.getPath()));
			if(contentUri != null)
			{
				// Let the user choose to set the photo as image
				Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
				intent.setDataAndType (contentUri, "image/*");
				// The MIME type is given both as the data type and as a "mimeType" extra for
				// receivers that read the extra.
				intent.putExtra("mimeType", "image/*");
				// Grants the chosen app access to the content Uri for this intent.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
				chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		

				try
				{
					// ActivityNotFoundException means no app handles ACTION_ATTACH_DATA, and the
					// code falls back below.
					startActivity(chooserIntent);
				}
				catch(ActivityNotFoundException e)
				{
					//Fallback to legacy wallpaper info through WallpaperManager
					if(WallpaperFallback.isAvailable())
					{
						// The fallback helper is preferred; only when it is unavailable is the
						// asset streamed straight to WallpaperManager.
						WallpaperFallback.start(this);
					}
					else
					{
						try
						{
							if(assetPath != "")
							{
								try
								{
									// Same stream path as in setWallpaper, with the flag raised
									// before the set so the receiver can toast.
									wallpaperPending = true;

									InputStream is = getResources().getAssets().open(assetPath);
									try
									{
										WallpaperManager.getInstance(this).setStream(is);
									}
									finally
									{
										is.close();
									}
								}
								catch(IOException e1)
								{
									wallpaperPending = false;
									Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								}
							} // if
						}
						catch(NullPointerException ex)
						{
							// ignored
						}
					} // if-else
				} // try-catch
			}
		} // if        
    } // setWallpaperViaIntent()
    
    
    /**
     * Provides a photo Uri that corresponds to suitable image saved in the disk.
     *
     * @param photoIndex Index of the photo in the layout.
     * @param useWallpaperName If true the copy is named "wallpaper", otherwise it is
     *                 named after the original file.
     *
     * @return A uri corresponding to the chosen photoIndex
     */
    private Uri exportPhotoToUri(int photoIndex, boolean useWallpaperName) 
    {
    	// Stays null when the asset path is empty or no output path could be built.
    	Uri localUri = null;
    	
    	String assetPath = getPhotoAssetPath(photoIndex);
		if(assetPath != "")
		{
			Uri fileUri = Uri.parse(assetPath);
			if(fileUri != null)
			{    		
				String sdPath = null;

				// The last segment of the asset path, e.g. "a.jpg".
				String originalFileName = fileUri.getLastPathSegment();
				// The asset name needs a dot, since the suffix runs from the last one: "a.jpg"
				// gives ".jpg".
				String suffix = originalFileName.substring(originalFileName.lastIndexOf("."));
				String title = originalFileName;

				// The wallpaper name keeps the original suffix, so "a.jpg" is exported as
				// "wallpaper.jpg", or a numbered variant.
				if(useWallpaperName)
				{
					if(originalFileName != null && !"".equals(originalFileName))
					{
						suffix = originalFileName.substring(originalFileName.lastIndexOf("."));
						title = "wallpaper";
					}
					else
					{
						title = "wallpaper";
						suffix = ".jpg";
					}
				}
				else if(originalFileName == null || "".equals(originalFileName))
				{
					title = "image";
					suffix = ".jpg";
				}

	    		File outputDir = null;
				// API 8 and later use the public Pictures directory; older platforms build the
				// same layout from the external storage root. Both add a fixed subfolder.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) // API > 7
				{
					outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Flower Wallpapers 4K");
				}
				else
				{
					outputDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Flower Wallpapers 4K");
				}

		        // Creates the whole folder tree on first export.
		        if(!outputDir.exists())
		        {
		        	outputDir.mkdirs();
		        }

	    		sdPath = outputDir.getAbsolutePath();
	    		if(sdPath != null)
	    		{
	    			sdPath = uniqueFileUri(sdPath, title, suffix);
	    		}

				if(sdPath != null)
				{    				
					localUri = Uri.parse(sdPath);
	    					    			
					File outputFile = null;
					if(localUri != null)
		       		{
		       			outputFile = new File(localUri.getPath());
		       		}

					if(outputFile != null)
					{		        		
		        		try
		        		{
    			    		// openFd needs the asset stored uncompressed in the package; otherwise
    			    		// it throws an IOException that lands in the catch below.
    			    		copyAssetToFile(getResources().getAssets().openFd(assetPath), outputFile);
    			    			
		        			//Request indexing of the file
		        			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri));
		        		} 
						catch(IOException e)
						{
                            // localUri is still returned; with the file deleted, getMediaStoreUri
                            // then normally finds no file and returns null, so no chooser starts.
                            e.printStackTrace();
                            // No partial copy is left for the MediaStore to index.
                            outputFile.delete();
						}
					}
				} // if
			} // if
		} // if

	    return localUri;
    } // exportPhotoToUri()	
	
    
    /**
     * Returns a file uri with a unique name in the specified folder. The name is
     * built from the given name and extension; if such a file exists, a counter
     * is appended to the name to make it unique.
     **/
    private static String uniqueFileUri(String folder, String name, String extension)
    {
    	// Tries name+extension first, e.g. "wallpaper.jpg", then "wallpaper1.jpg",
    	// "wallpaper2.jpg" until one is free.
    	String fileName = name + extension;    
    	
        File file = new File(folder, fileName);
        
        int idx = 0;
        while(file.exists())
        {
            // Pre-increment makes the first numbered name end in 1, not 0.
            fileName = name + ++idx + extension;
            file = new File(folder, fileName);
        } // while
        
        // Only the name is reserved in the result; no file is created here.
        return "file://" + folder + File.separator + fileName;
    } // uniqueFileUri()


    /**
     * Copies the contents of the asset file into the given file.
     * @param src        asset file to copy from
     * @param outputFile file to copy the contents into
     * @throws IOException
     */
    private static void copyAssetToFile(AssetFileDescriptor src, File outputFile) throws IOException
    {
        InputStream in = null;
        OutputStream out = null;

        try
        {
        	// Copies in 8 KB chunks, so memory use does not grow with the photo size.
        	byte[] buffer = new byte[8192];
            
        	in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outputFile));
            int len;
            // read returns -1 at end of stream and otherwise the count of bytes filled, which may
            // be less than the buffer.
            while ( (len = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, len);
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
            // Rethrown so exportPhotoToUri can delete the partial file.
            throw e;
        }
        finally
        {
            try
            {
                if (in != null) { in.close(); }

                // Closing the BufferedOutputStream flushes its last buffered bytes, so the copy is
                // not complete until this runs.
                if (out != null) { out.close(); }
            }
            catch (IOException e)
            {
                e.printStackTrace();
                throw e;
            }
        } // try-finally
    } // copyAssetToFile()
    
	
    /**
     * Builds an ACTION_SEND chooser whose stream Uri points at the photo's asset path through the
     * app's content provider.
     */
    private Intent shareChooserIntent(int photoIndex)
    {
    	if(!shareEnabled)
    		return null;
    	
    	Intent result = null;
    	
    	Intent intent = new Intent(Intent.ACTION_SEND);
    	// The type is always image/jpeg, whatever the asset's extension.
    	intent.setType("image/jpeg");
    	
		String photoName = getPhotoAssetPath(photoIndex);
		if(photoName != "")
		{			
    		// For "a.jpg" the Uri is the provider authority followed by ".../gallery_0/a.jpg".
    		String url = "content://com.ixlerel.dev19481.app749782.provider.FileAssetProvider/".concat(photoName);
    		
    	    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
    	    		
    		result = Intent.createChooser(intent, getString(R.string.share_using));
		} // if
    		
    	return result;
	} // shareChooserIntent()
    

	/**
	 * Finds the MediaStore image row whose DATA column equals the file's absolute path and returns
	 * its content Uri; if there is no row but the file exists, it inserts one; otherwise it
	 * returns null.
	 */
	private static Uri getMediaStoreUri(Context context, File file)
	{
	    String path = file.getAbsolutePath();
	    ContentResolver resolver = context.getContentResolver();
	    Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
	            new String[] { MediaStore.Images.Media._ID },
	            MediaStore.Images.Media.DATA + "=? ",
	            new String[] { path }, null);

	    // Only the first matching row is used, even if several rows share the path.
	    if(cursor != null && cursor.moveToFirst())
	    {
	        // A row with id 42 yields EXTERNAL_CONTENT_URI followed by "/42".
	        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
	        cursor.close();
	        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
	    }
	    else if(file.exists())
	    {
	        if(cursor != null) cursor.close();
	        ContentValues values = new ContentValues();
	        values.put(MediaStore.Images.Media.DATA, path);
	        // Returns the new row's Uri from insert, which the chooser then hands to the chosen
	        // app.
	        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	    }
	    else
	    {
		    if(cursor != null) cursor.close();
		    return null;
	    } // if-else
	} // getMediaStoreUri()

	
    /**
     * Binds thumbnails for the names in photo_index_files through the shared ImageCache, one
     * square view per entry.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter
    {
    	private ImageCache imageCache = null;
    	private final LayoutInflater inflater;

		/**
		 * The thumbnail list resource; its positions are the indexes used by every menu action and
		 * by onPhotoClick.
		 */
		int fileArrayRes = R.array.Photogallery_1589988098_bd83ad8123_photo_index_files;
    	String[] photoFiles;
    	Resources resources; 
		
    	private PhotoClickListener clickListener;	
        
        private int thumbnailSize;

        
        public PhotoAdapter(Context context, int thumbnailSize, PhotoClickListener photoClickListener)
    	{
        	inflater = LayoutInflater.from(context);
        	// One cache instance obtained from ImageCache.getInstance, so thumbnails can be reused
        	// across binds.
        	imageCache = ImageCache.getInstance(context);
        	
            resources = context.getResources();
        	photoFiles = resources.getStringArray(fileArrayRes);
            
            this.thumbnailSize = thumbnailSize;
            
			this.clickListener = photoClickListener;		
    	} // PhotoAdapter()
        
        
		@Override
		public final int getItemCount()
		{
			// An empty resource array shows an empty grid.
			return photoFiles.length;
		} // getItemCount()
		
		
		// Create new views (called by layout manager)
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
		{
	        // create a new view   
	        View v = LayoutInflater.from(parent.getContext())
	                               .inflate(R.layout.index_grid_entry, parent, false);

		    // Every holder gets the same thumbnail size and listener, fixed when the adapter was
		    // created.
		    return new PhotoViewHolder(v, thumbnailSize, clickListener);
		} // onCreateViewHolder()

	    
		// Replace the contents of a view (called by layout manager)
	    @Override
	    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	    {
	    	PhotoViewHolder viewHolder = (PhotoViewHolder)holder;
	    	
	    	if(viewHolder != null && viewHolder.thumbnail != null)
	    	{
				String asset = "Photogallery_1589988098_bd83ad8123/gallery_0/" + photoFiles[position];
				// The tag records which asset this view is waiting for.
				ThumbnailTarget target = new ThumbnailTarget(viewHolder.thumbnail, asset);
                viewHolder.thumbnail.setTag(asset);
				BitmapDrawable bitmapDrawable = imageCache.get(asset, target);

				// On a cache hit the drawable is shown at once and the tag cleared; on a miss the
				// view keeps its tag and current image here.
				if(bitmapDrawable != null)
			    {
	                viewHolder.thumbnail.setImageDrawable(bitmapDrawable);
	                viewHolder.thumbnail.setTag(null);
			    } // if
	    	} // if	    	
		} // onBindViewHolder()


		/**
		* View holder for photo thumbnails
	 	*/
	    public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
		{
	        ImageView thumbnail = null;
	        
			private PhotoClickListener listener;

	        
	        public PhotoViewHolder(View v, int thumbnailSize, PhotoClickListener photoClickListener)
	        {
	            super(v);

	            listener = photoClickListener;
	            
	            // Taps are forwarded with the holder's adapter position.
	            v.setOnClickListener(this);
	            
	            // optional context menu
				if(wallpaperEnabled || shareEnabled)
				{
	            	// No context menu is attached when both actions are disabled; the static flags
	            	// are read when each holder is created.
	            	v.setOnCreateContextMenuListener(this);
				}
				
				thumbnail = v.findViewById(R.id.thumbnail);

				if(thumbnail != null)
				{
					// Forces a square thumbnail of the computed column width.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
					thumbnail.setLayoutParams(params);
				} // if
	        } // PhotoViewHolder()
	        
	        
	        @Override 
			public final void onClick(View view) 
			{ 
				if(listener != null)
				{
					// getAdapterPosition can be NO_POSITION while a layout is pending, and that
					// value is passed on unchanged.
					int position = getAdapterPosition();
					listener.onPhotoClick(position); 
				} // if
			} // onClick()
	        
		    /** 
		     * Handles context menu creation events
		     */
		    @Override
		    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
		    {
		    	// Stored as each item's id so onContextItemSelected can recover the photo and
		    	// reject NO_POSITION.
		    	int photoIndex = getAdapterPosition();
		    	
		        menu.setHeaderTitle(R.string.photo_context_menu_title);
		        
				if(wallpaperEnabled)
				{
					// Group 1 matches the wallpaper case in onContextItemSelected.
					menu.add(1, photoIndex, 0, R.string.photo_context_menu_wallpaper); // group 1
				}
				
				if(shareEnabled)
				{
					// Group 3 matches the share case in onContextItemSelected.
					menu.add(3, photoIndex, 0, R.string.photo_context_menu_share); // group 3
				}
		    } // onCreateContextMenu()

	    } // PhotoAdapter.PhotoViewHolder
	    
	    
	} // PhotoAdapter

	
	//implementation of PhotoClickListener - detail activity call
	@Override 
    public final void onPhotoClick(int position)
    {
		Intent intent = null;
		
		try
		{
			// The detail class is looked up by name at run time; if it is missing, the
			// ClassNotFoundException is swallowed and the tap does nothing.
			String detailActivityClassName = "com.ixlerel.dev19481.app749782.Photogallery_1589988098_bd83ad8123_Content";
			intent = new Intent(this, Class.forName(detailActivityClassName));
			// If the detail activity is already in the task, the activities above it are cleared
			// instead of another copy being stacked on top.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			// The detail activity receives the adapter position under the "index_position" key.
			intent.putExtra("index_position", position);
   			// Launched through ActivityLauncher rather than by calling startActivity directly.
   			ActivityLauncher.launch(this, intent);	
		} 
		catch(ClassNotFoundException e) 
		{
		} // try-catch
	} // onPhotoClick()


} // class Photogallery_1589988098_bd83ad8123
