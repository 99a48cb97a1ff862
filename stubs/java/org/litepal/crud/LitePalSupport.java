package org.litepal.crud;

/**
 * Stand-in for LitePal's LitePalSupport, the base class of stored models. The row id lives here
 * (baseObjId), so a saved object is updated, not inserted again, by the next save().
 */
public class LitePalSupport {
    long baseObjId;

    /**
     * Inserts or updates this object's row; lists of other models are saved as rows linked to it.
     */
    public boolean save() {
        return DataHandler.save(this, null, 0);
    }
}
