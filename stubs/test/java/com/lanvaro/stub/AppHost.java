/*
 * Runs the app under Robolectric as one JUnit test: start() serves the app's web pages from a
 * WebServiceStandIn, advertises wheels with their protocols and launches the manifest's launcher
 * activity. It then clicks through consent, a web page, the update prompt, both tabs, two
 * telemetry dashboards, the wheel screen and the info screen. Each screen goes through show, which
 * idles the main looper and prints the visible texts of the view tree and of the dialogs owned by
 * that activity. show also writes a numbered PNG under target/apphost with those dialogs drawn
 * centred over the dimmed activity. startNext builds whichever activity the previous one last
 * asked to start, so the click that starts it must come first.
 */
package com.lanvaro.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.driving.R;
import com.lanvaro.driving.app.Constants;
import com.lanvaro.driving.ui.activity.MainActivity;
import com.lanvaro.driving.ui.dialog.VersionDialog;
import com.lanvaro.lib.net.MobileRepository;
import com.lanvaro.stub.game.TelemetrySender;
import com.lanvaro.stub.web.WebServiceStandIn;
import com.lanvaro.stub.wheel.Gen2Protocol;
import com.lanvaro.stub.wheel.V10Protocol;
import com.lanvaro.stub.wheel.V12Protocol;
import com.lanvaro.stub.wheel.V9Protocol;
import com.lanvaro.stub.wheel.WheelStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app's host (not a test): starts the stand-ins, launches the app under Robolectric the way the
 * manifest says (Application App, then the launcher activity) and walks through the start. For
 * each screen it prints the texts on it (view tree walk) and saves a screenshot
 * (target/apphost/NN-name.png; Robolectric draws pixels in its NATIVE graphics mode).
 * Run: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppHost {
    private static final File OUT = new File("target/apphost");
    private int shot;

    /** Builds and starts (create, start, resume, visible) the manifest's launcher activity. */
    public static ActivityController<? extends Activity> launch(Context context) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("the manifest names no launcher activity");
        main.setClassName(context, found.get(0).activityInfo.name);
        try {
            Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, main).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The web-service stand-in on the port of the app's base URL setting (the page addresses name
     * it too), else on a free port that the app is pointed at; serves the app's web pages.
     */
    public static WebServiceStandIn startWebService(Context context) throws IOException {
        Uri base = Uri.parse(MobileRepository.getBaseUrl(context));
        WebServiceStandIn web;
        try {
            web = new WebServiceStandIn(base.getPort());
        } catch (BindException e) {
            web = new WebServiceStandIn();
            MobileRepository.setBaseUrl(context, web.baseUrl());
        }
        servePage(web, context, R.string.start_privacy_policy_url, R.string.privacy_policy);
        servePage(web, context, R.string.start_terms_of_use_url, R.string.terms_of_use);
        servePage(web, context, R.string.start_company_url, R.string.setting_company);
        return web;
    }

    private static void servePage(WebServiceStandIn web, Context context, int url, int title) {
        String t = context.getString(title);
        web.page(Uri.parse(context.getString(url)).getPath(), "<html><head><title>" + t + "</title></head><body><h1>"
                + t + "</h1><p>" + t + " of " + context.getString(R.string.app_name) + ".</p></body></html>");
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("== Application " + app.getClass().getName());
        try (WebServiceStandIn web = startWebService(app)) {
            // The wheel stand-in starts here (V9 area).
            WheelStandIn.bluetoothReady((Application) app);
            new WheelStandIn(V9Protocol.NAME, "00:11:22:33:44:09", new V9Protocol()).advertise();
            new WheelStandIn(Gen2Protocol.V9_GEN2, "00:11:22:33:44:14", new Gen2Protocol()).advertise();
            new WheelStandIn(Gen2Protocol.V900_GEN2, "00:11:22:33:44:15", new Gen2Protocol()).advertise();
            new WheelStandIn(Constants.DEVICE_NAME, "00:11:22:33:44:10", new V10Protocol()).advertise();
            new WheelStandIn(Constants.DEVICE_NAME.replace("V10", "V99"), "00:11:22:33:44:99", new V10Protocol()).advertise();
            new WheelStandIn("LS D502", "00:11:22:33:44:12", new V12Protocol(false)).advertise();
            new WheelStandIn("V12lite", "00:11:22:33:44:13", new V12Protocol(true)).advertise();
            web.setVersion(MainActivity.VERSION_TYPE_APP, 2, "1.1.0", "Version 1.1.0: what is new.",
                    "Version 1.1.0: what is new (download page).");

            Activity main = launch(app).get();
            show("consent", main);

            TextView desc = latestDialog().findViewById(R.id.tv_desc);
            Spanned links = (Spanned) desc.getText();
            ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
            spans[spans.length - 1].onClick(desc);
            Activity page = startNext(main);
            show("web-page", page);
            String url = shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadedUrl();
            System.out.println("  served at " + url + ": " + fetch(url));
            page.findViewById(R.id.img_back).performClick();

            latestDialog().findViewById(R.id.tv_agree).performClick();
            waitFor(() -> latestDialog() instanceof VersionDialog, 5000);
            show("update-prompt", main);
            latestDialog().findViewById(R.id.tv_cancel).performClick();
            show("main-device-tab", main);
            main.findViewById(R.id.rb_meter).performClick();
            show("main-meter-tab", main);
            // Each game sends its telemetry (the sender) while its dashboard shows.
            try (FileChannel port = TelemetrySender.claimPort().channel()) {
                showDashboard(main, 1, TelemetrySender.rally(127, 3, 6000, 8000), "rally-dashboard");
                showDashboard(main, 0, TelemetrySender.racing(212, 5, 7000, 8000, 3, 75.5f, 71.25f), "racing-dashboard");
            }

            // Back on the device tab: the first wheel page finds its wheel and opens its main screen.
            main.findViewById(R.id.rb_device).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment wheelPage = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("f0")
                    .getChildFragmentManager().findFragmentByTag("f0");
            wheelPage.requireView().findViewById(R.id.tv_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Activity wheel = startNext(main);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            show("wheel-main", wheel);
            wheel.finish();

            // The wheel page's info icon opens the app info screen.
            wheelPage.requireView().findViewById(R.id.img_info).performClick();
            show("info", startNext(main));
        }
    }

    /** Taps the meter tab's game at the row and shows its dashboard fed by the sender, then closes it. */
    private void showDashboard(Activity main, int row, byte[] packet, String name) throws Exception {
        RecyclerView platforms = main.findViewById(R.id.rv_game);
        ((RecyclerView) platforms.getChildAt(0).findViewById(R.id.rv_game)).getChildAt(row).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ActivityController<? extends Activity> dashboard = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        TelemetrySender game = new TelemetrySender(packet);
        game.start();
        waitFor(() -> false, 500);
        show(name, dashboard.get());
        game.stopSending();
        dashboard.pause().stop().destroy();
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the activity the given one asked for last. */
    private static Activity startNext(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        long end = SystemClock.uptimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || SystemClock.uptimeMillis() > end) return;
            Thread.sleep(50);
        }
    }

    private static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("<[^>]*>", " ")
                    .replaceAll("\\s+", " ").trim();
        }
    }

    /** Prints the screen's texts (activity, then each dialog shown over it) and saves it as a PNG. */
    private void show(String name, Activity activity) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        String file = String.format("%02d-%s.png", ++shot, name);
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
        View decor = activity.getWindow().getDecorView();
        print(decor, "  ");
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing() || owner(dialog) != activity) continue;
            View root = dialog.getWindow().getDecorView();
            System.out.println("  -- " + dialog.getClass().getSimpleName());
            print(root, "    ");
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        OUT.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(OUT, file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Activity owner(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                id = view.getResources().getResourceEntryName(view.getId()) + ": ";
            } catch (android.content.res.Resources.NotFoundException e) {
                id = "";
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String checked = view instanceof CompoundButton && ((CompoundButton) view).isChecked() ? " [checked]" : "";
            System.out.println(indent + id + ((TextView) view).getText() + checked);
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println(indent + id + "[" + view.getContentDescription() + "]");
        } else if (view instanceof WebView) {
            System.out.println(indent + id + "page " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
