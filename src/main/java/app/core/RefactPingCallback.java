/*
 * Continues refact once machine-room pings finish. It pairs systems with rooms, applies ping
 * overrides and display sorting, and picks the preferred pair. It then rebuilds and filters the
 * spec groups and reports them. It owns the system list and original property captured when refact
 * started, and writes the filtered system attributes back into the helper's shared list. Merging
 * runs first so that the system list passed to every later call already holds each system's room
 * copies.
 */
package app.core;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.deviceapi.bean.BasePadProperty;
import com.brivitor.mall.bean.PadPropertyAssistBean;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.List;

public class RefactPingCallback implements IdcPingHelper.OnPingListener {

    public final PadPropertyDataHandleHelperV2 handler;
    public final List roms;
    public final BasePadProperty padProperty;
    public final PadPropertyDataHandler.OnRefactResultListener listener;

    /**
     * All four references are fixed for one ping run; the callback keeps no other state.
     */
    public RefactPingCallback(PadPropertyDataHandleHelperV2 handler, List roms, BasePadProperty padProperty, PadPropertyDataHandler.OnRefactResultListener listener) {
        this.handler = handler;
        this.roms = roms;
        this.padProperty = padProperty;
        this.listener = listener;
    }

    @Override
    public void onResult(List idcs) {
        LoggerDebug.i("PadPropertyDataHandletHelper", "roms:" + GsonProvider.getGson().toJson(roms));//这里系统个机房数据还是互不相干
        LoggerDebug.i("PadPropertyDataHandletHelper", "idcs:" + GsonProvider.getGson().toJson(idcs));

        //ping完成之后重新组装数据，通过系统的id把机房和系统关联起来
        handler.mergeRomAndIdc(roms, idcs);

        // Each stage is applied twice: to the flat pinged room list and to the system list, which
        // after the merge carries its own room copies.
        PingOverrideHelper.INSTANCE.overrideVirtualPing(idcs);
        PingOverrideHelper.INSTANCE.overrideAllIdcPings(roms);

        PingAttributeHelper.INSTANCE.overrideIdcPings(idcs);
        PingAttributeHelper.INSTANCE.overrideRomPings(roms);

        PingDisplayHelper.INSTANCE.sortByDisplayPing(idcs);
        PingDisplayHelper.INSTANCE.sortAllIdcs(roms);
        // Without result info the shared filtered list is cleared and the listener gets null and
        // "", matching the empty case in refact.
        if (padProperty != null && padProperty.getResultInfo() != null) {
            List<BasePadProperty.AttributesBean> attributes = padProperty.getResultInfo().getAttributes();//全部的机房和系统组合

            //找出默认的角标
            PadPropertySelector.INSTANCE.fillPingValues(padProperty.getResultInfo().getAttributes(), idcs);
            BasePadProperty.AttributesBean bestAttr = PadPropertySelector.INSTANCE.pickPreferred(attributes);
            LoggerDebug.i("PadPropertyDataHandletHelper", "最佳属性：" + bestAttr);
            PadPropertyBean propertyBean = handler.buildPadProperty(padProperty.getResultInfo(), roms, idcs); //重新构建所有数据，到这里可以拿到处理好的系统和机房行信息
            LoggerDebug.i("PadPropertyDataHandletHelper", "------PadPropertyBean-------" + GsonProvider.getGson().toJson(propertyBean));
            LoggerDebug.i("PadPropertyDataHandletHelper", "------fillter before-------");
            //同时更新本地的默认选中项
            PadPropertyAssistBean assistBean = handler.filterProperties(propertyBean, bestAttr);
            handler.getFilteredAttributes().clear();
            // Index 0 is the system group whenever it has attributes, since buildPadProperty adds
            // it first and filterProperties keeps input order. Clearing first keeps entries from
            // an earlier run from lingering.
            handler.getFilteredAttributes().addAll(assistBean.getPadGroupPropertys().get(0).getAttributes());
            LoggerDebug.i("PadPropertyDataHandletHelper", "------fillter after-------");

            //查找默认分类id
            String goodsClassifyId = handler.findDefaultGoodsClassifyId(assistBean);
            LoggerDebug.i("PadPropertyDataHandletHelper", "回调：" + assistBean);
            LoggerDebug.i("PadPropertyDataHandletHelper", "-----回调 goodsClassifyId----" + goodsClassifyId);
            handler.onResult(assistBean, goodsClassifyId, listener);
        } else {
            handler.getFilteredAttributes().clear();
            LoggerDebug.i("PadPropertyDataHandletHelper", "没有回调");
            handler.onResult(null, "", listener);
        }
    }
}
