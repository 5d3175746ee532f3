package com.bramevel.mcpsdk.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/*
 *
 * BaseActivity exposes the activity as a Context
 */

public class BaseActivity extends AppCompatActivity {
    /**
     * Lets anonymous listeners reach the activity as a Context.
     */
    public Context asContext() {
        return this;
    }
}
