/*
 * Loads the privacy-policy text with a GET request and shows it as formatted HTML. It reuses the
 * terms layout, configures the inner header, and starts a progress spinner before the request.
 * Each of the three callbacks stops that spinner.
 */
package com.quaralio.djjoan.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.Model.GsonProfilePojo;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.Utils;

public class FragmentPrivacyDJ extends Fragment {

    private Context context;
    private RelativeLayout rl_fragments_header;
    private View rootView;
    private TextView tv_t_and_c;
    RestClient restClient;
    private ProgressDialog mProgressDialog;

    public FragmentPrivacyDJ(Context context, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tandc, container, false);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);

        init();
        return rootView;
    }

    private void init() {
        // The policy text goes into the layout's tv_profile view; fragment_tandc supplies the
        // layout.
        tv_t_and_c = rootView.findViewById(R.id.tv_profile);
        initRestClient();
    }

    private void initRestClient() {

        com.quaralio.djjoan.utility.Progress.start(context);
        restClient = RestClient.getInstance();
        // The callback is registered before doGetRequest is called, so the response is delivered
        // to this fragment's handlers.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String result) {

                // The body is mapped with Gson, and its data string is the HTML shown to the user.
                GsonProfilePojo gsonProfilePojo = new Gson().fromJson(result, GsonProfilePojo.class);
                Utils.getInstance().d(gsonProfilePojo.getData());

                String text = gsonProfilePojo.getData();
                // On API N and later, fromHtml needs an explicit mode, and FROM_HTML_MODE_LEGACY
                // matches the older single-argument behaviour used below that level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_t_and_c.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_t_and_c.setText(Html.fromHtml(text));
                }

                com.quaralio.djjoan.utility.Progress.stop();


            }

            @Override
            public void onFail(String errorResult) {
                com.quaralio.djjoan.utility.Progress.stop();

            }

            @Override
            public void onNetworkError(String errorMessage) {

                // The toast call casts the context, so the fragment must be created with an
                // Activity.
                Utils.getInstance().toast((Activity) context, errorMessage);
                com.quaralio.djjoan.utility.Progress.stop();

            }
        });
        restClient.doGetRequest(context, "https://music-app.example/radio/api/Pages/privacy");



    }

}
