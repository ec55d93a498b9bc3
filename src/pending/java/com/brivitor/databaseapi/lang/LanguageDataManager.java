/*
 * Keeps the local language table in step with a configured language list through a lazily created
 * singleton. Seeding marks the entry whose language and country codes match the stored or system
 * language, then writes the list. It also offers asynchronous reads and writes of the table.
 * Database work runs on the RxJava io scheduler, and callbacks arrive on the main thread. Read and
 * write failures both report code 2 to the listener.
 */
package com.brivitor.databaseapi.lang;

import android.content.Context;

import com.android.basecomp.cache.SPCacheManager;
import com.android.baselibrary.utils.LanguageHelper;
import brivitor.netlibrary.utils.LoggUtils;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.databaseapi.BaseDatabaseManager;
import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.databaseapi.lang.listener.OnLanguageListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LanguageDataManager extends BaseDatabaseManager {

    public final static String TAG = "LanguageDataManager";

    /**
     * Declared volatile so that the double-checked lock in getInstance hands other threads a fully
     * built object.
     */
    private static volatile LanguageDataManager instance;

    private LanguageDataManager() {
    }

    public static LanguageDataManager getInstance() {
        // The first check skips the lock once the instance exists; the second check, under the
        // class lock, keeps two racing threads from building two instances.
        if (instance == null) {
            synchronized (LanguageDataManager.class) {
                if (instance == null) {
                    instance = new LanguageDataManager();
                }
            }
        }
        return instance;
    }


    public void init(Context mContext) {
        LoggUtils.i("LangReadHelper ", "开始保存凄凄切切群");
        // Seeding goes through the annotated overload with no listener, so init gives no
        // completion signal.
        saveLangs(mContext);
    }


    public void getLangLocals(Context mContext, final OnLanguageListener languageListener) {
        // Reads every stored language entity, and onQuerys receives the list as delivered.
        getDao(mContext).getLangEntitys()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LangEntity>>() {
                    @Override
                    public void accept(List<LangEntity> langEntities) throws Exception {
                        if (languageListener != null) {
                            languageListener.onQuerys(langEntities);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (languageListener != null) {
                            languageListener.onFail(2);
                        }
                    }
                });
    }


    public void saveLangs(Context mContext, List<LangEntity> list, final OnLanguageListener languageListener) {
        // A null list is ignored with no callback, so a listener waiting on it is never told.
        if (list != null) {
            getDao(mContext).insertLangEntitys(list)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            LoggUtils.i(TAG, "本地语言保存成功");
                            if (languageListener != null) {
                                // onUpdateLang signals that the stored languages have been
                                // written.
                                languageListener.onUpdateLang();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoggUtils.i(TAG, "本地语言保存失败");
                            if (languageListener != null) {
                                languageListener.onFail(2);
                            }
                        }
                    });
        }
    }

    @ThreadRun
    public void saveLangs(Context mContext) {
        LoggUtils.i("LangReadHelper ", "开始保存");
        LoggUtils.i("LangReadHelper ", Thread.currentThread().getName());
        List<LangEntity> data = LanguageConfig.INSTANCE.getLanguages();
        // The choice saved under language_key wins; the system language is used only when nothing
        // is saved.
        String localCodeFull = SPCacheManager.getInstance().get("language_key"
                , LanguageHelper.systemLang(mContext));
        // A null or empty configured list writes nothing.
        if (data != null && data.size() > 0) {

            for (int i = 0; i < data.size(); i++) {
                LangEntity langEntity = data.get(i);
                // Entities are keyed as language and country joined by an underscore: language en
                // with country US gives en_US, which matches a stored en_US and gets localSet
                // true, while each entity whose key differs is set to false.
                String codeFull = langEntity.getLangCode() + "_" + langEntity.getCountryCode();
                if (localCodeFull.equals(codeFull)) {
                    langEntity.setLocalSet(true);
                } else {
                    langEntity.setLocalSet(false);
                }
            }
            // With a null listener, the save's success and failure are only logged.
            saveLangs(mContext, data, null);
            LoggUtils.i("LangReadHelper", Thread.currentThread().getName());
        }
    }

}
