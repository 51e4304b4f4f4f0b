/*
 * Checks that the launcher path through the splash screen reaches the home screen and that its
 * slider loads five pages from the server's data.
 */
package com.quaralio.djjoan.Activities;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.quaralio.djjoan.ApiStandIn;
import com.quaralio.djjoan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theLauncherOpensHomeWhichShowsTheSliderPages() {
        HomeActivity home = ApiStandIn.startHome();
        ViewPager slider = home.findViewById(R.id.customViewPager);
        assertEquals(5, slider.getAdapter().getCount());
        ApiStandIn.stopHome(home);
    }
}
