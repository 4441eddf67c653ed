/*
 * Shows one web page in a WebView with a toolbar, a refresh menu item and a content ad slot. Each
 * navigation the page asks for is either loaded in the WebView or handed to another app through an
 * intent. onCreate configures the WebView and installs two inner clients. CustomWebViewClient
 * tracks currentUrl and lastUrl, drives the refresh animation through pageLoading and refreshItem,
 * and turns load errors into a retry dialog. CustomChromeClient answers geolocation prompts and,
 * when runtime permission is needed, parks the callback until onRequestPermissionsResult answers
 * it under request code 1.
 */
package com.ixlerel.dev19481.app749782;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlerel.dev19481.app749782.ads.AdConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage_1590042443_53c5f1d52f extends AndromoActivity {
  /**
   * Assigned in onCreate and set back to null when the renderer process dies, so every later use
   * checks it for null first.
   */
  WebView                webView;

  /**
   * Both permissions are requested together under request code 1, and onRequestPermissionsResult
   * counts the request as granted only when every entry was granted.
   */
  private static String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
  private static ActivityHelper activityHelper = new ActivityHelper();

  @Override
  protected boolean isParentReachable() {
    return activityHelper.isReachable(this, "material");
  }

  @Override
  public String[] getParentClassNamesArray() {
    // Parent activity class names come from a string array resource, not from code.
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override protected boolean isToolbarEnabled() {
    return true;
  }

  @Override protected boolean isDetailActivity() {
    return false;
  }

  @Override protected String getActivityTitleForAnalytics() {
    return getString(R.string.Custompage_1590042443_53c5f1d52f_activity_title);
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.webview_main);
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Custom Page";
  }

  /**
   * Last URL whose load started other than about:blank; the error check, Retry and the refresh
   * item all use it.
   */
  private String currentUrl;
  /**
   * True only between onResume and onPause; the load-error dialog is shown only while it is set.
   */
  private boolean resumed;

  /**
   * -1 means the theme is not yet resolved; onCreate resolves it only in that case.
   */
  int themeId = -1;
  private int placeholderCode = -1;
  /**
   * Fixed at declaration: with externalLinksInApp true, handleUrl skips the sms branch and sends
   * every unmatched URL through the isInAppUrl split. With geolocationEnabled false, every
   * location prompt is denied. zoomEnabled feeds all five zoom settings in onCreate.
   */
  private boolean externalLinksInApp = true;
  private boolean pageLoading = false;
  private boolean geolocationEnabled = false;
  private boolean zoomEnabled = true;
  /**
   * Held only while a location permission request or rationale dialog is outstanding; both are
   * cleared once the result is delivered.
   */
  private GeolocationPermissions.Callback pendingGeoCallback = null;
  private String pendingGeoOrigin = null;

  /**
   * Decides for each navigation whether the WebView loads it or another app receives it, and keeps
   * the loading state and error handling in step with the menu.
   */
  final class CustomWebViewClient extends WebViewClient {
    /**
     * Last URL that handleUrl dealt with; starts empty and is replayed when the page navigates to
     * about:blank.
     */
    String lastUrl = "";

    CustomWebViewClient() {
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
      // Returning true tells the WebView the crash was handled; the dead view is destroyed and
      // nulled so the lifecycle, menu and Back code skip it.
      if (webView != null) {
        webView.destroy();
        webView = null;
      }
      return true;
    }

    private void showLoadError(final WebView view, final String failedUrl) {
      // Only a failure of the page currently shown raises the dialog; a failing image or script
      // with a different URL is ignored.
      if (currentUrl != null && currentUrl.equals(failedUrl)) {
        // Blanking hides the error page, and because onPageStarted ignores about:blank, currentUrl
        // keeps the failed URL for Retry.
        view.loadUrl("about:blank");

        // Avoids showing a dialog over an activity that is not in the foreground or is closing.
        if (resumed && !isFinishing()) {
          AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1590042443_53c5f1d52f.this)
              .setTitle("No Internet connection")
              .setMessage("Please check your connection and try again.")
              .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                  // Retry reloads the URL that failed, as kept in currentUrl.
                  if (currentUrl != null)
                    view.loadUrl(currentUrl);
                }
              })
              .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              });
          builder.create().show();
        }
      }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // Skipping about:blank keeps the real page in currentUrl after showLoadError blanks the
      // view.
      if (!url.equals("about:blank"))
        currentUrl = url;
      
      pageLoading = true;
      // The refresh item's action view stays expanded as a loading indicator until onPageFinished
      // collapses it.
      startRefreshAnimation();
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
      pageLoading = false;
      if (refreshItem != null)
        MenuItemCompat.collapseActionView(refreshItem);
      
      // Cookie changes from the page are synced after each finished load.
      CookieSyncManager.getInstance().sync();

      // Once the blank page has loaded, clearing history makes canGoBack false, so Back leaves the
      // activity instead of returning to the failed page.
      if (url.equals("about:blank"))
        view.clearHistory();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      // Both error overloads funnel into showLoadError with the failing URL as a string.
      showLoadError(view, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      showLoadError(view, request.getUrl().toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      return super.shouldInterceptRequest(view, url);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      Uri uri = request.getUrl();
      
      // The request-based overload passes its Uri straight to handleUrl.
      return handleUrl(view, uri);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // A null or empty URL is recorded and the navigation is cancelled by returning true.
      if (url == null || url.equals("")) {
        lastUrl = url;
        return true;
      } else
        return handleUrl(view, Uri.parse(url));
    }

    /**
     * Records the URL, starts an intent with the given action, and on any exception shows the
     * toast (unless toastResId is 0) and returns false. Every caller returns true regardless, so
     * the WebView never loads these URLs itself.
     */
    private boolean launchIntentWithFallback(String action, Uri uri, int toastResId) {
      lastUrl = uri.toString();
      try {
        Intent intent = new Intent(action, uri);
        startActivity(intent);
        return true;
      } catch (Exception e) {
        if (toastResId != 0)
          Toast.makeText(getApplicationContext(), toastResId, Toast.LENGTH_SHORT).show();
        return false;
      }
    }

    /**
     * Like launchIntentWithFallback, but the intent is built by DeviceCapabilities.buildIntent
     * from the URI and its scheme, and failure always shows the generic no-app toast.
     */
    private boolean launchUriWithChooser(Uri uri, String scheme) {
      lastUrl = uri.toString();
      try {
        Intent intent = DeviceCapabilities.buildIntent(uri, scheme);
        startActivity(intent);
        return true;
      } catch (Exception e) {
        Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
        return false;
      }
    }

    /**
     * Follows the shouldOverrideUrlLoading contract: true keeps the WebView from loading the URL,
     * false lets it load. Checks run in order: internal link, then the tel, sms, mailto, geo,
     * market and vnd.youtube schemes. After that comes the externalLinksInApp split, and only when
     * that flag is false, the asset root, about:blank and the default.
     */
    private boolean handleUrl(WebView view, Uri uri) {
      String scheme = uri.getScheme();
      String uriString = uri.toString();

      if (UriUtils.isInternalLink(uri)) {
        // Internal links are opened by DeviceCapabilities.openUri; on failure a toast shows the
        // display form of the URL, and the WebView never loads it.
        if (!DeviceCapabilities.openUri(Custompage_1590042443_53c5f1d52f.this, uri))
          Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
        lastUrl = uri.toString();
        return true;
      }

      if ("tel".equals(scheme)) {
        // The number is normalised by getPhoneUri and sent with ACTION_DIAL, which opens the
        // dialer without placing the call.
        uri = UrlUtils.applyFlags(UriUtils.getPhoneUri(uri), 5432);
        launchIntentWithFallback(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
        return true;
      }
      else if (!externalLinksInApp && ("sms".equals(scheme) || "smsto".equals(scheme))) {
        uri = UrlUtils.applyFlags(uri, 5432);
        launchUriWithChooser(uri, scheme);
        return true;
      }
      else if ("mailto".equals(scheme)) {
        uri = UrlUtils.applyFlags(uri, 5418);
        launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
        return true;
      }
      else if ("geo".equals(scheme)) {
        uri = UrlUtils.applyFlags(uri, 5418);
        launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
        return true;
      }
      else if ("market".equals(scheme)) {
        uri = UrlUtils.applyFlags(uri, 5432);
        launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
        return true;
      }
      else if ("vnd.youtube".equals(scheme)) {
        uri = UrlUtils.applyFlags(uri, 5383);
        launchIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
        return true;
      }
      else if (externalLinksInApp) {
        Uri webUri = null;
        String webUriString = null;
        try {
          // URLs that isInAppUrl accepts load in the WebView by returning false.
          if (UriUtils.isInAppUrl(uri)) {
            lastUrl = uriString;
            return false;
          }

          // Any other URL is converted by toExternalUri and opened outside the WebView. A missing
          // handler only shows a toast, and the navigation is still cancelled.
          webUri = UrlUtils.toExternalUri(uri);
          webUriString = webUri.toString();
          try {
            DeviceCapabilities.openUrl(view.getContext(), webUriString);
          } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
          }

          lastUrl = webUriString;
          return true;
        } catch (Exception e) {
          // The failure toast names the most specific URL known: the original for in-app URLs, the
          // converted one if conversion got that far, otherwise the original.
          if (UriUtils.isInAppUrl(uri)) {
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatUrl(UriUtils.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
            lastUrl = uriString;
          } else if (webUri != null) {
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(webUri)), Toast.LENGTH_SHORT).show();
            lastUrl = webUriString;
          } else {
            Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
            lastUrl = uriString;
          }
          return true;
        }
      }
      else if ("file:///android_asset/webkit/".equals(uriString)) {
        // The asset folder root is allowed to load normally.
        return false;
      }
      else if ("about:blank".equalsIgnoreCase(uriString)) {
        // re-dispatch the last URL instead of loading about:blank
        uri = Uri.parse(lastUrl);
        boolean internalScheme = false;
        if (uri != null) {
          scheme = uri.getScheme();
          internalScheme = "andromo".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme)
                  || "geo".equals(scheme) || "market".equals(scheme) || "vnd.youtube".equals(scheme)
                  || "sms".equals(scheme) || "smsto".equals(scheme);
        }

        if (internalScheme)
          handleUrl(view, uri);
        else
          view.loadUrl(lastUrl);
        return true;
      }
      else {
        // Ordinary URLs are recorded and loaded by the WebView.
        lastUrl = uriString;
        return false;
      }
    }
  }

  /**
   * Supplies storage quota and geolocation permission answers for the page.
   */
  final class CustomChromeClient extends WebChromeClient {

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota,
        WebStorage.QuotaUpdater quotaUpdater) {
      // Grants twice the estimated size: an estimate of 5 MB sets the quota to 10 MB.
      quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
      if (geolocationEnabled) {
        // When both location permissions are already held, the origin is allowed at once; the
        // final false means the answer is not retained.
        if (ContextCompat.checkSelfPermission(Custompage_1590042443_53c5f1d52f.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(Custompage_1590042443_53c5f1d52f.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
          callback.invoke(origin, true, false);
        else {
          // Saved so the answer can be given later from a dialog or onRequestPermissionsResult.
          pendingGeoCallback = callback;
          pendingGeoOrigin = origin;
          // The system request is made directly unless Android asks for a rationale for either
          // permission, in which case an explanation dialog comes first.
          if (!ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1590042443_53c5f1d52f.this, Manifest.permission.ACCESS_FINE_LOCATION)
              && !ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1590042443_53c5f1d52f.this, Manifest.permission.ACCESS_COARSE_LOCATION))
            ActivityCompat.requestPermissions(Custompage_1590042443_53c5f1d52f.this, locationPermissions, 1);
          else {
            DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Cancel denies the origin, while OK makes the system request, whose answer
                // arrives in onRequestPermissionsResult.
                switch (which) {
                  case DialogInterface.BUTTON_NEGATIVE: {
                    pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                    break;
                  }
                  case DialogInterface.BUTTON_POSITIVE: {
                    ActivityCompat.requestPermissions(Custompage_1590042443_53c5f1d52f.this, locationPermissions, 1);
                    break;
                  }
                }
              }
            };
            String rationale = getString(R.string.location_permission_request);
            AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1590042443_53c5f1d52f.this)
                .setMessage(rationale)
                .setPositiveButton("Ok", dialogListener)
                .setNegativeButton("Cancel", dialogListener);
            // Dismissing the dialog without a button also denies, so the page is not left waiting
            // for an answer.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
              }
            });
            builder.create().show();
          }
        }
      } else
        callback.invoke(origin, false, false);
    }
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
    // Only results for code 1 with a parked callback are handled here; all others go to the
    // superclass.
    if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {
      boolean granted = false;
      // An empty result, as when the request is interrupted, counts as denied; otherwise every
      // entry must be granted. If fine location is granted but coarse is denied, the origin is
      // refused.
      if (grantResults.length > 0) {
        granted = true;
        for (int grantResult : grantResults) {
          if (grantResult != PackageManager.PERMISSION_GRANTED) {
            granted = false;
            break;
          }
        }
      }
      pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
      // Cleared so a later result cannot answer the same prompt twice.
      pendingGeoCallback = null;
      pendingGeoOrigin = null;
    } else
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (themeId == -1)
      themeId = ThemeHelper.resolveThemeId(this);

    setToolbarTitle(R.string.Custompage_1590042443_53c5f1d52f_activity_title);

    // The sync manager instance must exist before getInstance is called in the page callbacks,
    // onPause and onResume.
    CookieSyncManager.createInstance(this);

    webView = findViewById(R.id.webView1);

    // Both clients are installed before the first load so the first navigation and errors are
    // already handled.
    webView.setWebChromeClient(new CustomChromeClient());

    if (geolocationEnabled)
      webView.getSettings().setGeolocationEnabled(true);

    webView.setWebViewClient(new CustomWebViewClient());

    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);

    // Database and DOM storage are enabled so page scripts can keep data locally.
    webView.getSettings().setDatabaseEnabled(true);
    webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
    webView.getSettings().setDomStorageEnabled(true);
    
    // Mixed content runs in compatibility mode and third-party cookies are accepted, both only on
    // Lollipop and later where these settings exist.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

      CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);

    // Pinch zoom and overview layout follow zoomEnabled, while the on-screen zoom buttons are
    // always hidden.
    webView.getSettings().setBuiltInZoomControls(zoomEnabled);
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setSupportZoom(zoomEnabled);
    webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
    webView.getSettings().setUseWideViewPort(zoomEnabled);
    
    webView.setDownloadListener(
        new DownloadListener() {
          @Override
          public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // A download goes to an app that can view the URL with its MIME type; if none exists,
            // the URL is handed to DeviceCapabilities.openUrl.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(url), mimetype);
            try {
              startActivity(i);
            } catch (ActivityNotFoundException e) {
              DeviceCapabilities.openUrl(webView.getContext(), url);
            }
          }
        });

    String navigationPage = "";
    Intent navIntent = getIntent();
    if (navIntent != null)
      navigationPage = navIntent.getStringExtra(DeviceCapabilities.NAVIGATION_PAGE);
    if (navigationPage == null || navigationPage.equals("")) {
      // Without an extra, a recreated activity restores the saved WebView state; a fresh one loads
      // the start URL from a string resource.
      if (savedInstanceState != null)
        webView.restoreState(savedInstanceState);
      else
        webView.loadUrl(getString(R.string.Custompage_1590042443_53c5f1d52f_webview_content));
    } else {
      navigationPage = "file:///android_asset/Custompage_1590042443_53c5f1d52f" + navigationPage;
      webView.loadUrl(navigationPage);
    }

    LinearLayout adView = findViewById(R.id.contentAdLayout);
    // The content ad fills the layout under the page; onDelayedAdLoad repeats this load.
    AdLoader.load(this, adView, AdConfig.Placement.CONTENT);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // The WebView history saved here is what onCreate restores after recreation.
    if (webView != null)
      webView.saveState(outState);
  }

  /**
   * Does nothing until the menu exists; onCreateOptionsMenu replays it if a load was already
   * running.
   */
  protected final void startRefreshAnimation() {
    if (refreshItem != null)
      MenuItemCompat.expandActionView(refreshItem);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first steps through the WebView's history and leaves the activity only when there is
    // none, or no WebView after the renderer died.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack()) {
      webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onStart() {
    super.onStart();

  }

  @Override
  public void onStop() {
    super.onStop();

  }

  MenuItem refreshItem;

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.webview_options_menu, menu);
    refreshItem = menu.findItem(R.id.refresh);
    
    // A load may start before the menu is created, so the animation is started here to catch up.
    if (pageLoading)
      startRefreshAnimation();
    
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      case R.id.refresh:
        // currentUrl is preferred because after an error the view shows about:blank, which a plain
        // reload would only reload.
        if (webView != null)
          if (currentUrl != null)
            webView.loadUrl(currentUrl);
          else
            webView.reload();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The WebView's own onPause and onResume are called by name through reflection, so missing
    // methods are silently skipped.
    invokeWebViewMethod("onPause");
    // Cookie syncing runs only while the activity is in the foreground; onResume starts it again.
    CookieSyncManager.getInstance().stopSync();
    resumed = false;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    invokeWebViewMethod("onResume");
    CookieSyncManager.getInstance().startSync();
    // Set last, so error dialogs are allowed only after the WebView and cookie syncing have
    // resumed.
    resumed = true;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    // Repeats the content ad load from onCreate when a delayed ad load is triggered.
    LinearLayout adView = findViewById(R.id.contentAdLayout);
    AdLoader.load(this, adView, AdConfig.Placement.CONTENT);
  }

  // Calls a no-argument WebView method by name through reflection
  private void invokeWebViewMethod(String methodName) {
    // Does nothing once the renderer crash has nulled the WebView, and any reflection failure is
    // ignored.
    if (webView != null)
      try {
        Method method = WebView.class.getMethod(methodName);
        method.invoke(webView);
      } catch (NoSuchMethodException e) {
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
      }
  }
}
