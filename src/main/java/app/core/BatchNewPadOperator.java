/*
 * Converts a list of pads into choose records and saves them as a batch. execute keeps the status
 * listener and asks ActivityRequestManager to refactorBatch; both onStart and onError of that call
 * lead to refactData. refactData is routed through ThreadRunAspectj with a join point prepared in
 * the static block. refactDataBody converts each PadListBean with ChooseFactory and then calls
 * saveToDatabase. The save reports back to the stored listener with code 10, either as complete or
 * as error 10001.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.aspectj.ThreadRunAspectj;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.bean.OpeExtData;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BatchNewPadOperator implements BatchOperator {
    /**
     * Set by execute and read by the save callbacks. A null listener is tolerated, and results are
     * then only logged.
     */
    public BatchOperateListener callback;

    public static JoinPoint.StaticPart refactDataJoinPoint;

    /**
     * The listener must be stored before refactorIfNeeded runs, because the save callbacks it
     * leads to read this field.
     */
    @Override
    public void execute(Context context, Activity activity, List data, OpeExtData ext, BatchOperateListener callback) {
        this.callback = callback;
        refactorIfNeeded(context, data);
    }

    public void refactorIfNeeded(final Context context, final List data) {
        // onStart and onError both start the conversion, so it runs whether the refactor call
        // begins or fails. onSuccess and onData end in empty handlers and do nothing.
        ActivityRequestManager.getInstance().refactorBatch(context, new BatchTaskCallback() {
            @Override
            public void onStart() {
                refactData(context, data);
            }

            @Override
            public void onError(int errorCode) {
                refactData(context, data);
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((List) result);
            }

            @Override
            public void onData(Object result) {
                handleData((List) result);
            }

            public void handleData(List list) {
            }

            public void handleSuccess(List list) {
            }
        });
    }

    public void saveToDatabase(Context context, List chooseList) {
        // On error the listener gets onOperateFail(10, 10001, "fail"). On success,
        // handleSuccess logs the current thread name and calls onOperateSuccess(10). onStart
        // and onData do nothing.
        ActivityRequestManager.getInstance().saveBatch(context, chooseList, new BatchTaskCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) {
                    callback.onOperateFail(10, 10001, "fail");
                }
                LoggerDebug.i("BatchOneNewPadOperator", "\u63d2\u5165\u6570\u636e\u5e93\u5931\u8d25");
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((List) result);
            }

            @Override
            public void onData(Object result) {
                handleData((List) result);
            }

            public void handleData(List list) {
            }

            public void handleSuccess(List list) {
                LoggerDebug.i("BatchOneNewPadOperator", "\u63d2\u5165\u6570\u636e\u5e93\u6210\u529f:" + Thread.currentThread().getName());
                if (callback != null) {
                    callback.onOperateSuccess(10);
                }
            }
        });
    }

    /**
     * Static body that takes the operator explicitly. Each element must be a
     * PadGroupBean.GroupListBean.PadListBean or the cast throws. An empty data list still reaches
     * saveToDatabase, with an empty chooseList.
     */
    public static final void refactDataBody(BatchNewPadOperator operator, Context context, List data, JoinPoint joinPoint) {
        List chooseList = new ArrayList();
        for (int i = 0; i < data.size(); i++) {
            chooseList.add(ChoosePadFactory.INSTANCE.groupPadToChoose((PadGroupBean.GroupListBean.PadListBean) data.get(i), 0));
        }
        operator.saveToDatabase(context, chooseList);
    }

    static {
        initJoinPoints();
    }

    /**
     * Runs once at class load. The static part describes refactData with a Context and a List
     * parameter and is reused on every call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("BatchOneNewPadOperator.java", BatchNewPadOperator.class);
        refactDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "refactData", "com.brivitor.device.batch.operator.BatchOneNewPadOperator", "android.content.Context:java.util.List", "context:padCodes", "", "void"), 43);
    }

    /**
     * The call is packed with this, context, data and a fresh join point, then handed to
     * ThreadRunAspectj.runThread instead of running the conversion inline here.
     */
    @ThreadRun
    public void refactData(Context context, List<PadGroupBean.GroupListBean.PadListBean> data) {
        Object[] objArr = {this, context, data, Factory.makeJP(refactDataJoinPoint, this, this, context, data)};
        ThreadRunAspectj.aspectOf().runThread(new ContextClosure(objArr).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static accessor for the stored listener, which may be null.
     */
    public static BatchOperateListener getCallback(BatchNewPadOperator operator) {
        return operator.callback;
    }
}
