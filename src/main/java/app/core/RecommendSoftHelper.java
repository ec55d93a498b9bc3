/*
 * Shows recommended games in a horizontal RecyclerView through a SoftSelectAdapter and keeps track
 * of which games are checked. setup must run first, because it creates the adapter over the items
 * list. setData then marks the games whose ids appear in a comma-separated string, appends them to
 * the adapter and stores the listener. Taps arrive in onSoftSelected, which flips the tapped
 * entry's flag, redraws that row and tells the listener. getCheckedIds reads the adapter data back
 * into a comma-joined id string, and uncheckAll clears the flags in a task posted to the main
 * thread, posting each row redraw there as well.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.RecommendSoftBean;
import com.brivitor.mall.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RecommendSoftHelper implements SoftSelectAdapter.OnSoftSelectListener {

    /**
     * List handed to the adapter when setup creates it.
     */
    public List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> items = new ArrayList<>();
    /**
     * Null until setup runs, and most methods return early while it is null. It is read by the
     * uncheckAll task as well as by the other methods.
     */
    public volatile SoftSelectAdapter adapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Gathers every game passed to setData, checked or not; nothing in this class ever removes
     * entries from it.
     */
    public List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> checkedItems = new ArrayList<>();
    public OnItemCheckListener listener;

    public interface OnItemCheckListener {
        void onItemCheckChanged(int position, RecommendSoftBean.ResultInfoBean.GameInfoListBean bean);
    }

    @Override
    public void onSoftSelected(final int position, RecommendSoftBean.ResultInfoBean.GameInfoListBean bean) {
        LoggerDebug.i("RecommendSoftHelper", "点击了1：" + bean.getGameName() + " " + position);
        if (adapter == null) {
            return;
        }
        List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> data = adapter.getData();
        if (data == null) {
            return;
        }
        // A position past the end of the adapter's current list is ignored, so the click changes
        // nothing.
        if (position < data.size()) {
            // The new flag is the inverse of the clicked bean's flag. When bean is the same object
            // as data.get(position), this toggles it, for example from false to true, and the
            // listener then receives the bean with its updated flag.
            data.get(position).setCheck(!bean.isCheck());
            adapter.notifyItemChanged(position);
            if (listener != null) {
                listener.onItemCheckChanged(position, bean);
            }

        }

    }

    /**
     * 根据id串标记选中的游戏
     */
    public void markChecked(List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> softInfos, String softList) {
        if (softInfos == null || softInfos.size() <= 0) {
            return;
        }

        if (TextUtils.isEmpty(softList)) {
            return;
        }

        // For the string "12,,34" the split yields "12", "" and "34". The empty piece is skipped
        // by the isEmpty test below.
        String[] softListArray = softList.split(",");
        if (softListArray == null || softListArray.length <= 0) {
            return;
        }
        // Each id is compared, as a string, with every game's id. Matching only ever sets flags to
        // true, so games that were already checked stay checked, and duplicate ids just set the
        // same flag again.
        for (String softId : softListArray) {
            for (int i = 0; i < softInfos.size(); i++) {
                RecommendSoftBean.ResultInfoBean.GameInfoListBean softInfo = softInfos.get(i);
                if (!TextUtils.isEmpty(softId) && softId.equals(String.valueOf(softInfo.getGameId()))) {
                    softInfo.setCheck(true);
                }
            }
        }
    }

    /**
     * 获取选中游戏的id串
     */
    public String getCheckedIds() {
        StringBuffer stringBuffer = new StringBuffer();
        List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> data = getItems();
        // With no adapter or no data, the result is an empty string.
        if (data == null) {
            return stringBuffer.toString();
        }

        List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            RecommendSoftBean.ResultInfoBean.GameInfoListBean softInfo = data.get(i);
            if (softInfo.isCheck()) {
                list.add(softInfo);
            }
        }

        // Ids are joined in list order, with commas between them and no trailing separator. For
        // example, checked games 5 and 9 give "5,9".
        for (int i = 0; i < list.size(); i++) {
            boolean isChecked = list.get(i).isCheck();
            if (isChecked) {
                if (i == 0) {
                    stringBuffer.append(list.get(i).getGameId());
                } else {
                    stringBuffer.append(",").append(list.get(i).getGameId());
                }
            }
        }
        LoggerDebug.i("游戏Id：" + stringBuffer.toString());
        return stringBuffer.toString();
    }

    /**
     * Returns whatever adapter.getData gives, or null when setup has not run or the adapter holds
     * no list.
     */
    public List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> getItems() {
        if (adapter != null && adapter.getData() != null) {
            return adapter.getData();
        }
        return null;
    }

    public void setup(Context context, RecyclerView recyclerView) {
        adapter = new SoftSelectAdapter(context, items, R.layout.mall_item_recomment_soft, this);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(layoutManager);
        // Zero durations for every item animation, together with turning off change animations
        // below, make a toggled row redraw in place at once.
        this.recyclerView.getItemAnimator().setAddDuration(0);
        this.recyclerView.getItemAnimator().setChangeDuration(0);
        this.recyclerView.getItemAnimator().setMoveDuration(0);
        this.recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        this.recyclerView.setAdapter(adapter);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void uncheckAll() {
        if (adapter == null) {
            return;
        }
        if (adapter.getData() == null) {
            return;
        }
        // Flags are cleared in a task posted to the main thread, where the adapter list is bound
        // and RecyclerView updates must happen. Each cleared row's notify is posted there through
        // an Observable observed on AndroidSchedulers.mainThread().
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    // Copied into a final local so that the main-thread consumer redraws the row
                    // that was just cleared.
                    final int position = i;
                    RecommendSoftBean.ResultInfoBean.GameInfoListBean infoListBean = data.get(i);
                    if (infoListBean.isCheck()) {
                        infoListBean.setCheck(false);
                        LoggerDebug.i("RecommendSoftHelper", "");
                        Observable.just("recommend_soft").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                adapter.notifyItemChanged(position);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Marks checked entries before they reach the adapter, so rows bind with their flags already
     * set. setup must have run first, because adapter is used here without a null check.
     */
    public void setData(List<RecommendSoftBean.ResultInfoBean.GameInfoListBean> items, String checkedItemsId, OnItemCheckListener listener) {
        markChecked(items, checkedItemsId);
        this.checkedItems.addAll(items);
        this.listener = listener;
        adapter.appendAllData(items);
    }


}
