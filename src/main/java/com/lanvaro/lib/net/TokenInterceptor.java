package com.lanvaro.lib.net;

import com.lanvaro.lib.cache.Cache;
import com.lanvaro.lib.cache.IntelligentCache;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the login token (kept in extras by the screens that log in) as "Authorization: Bearer
 * token" on every request once there is one.
 */
public class TokenInterceptor implements Interceptor {
    public static final String KEY_TOKEN = IntelligentCache.getKeyOfKeep("com.lanvaro.bbs.CACHE_TOKEN");

    private final Cache<String, Object> extras;

    public TokenInterceptor(Cache<String, Object> extras) {
        this.extras = extras;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Object token = extras.get(KEY_TOKEN);
        Request request = chain.request();
        if (token != null) {
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        return chain.proceed(request);
    }
}
