/*
 * Shows a bottom share sheet and routes the chosen target to a text, in-app or system share
 * handler. onShareUI builds the popup with title and URL text and fills its list through
 * ShareAppManager. On a tap it closes the popup and calls performShareAction, which turns the
 * target's type into a channel and builds a BaseShareRequest. shareViaChannel then hands that
 * request to the matching handler singleton. The single instance from getInstance keeps the open
 * popup so that dismissDialog can close it, while onCommissionShareUI shows a separate fragment
 * dialog.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basicshare.bean.ShareAppBean;
import com.brivitor.share.R;
import com.brivitor.share.dialog.CommissionShareDialog;
import com.brivitor.shareapi.bean.BaseShareRequest;
import com.brivitor.shareapi.bean.BaseShareResult;
import com.brivitor.shareapi.bean.ShareDialogInfoBean;

public class ShareManager {

    /**
     * This is created on the first getInstance call inside a class-level lock, and every caller
     * then shares the same instance and its dialog field.
     */
    public static ShareManager instance;
    /**
     * This is the popup most recently shown by onShareUI. dismissDialog clears it after a
     * successful dismiss, so a second call does nothing.
     */
    public PopupDialog dialog;

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }


    /**
     * Only non-empty title, icon, URL and content are copied, so empty values leave the request's
     * own defaults in place. The media type is always TEXT, and the package comes from the chosen
     * app. Both arguments must be non-null, because their getters are called directly.
     */
    public BaseShareRequest buildShareRequest(ShareDialogInfoBean shareInfoBean, ShareAppBean shareApp) {
        String title = shareInfoBean.getTitle();
        String content = shareInfoBean.getContent();
        String url = shareInfoBean.getUrl();
        String icon = shareInfoBean.getIcon();

        BaseShareRequest shareRequest = new BaseShareRequest();
        String type = ShareMediaType.TEXT.getType();
        shareRequest.setType(type);
        if (!TextUtils.isEmpty(title)) {
            shareRequest.setTitle(title);
        }
        if (!TextUtils.isEmpty(icon)) {
            shareRequest.setLogoUrl(icon);
        }
        if (!TextUtils.isEmpty(url)) {
            shareRequest.setUrl(url);
        }
        if (!TextUtils.isEmpty(content)) {
            shareRequest.setContent(content);
        }

        shareRequest.setPk(shareApp.getPk());

        return shareRequest;
    }

    public void dismissDialog() {
        if (dialog != null) {
            // Anything thrown by dismiss is logged and swallowed. In that case the field keeps the
            // dialog, because the null assignment comes after dismiss.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {
                LoggerDebug.i(e.toString());
            }
        }
    }

    public void closeDialog() {
        dismissDialog();
    }

    public void shareViaChannel(final Activity activity, BaseShareRequest shareRequest, ShareChannel shareType, final ShareCallback listener) {

        //error 判空处理
        if (shareType == null && shareRequest == null && activity == null) {
            // The error is reported as code 30001 through onResult. With a null listener, the
            // method returns silently.
            if (listener != null) {
                BaseShareResult shareResult = new BaseShareResult();
                shareResult.setCode(30001);
                listener.onResult(shareResult);
            }
            return;
        }

        // APP_SHARE maps to AppShareHandler, SYSTEM_SHARE to LocalShareManager and TEXT_SHARE to
        // CopyLinkShareHandler. Any other value, including null, shares nothing and never calls
        // the listener.
        ShareHandler shareHandler = null;
        if (shareType == ShareChannel.APP_SHARE) {
            shareHandler = AppShareHandler.getInstance();
        } else if (shareType == ShareChannel.SYSTEM_SHARE) {
            shareHandler = LocalShareManager.getInstance();
        } else if (shareType == ShareChannel.TEXT_SHARE) {
            shareHandler = CopyLinkShareHandler.getInstance();
        }

        if (shareHandler != null) {
            shareHandler.onShare(activity, shareRequest, shareType, listener);
        }

    }

    public void share(Activity activity, ShareDialogInfoBean shareInfoBean, ShareAppBean shareApp) {
        performShareAction(activity, shareInfoBean, shareApp, null);
    }

    /**
     * Type 0 shares as text, type 1 through the in-app handler and any other value through the
     * system share. A null shareApp does nothing. The finish runnable runs only from onCancel and
     * never from onResult.
     */
    public void performShareAction(Activity activity, ShareDialogInfoBean shareInfoBean, ShareAppBean shareApp, Runnable finish) {
        if (shareApp != null) {
            int type = shareApp.getType();
            LoggerDebug.i("onShareAction", "type " + type);
            if (type == ShareAppBean.COPY_URL_TYPE) {

                shareViaChannel(activity, buildShareRequest(shareInfoBean, shareApp),
                        ShareChannel.TEXT_SHARE, new ShareCallback() {
                            @Override
                            public void onCancel() {
                                LoggerDebug.i("onShareAction", "onShareFinish ");
                                if (finish != null) {
                                    finish.run();
                                }
                            }

                            @Override
                            public void onResult(BaseShareResult shareResult) {
                                LoggerDebug.i("onShareAction", "onShareResult " + shareResult);
                            }
                        });

            } else if (type == ShareAppBean.SHARE_TYPE) {

                shareViaChannel(activity, buildShareRequest(shareInfoBean, shareApp),
                        ShareChannel.APP_SHARE, new ShareCallback() {
                            @Override
                            public void onCancel() {
                                LoggerDebug.i("onShareAction", "onShareFinish ");
                                if (finish != null) {
                                    finish.run();
                                }
                            }

                            @Override
                            public void onResult(BaseShareResult shareResult) {
                                LoggerDebug.i("onShareAction", "onShareResult " + shareResult);
                            }
                        });
            } else {

                shareViaChannel(activity, buildShareRequest(shareInfoBean, shareApp),
                        ShareChannel.SYSTEM_SHARE, new ShareCallback() {
                            @Override
                            public void onCancel() {
                                LoggerDebug.i("onShareAction", "onShareFinish ");
                                if (finish != null) {
                                    finish.run();
                                }
                            }

                            @Override
                            public void onResult(BaseShareResult shareResult) {
                                LoggerDebug.i("onShareAction", "onShareResult " + shareResult);
                            }
                        });
            }
        }
    }


    @MainThreadRun
    public void onCommissionShareUI(Activity activity, CommissionShareInfo shareInfo) {
        // A FragmentActivity is needed for its fragment manager. For any other activity, only an
        // error is logged and no dialog is shown.
        if (activity instanceof FragmentActivity) {
            CommissionShareDialog.newInstance(shareInfo)
                    .show(((FragmentActivity) activity)
                            .getSupportFragmentManager(), "CommissionShareDialog");
        } else {
            LoggerDebug.e("ShareManager", "onCommissionShareUI: activity 必须是 FragmentActivity");
        }
    }

    @MainThreadRun
    public void onShareUI(Activity activity, ShareDialogInfoBean shareInfoBean) {
        // This overload shows the full sheet, including details, and has no completion callback.
        onShareUI(activity, shareInfoBean, false, null);
    }

    @MainThreadRun
    public void onShareUI(Activity activity, ShareDialogInfoBean shareInfoBean, boolean onlyShowList) {
        onShareUI(activity, shareInfoBean, onlyShowList, null);
    }

    /**
     * 显示分享弹窗
     */
    @MainThreadRun
    public void onShareUI(final Activity activity, final ShareDialogInfoBean shareInfoBean, final boolean onlyShowList, final Runnable onFinish) {

        LoggerDebug.i("当前线程1：" + Thread.currentThread().getName());

        // The text is the title followed by a newline, then the URL. For example, title "A" and
        // URL "u" give "A\nu", while an empty title leaves just the URL.
        StringBuffer text = new StringBuffer();
        if (!TextUtils.isEmpty(shareInfoBean.getTitle())) {
            text.append(shareInfoBean.getTitle());
            text.append("\n");
        }
        if (!TextUtils.isEmpty(shareInfoBean.getUrl())) {
            text.append(shareInfoBean.getUrl());
        }


        // The popup is assigned to dialog before its views are looked up, so the lookups below and
        // any later dismissDialog act on this instance.
        dialog = new PopupDialog.AppDialogBuilder(activity)
                .fullWidth()
                .fromBottom()
                .setAnimation(R.style.BasecompBottomSheelAnimation)
                .setText(R.id.share_content_tv, text)
                .setContentView(R.layout.share_bottom_choose_dialog)
                .show();

        //如果弹窗仅显示列表，则隐藏详情
        if (onlyShowList) {
            View detailView = dialog.getView(R.id.ll_share_detail);
            if (null != detailView) {
                detailView.setVisibility(View.GONE);
            }
        }


        final RecyclerView recyclerView = (RecyclerView) dialog.getView(R.id.share_rv);

        ShareAppManager shareAppManager = new ShareAppManager();
        shareAppManager.setupShareView(activity, recyclerView, onlyShowList, new ShareAppAdapter.OnShareAppClickListener() {
            @Override
            public void onShareAppClick(final ShareAppBean shareApp, int position) {

                // The sheet is closed before sharing starts. onFinish is passed through, so it
                // runs when the chosen channel reports onCancel.
                dismissDialog();

                performShareAction(activity, shareInfoBean, shareApp, onFinish);

            }
        });


        ImageView appLogoView = (ImageView) dialog.getView(R.id.app_logo_imv);
        // The logo is loaded only when the icon URL is non-empty. Otherwise the image view keeps
        // whatever the layout gives it.
        if (!TextUtils.isEmpty(shareInfoBean.getIcon())) {
            ImageLoadManager.getInstance().loadImage(activity, shareInfoBean.getIcon(), appLogoView, R.drawable.basecomp_icon_launcher_brivitor);
        }

    }


}
