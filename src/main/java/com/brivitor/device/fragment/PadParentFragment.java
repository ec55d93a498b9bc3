/*
 * Abstract base for the device-list fragments. It declares the paging, refresh, display-mode,
 * group and renewal operations that subclasses must implement, and adds empty hooks they may
 * override. It keeps shared state that callers read and write through plain getters and setters:
 * the user id captured in initView, the current group id, a preview-mode flag and the current
 * display-mode entity. getPadParentFragment gives a child access to its enclosing
 * PadListModelFragment. The two empty methods at the end exist only to carry BuriedTrace
 * annotations for the refresh and pull-to-refresh labels.
 */
package com.brivitor.device.fragment;

import androidx.fragment.app.Fragment;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.fragment.BaseMainFragment;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.databaseapi.pad.entity.PadDisplayModeEntity;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupEntity;
import com.brivitor.device.listener.OnPadChangeListener;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

/**
 * 设备列表Fragment的父类
 */
public abstract class PadParentFragment extends BaseMainFragment {
    /**
     * Stays empty until initView replaces it with the cached user id; it is public, so other code
     * can read it directly.
     */
    public String mUserId = "";
    /**
     * Null until setCurrentPadGroupId is called; nothing in this class sets it.
     */
    private String mCurrentPadGroupId;//当前设备分组id
    /**
     * Starts in preview mode (true) until setPreModel changes it.
     */
    private boolean mIsPreModel = true;
    /**
     * Null until setCurrentPadModeEntity is called; the getter can return null before that.
     */
    private PadDisplayModeEntity mCurrentPadModeEntity;//当前显示模式

    protected abstract List<PadEntity> getLoadPads();

    /**
     * Two getPads overloads: the second also takes a passStatus string, and both take a page
     * number and a type.
     */
    public abstract void getPads(int page, int type);

    public abstract void getPads(String passStatus, int page, int type);

    public abstract void notifyGetData(boolean isRefresh);

    public abstract boolean isRefresh();

    public abstract boolean isLloadMore();

    public abstract boolean isRequest();

    public abstract boolean isPadRvScroll();

    public abstract boolean isSameUser();

    public abstract void refresh(boolean isPull);

    public abstract void toggleForPre();

    public abstract void toRenewal();

    /**
     * onFragmentShow is overloaded for a group position, a group entity and a group bean; all
     * three are no-ops here, so subclasses override only the forms they use.
     */
    public void onFragmentShow(int groupPosition) {

    }

    public void loadMode(boolean isRefresh) {

    }

    protected abstract void onReBack();

    public void resetPadSize(int showPadSize) {

    }

    public void onFragmentShow(PadGroupEntity padGroupEntity) {

    }

    public void onFragmentShow(PadGroupBean.GroupListBean groupListBean) {

    }

    public void onPositionPad(String padCode) {

    }

    public void onPadModeChoose(PadDisplayModeEntity padDisplayModeEntity, boolean preMode, boolean forceChange) {

    }

    public void onResumeShow() {

    }

    public abstract void onPenPadGroupByGroupId(PadGroupBean.GroupListBean bean);

    public abstract void setListener(OnPadChangeListener onPadChangeListener);


    public abstract PadEntity getCurrentPad();

    /**
     * Emptied out so that subclasses load data through the abstract getPads and refresh methods.
     */
    @Override
    public void loadDataMVP() {

    }

    public PadDisplayModeEntity getCurrentPadModeEntity() {
        return mCurrentPadModeEntity;
    }

    public void setCurrentPadModeEntity(PadDisplayModeEntity currentPadModeEntity) {
        this.mCurrentPadModeEntity = currentPadModeEntity;
    }

    public boolean isPreModel() {
        return mIsPreModel;
    }

    public void setPreModel(boolean preModel) {
        this.mIsPreModel = preModel;
    }

    public void setCurrentPadGroupId(String currentPadGroupId) {
        this.mCurrentPadGroupId = currentPadGroupId;
    }

    public String getCurrentPadGroupId() {
        return mCurrentPadGroupId;
    }

    @Override
    public void initView() {
        // Reads the user id once, when the view is set up; a later login or logout is not
        // reflected until initView runs again.
        mUserId = UserCacheManager.getInstance().getUserId();
    }

    /**
     * Returns null when this fragment has no parent fragment. A parent of any other type makes the
     * cast throw ClassCastException.
     */
    public PadListModelFragment getPadParentFragment() {
        Fragment fragment = getParentFragment();
        PadListModelFragment padListModelFragment = null;
        if (null != fragment) {
            padListModelFragment = (PadListModelFragment) fragment;
        }
        return padListModelFragment;
    }

    /**
     * Empty body; the annotation attributes (PhoneList screen, refresh label, cloud_phone
     * category, click action) are all that this method carries.
     */
    @BuriedTrace(scrren = "PhoneList", label = "refresh", category = "cloud_phone", action = "click")
    public void refreshBuired() {

    }

    @BuriedTrace(scrren = "PhoneList", label = "pull_refresh", category = "cloud_phone", action = "click")
    public void refreshByPullBuired() {

    }




}
