/*
 * Picks default selections in a list of option groups and binds that list to a vertical
 * RecyclerView. For the idc_code group, autoMatch checks the attribute with the lowest ping among
 * those named in idcMap, falling back to the lowest positive ping, then the first entry. Other
 * groups found in map check the attribute equal to the wanted value, and the edited list is then
 * passed to the listener. filterResultInfo drops preset groups before display, and
 * collectCheckedAttributes reads the choices back as optionsType to value. Selection lives on the
 * beans through setCheck, so the methods share state through the list itself.
 */
package app.core;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.PadPropertyBean;
import com.brivitor.mall.widget.OptionsPadPropertyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选项属性列表的适配与自动匹配辅助类。
 */
public class OptionPadPropertyAdapterHelper {
    /**
     * Stays null until setup gets a non-null RecyclerView; before that getData returns null and
     * release does nothing.
     */
    public OptionPropertyAdapter adapter;

    /**
     * Changes the beans in place. map and idcMap must not be null whenever data holds groups with
     * attributes. minDelay of 0 means nothing is chosen yet.
     */
    @ThreadRun
    public void autoMatch(final List<PadPropertyBean.ResultInfoBean> data, Map<String, String> map, Map<String, String> idcMap, final OnPropertyListener listener) {
        LoggerDebug.i("OptionPadPropertyAdapterHelper", "选择的属性 onChoosePadProperty ：" + map + " " + idcMap);
        if (data != null) {
            int chooseIndex = -1;
            long minDelay = 0;

            for (int i = 0; i < data.size(); i++) {
                PadPropertyBean.ResultInfoBean resultInfoBean = data.get(i);
                resultInfoBean.setAutoMatch(true);
                String optionsType = resultInfoBean.getOptionsType();
                List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesData = resultInfoBean.getAttributes();
                if (attributesData != null) {
                    if ("idc_code".equals(optionsType)) {
                        LoggerDebug.i("OptionPadPropertyAdapterHelper", "机房对比 ：" + optionsType);
                        // 在 idcMap 包含的机房中选出 ping 值最小的一项
                        for (int z = 0; z < attributesData.size(); z++) {
                            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributesData.get(z);
                            String attributeValue = attributesBean.getAttributeValue();
                            long ping = attributesBean.getPingValue();
                            LoggerDebug.i("OptionPadPropertyAdapterHelper", "开始对比机房 ：" + attributesBean);
                            if (idcMap.containsKey(attributeValue)) {
                                LoggerDebug.i("OptionPadPropertyAdapterHelper", "进入机房对比 ：" + attributeValue + " ：" + ping);
                                // A non-positive ping is taken only when it comes first, and the
                                // next candidate replaces it. Example: idcMap hits with pings 0,
                                // 30, 20 choose z=0, then z=1, since minDelay is still 0, then
                                // z=2, since 20 is less than 30.
                                if (minDelay <= 0) {
                                    minDelay = ping;
                                    chooseIndex = z;
                                } else {
                                    if (ping > 0 && ping < minDelay) {
                                        minDelay = ping;
                                        chooseIndex = z;
                                    }
                                }
                            } else {
                                LoggerDebug.i("OptionPadPropertyAdapterHelper", "不包含 不进入机房对比 ：" + attributeValue + " ：" + ping);
                            }

                        }
                        LoggerDebug.i("OptionPadPropertyAdapterHelper", "最后的对比结果 ：" + chooseIndex);
                        // The else branch runs when no attribute is in idcMap. findLowestPingIndex
                        // returns -1 when no ping is positive, and Math.max turns that into 0, so
                        // the first attribute is checked.
                        if (chooseIndex >= 0) {
                            LoggerDebug.i("OptionPadPropertyAdapterHelper", "有对比结果 ：" + chooseIndex + " ：" + attributesData.get(chooseIndex));
                            checkAttribute(attributesData, chooseIndex);
                        } else {
                            LoggerDebug.i("OptionPadPropertyAdapterHelper", "没有对比结果 根据ping值比较");
                            chooseIndex = findLowestPingIndex(attributesData);
                            LoggerDebug.i("OptionPadPropertyAdapterHelper", "根据ping值比较 结果：" + chooseIndex);
                            checkAttribute(attributesData, Math.max(chooseIndex, 0));
                        }
                    } else if (map.containsKey(optionsType)) {
                        String attributeValue = map.get(optionsType);
                        LoggerDebug.i("OptionPadPropertyAdapterHelper", "当前对比的属性： " + optionsType + ":" + attributeValue);
                        // A wanted value can hold several parts joined by "&", and only the first
                        // part is compared: "A&B" compares "A".
                        if (attributeValue != null && attributeValue.contains("&")) {
                            String[] values = attributeValue.split("&");
                            if (values.length > 0) {
                                attributeValue = values[0];
                            } else {
                                attributeValue = "";
                            }
                        }
                        for (int z = 0; z < attributesData.size(); z++) {
                            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributesData.get(z);
                            String attrValue = attributesBean.getAttributeValue();
                            // Every matching attribute is checked and all others are cleared; if
                            // none match, the group ends with nothing checked.
                            attributesBean.setCheck(attributeValue.equals(attrValue));
                        }
                    }
                }
            }

            // 选择idc的属性
            for (int i = 0; i < data.size(); i++) {
                PadPropertyBean.ResultInfoBean resultInfoBean = data.get(i);
                String optionsType = resultInfoBean.getOptionsType();
                if ("idc_code".equals(optionsType)) {
                    List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesData = resultInfoBean.getAttributes();
                    if (attributesData != null) {
                        // Makes sure each non-empty idc_code group has a checked attribute,
                        // whatever the first pass did.
                        boolean hasDefaultCheck = false;
                        for (int z = 0; z < attributesData.size(); z++) {
                            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributesData.get(z);
                            if (attributesBean.isCheck()) {
                                hasDefaultCheck = true;
                                break;
                            }
                        }
                        if (!hasDefaultCheck) {
                            if (attributesData.size() > 0) {
                                checkAttribute(attributesData, 0);
                            }
                        }
                    }
                }
            }
        }

        // Also called when data is null, so the listener then receives null.
        onMatchCallback(listener, data);

    }

