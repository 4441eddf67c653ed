/*
 * newInstance puts everything in the arguments bundle so the system can recreate a page, and
 * onCreateView reads it back to load the asset through Glide and fill the title and caption. The
 * bundle also holds the live caption state: setCaptionsVisible writes it there first, so a rebuilt
 * view starts as last set. captionLayout is the only view reference kept, and onDestroyView clears
 * it.
 */
package com.ixlerel.dev19481.app749782;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One page of the photo viewer: the photo, with its title and caption over it.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET = "asset";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    private View captionLayout;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsVisible, ContentSettings settings) {
        Bundle args = new Bundle();
        args.putString(ARG_ASSET, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
        Bundle args = getArguments();

        ImageView photo = view.findViewById(R.id.photo);
        Glide.with(this).load(Uri.parse("file:///android_asset/" + args.getString(ARG_ASSET))).into(photo);
        // The long-press menu of the photo is the activity's.
        getActivity().registerForContextMenu(photo);

        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(ARG_CAPTION));
        captionLayout = view.findViewById(R.id.captionLayout);
        // Visibility comes from the arguments, not from saved view state, so it follows the latest
        // setCaptionsVisible call.
        captionLayout.setVisibility(args.getBoolean(ARG_CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null marks that no view exists; setCaptionsVisible then only records the state.
        captionLayout = null;
    }

    /**
     * Shows or hides the title and caption, fading them when animate is set. A page whose view is
     * not made yet takes the state when it is.
     */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        // Precondition: the fragment came from newInstance, which set the arguments.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        // Also returns when the layout is already in the wanted state, so repeated calls start no
        // fade. VISIBLE counts as shown; GONE or INVISIBLE count as hidden.
        if (captionLayout == null || (captionLayout.getVisibility() == View.VISIBLE) == visible) {
            return;
        }
        if (animate) {
            AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            fade.setDuration(300);
            // The animation only changes drawing; the visibility set below is what remains once it
            // ends.
            captionLayout.startAnimation(fade);
        }
        captionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
