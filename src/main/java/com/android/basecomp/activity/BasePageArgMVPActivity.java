/*
 * Activity base that applies page UTM arguments to user properties before the rest of creation
 * runs. On destroy it restores the app channel properties when the arguments ask for it.
 */
package com.android.basecomp.activity;

import android.os.Bundle;
import android.text.TextUtils;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.android.basecomp.application.AppChannelHelper;
import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;

import app.core.UserPropertyManager;
import app.core.AppLogger;

/**
 * 带page utm参数MVP
 */
public abstract class BasePageArgMVPActivity<VB extends ViewBinding> extends BaseMVPActivity<VB> {
    @Autowired(name = "page_utm_arg")
    public PageUtmArgBean pageUtmArgBean;


    public PageUtmArgBean getPageUtmArgBean() {
        return pageUtmArgBean;
    }

    public boolean isUnionVip() {
        // Returns false when no arguments arrived or when their source is not unionvip.
        return getPageUtmArgBean() != null && "unionvip".equals(getPageUtmArgBean().getSource());
    }

    public void needResetUTM() {
        if (pageUtmArgBean != null)
            pageUtmArgBean.setRest(true);
    }

    public void setPageUtmArgBean(PageUtmArgBean pageUtmArgBean) {
        this.pageUtmArgBean = pageUtmArgBean;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Router injection happens later inside super.onCreate, so the extra is read directly here
        // to have it before setPageUTMArg runs.
        if (pageUtmArgBean == null) {
            pageUtmArgBean = (PageUtmArgBean) getIntent().getSerializableExtra("page_utm_arg");
            AppLogger.logWithTag("pageUtmArg", "pageUtmArgBean:" + pageUtmArgBean);
        }

        setPageUTMArg();

        // setPageUTMArg must run before this call so the properties are in place when initView and
        // the other hooks run.
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        resetPageUTMArg();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 恢复utm参数
     */
    public void resetPageUTMArg() {
        // Only arguments flagged through needResetUTM or setRest(true) trigger the restore.
        if (pageUtmArgBean != null && pageUtmArgBean.isRest()) {
            //恢复原参数
            AppLogger.log("恢复umt参数：" + pageUtmArgBean);
            AppChannelHelper.INSTANCE.resetAppChannelProperty();
        }
    }


    /*
     * 设置utm参数
     */
    public void setPageUTMArg() {
        // Runs only when isSet() is true. Each field overrides the current value only if it is
        // non-empty, so a missing medium, for example, keeps whatever was set before.
        if (pageUtmArgBean != null && pageUtmArgBean.isSet()) {
            AppLogger.log("重新设置umt参数：" + pageUtmArgBean);
            String source = pageUtmArgBean.getSource();
            String medium = pageUtmArgBean.getMedium();
            String campagin = pageUtmArgBean.getCampagin();
            String channelCode = pageUtmArgBean.getChannelCode();
            if (!TextUtils.isEmpty(source)) {
                UserPropertyManager.getInstance().setSource(source);
            }
            if (!TextUtils.isEmpty(medium)) {
                UserPropertyManager.getInstance().setMedium(medium);
            }
            if (!TextUtils.isEmpty(campagin)) {
                UserPropertyManager.getInstance().setCampaign(campagin);
            }
            if (!TextUtils.isEmpty(channelCode)) {
                ChannelManager.getInstance().updateChannelCode(channelCode);
            }
            UserPropertyManager.getInstance().logUserProperty();

        }

    }


    @Override
    public void loadDataforMvp() {

    }


}
