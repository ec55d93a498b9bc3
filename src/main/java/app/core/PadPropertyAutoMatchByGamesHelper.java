/*
 * Applies server-suggested goods attributes to device property beans by checking the local
 * attribute whose value equals the suggested one. Both entry points walk a list of properties and
 * send each, with every server attribute, through matchAllAttributes, then matchAttributeOption,
 * then matchAttribute, and notify the listener once at the end. The autoByServiceMatch flags on
 * both beans are shared state: a server attribute applied to one property is skipped for every
 * later one, and a flagged property is not given the default again. When no suggestion fits,
 * matchHelper.matchDefault chooses the selection.
 */
package app.core;

import android.text.TextUtils;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.bean.AutoPropertyByGamesBean;
import com.brivitor.mall.bean.GradeItemBean;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.List;

public class PadPropertyAutoMatchByGamesHelper {

    /**
     * Shared matcher that supplies the default selection whenever server data selects nothing.
     */
    public volatile PropertyMatcher matchHelper = new PropertyMatcher();

    @ThreadRun
    public void autoMatch(AutoPropertyByGamesBean.ResultInfoBean autoPropertyByGamesBean, List<GradeItemBean> gradeItemBeans, OnPropertyListener listener) {
        LoggerDebug.i("PadPropertyAutoMatchByGamesHelper", "开始对比啊啊啊啊啊");
        // A null bean or item list returns before onMatchCallback, so the listener is never told
        // about it.
        if (autoPropertyByGamesBean == null || gradeItemBeans == null) {
            return;
        }

        List<AutoPropertyByGamesBean.ResultInfoBean.GoodsAttributionsBean> goodsAttributions = autoPropertyByGamesBean.getGoodsAttributions();
        if (goodsAttributions == null) {
            return;
        }

        for (int i = 0; i < gradeItemBeans.size(); i++) {
            GradeItemBean gradeItemBean = gradeItemBeans.get(i);
            // type 2: device property item
            if (gradeItemBean.getType() == 2) {
                LoggerDebug.i("PadPropertyAutoMatchByGamesHelper", "设备属性 可进行对比");
                // The item data is cast directly, so a type-2 item holding any other class throws
                // ClassCastException.
                PadPropertyBean.ResultInfoBean padPropertyBean = toPadProperty(gradeItemBean);
                matchAllAttributes(padPropertyBean, goodsAttributions);

                // The flag is still false when no server attribute shared this property's options
                // type, or when every matching one had already been used.
                if (!padPropertyBean.isAutoByServiceMatch()) {
                    matchHelper.matchDefault(padPropertyBean);
                }
            }
        }
        // Runs once after the whole list, however many items matched.
        onMatchCallback(listener);
    }

    @ThreadRun
    public void autoMatchByProperty(AutoPropertyByGamesBean.ResultInfoBean autoPropertyByGamesBean, List<PadPropertyBean.ResultInfoBean> propertys, OnPropertyListener listener) {
        if (autoPropertyByGamesBean == null || propertys == null) {
            return;
        }

        LoggerDebug.i("PadPropertyAutoMatchByGamesHelper", "autoMatchByProperty ： " + autoPropertyByGamesBean + "、\n propertys size:" + propertys.size() + "\n" + propertys);

        // When this list is null, server matching is skipped and every property gets the default.
        List<AutoPropertyByGamesBean.ResultInfoBean.GoodsAttributionsBean> goodsAttributions = autoPropertyByGamesBean.getGoodsAttributions();

        // Every property is processed, with no type filter as in autoMatch.
        for (int i = 0; i < propertys.size(); i++) {
            PadPropertyBean.ResultInfoBean padPropertyBean = propertys.get(i);

            LoggerDebug.i("PadPropertyAutoMatchByGamesHelper", "开始匹配的属性 ： " + padPropertyBean);
            if (goodsAttributions != null) {
                matchAllAttributes(padPropertyBean, goodsAttributions);
            }

            if (!padPropertyBean.isAutoByServiceMatch()) {
                matchHelper.matchDefault(padPropertyBean);
            }
        }
        onMatchCallback(listener);
    }

