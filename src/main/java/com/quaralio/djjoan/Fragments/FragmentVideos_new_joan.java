/*
 * Shows one video screen: a banner image, a title, a description and a WebView page, all passed in
 * through the constructor, with no fetch. The shared header is hidden in onCreateView and shown
 * again in onDetach, so the two calls bracket this screen's lifetime. Touching the WebView pauses
 * any audio that MediaController is playing. The back row either calls HomeActivity.visiblePlayer
 * when isOuter is true, or otherwise clears the back stack and replaces this screen with a new
 * FragmentVideos.
 */
package com.quaralio.djjoan.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.Manager.MediaController;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Utils;

public class FragmentVideos_new_joan extends Fragment {

    private View rootView;
    private WebView webView;
    private ProgressDialog mProgressDialog;
    private Context context;
    private boolean isFragmentLoaded=false;
    private RelativeLayout rl_fragments_header;
    private LinearLayout ll_back_header;
    private String title_web,link,banner_image,desc;
    private TextView video_title,tv_title,tv_desc;
    private ImageView bannerimage;
    private boolean isOuter;
    private View mCustomView;
    private FragmentManager fragmentManager;
    private RelativeLayout header_screen,iv_back;
    private Button btn_menu,btn_player;

    public FragmentVideos_new_joan(Context context,
                                   RelativeLayout rl_fragments_header,String title_web,String link,String banner_image
    ,String desc,boolean isOuter,FragmentManager fragmentManager) {
        this.context = context;
        this.rl_fragments_header=rl_fragments_header;
        this.title_web=title_web;
        this.link=link;
        this.banner_image=banner_image;
        this.desc=desc;
        this.isOuter=isOuter;
        this.fragmentManager=fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_new_joan, container, false);
        // Hidden here and shown again in onDetach, because the same header object is shared with
        // the screens that come next.
        rl_fragments_header.setVisibility(View.GONE);
        init();

        listner();
        return rootView;
    }

    private void init() {
        ll_back_header=rootView.findViewById(R.id.ll_back_header);
        ll_back_header.setVisibility(View.VISIBLE);

        bannerimage=rootView.findViewById(R.id.banner_image);
        ImageLoader.getInstance().displayImage(banner_image, bannerimage);
        Utils.getInstance().loadGlideBannerImage(context,bannerimage,banner_image);

        video_title=rootView.findViewById(R.id.video_title);
        tv_desc=rootView.findViewById(R.id.tv_desc);
        video_title.setText(title_web);
        tv_desc.setText(desc);
        webView = rootView.findViewById(R.id.webView);

        // The page address comes straight from the constructor's link argument.
        startWebView(link);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        rl_fragments_header.setVisibility(View.VISIBLE);
    }

    private void listner() {
        // isOuter decides where back goes: true hands control to HomeActivity.visiblePlayer, and
        // false rebuilds the video screen.
        if(isOuter)
        {
            Utils.getInstance().d("IS Outer Value : "+isOuter);
            ll_back_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeActivity.visiblePlayer();
                }
            });
        }else {
            Utils.getInstance().d("IS Outer Value : "+isOuter);
            ll_back_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new FragmentVideos gets the same header and fragmentManager; false means
                    // the replace is not recorded on the back stack.
                    pushFragment(new FragmentVideos(context,rl_fragments_header,fragmentManager), "Home", false);
                }
            });
        }

    }


    private void startWebView(String url) {
        // Pause audio playback as soon as the user touches the video page
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                {
                    // Pauses only when a song is loaded and not already paused, so repeated touch
                    // events during a drag do not pause it again.
                    if (MediaController.getInstance().getPlayingSongDetail() != null
                            && !MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().pauseAudio(MediaController.getInstance().getPlayingSongDetail());
                    }
                }
                // Returning false leaves the event unconsumed, so the WebView still scrolls and
                // handles taps.
                return false;
            }
        });

        Log.i("mytag","Failed: ");
        webView.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;

            // Returning true after loadUrl keeps link navigation inside this WebView.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }



        });

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

    }

    /**
     * Replaces the contents of the container and clears the whole back stack: popBackStack with
     * null and INCLUSIVE pops every entry.
     */
    private void pushFragment(Fragment fragment, String TAG, boolean isAddToBackStack) {

            isFragmentLoaded = true;
            // Replaces the fragmentManager given to the constructor with this fragment's own
            // manager before the transaction starts.
            fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.fragment, fragment, TAG);
            // The pop is queued before the commit below, so all earlier entries are cleared before
            // the replacement is applied.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            if (isAddToBackStack)
                ft.addToBackStack(TAG);
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state; the change is lost if that saved state is later restored.
            ft.commitAllowingStateLoss();

    }

}
