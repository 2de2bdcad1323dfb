package com.lanvaro.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import com.google.gson.JsonObject;
import com.lanvaro.driving.ui.model.RuntimeViewModel;
import com.lanvaro.lib.cache.Cache;
import com.lanvaro.lib.cache.IntelligentCache;
import com.lanvaro.lib.di.CommonComponent;
import com.lanvaro.lib.di.ComponentHolder;
import com.lanvaro.lib.net.entity.DeviceRunTime;
import com.lanvaro.lib.net.entity.GameConfig;
import com.lanvaro.lib.net.entity.LoginData;
import com.lanvaro.lib.net.entity.LoginParams;
import com.lanvaro.lib.net.entity.RemoteVersion;
import com.lanvaro.lib.net.entity.RespList;
import com.lanvaro.lib.net.entity.RespStatus;
import com.lanvaro.lib.util.SubscriberLog;
import com.lanvaro.stub.web.WebServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import io.reactivex.Observable;

/** The repository, as the app's component builds it, against the web-service stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobileRepositoryTest {
    private WebServiceStandIn web;
    private MobileRepository repository;
    private Cache<String, Object> extras;

    @Before
    public void setUp() throws Exception {
        web = new WebServiceStandIn();
        Application app = RuntimeEnvironment.getApplication();
        MobileRepository.setBaseUrl(app, web.baseUrl());
        ComponentHolder.instance.init(app);
        CommonComponent component = ComponentHolder.instance.getBaseComponent();
        repository = component.mobileRepository();
        // The cache the repository reads the login token from. The upload test writes the token
        // here.
        extras = component.extras();
    }

    @After
    public void tearDown() {
        web.close();
    }

    /** Subscribes as the screens do and waits for onNext, which must come on the main thread. */
    private static <T> T await(Observable<T> call) throws InterruptedException {
        // A one-slot array, so the anonymous subscriber can hand its value out.
        Object[] result = new Object[1];
        call.subscribe(new SubscriberLog<T>() {
            @Override
            public void onNext(T t) {
                super.onNext(t);
                // Fails inside onNext if the reply was delivered on any thread other than main.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                result[0] = t;
            }
        });
        // Polls up to 500 × 10 ms = 5 s. Each pass idles the main looper, which is where the reply
        // arrives. RxJava 2 never emits null, so a null slot means no reply yet.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no reply", result[0]);
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    @Test
    public void latestVersionOfEachType() throws Exception {
        web.setVersion(8, 3, "1.3", "http://127.0.0.1/fw.bin", "fixes");
        RespStatus<RemoteVersion> v = await(repository.getLastVersion(8));
        assertEquals(200, v.getStatus());
        assertEquals(3, v.getContent().getVersionCode());
        assertEquals(404, await(repository.getLastVersion(9)).getStatus());
    }

    @Test
    public void configsOfOneDriveType() throws Exception {
        web.addConfig(20, "Rally", "0211");
        web.addConfig(21, "Kart", "0322");
        web.addConfig(20, "Truck", "FF33");
        // Of three configs, only the two with drive type 20 come back, in the order they were
        // added.
        RespStatus<RespList<GameConfig>> r = await(repository.getGameConfigs(1, 50, null, null, 1, 1, 20, null));
        List<GameConfig> list = r.getContent().getList();
        assertEquals(2, list.size());
        assertEquals("Rally", list.get(0).getEnglishKeyboardName());
        assertEquals("FF33", list.get(1).getKeboardValue());
    }

    @Test
    public void uploadNeedsTheLoginToken() throws Exception {
        web.addAccount("driver", "secret");
        GameConfig config = new GameConfig();
        config.setKeyboardName("Mine");
        config.setKeboardValue("0211");
        config.setDriveType(22);
        config.setType(1);
        config.setStatus(2);
        // Without a stored token, the save is refused with status 401.
        assertEquals(401, await(repository.saveGameConfig(config)).getStatus());

        LoginParams wrong = new LoginParams();
        wrong.setAccount("driver");
        wrong.setPwd("guess");
        // A wrong password gets status 401 and stores no token.
        assertEquals(401, await(repository.loginByPwd(wrong)).getStatus());

        LoginParams params = new LoginParams();
        params.setAccount("driver");
        params.setPwd("secret");
        RespStatus<Void> saved = await(repository.loginByPwd(params).flatMap(login -> {
            LoginData data = login.getContent();
            // The token goes into extras under the keep key, where the repository reads it for the
            // save that follows.
            extras.put(IntelligentCache.getKeyOfKeep("com.lanvaro.bbs.CACHE_TOKEN"), data.getToken());
            return repository.saveGameConfig(config);
        }));
        assertEquals(200, saved.getStatus());
        JsonObject kept = web.configs().get(0);
        assertEquals("Mine", kept.get("keyboardName").getAsString());
        // The stored config carries the logged-in account, which the config object itself never
        // set.
        assertEquals("driver", kept.get("account").getAsString());
        assertEquals(22, kept.get("driveType").getAsInt());
    }

    @Test
    public void runTimeIsKept() throws Exception {
        DeviceRunTime runTime = new DeviceRunTime();
        runTime.firmware = 1;
        runTime.device = "A1B2";
        runTime.ps4Runtime = 42;
        // as the Gen2 main screen sends it: through RuntimeViewModel, injected by DaggerDrivingComponent
        new RuntimeViewModel().saveRuntime(runTime);
        for (int i = 0; i < 500 && web.runTimes().isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If nothing arrived within 5 s, the list is still empty and get(0) fails the test.
        JsonObject kept = web.runTimes().get(0);
        assertEquals("A1B2", kept.get("device").getAsString());
        assertEquals(42, kept.get("ps4Runtime").getAsInt());
    }
}
