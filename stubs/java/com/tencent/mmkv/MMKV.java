package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Stand-in for Tencent's MMKV key-value store (the served one needs its native libmmkv.so, which a
 * JVM host cannot load). Each MMKV id is one SharedPreferences file of that name; writes are
 * committed at once, as MMKV writes through to its file.
 */
public class MMKV {
    private static Context sContext;

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Must be called once (usually in Application.onCreate) before mmkvWithID.
     *
     * @return the directory the stores are kept in
     */
    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // MMKV returns its own files/mmkv directory; this stub returns shared_prefs.
        return new File(sContext.getApplicationInfo().dataDir, "shared_prefs").getAbsolutePath();
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (sContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(sContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return preferences.edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public int decodeInt(String key) {
        return preferences.getInt(key, 0);
    }

    public String decodeString(String key) {
        return preferences.getString(key, null);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public float decodeFloat(String key) {
        return preferences.getFloat(key, 0f);
    }
}
