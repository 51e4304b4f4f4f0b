/*
 * Shows terms text that is fetched with a GET request and rendered from HTML into a TextView. init
 * sets the fixed title and then calls initRestClient. initRestClient shows the progress indicator,
 * registers callbacks through RestClient's static setter and issues the request. The callbacks are
 * set just before doGetRequest is called. Each of the three callbacks stops the progress
 * indicator.
 */
package com.quaralio.djjoan.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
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
import com.quaralio.djjoan.utility.Progress;
import com.quaralio.djjoan.utility.RestClient;
import com.quaralio.djjoan.utility.Utils;

public class FragmentTandC extends Fragment {
    private View rootView;
    private TextView tv_title;
    private TextView tv_t_and_c;
    private Context context;
    private ProgressDialog mProgressDialog;
    RestClient restClient;
    String privacy;
    private RelativeLayout rl_fragments_header;

    public FragmentTandC(Context context, RelativeLayout rl_fragments_header) {
        this.context=context;
        this.rl_fragments_header=rl_fragments_header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tandc, container, false);
        CustomHeader.setInnerFragment(getActivity(),rl_fragments_header);
        init();
        return rootView;
    }

    private void init() {
        // The terms body is shown in the view with the layout id tv_profile.
        tv_t_and_c = rootView.findViewById(R.id.tv_profile);
        tv_title=rootView.findViewById(R.id.tv_title);
        tv_title.setText("TERMS AND CONDITIONS");
        initRestClient();
    }

    private void initRestClient() {
        Progress.start(context);
        restClient = RestClient.getInstance();
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                // The reply is parsed as GsonProfilePojo, and its data string is treated as HTML.
                GsonProfilePojo cat_list = gson.fromJson(response, GsonProfilePojo.class);
                Utils.getInstance().d(cat_list.getData());
                privacy = cat_list.getData();
                Log.d("mytag", "data is ---------------" + privacy);
                // Html.fromHtml with a flags argument exists only from API 24 (N); older devices
                // use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_t_and_c.setText(Html.fromHtml(privacy, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tv_t_and_c.setText(Html.fromHtml(privacy));
                }
                Progress.stop();
            }

            @Override
            public void onFail(String response) {
                Progress.stop();
            }

            @Override
            public void onNetworkError(String message) {
                // Casts context to Activity, so the context given to the constructor must be an
                // Activity for this toast to work.
                Utils.getInstance().toast((Activity) context, message);
                Progress.stop();
            }
        });
        restClient.doGetRequest(context, "https://api.radioapp.example/app/api/Pages/terms");
    }
}