    public PadPropertyBean.ResultInfoBean toPadProperty(GradeItemBean gradeItemBean) {
        return (PadPropertyBean.ResultInfoBean) gradeItemBean.getItemData();
    }

    public boolean matchAllAttributes(PadPropertyBean.ResultInfoBean padPropertyBean, List<AutoPropertyByGamesBean.ResultInfoBean.GoodsAttributionsBean> goodsAttributions) {
        // Ends true whenever the list has at least one entry, whether or not anything matched, and
        // false for an empty list.
        boolean result = false;
        for (int i = 0; i < goodsAttributions.size(); i++) {
            AutoPropertyByGamesBean.ResultInfoBean.GoodsAttributionsBean attr = goodsAttributions.get(i);
            matchAttributeOption(padPropertyBean, attr);
            result = true;
        }
        return result;
    }

    /**
     * 找到后台返回的属性
     */
    public boolean matchAttribute(AutoPropertyByGamesBean.ResultInfoBean.GoodsAttributionsBean autoPropertyBean, PadPropertyBean.ResultInfoBean padPropertyBean) {
        // Set on every call, even when no value ends up checked.
        padPropertyBean.setAutoMatch(true);

        String autoType = autoPropertyBean.getOptionsType();
        String padType = padPropertyBean.getOptionsType();
        String value = autoPropertyBean.getAttributeValue();
        boolean result = false;
        LoggerDebug.i("PadPropertyAutoMatchByGamesHelper", "match 对比属性1：" + value + " " + autoType);
        // An empty server value or a different options type leaves all check states untouched and
        // returns false.
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(autoType) && autoType.equals(padType)) {
            List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = padPropertyBean.getAttributes();
            LoggerDebug.i("PadPropertyAutoMatchByGamesHelper", "match 对比属性2：" + attributes);
            if (attributes != null && attributes.size() > 0) {
                // Every attribute's check is rewritten, so any earlier selection is cleared.
                // Values A, B, C with server value B give false, true, false and return true,
                // while server value D clears all three and returns false.
                for (int i = 0; i < attributes.size(); i++) {
                    PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributes.get(i);
                    boolean check = false;
                    if (value.equals(attributesBean.getAttributeValue())) {
                        check = true;
                        result = true;
                    }
                    attributesBean.setCheck(check);
                }
            }
        }
        LoggerDebug.i("PadPropertyAutoMatchByGamesHelper", "对比属性结果：" + padPropertyBean);
        return result;
    }

    /*
    * 查询后台返回的参数是否在 本地中
    * */
    public void matchAttributeOption(PadPropertyBean.ResultInfoBean padPropertyBean, AutoPropertyByGamesBean.ResultInfoBean.GoodsAttributionsBean autoPropertyBean) {

        String type = autoPropertyBean.getOptionsType();

        String padType = padPropertyBean.getOptionsType();

        // A mismatch returns before any flag is set, so this server attribute stays available for
        // later properties.
        if (!padType.equals(type)) {
            return;
        }

        // Makes each server attribute usable by at most one property, across calls too, for as
        // long as these bean objects live.
        if (autoPropertyBean.isAutoByServiceMatch()) {
            return;
        }

        // Both flags are set before matching, so a failed match still uses up the attribute.
        padPropertyBean.setAutoByServiceMatch(true);
        autoPropertyBean.setAutoByServiceMatch(true);

        boolean selected = matchAttribute(autoPropertyBean, padPropertyBean);

        LoggerDebug.i("PadPropertyAutoMatchByGamesHelper", "是否选中：" + selected + " " + padPropertyBean.getOptionsType());
        // The default is applied here because the flag set above stops the caller's fallback for
        // this property.
        if (!selected) {
            matchHelper.matchDefault(padPropertyBean);
        }

    }

    @MainThreadRun
    public void onMatchCallback(OnPropertyListener listener) {
        // A null listener is allowed and simply skipped.
        if (listener != null) {
            listener.onFinish();
        }

    }

    public interface OnPropertyListener {
        void onFinish();
    }

}
