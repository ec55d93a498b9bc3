/*
 * Saves a chosen language as a code_country preference with a "set" flag, marks the entity as
 * locally set, recomputes the status of the list, then stores it through LanguageDataManager.
 */
package com.brivitor.language.helper;

import android.content.Context;

import com.android.basecomp.cache.SPCacheManager;
import com.brivitor.databaseapi.lang.LanguageDataManager;
import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.databaseapi.lang.listener.OnLanguageListener;

import java.util.List;

public class LangLocalDationChangeAction {

    public void langAction(Context context, List<LangEntity> data, LangEntity entity, OnLanguageListener listener) {
        //这里使用语言code+国家编码
        SPCacheManager.getInstance().putString("language_key", entity.getLangCode() + "_" + entity.getCountryCode());
        SPCacheManager.getInstance().putBoolean("language_isSet_key", true);
        entity.setLocalSet(true);
        List<LangEntity> list = LangDataStatusHelper.setLangStatus(data, entity);
        //保存数据库
        LanguageDataManager.getInstance().saveLangs(context, list, listener);
    }
}
