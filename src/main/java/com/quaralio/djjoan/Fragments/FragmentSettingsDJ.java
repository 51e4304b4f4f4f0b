/*
 * A settings menu of five text rows, four of which open a child screen in the activity's main
 * fragment container. onCreateView configures the inner header, hides the home video view, and
 * then runs init and listner in that order. listner dereferences the views that init looks up, so
 * init must run first. Every child screen is built with the same context and header this fragment
 * received, so it can configure the shared header the same way.
 */
package com.quaralio.djjoan.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.CustomView.CustomHeader;
import com.quaralio.djjoan.R;
import com.quaralio.djjoan.utility.RestClient;

public class FragmentSettingsDJ extends Fragment{
    private Context context;
    private RelativeLayout rl_fragments_header;
    private View rootView;
    private TextView tv_t_and_c;
    private TextView tv_privacy;
    private TextView tv_support;
    private TextView tv_development;
    private TextView tv_use_app;
    RestClient restClient;


    public FragmentSettingsDJ(Context context, RelativeLayout rl_fragments_header) {
        this.context=context;
        this.rl_fragments_header = rl_fragments_header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_sttings_dj,container,false);
        CustomHeader.setInnerFragment(getActivity(),rl_fragments_header);
        HomeActivity.rl_video_view.setVisibility(View.GONE);

        init();
        listner();
        return rootView;
    }



    private void init()
    {
        // The five rows are looked up by position ids tv_settings_1 to tv_settings_5 and mapped to
        // terms, privacy, support, development and how-to-use.
        tv_t_and_c=rootView.findViewById(R.id.tv_settings_1);
        tv_privacy=rootView.findViewById(R.id.tv_settings_2);
        tv_support=rootView.findViewById(R.id.tv_settings_3);
        tv_development=rootView.findViewById(R.id.tv_settings_4);
        tv_use_app=rootView.findViewById(R.id.tv_settings_5);


    }

    private void listner()
    {
        tv_t_and_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag passed here is both the fragment tag and the back-stack entry name.
                pushFragment(new FragmentTandC(context,rl_fragments_header),"Terms and Conditions",true);
            }
        });

        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             pushFragment(new FragmentPrivacyDJ(context,rl_fragments_header),"Privacy Policy",true);
            }
        });

        tv_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushFragment(new FragmentSupportDJ(context,rl_fragments_header),"Support",true);
            }
        });

        tv_development.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        tv_use_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushFragment(new FragmentHowUseApp(context,rl_fragments_header),"HOW TO USE THIS APP",true);

            }
        });


    }

    /**
     * Replaces whatever sits in R.id.fragment instead of adding on top, so only one screen
     * occupies the container at a time. With addoBackStack true, pressing back reverses the
     * replace and restores this settings screen. commitAllowingStateLoss lets the commit go
     * through even after the activity has saved its state. The cost is that such a transaction is
     * not restored if the activity is recreated.
     */
    private void pushFragment(Fragment f, String tag,boolean addoBackStack) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.fragment, f,tag);
        if(addoBackStack)
        {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

}
