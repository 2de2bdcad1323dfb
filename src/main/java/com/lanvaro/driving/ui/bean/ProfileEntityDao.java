/*
 * A greenDAO mapping between ProfileEntity objects and the PROFILE_ENTITY table, keyed by a Long
 * id. Properties, createTable, both bindValues overloads and both readers must keep the same
 * seven-column order: id, name, img, console, mode, profile, recommended. Writes bind fields into
 * 1-based statement slots, and reads take them from a cursor at an offset the caller supplies.
 * After an insert, the new row id is written back into the entity.
 */
package com.lanvaro.driving.ui.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PROFILE_ENTITY".
*/
public class ProfileEntityDao extends AbstractDao<ProfileEntity, Long> {

    public static final String TABLENAME = "PROFILE_ENTITY";

    /**
     * Properties of entity ProfileEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 match the column order in createTable and the cursor offsets;
         * recommended is stored in a column named is_recommended.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Img = new Property(2, String.class, "img", false, "IMG");
        public final static Property Console = new Property(3, int.class, "console", false, "CONSOLE");
        public final static Property Mode = new Property(4, int.class, "mode", false, "MODE");
        public final static Property Profile = new Property(5, String.class, "profile", false, "PROFILE");
        public final static Property Recommended = new Property(6, boolean.class, "recommended", false, "is_recommended");
    }


    public ProfileEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ProfileEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, an existing table is left alone instead of causing an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The NOT NULL columns belong to the primitive fields console, mode and recommended, which
        // always bind a value; when id is left unbound, AUTOINCREMENT lets the database assign
        // _id.
        db.execSQL("CREATE TABLE " + constraint + "\"PROFILE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMG\" TEXT," + // 2: img
                "\"CONSOLE\" INTEGER NOT NULL ," + // 3: console
                "\"MODE\" INTEGER NOT NULL ," + // 4: mode
                "\"PROFILE\" TEXT," + // 5: profile
                "\"is_recommended\" INTEGER NOT NULL );"); // 6: recommended
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROFILE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProfileEntity entity) {
        // A compiled statement may be reused between entities, so clearing first makes a skipped
        // null field read as NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A slot number is the column ordinal plus one; for example, name at ordinal 1 binds
            // to slot 2.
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
        stmt.bindLong(4, entity.getConsole());
        stmt.bindLong(5, entity.getMode());
 
        String profile = entity.getProfile();
        if (profile != null) {
            stmt.bindString(6, profile);
        }
        // Booleans are stored as 1 or 0.
        stmt.bindLong(7, entity.getRecommended() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProfileEntity entity) {
        // The same binding as the DatabaseStatement overload, for a platform SQLiteStatement;
        // change the two together.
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
        stmt.bindLong(4, entity.getConsole());
        stmt.bindLong(5, entity.getMode());
 
        String profile = entity.getProfile();
        if (profile != null) {
            stmt.bindString(6, profile);
        }
        stmt.bindLong(7, entity.getRecommended() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column yields null, which reports a missing key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ProfileEntity readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start anywhere in a wider cursor, and each index
        // is the offset plus the column ordinal; any nonzero recommended value reads as true.
        ProfileEntity entity = new ProfileEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // img
            cursor.getInt(offset + 3), // console
            cursor.getInt(offset + 4), // mode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // profile
            cursor.getShort(offset + 6) != 0 // recommended
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place, using the same column mapping as the constructing
     * readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, ProfileEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setConsole(cursor.getInt(offset + 3));
        entity.setMode(cursor.getInt(offset + 4));
        entity.setProfile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRecommended(cursor.getShort(offset + 6) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ProfileEntity entity, long rowId) {
        // Copies the database row id into the entity so it holds its key after insert; a first
        // insert into an empty table, for example, gives id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Unlike hasKey, this accepts a null entity.
     */
    @Override
    public Long getKey(ProfileEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(ProfileEntity entity) {
        // A null id counts as having no key; the entity itself must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
