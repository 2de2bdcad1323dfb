/*
 * Drives the app from launch to the info screen and checks its eight rows, the mail row's intent
 * and the privacy-policy web page. The one test agrees to the consent dialog, clicks the info icon
 * on the device tab's first wheel page, and builds InfoActivity from the intent that click
 * started. Rows are read by child index, so every row must be laid out at once, which the tall
 * h800dp screen in the class configuration allows.
 */
package com.lanvaro.driving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.driving.R;
import com.lanvaro.stub.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app info screen, opened from a wheel page's info icon: its rows, the mail row and a web page row opening WebActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class InfoActivityTest {

    /**
     * Reads a view's text from the row'th laid-out child; child index matches the row only while
     * the list is unscrolled.
     */
    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheAppAndPhoneAndOpenMailAndWebPages() {
        // From the start: consent agreed, the device tab's wheel page, its info icon.
        FragmentActivity main = (FragmentActivity) AppHost.launch(RuntimeEnvironment.getApplication()).get();
        // Runs the posted start work so the consent dialog is showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, so "f0" is
        // item 0 of the outer pager here and item 0 of the tab's own pager on the next line.
        Fragment deviceTab = main.getSupportFragmentManager().findFragmentByTag("f0");
        deviceTab.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.img_info).performClick();
        // Under Robolectric the click only records the intent, so the screen is built from it by
        // hand below.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), open.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(InfoActivity.class, open).setup().get();
        RecyclerView rv = info.findViewById(R.id.rv_item);
        String[] labels = {"App name", "Version", "Phone model", "Android version", "Mail", "Terms of use",
                "Privacy policy", "Company"};
        assertEquals(labels.length, rv.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], text(rv, i, R.id.tv_left));
        }
        assertEquals(info.getString(R.string.app_name), text(rv, 0, R.id.tv_right));
        // The version is shown with a leading "V".
        assertEquals("V1.0.0", text(rv, 1, R.id.tv_right));
        assertEquals(Build.MODEL, text(rv, 2, R.id.tv_right));
        assertEquals("Android " + Build.VERSION.RELEASE, text(rv, 3, R.id.tv_right));

        // Row 4 is "Mail" in the labels above.
        rv.getChildAt(4).performClick();
        // The click starts a chooser, so the mail intent itself is read from its EXTRA_INTENT.
        Intent mail = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto address must be the one shown on the right of the mail row.
        assertEquals("mailto:" + text(rv, 4, R.id.tv_right), mail.getDataString());

        // Row 6 is "Privacy policy".
        rv.getChildAt(6).performClick();
        Intent page = shadowOf(info).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        // The web screen takes the row's label as its title.
        assertEquals("Privacy policy", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(info.getString(R.string.start_privacy_policy_url),
                shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        web.findViewById(R.id.img_back).performClick();
        assertTrue(web.isFinishing());
    }
}
