package com.quaralio.djjoan.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.RelativeLayout;

import com.quaralio.djjoan.utility.Const;

/**
 * Shows the SoundCloud page, whose link FragmentSocialMedia stores under the "sound" preference.
 */
public class FragmentSoundCloud extends FragmentInstagram {

    @SuppressLint("ValidFragment")
    public FragmentSoundCloud(Context context, RelativeLayout rl_fragments_header, boolean isOuter) {
        super(context, rl_fragments_header, isOuter, "Sound Cloud");
        // linkKey is set after super returns, so only code running after construction sees
        // Const.SOUND.
        linkKey = Const.SOUND;
    }
}
