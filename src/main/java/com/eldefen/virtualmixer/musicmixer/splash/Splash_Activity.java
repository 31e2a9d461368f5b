/*
 * Starts MainActivity with an explicit intent and finishes within the same onCreate, so back from
 * the main screen never returns here.
 */
package com.eldefen.virtualmixer.musicmixer.splash;

import android.content.Intent;
import android.os.Bundle;

import com.eldefen.virtualmixer.musicmixer.MainActivity;

import unnamed.AdSettings;
import unnamed.BaseActivity;

/**
 * The launcher: holds the ad settings MainActivity reads, opens MainActivity and finishes.
 */
public class Splash_Activity extends BaseActivity {
    /**
     * Static, so it is created when the class loads and outlives this activity's finish.
     */
    public static AdSettings adSettings = new AdSettings();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
