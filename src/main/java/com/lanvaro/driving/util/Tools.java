/*
 * Assorted app helpers: a window setup step for activities, text reading of asset files, writing a
 * JSON string to external storage, and a system language check. fixScreen is the entry point for
 * the window step. On API 28 and later it lets content extend into the display cutout on short
 * edges. On API 26 it calls the two reflection helpers below in sequence. The format and gson
 * fields are public statics shared by all callers.
 */
package com.lanvaro.driving.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Environment;
import android.view.WindowManager;

import androidx.core.os.ConfigurationCompat;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;

import timber.log.Timber;

public class Tools {
    /**
     * The pattern gives a sortable timestamp: a four-digit year, month and day, an underscore,
     * then 24-hour hours, minutes and seconds.
     */
    public static SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
    public static Gson gson = new Gson();

    public static void fixScreen(Activity act) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = act.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            act.getWindow().setAttributes(lp);
        }
        // Android 8.0: reset the fixed orientation of translucent or floating activities
        if (Build.VERSION.SDK_INT == 26) {
            boolean flag = isTranslucentOrFloating(act);
            if (flag) {
                boolean result = fixOrientation(act);
                Timber.i("onCreate fixOrientation when Oreo, result = " + result);
            }
        }
    }
    /**
     * Reads the platform's internal Window styleable attributes for this context's theme by
     * reflection and passes them to ActivityInfo.isTranslucentOrFloating. The TypedArray is always
     * recycled. Any reflection or lookup failure is printed and yields false.
     */
    public static boolean isTranslucentOrFloating(Context ctx){
        boolean result = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = ctx.obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                result = (boolean)m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Sets screenOrientation on the activity's private mActivityInfo to unspecified through
     * reflection. Returns true on success, or false after printing the exception if the field is
     * missing or obj is not an Activity.
     */
    public static boolean fixOrientation(Object obj) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(obj);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 从assets目录中读取json文件
     */
    public static String readAssetsJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Lines are appended without separators, so line breaks are dropped. A missing asset or a
        // read error is printed, and whatever was read so far, possibly nothing, is returned.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Joins lines like readAssetsJson, but throws open and read failures to the caller. The
     * finally block closes the reader and, with it, the asset stream.
     */
    public static String readJsonFromAssets(Context ctx, String jsonName) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager am = ctx.getAssets();
        InputStream in = am.open(jsonName);
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        try {
            String line;
            while ((line = br.readLine()) != null) {
                stringBuilder.append(line);
            }
        } finally {
            br.close();
        }
        return stringBuilder.toString();
    }

    /**
     * 保存json文件
     * @return 文件保存路径
     */
    public static String saveJsonFile(String fileName, String json) {
        // Files go to a pxn/config folder under the external storage root. An existing file of the
        // same name is overwritten, because FileOutputStream truncates it.
        String rootName = Environment.getExternalStorageDirectory().getPath() +
                File.separator + "pxn" + File.separator + "config";
        File rootFile = new File(rootName);
        try {
            if (!rootFile.exists()) {
                rootFile.mkdirs();
            }
            File file = new File(rootFile, fileName + ".json");
            file.createNewFile();
            OutputStream os = new FileOutputStream(file);
            try {
                // getBytes uses the platform default charset.
                os.write(json.getBytes());
            } finally {
                os.close();
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string means some step threw.
        return "";
    }

    //判断是不是中文环境
    public static boolean isChineseLocale() {
        String lang = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();
        return lang.equals(Locale.CHINESE.getLanguage());
    }
}
