/*
 * Shows a vertical list of languages and saves the one the user taps. initView builds the title
 * bar and then the RecyclerView with its adapter, and loadDataforMvp hands the catalog's languages
 * to that adapter through showLanguages. A tap goes through changeLanguage to
 * LanguageManager.saveLanguage. The call carries a LangOrderPathBean naming this page's route and
 * two paired arrays of screens and routes.
 */
package com.brivitor.language.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.brivitor.databaseapi.lang.entity.LangEntity;
import com.brivitor.language.R;
import com.brivitor.language.bean.LangOrderPathBean;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.LangAdapter;
import app.core.LanguageCatalog;
import app.core.LanguageManager;
import app.core.StatusBarUtils;

/**
 * The same path is passed as pageUrl in changeLanguage, so the two must be changed together.
 */
@Route(path = "/language_layer/language_list")
public class LanguageActivity extends BaseMVPActivity {

    //init views
    public ActionWidget navigationBar;
    public ViewGroup contentLayout;
    public RecyclerView languageList;
    //adapters
    public LangAdapter languageAdapter;
    //layout managers
    public LinearLayoutManager layoutManager;
    //data
    public List languages = new ArrayList();

    //==============================================================================
    // override here
    //==============================================================================
    @Override
    public void onError(int requestCode, String error) {

    }

    @Override
    public void onRequestFail(int requestCode, String error) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.setting_activity_language;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        //init title
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        navigationBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_language))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFastClick drops quick repeated taps so finish is not triggered twice.
                        if (!isFastClick()) finish();
                    }
                })
                .build();
        //init language list
        languageList = (RecyclerView) findViewById(R.id.language_rv);
        initAdapter();
    }

    /**
     * Needs languageList to be bound already; initView calls it only after findViewById.
     */
    public void initAdapter() {
        languageAdapter = new LangAdapter(this, languages, R.layout.setting_language_item, new LangAdapter.LangItemClickListener() {
            @Override
            public void onItemClick(LangEntity item, int position) {
                changeLanguage(item);
            }
        });
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        languageList.setLayoutManager(layoutManager);
        languageList.setAdapter(languageAdapter);
    }

    public void showLanguages(List languages) {
        // A null or empty list is ignored, so the adapter keeps its current rows instead of being
        // cleared.
        if (null != languages && !languages.isEmpty()) languageAdapter.updateData(languages);
    }

    public void changeLanguage(LangEntity lang) {
        // Tapping the language that is already set returns early, so nothing is saved.
        if (lang.isLocalSet()) return;
        // These arrays are parallel by index: "MainActivity" pairs with "/app_layer/main" and
        // "SettingActivity" with "/app_layer/center", so keep their length and order matched.
        String[] orderLangPaths = {"MainActivity", "SettingActivity"};
        String[] orderRouterPaths = {"/app_layer/main", "/app_layer/center"};
        LangOrderPathBean langOrderPathBean = new LangOrderPathBean("/language_layer/language_list", orderLangPaths, orderRouterPaths);
        LanguageManager.getInstance().saveLanguage(this, lang, langOrderPathBean);
    }

    @Override
    public void loadDataforMvp() {
        // Relies on languageAdapter already existing; a non-empty list would otherwise throw
        // NullPointerException in showLanguages.
        showLanguages(LanguageCatalog.INSTANCE.getLanguages(this));
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }
}
