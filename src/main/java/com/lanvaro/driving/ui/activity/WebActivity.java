/*
 * Opens a page in an embedded WebView under a title bar. Callers use the static startActivity,
 * which packs title and url extras. onCreate reads them back in getExtra, then initView applies
 * them. A missing or empty extra leaves the title view unchanged or loads nothing.
 */
package com.lanvaro.driving.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvaro.driving.databinding.ActivityWebBinding;
import com.lanvaro.lib.util.DimensUtil;

public class WebActivity extends AppCompatActivity {
    private ActivityWebBinding binding;

    private String title;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getExtra must run before initView, which reads the fields it fills.
        getExtra();
        initView();
    }

    private void getExtra() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    private void initView() {
        WebSettings settings = binding.web.getSettings();
        // Wide viewport together with overview mode lets the page lay out at its own width and
        // then be scaled to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The minimum font size is 18 dp converted through DimensUtil.getDpUnit and truncated to
        // an int.
        settings.setMinimumFontSize((int) DimensUtil.getDpUnit(this, 18f));
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(url)) {
            binding.web.loadUrl(url);
        }
        binding.imgBack.setOnClickListener(v -> finish());
    }

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
