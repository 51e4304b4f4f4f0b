/*
 * Configures the back controls of a shared header layout for whichever screen is shown below it.
 * Both methods look up btn_menu and tv_back inside the given header, store a mode string as its
 * tag and attach click listeners, replacing any listeners set by an earlier call. Each listener
 * goes back through the activity and makes HomeActivity's static bottom player, ad container and
 * video view visible again, so those views must exist before any click. The inner variant reads
 * the tag at click time, not at setup, so its listeners follow whatever tag the header carries
 * when tapped.
 */
package com.quaralio.djjoan.CustomView;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaralio.djjoan.Activities.HomeActivity;
import com.quaralio.djjoan.R;

public class CustomHeader {


    /**
     * Both buttons act alike here: back navigation runs first and the three HomeActivity views are
     * re-shown after it.
     */
    public static void setOuterFragment(final Activity activity, RelativeLayout rl_custom_header) {

        Button btn_menu = rl_custom_header.findViewById(R.id.btn_menu);
        TextView tv_back = rl_custom_header.findViewById(R.id.tv_back);
        rl_custom_header.setTag("Outer");
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
                HomeActivity.rl_bottom_player.setVisibility(View.VISIBLE);
                HomeActivity.adViewContainer.setVisibility(View.VISIBLE);
                HomeActivity.rl_video_view.setVisibility(View.VISIBLE);
            }
        });

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
                HomeActivity.rl_bottom_player.setVisibility(View.VISIBLE);
                HomeActivity.adViewContainer.setVisibility(View.VISIBLE);
                HomeActivity.rl_video_view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Unlike the outer variant, the three views are re-shown before the tag is checked, so they
     * become visible even when no back navigation happens.
     */
    public static void setInnerFragment(final Activity activity, final RelativeLayout rl_custom_header) {

        final Button btn_menu = rl_custom_header.findViewById(R.id.btn_menu);
        TextView tv_back = rl_custom_header.findViewById(R.id.tv_back);

        rl_custom_header.setTag("Inner");
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.rl_bottom_player.setVisibility(View.VISIBLE);
                HomeActivity.adViewContainer.setVisibility(View.VISIBLE);
                HomeActivity.rl_video_view.setVisibility(View.VISIBLE);

                // A tag of "Inner" means go back; any other tag only swaps btn_menu's background
                // to the menu drawable.
                if (rl_custom_header.getTag().equals("Inner")) {
                    activity.onBackPressed();
                } else {
                    btn_menu.setBackgroundResource(R.drawable.menu);
                }
            }
        });

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.rl_bottom_player.setVisibility(View.VISIBLE);
                HomeActivity.adViewContainer.setVisibility(View.VISIBLE);
                HomeActivity.rl_video_view.setVisibility(View.VISIBLE);

                if (rl_custom_header.getTag().equals("Inner")) {
                    activity.onBackPressed();
                } else {
                    btn_menu.setBackgroundResource(R.drawable.menu);
                }

            }
        });
    }



}
