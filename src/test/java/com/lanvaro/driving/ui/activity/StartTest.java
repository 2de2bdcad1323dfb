package com.lanvaro.driving.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.lanvaro.driving.R;
import com.lanvaro.driving.app.App;
import com.lanvaro.driving.ui.dialog.PrivacyDialog;
import com.lanvaro.driving.ui.dialog.VersionDialog;
import com.lanvaro.lib.net.MobileRepository;
import com.lanvaro.stub.AppHost;
import com.lanvaro.stub.web.WebServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The start as the manifest runs it: App, then the launcher activity (tabs, first-start consent,
 * update prompt against the web-service stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;
    private WebServiceStandIn web;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        web = new WebServiceStandIn();
        // Must come before any launch, since the version check runs on start.
        MobileRepository.setBaseUrl(app, web.baseUrl());
        // The version call runs on the test thread, so its reply is posted before launch() returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Without the reset the trampoline handler would stay in place for later test classes in
        // the same process.
        RxJavaPlugins.reset();
        web.close();
    }

    private Activity launch() {
        Activity activity = AppHost.launch(app).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Assumes the latest dialog is the consent dialog.
     */
    private static void agree() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
    }

    @Test
    public void startsAppThenMainActivityWhoseTabsSwitchPages() {
        assertTrue(app instanceof App);
        Activity activity = launch();
        assertTrue(activity instanceof MainActivity);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());

        ViewPager2 pager = activity.findViewById(R.id.vp_content);
        // Two pages, selected by the device and meter radio buttons.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(0, pager.getCurrentItem());
        activity.findViewById(R.id.rb_meter).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.findViewById(R.id.rb_device).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void consentIsAskedOnceAndAgreeIsRemembered() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        agree();
        assertFalse(dialog.isShowing());

        // Clearing the record means the null below proves the second launch showed no dialog at
        // all.
        ShadowDialog.reset();
        Activity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(again.isFinishing());
    }

    @Test
    public void disagreeClosesTheApp() {
        Activity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentLinksOpenTheirPagesUnderTheirTitles() {
        Activity activity = launch();
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc);
        Spanned text = (Spanned) desc.getText();
        // The link order is not assumed; each link is matched by the url it opens.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            link.onClick(desc);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // The page is passed as "url" and "title" extras, and the title must belong to that
            // url.
            String url = web.getStringExtra("url");
            boolean privacy = url.equals(app.getString(R.string.start_privacy_policy_url));
            assertTrue(privacy || url.equals(app.getString(R.string.start_terms_of_use_url)));
            assertEquals(app.getString(privacy ? R.string.privacy_policy : R.string.terms_of_use),
                    web.getStringExtra("title"));
        }
    }

    @Test
    public void updatePromptOnlyForANewerVersion() {
        // Version code 1 with name 1.0.0 counts as not newer: after agreeing, the latest dialog is
        // still the consent dialog.
        web.setVersion(MainActivity.VERSION_TYPE_APP, 1, "1.0.0", "same", "same");
        launch();
        agree();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyDialog);

        web.setVersion(MainActivity.VERSION_TYPE_APP, 2, "1.1.0", "What is new", "What is new (vendor)");
        // Consent was already agreed earlier in this test, so the next dialog shown is the update
        // prompt.
        ShadowDialog.reset();
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VersionDialog);
        assertTrue(dialog.isShowing());
        // The prompt shows the first message, not the vendor one.
        assertEquals("What is new", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        // The store page is opened through the application context.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
    }
}
