package com.quaralio.djjoan.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.RelativeLayout;

import com.quaralio.djjoan.utility.Const;

/**
 * Shows the Twitter page, whose link FragmentSocialMedia stores under the "twit" preference.
 */
public class FragmentTwitter extends FragmentInstagram {

    @SuppressLint("ValidFragment")
    public FragmentTwitter(Context context, RelativeLayout rl_fragments_header, boolean isOuter, String title) {
        super(context, rl_fragments_header, isOuter, title);
        // linkKey is set after super returns, so only code running after construction sees
        // Const.TWIT.
        linkKey = Const.TWIT;
    }
}
