/*
 * Shows a tutorial passed in by intent extras. The "text" extra is either a web address loaded
 * into a WebView or plain text shown in a text view, and the optional "url" extra backs a link
 * that opens it in an outside viewer. getExtra must run before initView, which reads both fields.
 */
package com.lanvaro.v10.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvaro.v10.databinding.V10ActivityTutorialBinding;

public class V10TutorialActivity extends AppCompatActivity {
    private V10ActivityTutorialBinding binding;

    private String text, url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V10ActivityTutorialBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getExtra();
        initView();
    }

    /**
     * 获取Extra数据
     */
    private void getExtra() {
        text = getIntent().getStringExtra("text");
        url = getIntent().getStringExtra("url");
    }

    /**
     * 初始化View
     */
    private void initView() {
        // 返回按钮
        binding.imgBack.setOnClickListener(v -> finish());

        // Any text beginning with "http", https included, is treated as a page address; wide
        // viewport plus overview mode make the page fit the screen width.
        if (text.startsWith("http")) {
            // 以http开头
            binding.web.setVisibility(View.VISIBLE);
            WebSettings settings = binding.web.getSettings();
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            binding.web.loadUrl(text);
        } else {
            binding.tvContent.setText(text);
        }

        // The video link is hidden when url is null or empty, so the click handler below is only
        // reachable with a non-empty url.
        binding.tvVideo.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);

        binding.tvVideo.setOnClickListener(v -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets the chosen viewer start in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }
}
