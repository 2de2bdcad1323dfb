/*
 * Opens a GreenDao database and inserts three game profiles that differ in model and platform. It
 * checks the model-and-platform query that the profile screens rely on, a rename done by replacing
 * the row with the same key, and a delete that leaves other models' rows alone.
 */
package com.lanvaro.lib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.lanvaro.lib.greendao.GameProfileDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The profile list screens' queries: presets in, one model and platform out, rename, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameProfileDaoTest {

    /**
     * Mode is always 2 and recommended is always true, so only name, model, platform and content
     * vary between rows.
     */
    private static GameProfile profile(String name, int model, int platform, String content) {
        GameProfile p = new GameProfile();
        p.setName(name);
        p.setModel(model);
        p.setPlatform(platform);
        p.setMode(2);
        p.setContent(content);
        p.setRecommended(true);
        return p;
    }

    /**
     * Both conditions must hold: a row must match the model and the platform.
     */
    private static List<GameProfile> query(GameProfileDao dao, int model, int platform) {
        return dao.queryBuilder()
                .where(GameProfileDao.Properties.Model.eq(model), GameProfileDao.Properties.Platform.eq(platform))
                .list();
    }

    @Test
    public void presetsAreFilteredRenamedAndDeleted() {
        GreenDaoHelper.instance.init(RuntimeEnvironment.getApplication(), "test.db");
        GameProfileDao dao = GreenDaoHelper.instance.getDaoSession().getGameProfileDao();
        // Of the three rows, only A has model 6 with platform 1. B has another platform and C
        // another model.
        dao.insertInTx(Arrays.asList(profile("A", 6, 1, "5302"), profile("B", 6, 2, "5303"),
                profile("C", 11, 1, "5304")));

        List<GameProfile> v9Pc = query(dao, 6, 1);
        assertEquals(1, v9Pc.size());
        GameProfile a = v9Pc.get(0);
        assertEquals("A", a.getName());
        assertEquals("5302", a.getContent());
        assertTrue(a.getRecommended());

        // a fresh object with the same key replaces the row
        GameProfile renamed = profile("A2", 6, 1, "5302");
        renamed.setId(a.getId());
        // The id set above makes insertOrReplace overwrite A's row, so the row count stays 3.
        dao.insertOrReplace(renamed);
        // Clearing the session's entity cache makes the next query read the row from the database
        // instead of returning the cached object.
        GreenDaoHelper.instance.getDaoSession().clear();
        assertEquals("A2", query(dao, 6, 1).get(0).getName());
        assertEquals(3, dao.count());

        dao.delete(renamed);
        assertEquals(0, query(dao, 6, 1).size());
        // Deleting A leaves nothing for model 6 on platform 1, while C, another model on the same
        // platform, is still there.
        assertEquals(1, query(dao, 11, 1).size());
    }
}
