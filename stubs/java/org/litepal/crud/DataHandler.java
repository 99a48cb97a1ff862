package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for LitePal's save, query and delete handlers, over the platform SQLite database
 * "litepal.db". Each model class has one table (its simple name), made on first use from the
 * class's public non-static, non-transient fields: an "id INTEGER PRIMARY KEY AUTOINCREMENT"
 * column, int/long/boolean as INTEGER, float/double as REAL, String as TEXT, and lists of plain
 * values as JSON text. A field holding another model is stored as that model's id (column
 * "userbean_id" for a UserBean); a list of other models is stored as their own rows, linked back
 * by the same kind of column naming the owner. Fields of other types are not stored.
 */
public class DataHandler {
    private static Context sContext;
    private static SQLiteDatabase sDatabase;
    private static final Set<Class<?>> sTables = new HashSet<>();

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new application has its own data directory, so the database is opened afresh from it.
        if (sDatabase != null) {
            sDatabase.close();
            sDatabase = null;
        }
        sTables.clear();
    }

    private static SQLiteDatabase db() {
        if (sDatabase == null) {
            if (sContext == null) {
                throw new IllegalStateException("Call LitePal.initialize(Context) first.");
            }
            // The file name is fixed here, while LitePal takes the database name from litepal.xml.
            sDatabase = sContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return sDatabase;
    }

    private static String table(Class<?> c) {
        return c.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        // Only public fields get columns here, while LitePal also maps private and protected
        // fields.
        for (Field f : c.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                fields.add(f);
            }
        }
        return fields;
    }

    private static boolean isModel(Class<?> c) {
        return c != null && LitePalSupport.class.isAssignableFrom(c);
    }

    /**
     * The element class of a List field, or null for other fields.
     */
    private static Class<?> listOf(Field f) {
        if (f.getType() != List.class) {
            return null;
        }
        Type type = f.getGenericType();
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class) {
            return (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    private static String column(Field f) {
        return isModel(f.getType()) ? table(f.getType()) + "_id" : f.getName();
    }

    /**
     * The column type of a field, or null when the field has no column.
     */
    private static String sqlType(Field f) {
        Class<?> t = f.getType();
        if (isModel(t) || t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        // Date, short, byte and char fields get no column here, though LitePal stores them.
        return t == String.class || (listOf(f) != null && !isModel(listOf(f))) ? "TEXT" : null;
    }

    private static void ensureTable(Class<?> c) {
        if (!sTables.add(c)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(c))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(c)) {
            if (sqlType(f) != null) {
                sql.append(", ").append(column(f)).append(' ').append(sqlType(f));
            }
        }
        db().execSQL(sql.append(')').toString());
        for (Field f : fields(c)) {
            Class<?> child = listOf(f);
            if (isModel(child)) {
                ensureTable(child);
                ensureColumn(table(child), table(c) + "_id");
            }
        }
    }

    private static void ensureColumn(String table, String column) {
        try (Cursor cursor = db().rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (cursor.moveToNext()) {
                if (cursor.getString(cursor.getColumnIndexOrThrow("name")).equalsIgnoreCase(column)) {
                    return;
                }
            }
        }
        db().execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " INTEGER");
    }

    private static ContentValues values(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : fields(model.getClass())) {
            Object v = f.get(model);
            if (sqlType(f) == null) {
                continue;
            } else if (isModel(f.getType())) {
                // Links to the other model only once it has a row.
                if (v != null && ((LitePalSupport) v).baseObjId > 0) {
                    values.put(column(f), ((LitePalSupport) v).baseObjId);
                }
            } else if (v == null) {
                values.putNull(column(f));
            } else if (listOf(f) != null) {
                // Lists of plain values go into one JSON text column here, while LitePal keeps
                // them in a table of their own.
                values.put(column(f), JSON.toJSONString(v));
            } else if (v instanceof Boolean) {
                values.put(column(f), (Boolean) v ? 1 : 0);
            } else if (v instanceof Float || v instanceof Double) {
                values.put(column(f), ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                values.put(column(f), ((Number) v).longValue());
            } else {
                values.put(column(f), (String) v);
            }
        }
        return values;
    }

    /**
     * Updates the model's row, or inserts one when it has none yet, then saves its model lists
     * linked to it. foreignKey, when not null, is set to ownerId in the row.
     */
    static synchronized boolean save(LitePalSupport model, String foreignKey, long ownerId) {
        Class<?> c = model.getClass();
        ensureTable(c);
        try {
            ContentValues values = values(model);
            if (foreignKey != null) {
                values.put(foreignKey, ownerId);
            }
            String[] id = {String.valueOf(model.baseObjId)};
            if (model.baseObjId <= 0 || db().update(table(c), values, "id = ?", id) == 0) {
                model.baseObjId = db().insert(table(c), null, values);
            }
            boolean saved = model.baseObjId > 0;
            for (Field f : fields(c)) {
                if (saved && isModel(listOf(f)) && f.get(model) != null) {
                    for (Object child : (List<?>) f.get(model)) {
                        saved &= save((LitePalSupport) child, table(c) + "_id", model.baseObjId);
                    }
                }
            }
            return saved;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        ensureTable(modelClass);
        String[] args = Arrays.stream(ids).mapToObj(String::valueOf).toArray(String[]::new);
        String where = "id IN (" + String.join(",", Collections.nCopies(ids.length, "?")) + ")";
        return query(modelClass, ids.length == 0 ? null : where, ids.length == 0 ? null : args);
    }

    private static <T> List<T> query(Class<T> c, String where, String[] args) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db().query(table(c), null, where, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = c.getDeclaredConstructor().newInstance();
                long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                ((LitePalSupport) model).baseObjId = id;
                for (Field f : fields(c)) {
                    Class<?> t = f.getType();
                    Class<?> element = listOf(f);
                    int i = cursor.getColumnIndex(column(f));
                    // Model lists are always loaded here, while LitePal's findAll without isEager
                    // leaves them unloaded.
                    if (isModel(element)) {
                        ensureTable(element);
                        f.set(model, query(element, table(c) + "_id = ?", new String[]{String.valueOf(id)}));
                    } else if (sqlType(f) == null || isModel(t) || i < 0 || cursor.isNull(i)) {
                        continue;
                    } else if (element != null) {
                        f.set(model, JSON.parseArray(cursor.getString(i), element));
                    } else if (t == String.class) {
                        f.set(model, cursor.getString(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(model, cursor.getInt(i) != 0);
                    } else if (t == int.class || t == Integer.class) {
                        f.set(model, cursor.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(model, cursor.getLong(i));
                    } else if (t == float.class || t == Float.class) {
                        f.set(model, cursor.getFloat(i));
                    } else {
                        f.set(model, cursor.getDouble(i));
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /**
     * conditions[0] is the where clause with ? placeholders and the rest its arguments; rows of
     * model lists linked to the deleted rows go too, as in LitePal.
     */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        ensureTable(modelClass);
        String where = conditions != null && conditions.length > 0 ? conditions[0] : null;
        String[] args = where != null && conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        for (Field f : fields(modelClass)) {
            if (isModel(listOf(f))) {
                db().delete(table(listOf(f)), table(modelClass) + "_id IN (SELECT id FROM " + table(modelClass)
                        + (where == null ? "" : " WHERE " + where) + ")", args);
            }
        }
        return db().delete(table(modelClass), where, args);
    }
}
