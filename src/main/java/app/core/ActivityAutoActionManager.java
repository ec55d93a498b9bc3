/*
 * Shows campaign pop-up dialogs one after another from one shared instance. showPopupAds keeps
 * beans of type "1" that have a pop icon, showList stores that list, and showNextAd hands the
 * first bean not yet marked shown to showAdDialog. Closing a dialog advances to the next bean,
 * while tapping the picture closes it and stops there. Each displayed dialog is reported through
 * the ThreadRun aspect, using a join point built once in the static initializer.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.basecomp.bean.PageUtmArgBean;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.aspectj.ThreadRunAspectj;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.presenter.PopLogReportPresenter;
import com.brivitor.basepay.presenter.imp.PopLogReportPresenterImp;
import com.brivitor.device.R;
import com.brivitor.device.bean.BannerAdsBean;
import com.brivitor.webviewapi.bean.WebRequestBean;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 功能描述：活动通知相关处理
 */
public class ActivityAutoActionManager {

    public static JoinPoint.StaticPart reportJoinPoint;
    public static ActivityAutoActionManager instance;
    public CommonDialog dialog;
    public PopLogReportPresenter presenter;
    /**
     * Set true when a dialog in the sequence is built, and reset to false only when showNextAd
     * finds no bean left; isDialogShowing does not read it.
     */
    public boolean dialogShowing=false;//弹窗显示锁
    public List list;

    public static ActivityAutoActionManager getInstance() {
        if (instance == null) {
            synchronized (ActivityAutoActionManager.class) {
                instance = new ActivityAutoActionManager();
            }
        }
        return instance;
    }

    public void dismissDialog() {
        if(dialog != null){
            try {
                dialog.dismiss();
                dialog = null;
            }catch (Throwable t){
                LoggerDebug.i(t.getMessage());
            }

        }
    }

    public List getList() {
        return list;
    }

    /**
     * 活动弹框是否显示
     *
     * @return true/false
     */
    public boolean isDialogShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void showList(Activity activity, List list) {
        this.list = list;
        showNextAd(activity, list);
    }