    /**
     * The list passed on is the same one autoMatch changed, not a copy.
     */
    @MainThreadRun
    public void onMatchCallback(OnPropertyListener listener, List<PadPropertyBean.ResultInfoBean> prioperties) {
        if (listener != null) {
            listener.onMatched(prioperties);
        }
    }

    /**
     * classify_value is always preset, rom_version only in the buy flow and idc_code only when
     * isIdc; filterResultInfo hides preset groups.
     */
    public boolean isPresetOption(String optionType, boolean isBuyFlow, boolean isIdc) {
        if ("classify_value".equals(optionType)) {
            return true;
        }

        if ("rom_version".equals(optionType) && isBuyFlow) {
            return true;
        }
        if ("idc_code".equals(optionType) && isIdc) {
            return true;
        }

        return false;
    }

    /**
     * Builds a new adapter on every call, replacing the old one. A null RecyclerView leaves
     * adapter unchanged.
     */
    public void setup(Context context, RecyclerView recyclerview, List<PadPropertyBean.ResultInfoBean> data, OptionsPadPropertyLayout.PropertyChangeListener propertyChangeListener) {
        if (recyclerview != null) {
            LinearLayoutManager layoutmanager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            adapter = new OptionPropertyAdapter(context, data, R.layout.mall_option_property, propertyChangeListener);

            recyclerview.setLayoutManager(layoutmanager);
            // 不需要动画，将动画时长设置为0
            RecyclerView.ItemAnimator itemAnimator = recyclerview.getItemAnimator();
            if (itemAnimator != null) {
                itemAnimator.setAddDuration(0);
                itemAnimator.setChangeDuration(0);
                itemAnimator.setMoveDuration(0);
                itemAnimator.setRemoveDuration(0);
            }
            recyclerview.setAdapter(adapter);
            LoggerDebug.i("OptionPadPropertyAdapterHelper", "当前的adapter：" + adapter);
        }
    }

    public interface OnPropertyListener {
        void onMatched(List prioperties);
    }


