/*
 * Wraps one private SharedPreferences file, sp_cache, with typed put and get helpers. The context
 * comes from init or, failing that, from BaseLibraryHelper on first access, and the preferences
 * object is created on first use and then reused. Writes use apply, so they are queued
 * asynchronously and no failure reaches the caller.
 */
package com.android.baselibrary.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.baselibrary.helper.BaseLibraryHelper;

public class BaseSPCacheManager {

    private Context mContext;
    private String CACHE_SP_NAME = "sp_cache";

    private SharedPreferences sharedPreferences;

    public void init(Context context) {
        mContext = context;
    }

    /**
     * Runs before every access. It throws only when neither init nor BaseLibraryHelper has
     * supplied a context.
     */
    public void check() {
        if(mContext!=null){
            return;
        }
        mContext = BaseLibraryHelper.INSTANCE.getContext();
        if(mContext!=null){
            return;
        }
        throw new NullPointerException("SP 未执行 init 初始化!!!");
    }


    public SharedPreferences getSharedPreferences() {
        check();
        // Created once and cached, so a later init with another context does not change which
        // preferences are used.
        if (sharedPreferences == null) {
            sharedPreferences = mContext.getSharedPreferences(CACHE_SP_NAME, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public void putBoolean(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public void putFloat(String key, float value) {
        getSharedPreferences().edit().putFloat(key, value).apply();
    }

    public void putLong(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    public void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }


    /**
     * The overload is chosen by the default's type. Reading a key with a getter of a different
     * type from the one it was stored with makes SharedPreferences throw ClassCastException.
     */
    public String get(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    public float get(String key, float defValue) {
        return getSharedPreferences().getFloat(key, defValue);
    }

    /**
     * Unlike the other getters, the int reader has its own name rather than being a get overload.
     */
    public int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public long get(String key, long defValue) {
        return getSharedPreferences().getLong(key, defValue);
    }


    public Context getContext() {
        return mContext;
    }

    /**
     * Removing a key that is not stored changes nothing.
     */
    public void remove(String key){
        getSharedPreferences().edit().remove(key).apply();
    }
}
