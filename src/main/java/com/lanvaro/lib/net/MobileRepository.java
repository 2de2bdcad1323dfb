package com.lanvaro.lib.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanvaro.lib.R;
import com.lanvaro.lib.net.entity.DeviceRunTime;
import com.lanvaro.lib.net.entity.GameConfig;
import com.lanvaro.lib.net.entity.LoginData;
import com.lanvaro.lib.net.entity.LoginParams;
import com.lanvaro.lib.net.entity.RemoteVersion;
import com.lanvaro.lib.net.entity.RespList;
import com.lanvaro.lib.net.entity.RespStatus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The web service. Each call runs on an I/O thread and delivers on the main thread, so
 * subscribers may touch views. The base URL is a setting: the string resource lib_web_base_url,
 * replaced by {@link #setBaseUrl} (kept in SharedPreferences); it is read at each call.
 */
public class MobileRepository {
    public static final String PREFS = "lib_web_service";
    public static final String KEY_BASE_URL = "base_url";

    private final Context context;
    private final OkHttpClient client;
    private final Gson gson;
    private MobileApi api;
    private String apiUrl;

    public MobileRepository(Context context, OkHttpClient client, Gson gson) {
        this.context = context.getApplicationContext();
        this.client = client;
        this.gson = gson;
    }

    /**
     * Points the app at another web service from the next call on; null restores the default.
     */
    public static void setBaseUrl(Context context, String baseUrl) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_BASE_URL, baseUrl).apply();
    }

    public static String getBaseUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return sp.getString(KEY_BASE_URL, context.getString(R.string.lib_web_base_url));
    }

    private synchronized MobileApi api() {
        String url = getBaseUrl(context);
        if (api == null || !url.equals(apiUrl)) {
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
                    .create(MobileApi.class);
            apiUrl = url;
        }
        return api;
    }

    private static <T> Observable<T> onMain(Observable<T> call) {
        return call.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The newest version of the given type (8 or 9, see the settings screens).
     */
    public Observable<RespStatus<RemoteVersion>> getLastVersion(int type) {
        return onMain(api().getLastVersion(type));
    }

    /**
     * One page of shared configs of the given type, status and driveType; keyword (part of a name),
     * account (the uploader) and sort ("new" = newest first) may be null.
     */
    public Observable<RespStatus<RespList<GameConfig>>> getGameConfigs(int page, int pageSize,
            String keyword, String account, int type, int status, int driveType, String sort) {
        return onMain(api().getGameConfigs(page, pageSize, keyword, account, type, status, driveType, sort));
    }

    public Observable<RespStatus<LoginData>> loginByPwd(LoginParams params) {
        return onMain(api().loginByPwd(params));
    }

    /**
     * Uploads a config; needs the token of a login (see TokenInterceptor), else status 401.
     */
    public Observable<RespStatus<Void>> saveGameConfig(GameConfig config) {
        return onMain(api().saveGameConfig(config));
    }

    public Observable<RespStatus<Void>> saveDeviceRunTime(DeviceRunTime runTime) {
        return onMain(api().saveDeviceRunTime(runTime));
    }
}
