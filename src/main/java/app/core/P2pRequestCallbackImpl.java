/*
 * Receives the result of the P2P info fetch that onPreloadResult starts and resumes the owner's
 * startup: a non-null result is stored on the owner and used for a P2P init, and a null one clears
 * it and falls back to a direct control-node init.
 */
package app.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.deviceapi.bean.P2pControlInfo;

public class P2pRequestCallbackImpl implements P2pControlListener {
    public final PadControllerManager owner;
    public final Activity activity;
    public final PadWithControlEntity entity;
    public final ViewGroup group;
    /**
     * Screen direction passed through unchanged to the init calls.
     */
    public final int index;

    public P2pRequestCallbackImpl(PadControllerManager owner, Activity activity, PadWithControlEntity entity, ViewGroup group, int index) {
        this.owner = owner;
        this.activity = activity;
        this.entity = entity;
        this.group = group;
        this.index = index;
    }

    @Override
    public void onP2pControlInfo(P2pControlInfo p2pControlInfo) {
        LoggerDebug.i("PadSDK", "p2p控制节点请求成功， 时间:" + TimeFormatter.format(System.currentTimeMillis()));
        //保存P2P控制信息
        if (p2pControlInfo != null) {
            owner.p2pInfo = p2pControlInfo;
            owner.initPlayWithP2p(activity, entity, group, index, p2pControlInfo);
        } else {
            // Clearing the owner's field also makes hasP2pInfo false, which turns off play-stats
            // reporting.
            owner.p2pInfo = null;
            owner.initPlayDirect(activity, entity, group, index);
        }
    }
}
