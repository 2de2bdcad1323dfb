/*
 * Inflates the screen through a view binding and lists its rows with AppInfoAdapter. The adapter
 * reports each tap as an int item id through its callback, and onItemClick maps that id to an
 * action. The back image only finishes the screen.
 */
package com.lanvaro.driving.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanvaro.driving.R;
import com.lanvaro.driving.databinding.ActivityInfoBinding;
import com.lanvaro.driving.ui.adapter.AppInfoAdapter;
import com.lanvaro.driving.ui.bean.InfoItem;

/**
 * About the app: one row per InfoItem. Mail opens a mail app; company, terms of use and privacy
 * policy open their web pages.
 */
public class InfoActivity extends AppCompatActivity {
    private ActivityInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.imgBack.setOnClickListener(v -> finish());
        AppInfoAdapter adapter = new AppInfoAdapter();
        // Taps arrive as InfoItem ids, not list positions, so the switch matches those constants.
        // An id it does not handle falls to default and does nothing.
        adapter.setCallback(this::onItemClick);
        binding.rvItem.setLayoutManager(new LinearLayoutManager(this));
        binding.rvItem.setAdapter(adapter);
    }

    private void onItemClick(int item) {
        switch (item) {
            case InfoItem.EMAIL:
                // ACTION_SENDTO with a mailto: URI offers only apps that handle mail. The address
                // comes from InfoItem.getValue for the EMAIL item.
                Intent mail = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + InfoItem.getValue(this, InfoItem.EMAIL)));
                // The chooser is titled with setting_mail and is shown each time, so no remembered
                // default app skips it.
                startActivity(Intent.createChooser(mail, getString(R.string.setting_mail)));
                break;
            case InfoItem.COMPANY:
                // Each web row passes WebActivity a title and a URL, both read from string
                // resources.
                WebActivity.startActivity(this, getString(R.string.setting_company), getString(R.string.start_company_url));
                break;
            case InfoItem.TERMS_OF_USE:
                WebActivity.startActivity(this, getString(R.string.terms_of_use), getString(R.string.start_terms_of_use_url));
                break;
            case InfoItem.PRIVACY_POLICY:
                WebActivity.startActivity(this, getString(R.string.privacy_policy), getString(R.string.start_privacy_policy_url));
                break;
            default:
                break;
        }
    }
}
