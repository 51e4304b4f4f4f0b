/*
 * Shows the splash layout, then after a 2000 ms delay posted on the main thread starts
 * HomeActivity and finishes itself, so Back from the home screen does not return to the splash.
 */
package com.quaralio.djjoan.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.quaralio.djjoan.R;

/**
 * The launcher: shows the splash for SPLASH_TIME, then opens HomeActivity.
 */
public class SplashActivity extends AppCompatActivity {

    private static final long SPLASH_TIME = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                // Finishing removes the splash from the back stack once the home screen is open.
                finish();
            }
        }, SPLASH_TIME);
    }
}
