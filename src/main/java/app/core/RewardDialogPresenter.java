/*
 * Fetches the user's pending rewards, shows them in a dialog and confirms every listed reward with
 * the server. handle stores the activity and listener, inflates the popup content and starts
 * loadRewardList. A successful fetch calls showRewardDialog, and the dialog's claim button calls
 * confirmRewards. The dialog, popup window and content view are kept in fields so the list
 * callbacks and the confirm result can reach them, which means handle must run first. Request
 * failures show up as long toasts; the ReawardView callbacks stay empty.
 */
package app.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.aop.annotation.LoginStatusCheck;
import com.brivitor.device.R;
import com.brivitor.device.bean.BannerAdsBean;
import com.brivitor.device.bean.RewardBean;
import com.brivitor.device.view.ReawardView;

import java.util.List;

public class RewardDialogPresenter implements BannerAdsHandler, ReawardView {
    /**
     * Set by showRewardDialog; every confirmRewards outcome cancels it.
     */
    public CommonDialog dialog;
    public Activity activity;
    public BannerAdTracker listener;
    /**
     * Created on the first item click and reused afterwards with the same contentView.
     */
    public PopupWindow popupWindow;
    public View contentView;

    /**
     * contentView is inflated here, before the fetch starts, so it already exists when a list item
     * click puts it into the popup.
     */
    @Override
    @LoginStatusCheck(action = "", category = "", isTip = false, isToastStyle = false, label = "", nextJumPath = "", scrren = "", tip = "")
    public void handle(Activity activity, Fragment fragment, BannerAdsBean.ResultInfoBean resultBean, BannerAdTracker listener) {
        this.listener = listener;
        this.activity = activity;
        contentView = View.inflate(activity, R.layout.item_reaward_content_popupwindow, null);
        loadRewardList();
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int errorCode, String msg) {

    }


    /**
     * 查询奖励领取列表
     */
    public final void loadRewardList() {
        // Only a successful fetch opens the dialog; both error paths just toast the message.
        DataManager.INSTANCE.getRewardList()
                .subscribeWith(new BaseCommonRequestResult<RewardBean>(activity, RewardBean.class, true) {
                    @Override
                    public void onSuccess(RewardBean rewardBean) {
                        // 展示弹框
                        showRewardDialog(rewardBean);
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * 奖励确认
     */
    public final void confirmRewards(List<RewardBean.RewardItemBean> rewardList) {
        // ,分割
        StringBuilder stringBuilder = new StringBuilder();
        // Each detail id is appended with a trailing comma, and the substring then drops the last
        // comma: ids 11 and 12 give "11,12," and then "11,12". The list must be non-empty, which
        // showRewardDialog ensures by returning before it builds the button.
        for (int i = 0; i < rewardList.size(); i++) {
            stringBuilder.append(rewardList.get(i).getDetailId() + ",");
        }
        String detailId = stringBuilder.substring(0, stringBuilder.length() - 1);


        // All three outcomes toast the message and close the dialog, but only success notifies the
        // listener, with an empty string and code 17.
        DataManager.INSTANCE.rewardConfirm(detailId)
                .subscribeWith(new HttpMsgRequestResult(activity, true) {
                    @Override
                    public void onSuccess(HttpMsgBean result) {
                        Toast.makeText(activity, result.getResultMsg(), Toast.LENGTH_LONG).show();
                        if (listener != null) {
                            listener.onNotify("", 17);
                        }
                        if (dialog != null) {
                            dialog.cancel();
                        }
                    }

                    @Override
                    public void onError(int statusCode, String errorMsg) {
                        Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show();
                        if (dialog != null) {
                            dialog.cancel();
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                        if (dialog != null) {
                            dialog.cancel();
                        }
                    }
                });

    }


    /**
     * A null or empty list shows a toast and returns without a dialog. Lists of three or more
     * items get a fixed 284 dp height, so the dialog stops growing at that size; shorter lists
     * keep the layout's own height.
     */
    public final void showRewardDialog(RewardBean rewardBean) {
        List<RewardBean.RewardItemBean> rewardList = rewardBean.getResultInfo();
        if (rewardList == null || rewardList.size() == 0) {
            ToastUtil.showLongToast("" + activity.getResources().getString(R.string.empty_reaward_pick));
            return;
        }

        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(activity)
                .setLayout(R.layout.dialog_reward_clain)
                .fullWidth()
                .addDefaultAnimation()
                .setCancelable(true)
                .setOnClickListener(R.id.recycler_view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("jdoe", "hhh");
                    }
                }).setOnClickListener(R.id.btn_getAward, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 点击领取
                        confirmRewards(rewardList);
                    }
                });

        if (rewardList.size() >= 3) {
            builder.setHeight(ScreenUtils.dpToPx(activity, 284.0F));
        }
        dialog = builder.show();
        RecyclerView view = dialog.findViewById(R.id.recycler_view);

        RewardClaimAdapter adapter = new RewardClaimAdapter(activity, rewardList);
        adapter.setOnRewardClickListener(new RewardClaimAdapter.OnRewardClickListener() {
            @Override
            public void onItemClick(RewardBean.RewardItemBean rewardItemBean, int position, View viewTemp) {
                // A click while the popup exists dismisses it first, and it is then shown again at
                // the new item's position, so the single popup follows the last clicked item.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                } else {
                    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setFocusable(true);
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(),
                            (Bitmap) null));
                }

                //获取当前view在屏幕中的位置
                Rect rect = new Rect();
                int[] location = new int[2];
                viewTemp.getLocationOnScreen(location);
                rect.left = location[0];

                rect.top = location[1];
                rect.right = rect.left + viewTemp.getWidth();
                rect.bottom = rect.top + viewTemp.getHeight();

                // 获取屏幕高度
                int screenHeight = 0;
                Rect rectSize = new Rect();
                activity.getWindowManager().getDefaultDisplay().getRectSize(rectSize);
                screenHeight = rectSize.bottom;
                // With Gravity.BOTTOM the y offset is measured up from the screen bottom, so using
                // the distance from the item's top to the screen bottom puts the popup's bottom
                // edge on the item's top: on a 2000 px screen, an item with top 1500 gives 500.
                int menuShowHeight = screenHeight - rect.top;

                // The claim button only supplies the window the popup attaches to; placement comes
                // from the gravity and offsets.
                View parentView = dialog.findViewById(R.id.btn_getAward);

                popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, menuShowHeight);

                // Updating contentView after showing still changes the visible popup, because it
                // is the popup's content.
                TextView tvName = contentView.findViewById(R.id.tv_reaward_name);
                tvName.setText(rewardItemBean.getRewardTitle());
            }
        });

        view.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        view.setAdapter(adapter);
    }
}
