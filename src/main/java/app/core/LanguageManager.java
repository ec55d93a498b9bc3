/*
 * Switches and stores the app language. On phones, switching routes to a language-list page; on
 * other devices it shows a dialog helper that is created once and reused. Saving stores the chosen
 * code and a "set" flag, then navigates to the order's page if one is given.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.language.bean.LangOrderPathBean;

/**
 * 语言切换
 */
public class LanguageManager {

    /**
     * Volatile, together with the second null check under the class lock, ensures that only one
     * instance is ever published.
     */
    public static volatile LanguageManager instance;

    public static LanguageManager getInstance() {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager();
                }
            }
        }
        return instance;
    }

    public LangListDialogHelper selector;

    public void switchLanguage(Activity activity, boolean isPhone, String sourceKey, LangOrderPathBean order) {
        if (isPhone) {
            Router.getInstance().build("/language_layer/language_list").navigation();
        } else {
            if (selector == null) {
                selector = new LangListDialogHelper();
            }
            selector.show(activity, sourceKey, order);
        }

    }

    public void saveLanguage(Activity activity, LangEntity languageEntity, LangOrderPathBean order) {
        // Stored as language code and country code joined by an underscore, so "en" and "US" give
        // "en_US".
        MmkvStore.putString2("language_key", languageEntity.getLangCode() + "_" + languageEntity.getCountryCode());
        MmkvStore.putBoolean2("language_isSet_key", true);//语言修改完成
        // Navigation happens only when an order with a non-empty page URL is supplied.
        if (order != null && !TextUtils.isEmpty(order.getPageUrl())) {
            PageNavigator.navigateToPage(activity, order, order.getPageUrl());
        }
    }
}
