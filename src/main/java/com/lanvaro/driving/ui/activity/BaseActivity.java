package com.lanvaro.driving.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanvaro.driving.util.Tools;

/**
 * Base of the wheel screens: lets the window use the display cutout and clears the fixed
 * orientation of translucent screens on Android 8.0 (Tools.fixScreen).
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.fixScreen(this);
    }
}
