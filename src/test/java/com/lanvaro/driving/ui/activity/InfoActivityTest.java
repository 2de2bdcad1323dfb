package com.lanvaro.driving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.driving.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app info screen: its rows, the mail row and a web page row opening WebActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class InfoActivityTest {

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheAppAndPhoneAndOpenMailAndWebPages() {
        Activity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        RecyclerView rv = info.findViewById(R.id.rv_item);
        String[] labels = {"App name", "Version", "Phone model", "Android version", "Mail", "Terms of use",
                "Privacy policy", "Company"};
        assertEquals(labels.length, rv.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(rv, i, R.id.tv_left));
        }
        assertEquals(info.getString(R.string.app_name), text(rv, 0, R.id.tv_right));
        assertEquals("V1.0.0", text(rv, 1, R.id.tv_right));
        assertEquals(Build.MODEL, text(rv, 2, R.id.tv_right));
        assertEquals("Android " + Build.VERSION.RELEASE, text(rv, 3, R.id.tv_right));

        rv.getChildAt(4).performClick();
        Intent mail = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + text(rv, 4, R.id.tv_right), mail.getDataString());

        rv.getChildAt(6).performClick();
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals("Privacy policy", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(info.getString(R.string.start_privacy_policy_url),
                shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        web.findViewById(R.id.img_back).performClick();
        assertTrue(web.isFinishing());
    }
}
