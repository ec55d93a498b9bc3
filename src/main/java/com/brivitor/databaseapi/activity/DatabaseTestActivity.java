/*
 * Test screen reached through the router path below, with a shake image and a query button that
 * both stop any pending query. Each click handler disposes the Disposable held in mQueryDisposable
 * if one is set. The handlers differ only in the isQuery flag they leave behind: the shake image
 * clears it and the query button sets it.
 */
package com.brivitor.databaseapi.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.brivitor.databaseapi.R;

import io.reactivex.disposables.Disposable;

@Route(path = "/database_layer/test")
public class DatabaseTestActivity extends BaseMVPActivity {

    private static final String TAG = "database_log";

    /**
     * Looked up in initView; tapping it ends querying.
     */
    View shakeImageView;

    private boolean isQuery = true;
    private Disposable mQueryDisposable;

    @Override
    public int getContentLayoutId() {
        return R.layout.databaseapi_activity_database_test;
    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void initView() {
        shakeImageView = findViewById(R.id.imv_shake);
        shakeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before disposing, so it already reads false while the
                // subscription is torn down.
                isQuery = false;
                if (mQueryDisposable != null) {
                    mQueryDisposable.dispose();
                }
            }
        });

        findViewById(R.id.btn_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query();
            }
        });
    }

    /**
     * Marks querying as active and disposes whatever subscription mQueryDisposable still holds;
     * the null check covers the case where none was ever assigned.
     */
    public void query() {
        isQuery = true;
        if (mQueryDisposable != null) {
            mQueryDisposable.dispose();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(int code, String errMsg) {

    }

    @Override
    public void onRequestFail(int code, String errMsg) {

    }

    @Override
    public boolean isFull() {
        return false;
    }

}
