/*
 * Reads language_config.json from the assets, logs the calling thread's name and the raw JSON, and
 * parses the JSON with the shared Gson instance into a LangEntity array, which it wraps as a list.
 */
package com.brivitor.databaseapi.lang;

import android.content.Context;

import com.android.baselibrary.utils.AssetsJsonHelper;
import com.android.baselibrary.utils.GsonUtil;
import brivitor.netlibrary.utils.LoggUtils;
import com.brivitor.databaseapi.lang.entity.LangEntity;

import java.util.Arrays;
import java.util.List;

public class LangReadHelper {

    public static List<LangEntity> read(Context mContext) {
        //读取配置文件
        String langJson = AssetsJsonHelper.readChannelJson(mContext,"language_config.json");
        LoggUtils.i("LangReadHelper", Thread.currentThread().getName());
        LoggUtils.i("LangReadHelper", "langJson:"+langJson);
        List<LangEntity> langs = null;
        try {
            // Arrays.asList gives a fixed-size list, so callers that add to or remove from it get
            // UnsupportedOperationException.
            langs = Arrays.asList(GsonUtil.gson().fromJson(langJson, LangEntity[].class));
            LoggUtils.i("LangReadHelper", "转换:"+langs);
        } catch (Throwable r) {
            // A missing file leaves langJson null, so Gson returns null and Arrays.asList throws.
            // This catch turns that case, and any parse error, into a null result rather than an
            // empty list.
            return null;
        }
        return langs;
    }

}
