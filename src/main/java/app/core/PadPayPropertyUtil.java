/*
 * Turns the parameters of a web page (a WebUrlParamsBean) into the PayPropertyBean used by the
 * payment flow. buildPayProperty copies some fields directly and sends the rest through
 * getParamOrExtra, which prefers the model's own value and falls back to the model's extraParams
 * map. Nothing is shared between calls. A null model or notify type yields null instead of a
 * partly filled bean.
 */
package app.core;

import android.text.TextUtils;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.webviewapi.bean.WebUrlParamsBean;

import java.util.Map;

public abstract class PadPayPropertyUtil {
    /**
     * Returns null when either argument is missing, so callers must null-check before starting
     * payment.
     */
    public static PayPropertyBean buildPayProperty(WebUrlParamsBean model, NotifyType notifyType) {
        if (model == null || null == notifyType) {
            return null;
        }
        // The free flag comes from the pad grade through PadStatusUtil, and the enter type comes
        // from the notify type rather than from the model.
        PayPropertyBean bean = new PayPropertyBean();
        //========================处理是否免费==================================
        bean.setFree(PadStatusUtil.isStatusTwo(model.getPadGrade()));//是否免费
        //====================处理参数====================================
        bean.setEnterType(notifyType.getType());//入口
        bean.setOrderBizType(model.getOrderBizType());//业务类型
        bean.setPadCode(model.getPadCode());
        bean.setClassifyValue(model.getPadClassify());//设备分类
        bean.setPadGrade(model.getPadGrade());//设备套餐类型
        //=======处理转移到extraParams里面的key=======
        bean.setPadName(getParamOrExtra(model, model.getPadName(), "padName"));//设备名称
        // Each field from here down may arrive either as a top-level field or inside extraParams.
        // An empty string means "absent" in both places.
        bean.setUserPadId(getParamOrExtra(model, model.getUserPadId(), "userPadId"));
        bean.setPadLevel(getParamOrExtra(model, model.getPadLevel(), "padLevel"));
        bean.setIdcCode(getParamOrExtra(model, model.getIdcCode(), "idcCode"));
        bean.setMaintStatus(getParamOrExtra(model, model.getMaintStatus(), "maintStatus"));
        bean.setFaultStatus(getParamOrExtra(model, model.getFaultStatus(), "faultStatus"));
        bean.setExpireFlag(getParamOrExtra(model, model.getExpireFlag(), "expireFlag"));
        bean.setLeftTimeInHour(getParamOrExtra(model, model.getLeftTimeInHour(), "leftTimeInHour"));
        bean.setLeftTimeInMinute(getParamOrExtra(model, model.getLeftTimeInMinute(), "leftTimeInMinute"));
        bean.setLeftOnlineTime(getParamOrExtra(model, model.getLeftOnlineTime(), "leftOnlineTime"));
        bean.setRomVersionValue(getParamOrExtra(model, model.getRomVersionValue(), "romVersionValue"));
        bean.setPadGrantStatus(getParamOrExtra(model, model.getPadGrantStatus(), "padGrantStatus"));
        bean.setCouponId(getParamOrExtra(model, model.getCouponId(), "couponId"));
        // padTime is the only numeric field. An empty or non-numeric value makes Long.parseLong
        // throw, which is logged and swallowed, so padTime keeps the bean's default and the rest
        // of the bean is still returned.
        try {
            bean.setPadTime(Long.parseLong(getParamOrExtra(model, model.getPadTime(), "padTime")));
        } catch (Throwable e) {
            LoggerDebug.i("类型转换错误：" + e.getMessage());
        }
        return bean;
    }

    /**
     * Resolves one value in a fixed order: the direct param, then the extras entry under key, then
     * an empty string. For example, with padName empty and extras {padName=A}, the result is "A".
     */
    public static String getParamOrExtra(WebUrlParamsBean bean, String param, String key) {
        // TextUtils.isEmpty treats both null and "" as missing, so an explicit empty direct value
        // still falls through to the extras.
        if (!TextUtils.isEmpty(param)) {
            return param;
        } else {
            Map<String, String> extras = bean.getExtraParams();
            if (extras != null) {
                // A key absent from the map yields "" instead of null.
                return extras.getOrDefault(key, "");
            }
        }
        // Reached only when the direct value is empty and the model has no extras map.
        return "";
    }
}
