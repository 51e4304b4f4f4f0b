package com.quaralio.djjoan.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.RelativeLayout;

import com.quaralio.djjoan.utility.Const;

/**
 * Shows the Facebook page, whose link FragmentSocialMedia stores under the "fb" preference.
 */
public class FragmentFacebook extends FragmentInstagram {

    @SuppressLint("ValidFragment")
    public FragmentFacebook(Context context, RelativeLayout rl_fragments_header, boolean isOuter, String title) {
        super(context, rl_fragments_header, isOuter, title);
        // linkKey is set after super returns, so FragmentInstagram's constructor still sees its
        // earlier value; only later code sees Const.FB.
        linkKey = Const.FB;
    }
}
