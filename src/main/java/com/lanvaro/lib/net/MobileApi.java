/*
 * Retrofit service interface. MobileRepository builds an implementation for the current base URL,
 * and each method returns an Observable that performs the request when subscribed.
 */
package com.lanvaro.lib.net;

import com.lanvaro.lib.net.entity.DeviceRunTime;
import com.lanvaro.lib.net.entity.GameConfig;
import com.lanvaro.lib.net.entity.LoginData;
import com.lanvaro.lib.net.entity.LoginParams;
import com.lanvaro.lib.net.entity.RemoteVersion;
import com.lanvaro.lib.net.entity.RespList;
import com.lanvaro.lib.net.entity.RespStatus;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The web service's calls (paths relative to the base URL; JSON bodies; every reply a RespStatus).
 * A null query value leaves that parameter out.
 */
public interface MobileApi {
    @GET("api/version/latest")
    Observable<RespStatus<RemoteVersion>> getLastVersion(@Query("type") int type);

    /**
     * The six int parameters are always sent. Only keyword, account and sort can be left out, by
     * passing null.
     */
    @GET("api/game-configs")
    Observable<RespStatus<RespList<GameConfig>>> getGameConfigs(@Query("page") int page,
            @Query("pageSize") int pageSize, @Query("keyword") String keyword,
            @Query("account") String account, @Query("type") int type, @Query("status") int status,
            @Query("driveType") int driveType, @Query("sort") String sort);

    /**
     * The Gson converter turns the LoginParams fields into the JSON body.
     */
    @POST("api/login")
    Observable<RespStatus<LoginData>> loginByPwd(@Body LoginParams params);

    /**
     * Void content: success or failure shows only in status and msg.
     */
    @POST("api/game-configs")
    Observable<RespStatus<Void>> saveGameConfig(@Body GameConfig config);

    @POST("api/device-runtime")
    Observable<RespStatus<Void>> saveDeviceRunTime(@Body DeviceRunTime runTime);
}
