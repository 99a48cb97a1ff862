package org.litepal;

import android.content.Context;

import org.litepal.crud.DataHandler;
import org.litepal.crud.LitePalSupport;

import java.util.Collection;
import java.util.List;

/**
 * Stand-in for LitePal's static entry point over the platform SQLite database "litepal.db"; the
 * work is done by org.litepal.crud.DataHandler.
 */
public class LitePal {

    public static void initialize(Context context) {
        DataHandler.init(context);
    }

    /**
     * All rows of the model's table, or those with the given ids, with their model lists filled.
     */
    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return DataHandler.findAll(modelClass, ids);
    }

    /**
     * conditions[0] is a where clause with ? placeholders and the rest its arguments; none deletes
     * every row. Rows of model lists linked to the deleted rows are deleted too.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return DataHandler.deleteAll(modelClass, conditions);
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        // Saved one by one, going on past failures; LitePal uses one transaction.
        boolean saved = true;
        if (collection != null) {
            for (T model : collection) {
                saved &= model.save();
            }
        }
        return saved;
    }
}
