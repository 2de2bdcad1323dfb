/*
 * Maps GameProfile to the GAME_PROFILE table for greenDAO. createTable defines eight columns, the
 * bindValues methods write an entity's fields into statement slots 1 to 8, and the readEntity
 * methods read them back from cursor positions offset to offset+7. The column order in
 * createTable, the Properties ordinals, the bind indices and the cursor offsets must all agree, so
 * a change to one needs the same change in the others. The id is the row key and is filled in
 * after insert.
 */
package com.lanvaro.lib.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lanvaro.lib.db.GameProfile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GAME_PROFILE".
*/
public class GameProfileDao extends AbstractDao<GameProfile, Long> {

    public static final String TABLENAME = "GAME_PROFILE";

    /**
     * Properties of entity GameProfile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, with true, marks the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Img = new Property(2, String.class, "img", false, "IMG");
        public final static Property Mode = new Property(3, int.class, "mode", false, "MODE");
        public final static Property Model = new Property(4, int.class, "model", false, "MODEL");
        public final static Property Platform = new Property(5, int.class, "platform", false, "PLATFORM");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property Recommended = new Property(7, boolean.class, "recommended", false, "RECOMMENDED");
    }


    public GameProfileDao(DaoConfig config) {
        super(config);
    }
    
    public GameProfileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so a second call is harmless;
        // with false, creating an existing table makes SQLite report an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_PROFILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMG\" TEXT," + // 2: img
                "\"MODE\" INTEGER NOT NULL ," + // 3: mode
                "\"MODEL\" INTEGER NOT NULL ," + // 4: model
                "\"PLATFORM\" INTEGER NOT NULL ," + // 5: platform
                "\"CONTENT\" TEXT," + // 6: content
                "\"RECOMMENDED\" INTEGER NOT NULL );"); // 7: recommended
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GAME_PROFILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GameProfile entity) {
        // clearBindings leaves every slot NULL, so a null id, name, img or content skipped below
        // is stored as NULL. With no id, SQLite assigns the next AUTOINCREMENT value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }
        // mode, model and platform are primitive ints and are always bound, matching their NOT
        // NULL columns.
        stmt.bindLong(4, entity.getMode());
        stmt.bindLong(5, entity.getModel());
        stmt.bindLong(6, entity.getPlatform());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        // recommended is stored as 1 or 0, e.g. true binds 1L.
        stmt.bindLong(8, entity.getRecommended() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GameProfile entity) {
        // Same binding for the plain Android statement type; keep both overloads identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(3, img);
        }
        stmt.bindLong(4, entity.getMode());
        stmt.bindLong(5, entity.getModel());
        stmt.bindLong(6, entity.getPlatform());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getRecommended() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the row, read from offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GameProfile readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull, so NULL becomes null rather than 0 or an empty
        // value. The NOT NULL int columns are read directly, and recommended is true for any
        // nonzero value.
        GameProfile entity = new GameProfile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // img
            cursor.getInt(offset + 3), // mode
            cursor.getInt(offset + 4), // model
            cursor.getInt(offset + 5), // platform
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.getShort(offset + 7) != 0 // recommended
        );
        return entity;
    }
     
    /**
     * Refills an existing object, using the same column mapping as the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, GameProfile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMode(cursor.getInt(offset + 3));
        entity.setModel(cursor.getInt(offset + 4));
        entity.setPlatform(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRecommended(cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GameProfile entity, long rowId) {
        // rowId is the SQLite row id of the insert. Because _id is INTEGER PRIMARY KEY, it equals
        // the new id; for example, the fifth insert into a never-used table gets id 5.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GameProfile entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GameProfile entity) {
        // True once an id is set, such as after an insert through updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO run update statements for this entity.
        return true;
    }
    
}
