/*
 * Maps HIUser objects to rows of one SQLite table and back. createTable and dropTable are called
 * from DaoMaster. bindValues writes an entity into an insert or update statement, readEntity
 * rebuilds one from a cursor row, and updateKeyAfterInsert copies the new row id back into the
 * entity. The three enum fields are stored as their names through HIUser's converters, and the
 * date is stored as milliseconds.
 */
package hk.calvonor.hedleyindex.user.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import hk.calvonor.hedleyindex.user.Gender;
import hk.calvonor.hedleyindex.user.Illness;
import hk.calvonor.hedleyindex.user.UserType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HIUSER", in the shape greenDAO's generator gives. Columns are bound in Properties
 * order, starting at 1; a null field leaves its column NULL.
 */
public class HIUserDao extends AbstractDao<HIUser, Long> {

    public static final String TABLENAME = "HIUSER";

    /**
     * Properties of entity HIUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the column positions used by createTable and by the read offsets;
         * the bind index is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * Typed String because the column holds the enum's name, not the enum itself.
         */
        public final static Property Gender = new Property(2, String.class, "gender", false, "GENDER");
        public final static Property Date = new Property(3, java.util.Date.class, "date", false, "DATE");
        public final static Property Illness = new Property(4, String.class, "illness", false, "ILLNESS");
        public final static Property UserType = new Property(5, String.class, "userType", false, "USER_TYPE");
    }

    /**
     * There is one converter per enum field, created with the dao; the converters keep no state
     * between calls.
     */
    private final HIUser.GenderConverter genderConverter = new HIUser.GenderConverter();
    private final HIUser.IllnessConverter illnessConverter = new HIUser.IllnessConverter();
    private final HIUser.UserTypeConverter userTypeConverter = new HIUser.UserTypeConverter();

    public HIUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from handing out an id again after its row is deleted. DATE
        // is INTEGER because dates are stored as epoch milliseconds.
        db.execSQL("CREATE TABLE " + constraint + "\"HIUSER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"GENDER\" TEXT," + // 2: gender
                "\"DATE\" INTEGER," + // 3: date
                "\"ILLNESS\" TEXT," + // 4: illness
                "\"USER_TYPE\" TEXT);"); // 5: userType
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIUSER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HIUser entity) {
        // The statement is reused, and a null field binds nothing. Without this clear, a column
        // could keep the previous entity's value; after it, that column stays NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite assigns the next row id on insert.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Gender gender = entity.getGender();
        if (gender != null) {
            // Stored as the enum's name; for example, Gender.NA is written as the text NA.
            stmt.bindString(3, genderConverter.convertToDatabaseValue(gender));
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            // Epoch milliseconds from Date.getTime, which readEntity turns back into a Date with
            // new Date(long).
            stmt.bindLong(4, date.getTime());
        }

        Illness illness = entity.getIllness();
        if (illness != null) {
            stmt.bindString(5, illnessConverter.convertToDatabaseValue(illness));
        }

        UserType userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(6, userTypeConverter.convertToDatabaseValue(userType));
        }
    }

    /**
     * Same binding for the plain Android statement. The two overloads must stay in step with each
     * other and with Properties.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HIUser entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Gender gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(3, genderConverter.convertToDatabaseValue(gender));
        }

        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date.getTime());
        }

        Illness illness = entity.getIllness();
        if (illness != null) {
            stmt.bindString(5, illnessConverter.convertToDatabaseValue(illness));
        }

        UserType userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(6, userTypeConverter.convertToDatabaseValue(userType));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HIUser readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties order, and a NULL column gives a null field. A stored
        // enum text that matches no constant makes valueOf throw IllegalArgumentException.
        return new HIUser(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : genderConverter.convertToEntityProperty(cursor.getString(offset + 2)), // gender
                cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // date
                cursor.isNull(offset + 4) ? null : illnessConverter.convertToEntityProperty(cursor.getString(offset + 4)), // illness
                cursor.isNull(offset + 5) ? null : userTypeConverter.convertToEntityProperty(cursor.getString(offset + 5)) // userType
        );
    }

    @Override
    public void readEntity(Cursor cursor, HIUser entity, int offset) {
        // Refills an existing entity in place, field by field, with the same null and conversion
        // rules as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGender(cursor.isNull(offset + 2) ? null : genderConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setDate(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setIllness(cursor.isNull(offset + 4) ? null : illnessConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setUserType(cursor.isNull(offset + 5) ? null : userTypeConverter.convertToEntityProperty(cursor.getString(offset + 5)));
    }

    @Override
    protected final Long updateKeyAfterInsert(HIUser entity, long rowId) {
        // Copies the new row id into the entity. For example, a user inserted with a null id that
        // got row 7 then returns 7 from getId.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HIUser entity) {
        // A null entity gives a null key rather than throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HIUser entity) {
        // Expects a non-null entity. It returns true as soon as the id is set, whether or not that
        // row exists.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