    /**
     * 获取适配器所持有的属性数据。
     *
     * @return 属性列表
     */
    public List getData() {
        if (adapter != null) {
            return adapter.getData();
        }
        return null;
    }


    /**
     * 收集各属性中选中的值。
     *
     * @param prioperties 属性列表
     * @return 选中的属性映射
     */

    public Map collectCheckedAttributes(List<PadPropertyBean.ResultInfoBean> prioperties) {
        // The first checked attribute in a group wins, and groups with none checked are left out.
        // A later group with the same optionsType overwrites an earlier one. Unlike autoMatch,
        // this needs every group's attribute list to be non-null.
        Map<String, String> chooseProperty = new HashMap<>();
        for (PadPropertyBean.ResultInfoBean resultInfoBean : prioperties) {
            String optionsType = resultInfoBean.getOptionsType();

            List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesData = resultInfoBean.getAttributes();
            for (int z = 0; z < attributesData.size(); z++) {
                PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributesData.get(z);
                if (attributesBean.isCheck()) {
                    chooseProperty.put(optionsType, attributesData.get(z).getAttributeValue());
                    break;
                }
            }
        }

        LoggerDebug.i("OptionPadPropertyAdapterHelper", "选中的属性：" + chooseProperty);
        return chooseProperty;
    }


    /**
     * 过滤掉预设的属性类型，并按需默认选中每项的第一个属性。
     */

    public void filterResultInfo(PadPropertyBean padPropertyBean, boolean isSelectDefault, boolean isBuyFlow, boolean isIdc) {
        // Puts a new list on the bean, but the beans are shared with the old one. isSelectDefault
        // checks each first attribute without clearing any other.
        List<PadPropertyBean.ResultInfoBean> resultInfo = new ArrayList<>();
        if (padPropertyBean.getResultInfo() != null) {
            for (int i = 0; i < padPropertyBean.getResultInfo().size(); i++) {

                PadPropertyBean.ResultInfoBean resultInfoBean = padPropertyBean.getResultInfo().get(i);

                if (!isPresetOption(resultInfoBean.getOptionsType(), isBuyFlow, isIdc)) {
                    resultInfo.add(resultInfoBean);
                }

            }
        }

        if (isSelectDefault) {
            int size = resultInfo.size();
            for (int i = 0; i < size; i++) {
                List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesData = resultInfo.get(i).getAttributes();
                if (attributesData != null && attributesData.size() > 0) {
                    attributesData.get(0).setCheck(true);
                }

            }
        }
        padPropertyBean.setResultInfo(resultInfo);
    }

    //寻找当前最小的ping
    public int findLowestPingIndex(List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesData) {
        // Skips pings of zero or less and keeps the earlier index on ties. Pings 0, 50, 30, -1
        // give index 2. Returns -1 for null, empty or all non-positive input.
        int chooseIndex = -1;
        if (attributesData != null) {
            long minDelay = 0;
            for (int z = 0; z < attributesData.size(); z++) {
                PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributesData.get(z);
                String attributeValue = attributesBean.getAttributeValue();
                long ping = attributesBean.getPingValue();
                if (ping <= 0) {
                    // 过滤
                } else {

                    if (minDelay <= 0) {
                        minDelay = ping;
                        chooseIndex = z;
                    } else {
                        if (ping < minDelay) {
                            minDelay = ping;
                            chooseIndex = z;
                        }
                    }
                }
            }

        }
        return chooseIndex;

    }

    //重置数据的状态
    public void checkAttribute(List<PadPropertyBean.ResultInfoBean.AttributesBean> attributesData, int chooseIndex) {
        // 选择属性
        if (attributesData != null) {

            // An index in range leaves exactly one attribute checked; -1 or any out-of-range index
            // clears them all.
            int size = attributesData.size();
            for (int z = 0; z < size; z++) {
                PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributesData.get(z);
                if (chooseIndex == z) {
                    attributesBean.setCheck(true);
                } else {
                    attributesBean.setCheck(false);
                }

            }
        }
    }

    /**
     * 清空适配器中的数据。
     */
    public void release() {
        // The adapter field is kept, so getData still reaches the same adapter afterwards.
        if (adapter != null) {
            adapter.clearData();
        }
    }

}
