/*
 * Reads and writes typed settings in one MMKV store with the ID "ai_teacher". The store is looked
 * up by that ID on every call, so keys of every type share one namespace.
 */
package com.gardelia.aiteacher.manager;

import com.tencent.mmkv.MMKV;

/**
 * 存取配置的管理器
 */
public class MMKVManager {

    public static void saveInt(String key, int value) {
        MMKV.mmkvWithID("ai_teacher").encode(key, value);
    }

    public static void saveString(String key, String value) {
        MMKV.mmkvWithID("ai_teacher").encode(key, value);
    }

    /**
     * A missing key reads as MMKV's default of 0.
     */
    public static int getInt(String key) {
        return MMKV.mmkvWithID("ai_teacher").decodeInt(key);
    }

    public static String getString(String key) {
        return MMKV.mmkvWithID("ai_teacher").decodeString(key);
    }

    public static void saveBoolean(String key, boolean value) {
        MMKV.mmkvWithID("ai_teacher").encode(key, value);
    }

    public static boolean getBoolean(String key) {
        // Unlike the other getters, a missing key reads as true rather than false.
        return MMKV.mmkvWithID("ai_teacher").decodeBool(key, true);
    }

    public static void saveFloat(String key, float value) {
        MMKV.mmkvWithID("ai_teacher").encode(key, value);
    }

    public static float getFloat(String key) {
        return MMKV.mmkvWithID("ai_teacher").decodeFloat(key);
    }
}
