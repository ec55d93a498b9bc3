/*
 * Matches pad groups against update entities and reports the marked groups to a listener.
 * queryAndMatch starts a query, and its result, or an empty list on failure, is passed to match.
 * match wraps its arguments in a closure for the ThreadRun aspect. matchBody drops empty groups,
 * expands the first remaining one, marks pads whose IDs appear among the entities and marks a
 * group whose pads all matched, then calls onCallback, wrapped likewise for the MainThreadRun
 * aspect.
 */
package app.core;

import android.content.Context;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.aspectj.MainThreadRunAspectj;
import com.brivitor.aop.aspectj.ThreadRunAspectj;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.UpdatePadEntity;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UpdatePadGradeMatchHelper {
    /**
     * Static join point parts for match and onCallback, filled by initStaticParts.
     */
    public static JoinPoint.StaticPart matchStaticPart;
    public static JoinPoint.StaticPart onCallbackStaticPart;

    static {
        // Runs at class load, so both static parts exist before match or onCallback builds a join
        // point.
        initStaticParts();
    }

    // Matching logic behind match(): keeps non-empty groups and marks pads found among the update entities.
    public static final void matchBody(UpdatePadGradeMatchHelper updatePadGradeMatchHelper, Context context, List groupListBeans, List updatePadEntities, OnMatchListener onMatchListener, JoinPoint joinPoint) {
        // Stays empty when either input list is null, and the callback still fires with it.
        List<PadGroupBean.GroupListBean> arrayList = new ArrayList<>();
        if (!(groupListBeans == null || updatePadEntities == null)) {
            for (int i = 0; i < groupListBeans.size(); i++) {
                PadGroupBean.GroupListBean groupListBean = (PadGroupBean.GroupListBean) groupListBeans.get(i);
                // Groups without pads are dropped, so every group examined below has at least one
                // pad.
                if (groupListBean.getPadList() != null && groupListBean.getPadList().size() > 0) {
                    arrayList.add(groupListBean);
                }
            }
            for (int groupIndex = 0; groupIndex < arrayList.size(); groupIndex++) {
                PadGroupBean.GroupListBean groupListBean = arrayList.get(groupIndex);
                List<PadGroupBean.GroupListBean.PadListBean> padList = groupListBean.getPadList();
                if (padList != null) {
                    int matchedCount = 0;
                    // Only the first kept group is expanded.
                    if (groupIndex == 0 && padList.size() > 0) {
                        groupListBean.setExpansion(true);
                    }
                    for (int padIndex = 0; padIndex < padList.size(); padIndex++) {
                        PadGroupBean.GroupListBean.PadListBean padListBean = padList.get(padIndex);
                        for (int entityIndex = 0; entityIndex < updatePadEntities.size(); entityIndex++) {
                            UpdatePadEntity updatePadEntity = (UpdatePadEntity) updatePadEntities.get(entityIndex);
                            LoggerDebug.i("UpdatePadGradeMatchHelper", "当前对比的设备：currentPad:" + padListBean.getPadId() + " updatePad:" + updatePadEntity.getPadId());
                            // A pad already checked is skipped, so matchedCount counts each pad
                            // at most once even when its ID appears twice among the entities.
                            if (!padListBean.isCheck()) {
                                if (padListBean.getPadId().equals(updatePadEntity.getPadId())) {
                                    // Pads A and B against entities [B, A]: A is set false on B,
                                    // then true on A; B matches at once, so matchedCount reaches 2.
                                    matchedCount++;
                                    padListBean.setCheck(true);
                                } else {
                                    padListBean.setCheck(false);
                                }
                            }
                        }
                    }
                    // With pads A and B but only A among the entities, matchedCount is 1: A is
                    // checked and the group is not.
                    if (padList.size() > 0 && matchedCount == padList.size()) {
                        groupListBean.setCheck(true);
                    }
                }
            }
        }
        updatePadGradeMatchHelper.onCallback(arrayList, onMatchListener);
    }

    public static void initStaticParts() {
        Factory factory = new Factory("UpdatePadGradeMatchHelper.java", UpdatePadGradeMatchHelper.class);
        matchStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "match", "com.brivitor.device.helper.UpdatePadGradeMatchHelper", "android.content.Context:java.util.List:java.util.List:com.brivitor.device.helper.UpdatePadGradeMatchHelper$OnMatchListener", "context:groupListBeans:updatePadEntities:listener", "", "void"), 79);
        onCallbackStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCallback", "com.brivitor.device.helper.UpdatePadGradeMatchHelper", "java.util.List:com.brivitor.device.helper.UpdatePadGradeMatchHelper$OnMatchListener", "groupListBeans:listener", "", "void"), 139);
    }

    public static final void onCallbackBody(UpdatePadGradeMatchHelper updatePadGradeMatchHelper, List list, OnMatchListener onMatchListener, JoinPoint joinPoint) {
        // A null listener makes the callback do nothing.
        if (onMatchListener != null) {
            onMatchListener.onMatch(list);
        }
    }

    public void queryAndMatch(Context context, final List list, final OnMatchListener onMatchListener) {
        LoggerDebug.i("UpdatePadGradeMatchHelper", "开始数据库查询");
        // onSuccess matches against the returned data, onFailure matches against an empty list
        // so groups are still filtered and reported, and onStart only logs.
        ActivityRequestManager.getInstance().query(context, new PadStoreCallback() {
            @Override
            public void onStart() {
                LoggerDebug.i("UpdatePadGradeMatchHelper", "onDelete");
            }

            @Override
            public void onFailure(Object i) {
                LoggerDebug.i("UpdatePadGradeMatchHelper", "onFail:" + i);
                UpdatePadGradeMatchHelper.this.match(context, list, new ArrayList<>(), onMatchListener);
            }

            public void onUpdate(Object o) {
                handleUpdate((List) o);
            }

            @Override
            public void onSuccess(Object o) {
                handleData((List) o);
            }

            public void handleData(List data) {
                LoggerDebug.i("UpdatePadGradeMatchHelper", "data:" + data);
                UpdatePadGradeMatchHelper.this.match(context, list, data, onMatchListener);
            }

            public void handleUpdate(List data) {
                LoggerDebug.i("UpdatePadGradeMatchHelper", "onUpdate: " + data);
            }
        });
    }

    @ThreadRun
    public void match(Context context, List<PadGroupBean.GroupListBean> groupListBeans, List<UpdatePadEntity> updatePadEntities, OnMatchListener onMatchListener) {
        // Packs the receiver, the arguments and a join point from matchStaticPart into a
        // DrmSessionClosure, in matchBody's parameter order, and passes it to
        // ThreadRunAspectj.runThread.
        ThreadRunAspectj.aspectOf().runThread(new DrmSessionClosure(new Object[]{this, context, groupListBeans, updatePadEntities, onMatchListener, Factory.makeJP(matchStaticPart, this, this, new Object[]{context, groupListBeans, updatePadEntities, onMatchListener})}).linkClosureAndJoinPoint(69648));
    }

    @MainThreadRun
    public void onCallback(List<PadGroupBean.GroupListBean> list, OnMatchListener onMatchListener) {
        // onCallback follows the same pattern, passing its closure to
        // MainThreadRunAspectj.mainUIThread.
        MainThreadRunAspectj.aspectOf().mainUIThread(new GroupBindClosure(new Object[]{this, list, onMatchListener, Factory.makeJP(onCallbackStaticPart, this, this, list, onMatchListener)}).linkClosureAndJoinPoint(69648));
    }

    public interface OnMatchListener {
        void onMatch(List list);
    }
}
