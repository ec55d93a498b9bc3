/*
 * Language choice as a dialog, for screens that switch the language in place: it lists the
 * languages of LanguageCatalog with the one set now checked, and saves the chosen one through
 * LanguageManager with the order's page to return to.
 */
package app.core;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.language.R;
import com.brivitor.language.bean.LangOrderPathBean;

import java.util.List;

public class LangListDialogHelper {

    public void show(Activity activity, String sourceKey, LangOrderPathBean order) {
        if (activity == null || activity.isFinishing()) return;
        List<LangEntity> languages = LanguageCatalog.INSTANCE.getLanguages(activity);
        String[] names = new String[languages.size()];
        int checked = -1;
        for (int i = 0; i < languages.size(); i++) {
            names[i] = languages.get(i).getLang();
            if (languages.get(i).isLocalSet()) checked = i;
        }
        AppLogger.log("language_log", "language dialog from " + sourceKey);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.basecomp_language)
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    dialog.dismiss();
                    LangEntity lang = languages.get(which);
                    if (!lang.isLocalSet()) {
                        LanguageManager.getInstance().saveLanguage(activity, lang, order);
                    }
                })
                .show();
    }
}