    /**
     * 展示活动弹窗
     */
    public void showPopupAds(Activity activity, List list) {
        LoggerDebug.i("活动弹窗了");
        // A visible dialog means a sequence is already running, so the new list is dropped rather
        // than queued.
        if (isDialogShowing()) {
            return;
        }
        List finalList=new ArrayList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                BannerAdsBean.ResultInfoBean bean = (BannerAdsBean.ResultInfoBean) list.get(i);
                // Example: beans A (type "1", icon set), B (type "2") and C (type "1", empty icon)
                // leave only A in finalList.
                if ("1".equals(bean.getType()) && !TextUtils.isEmpty(bean.getAdvertisePopIcon())) {
                    finalList.add(bean);
                }
            }
            // A null list shows nothing; a filtered list that comes out empty still goes through
            // showList and only clears dialogShowing.
            showList(activity,finalList);
        }
    }

    /**
     * 展示活动弹框
     *
     * @param activity Activity
     */
    public void showAdDialog(final Activity activity, final BannerAdsBean.ResultInfoBean bean) {
        // Marking the bean before any other check keeps showNextAd from choosing it again, even
        // when it is skipped for lacking an icon.
        bean.setShow(true);
        if (TextUtils.isEmpty(bean.getAdvertisePopIcon())) {
            showNextAd(activity,getList());
            return;
        }
        dismissDialog();
        dialogShowing=true;
        dialog = new CommonDialog.CommonDialogBuilder(activity).setLayout(R.layout.res_auto_activity_dialog).setCancelable(false)
                .setOnClickListener(R.id.iv_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        // With list A, C and A just closed, C is shown next; after C closes no
                        // unshown bean remains and the sequence ends.
                        showNextAd(activity,getList());
                    }
                }).setOnClickListener(R.id.activity_pic_imv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picture tap does not call showNextAd, so any remaining beans stay
                        // unshown until a later showList and dialogShowing stays true.
                        dismissDialog();
                        String title = bean.getTitle();
                        String linkUrl = bean.getRedirectUrl();
                        String activityCode = bean.getActivityCode();
                        if (TextUtils.isEmpty(linkUrl)) {
                            return;
                        }
                        if (TextUtils.isEmpty(title)) {
                            title = "";
                        }
                        if (TextUtils.isEmpty(activityCode)) {
                            activityCode = "";
                        }
                        // The fourth argument is true only when the bean's link type is "WEBVIEW";
                        // the UTM bean carries "banner", "dialog" and the activity code.
                        WebJumpManager.jumpWithUtm(activity, new WebRequestBean(title, linkUrl, true, "WEBVIEW".equals(bean.getLinkType())), new PageUtmArgBean("banner", "dialog", activityCode, false, false));
                    }
                }).setGravity(Gravity.CENTER).show();
        ImageView imageView=(ImageView) dialog.getView(R.id.activity_pic_imv);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The picture is sized to 72 percent of both screen width and height, e.g. a 1080 by 2340
        // pixel screen gives 777 by 1684.
        layoutParams.width=(int) (ScreenUtils.getScreenWidth(activity)*0.72);
        layoutParams.height=(int) (ScreenUtils.getScreenHeight(activity)*0.72);
        imageView.setLayoutParams(layoutParams);
        ImageLoadManager.getInstance().loadImage(activity, bean.getAdvertisePopIcon(), imageView, 0);
        ViewGroup viewGroup=(ViewGroup) dialog.getView(R.id.activity_content_layout);
        viewGroup.invalidate();
        report(activity, "3", "noMoreDay", bean.getPictureId());
    }

    public void showNextAd(Activity activity,List list){
        BannerAdsBean.ResultInfoBean nextBean=null;
        // list must be non-null; the first bean whose shown flag is false wins, so list order sets
        // display order.
        for(int i=0;i<list.size();i++){
            BannerAdsBean.ResultInfoBean bean= (BannerAdsBean.ResultInfoBean) list.get(i);
            if(!bean.isShow()){
                nextBean=bean;
                break;
            }
        }
        if(nextBean!=null){
            showAdDialog(activity,nextBean);
        }else {
            dialogShowing=false;
        }
    }

    /**
     * 上报弹窗过期
     *
     * @param context    Context
     * @param popType
     * @param activity
     * @param pictureId
     */
    @ThreadRun
    public void report(Context context, String popType, String activity, String pictureId) {
        Object[] state = {this, context, popType, activity, pictureId,
                Factory.makeJP(reportJoinPoint, this, this, new Object[]{context, popType, activity, pictureId})};
        // The receiver, the four arguments and the join point are packed into a state array for
        // the closure that the ThreadRun aspect runs.
        ThreadRunAspectj.aspectOf().runThread(new Closure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * report 的实际执行体，由 ThreadRun 切面通过闭包调用
     */
    public static final void reportPopExpire(ActivityAutoActionManager activityAutoActionManager, Context context, String popType, String activity, String pictureId, JoinPoint joinPoint) {
        // The presenter is created on the first report and reused for later ones.
        if (activityAutoActionManager.presenter == null) {
            activityAutoActionManager.presenter = new PopLogReportPresenterImp();
        }
        activityAutoActionManager.presenter.reportPopExpire(context, popType, activity, pictureId);
    }

    public static void initAspectJPoints(){
        Factory factory = new Factory("ActivityAutoActionManager.java", ActivityAutoActionManager.class);
        // Records report's signature, parameter types and names in the static part that every
        // report call passes to Factory.makeJP; it must exist before the first call, hence the
        // static block.
        reportJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,factory.makeMethodSig("1", "report", "com.brivitor.device.notification.ActivityAutoActionManager", "android.content.Context:java.lang.String:java.lang.String:java.lang.String", "context:popType:activity:pictureId", "", "void"), 203);
    }

    static {
        initAspectJPoints();
    }
}
