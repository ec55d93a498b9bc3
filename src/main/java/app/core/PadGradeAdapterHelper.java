/*
 * Drives a four-column grid of device grades. setupGrid builds the adapter and sends taps to a
 * listener. updateFromBean filters fresh results, checks one grade and gives the adapter the new
 * list, and the select methods rewrite every item's check flag to mark the chosen grade. Taps are
 * also logged with a level badge taken from PadLevelHelper's stored thresholds. Until setupGrid
 * runs, the adapter-reading methods do nothing or return null or an empty string.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.PadClassifyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备等级 RecyclerView 帮助类：负责 Grid 布局、Adapter 初始化以及等级选中逻辑。
 */
public class PadGradeAdapterHelper {

    /**
     * Volatile, so other threads read the latest adapter; setupGrid replaces it on every call.
     */
    public volatile PadGradeOptionAdapter adapter;
    public GridLayoutManager gridLayoutManager;
    /**
     * Starting data for each new adapter; updateFromBean passes the adapter a new list rather than
     * filling this one.
     */
    public List items = new ArrayList<>();

    public PadGradeAdapterHelper() {}

    /**
     * 初始化设备等级 RecyclerView：创建 Adapter、设置 GridLayoutManager 并绑定 item 选中回调。
     *
     * @param mContext             Context 上下文
     * @param recyclerViewGrade    设备等级列表 RecyclerView
     * @param payPropertyBean      支付相关属性
     * @param listener             等级选中回调
     */
    public void setupGrid(Context mContext,
                          RecyclerView recyclerViewGrade,
                          PayPropertyBean payPropertyBean,
                          OnPadGradeListener listener) {
        //设备等级 Adapter
        adapter = new PadGradeOptionAdapter(mContext, items, R.layout.mall_item_option_pad_grade, payPropertyBean, new PadGradeOptionAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(PadClassifyBean.ResultInfo resultInfo, int itemPosition) {
                // The listener is optional, but the click is logged either way.
                if (listener != null) {
                    listener.onGradeSelected(resultInfo.getClassifyValue());
                }
                logClassifyClick(resultInfo.getClassifyName(), resultInfo.getGradeLevel());
            }
        });
        // Four columns; the manager is also kept in gridLayoutManager.
        recyclerViewGrade.setLayoutManager(gridLayoutManager = new GridLayoutManager(mContext, 4));
        recyclerViewGrade.setAdapter(adapter);
    }

    /**
     * 等级选中回调接口
     */
    public interface OnPadGradeListener {
        void onGradeSelected(String classifyValue);
    }

    /**
     * 过滤无效设备等级结果（保留 padClassifyId 非 0 的项）
     */
    public List filterValidResults(List resultInfoList, String currentGradeValue) {
        // Keeps order and drops only items whose padClassifyId is 0: IDs 0, 5, 7 yield the items
        // with 5 and 7. A null list throws.
        List validResults = new ArrayList();
        for (int i = 0; i < resultInfoList.size(); i++) {
            PadClassifyBean.ResultInfo resultInfo = (PadClassifyBean.ResultInfo) resultInfoList.get(i);
            if (resultInfo.getPadClassifyId() != 0) {
                validResults.add(resultInfo);
            }
        }
        return validResults;
    }

    /**
     * 获取当前选中的设备等级信息
     *
     * @return 当前选中的设备等级
     */
    public PadClassifyBean.ResultInfo getSelectedGrade() {
        if (adapter != null) {
            LoggerDebug.i("PadGradeAdapterHelper", "选中的设备等级：" + adapter.getSelectedItem());
            return adapter.getSelectedItem();
        }
        return null;
    }

    /**
     * 获取 Adapter 数据源
     *
     * @return 设备等级数据列表
     */
    public List getItems() {
        // Null until setupGrid builds the adapter; pickClassifyValue treats that as no data.
        if (adapter != null) {
            return adapter.getData();
        }
        return null;
    }

    /**
     * 通知 Adapter 数据刷新
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 埋点上报等级点击
     */
    public void logClassifyClick(String title, int level) {
        // levelBadge is added only when PadLevelHelper maps the level to a non-empty tag, which
        // needs a threshold above -1.
        Map<String, String> map = new HashMap<>();
        String tag = PadLevelHelper.getVipTagFor(level);
        if (!TextUtils.isEmpty(tag)) {
            map.put("levelBadge", tag);
        }
        BuiredLogUploadHelper.logEvent("free-trial", "classify_value_click", title, "FreeTrial", map);
    }

    /**
     * 根据传入的 classifyValue 选中设备等级并返回当前生效的 classifyValue。
     *
     * 流程：
     *   1. 传入的 classifyValue 命中某个等级 => 使用该等级
     *   2. 未命中（或为空）=> 默认选中第 0 位
     *
     * @param classifyValue 等级标识
     * @return 实际选中的 classifyValue（未命中时返回第 0 位的 classifyValue；无数据时返回空串）
     */
    public String pickClassifyValue(String classifyValue) {
        // With no adapter yet this gives an empty string and checks nothing. A matching value
        // wins; otherwise item 0 is checked and its value returned, so a miss on a three-item list
        // checks item 0. An empty list gives an empty string.
        List grades = getItems();
        if (grades == null) {
            return "";
        }
        if (!TextUtils.isEmpty(classifyValue)) {
            // 传入的 classifyValue 优先
            String matched = selectByValue(grades, classifyValue);
            if (!TextUtils.isEmpty(matched)) {
                return matched;
            }
            // 未命中则默认选中第一个档位
            return selectIndex(grades, 0);
        }
        // 未传入 classifyValue 则默认选中第一个档位
        return selectIndex(grades, 0);
    }

    /**
     * 根据传入的 classifyValue 在已构建好的列表中决定选中哪一个档位。
     *
     * 规则：
     *   1. jumpValue 非空 且 命中列表中的某个等级 => 选中该等级
     *   2. jumpValue 为空 或 未命中 => 默认选中第 0 位（即列表第一个）
     *
     * @param grades    已构建好的等级列表
     * @param jumpValue 档位标识
     * @return 实际选中的档位标识（未命中时返回第 0 位的 classifyValue）
     */
    public String resolveSelection(List grades, String jumpValue) {
        // Same rule as pickClassifyValue, but on a list the caller supplies, so the flags can be
        // set before the list reaches the adapter.
        if (!TextUtils.isEmpty(jumpValue)) {
            String matched = selectByValue(grades, jumpValue);
            if (!TextUtils.isEmpty(matched)) {
                return matched;
            }
            return selectIndex(grades, 0);
        }
        return selectIndex(grades, 0);
    }

    /**
     * 按索引选中等级
     *
     * @param dataList 等级数据列表
     * @param index    要选中的索引
     * @return 选中的 classifyValue
     */
    public String selectIndex(List dataList, int index) {
        String selectValue = "";
        // An out-of-range index, including 0 on an empty list, returns an empty string and leaves
        // all flags unchanged.
        if (dataList == null || index < 0 || index >= dataList.size()) {
            return selectValue;
        }
        for (int i = 0; i < dataList.size(); i++) {
            PadClassifyBean.ResultInfo info = (PadClassifyBean.ResultInfo) dataList.get(i);
            if (index == i) {
                info.setCheck(true);
                selectValue = info.getClassifyValue();
            } else {
                info.setCheck(false);
            }
        }
        return selectValue;
    }

    /**
     * 按 classifyValue 选中等级
     *
     * @param dataList     等级数据列表
     * @param classifyValue 等级标识
     * @return 若命中等级则返回 classifyValue；未命中返回空串
     */
    public String selectByValue(List dataList, String classifyValue) {
        String selectValue = "";
        if (dataList == null || TextUtils.isEmpty(classifyValue)) {
            return selectValue;
        }
        // No early exit: every flag is rewritten, so a miss clears all checks and duplicates of
        // the value all end checked.
        for (int i = 0; i < dataList.size(); i++) {
            PadClassifyBean.ResultInfo info = (PadClassifyBean.ResultInfo) dataList.get(i);
            if (classifyValue.equals(info.getClassifyValue())) {
                info.setCheck(true);
                selectValue = classifyValue;
            } else {
                info.setCheck(false);
            }
        }
        return selectValue;
    }

    /**
     * 在主线程回调选中结果；未匹配时回调空串
     */
    @MainThreadRun
    public void onCallback(final String classify, final OnPadGradeListener onPadGradeListener, final boolean checked) {
        // A null listener makes this a no-op; an unchecked result reports an empty string instead
        // of classify.
        if (onPadGradeListener != null) {
            if (checked) {
                onPadGradeListener.onGradeSelected(classify);
            } else {
                onPadGradeListener.onGradeSelected("");
            }
        }
    }

    /**
     * 根据接口返回的设备等级数据更新 Adapter 并分发回调。
     *
     * @param classifyValue         传入的 classifyValue
     * @param padClassifyBean       接口返回的设备等级数据
     * @param onPadGradeListener    等级选中回调
     */
    public void updateFromBean(String classifyValue, PadClassifyBean padClassifyBean, OnPadGradeListener onPadGradeListener) {
        // Returns before reading the bean when setupGrid has not run, so the listener is not
        // called.
        if (adapter == null) {
            return;
        }
        // Filtering comes first so selection only lands on items with a non-zero padClassifyId.
        // The listener then hears the resolved value, which is empty only when no valid grade
        // remains.
        final List grades = filterValidResults(padClassifyBean.getResultInfo(), classifyValue);
        // 根据 classifyValue 决定默认选中哪一档；未命中则回退到第 0 位
        final String selectedValue = resolveSelection(grades, classifyValue);
        // 更新适配器的数据
        adapter.setNewData(grades);
        if (onPadGradeListener != null) {
            onPadGradeListener.onGradeSelected(selectedValue);
        }
    }
}
