/*
 * Entry screen that immediately opens SplashActivity and finishes itself, so it leaves no screen
 * of its own behind.
 */
package com.torbelor.tismartcab.client.presentation.splash.view.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intentSplash = SplashActivity.newInstance(this);
        startActivity(intentSplash);
        // Finishing here keeps Back from returning to this empty activity.
        finish();
    }
}
