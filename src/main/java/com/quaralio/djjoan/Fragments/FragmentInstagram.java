/*
 * Displays a web page whose address is kept in the app's preferences, inside this fragment's own
 * WebView. onCreateView styles the shared header as inner or outer from isOuter. It then calls
 * init, which sets the title text and hands the stored link to startWebView. startWebView
 * configures the WebView and loads the link.
 */
package com.quaralio.djjoan.Fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.Prefs;
import com.quaralio.djjoan.utility.RestClient;

/**
 * Shows the link stored under the "insta" preference (linkKey; the other social pages set theirs)
 * in a WebView, with a title passed in by the caller.
 */
public class FragmentInstagram extends Fragment {

    private WebView webView;
    RestClient restClient;
    private View rootView;
    private String fb;
    private boolean isOuter = false;
    private Context context;
    private RelativeLayout rl_fragments_header;
    private String title_insta;
    protected String linkKey = "insta";

    /**
     * Inputs are kept in fields rather than a Bundle, so only instances built through this
     * constructor have them.
     */
    @SuppressLint("ValidFragment")
    public FragmentInstagram(Context context, RelativeLayout rl_fragments_header, boolean isOuter, String title) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.isOuter = isOuter;
        this.title_insta = title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        Log.d("mytag", "is outer-------- " + isOuter);
        if (!isOuter) {
            CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);
        } else {
            CustomHeader.setOuterFragment(getActivity(), rl_fragments_header);
        }

        init();
        listner();
        return rootView;
    }

    private void listner() {
    }

    private void init() {
        TextView tv_title =  rootView.findViewById(R.id.tv_title);
        tv_title.setText(title_insta);
        webView = rootView.findViewById(R.id.webView);
        // An empty string is the fallback when nothing is stored under linkKey. The value is read
        // twice: once for the log and once for loading.
        Log.i("mytag", "Link : " + Prefs.getPrefInstance().getValue(context, linkKey, ""));
        startWebView(Prefs.getPrefInstance().getValue(context, linkKey, ""));
    }

    private void startWebView(String url) {

        // The client is set before loadUrl, so links followed from the first page already pass
        // through it.
        webView.setWebViewClient(new WebViewClient() {


            ProgressDialog progressDialog;


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps every followed link
                // inside this WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Scripts run in loaded pages only because of this setting.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);
    }


}
