/*
 * Turns a NewPadProperty response into two selectable attribute groups: system ROM versions and
 * machine rooms (IDCs). Each group's items are deduplicated by name and attribute value, and each
 * item records every goods classify id that offers it. refact hands doRefact to ThreadRunAspectj.
 * doRefact builds the ROM and IDC lists, attaches to each ROM the IDCs that share a classify id,
 * and wraps both lists into a PadPropertyBean. It then drops empty groups, presets selections,
 * picks a goods classify id, and reports through onResult via MainThreadRunAspectj to the
 * listener. The IDC group is kept in resultInfo so applyIdcs can later swap in the IDCs of one
 * chosen ROM.
 */
package app.core;

import android.text.TextUtils;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.aspectj.MainThreadRunAspectj;
import com.brivitor.aop.aspectj.ThreadRunAspectj;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.deviceapi.bean.BasePadProperty;
import com.brivitor.mall.bean.AttributeBean;
import com.brivitor.mall.bean.NewPadProperty;
import com.brivitor.mall.bean.PadClassifyBean;
import com.brivitor.mall.bean.PadPropertyAssistBean;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * PadProperty 工具类
 */
public class PadPropertyDataHandler {
    /**
     * The IDC group last created by buildPadProperty, and the only group applyAttributes edits. It
     * is volatile so a value written while doRefact runs is visible to any thread that later calls
     * applyIdcs or getResultInfo.
     */
    public volatile PadPropertyBean.ResultInfoBean resultInfo;

    public List roms = new ArrayList();

    public List idcs = new ArrayList();

    public PadPropertyBean.ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(PadPropertyBean.ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    /**
     * 为一个机房属性组装成
     */
    public PadPropertyBean.ResultInfoBean applyIdcs(PadPropertyBean.ResultInfoBean.AttributesBean attributesBean) {
        // Takes the IDC list that mergeRomIdc attached to one ROM item and makes it the stored IDC
        // group's attribute list. A null attributesBean yields a null list, which is written into
        // the group as well.
        List idcs = getIdcs(attributesBean);
        return applyAttributes(idcs);
    }

    public List getIdcs(PadPropertyBean.ResultInfoBean.AttributesBean attributesBean) {
        if (attributesBean == null) {
            return null;
        }
        return attributesBean.getIdcs();
    }

    /**
     * 将指定的属性应用到指定的机型属性组信息中
     */
    public PadPropertyBean.ResultInfoBean applyAttributes(List attributes) {
        // If buildPadProperty has not run yet, nothing is changed and null is returned.
        if (getResultInfo() != null) {
            getResultInfo().setAttributes(attributes);
        }
        return getResultInfo();
    }

    /**
     * 将NewPadProperty转换为对应的PadProperty对象
     */
    @ThreadRun
    public void refact(NewPadProperty property, OnRefactResultListener listener) {
        // 由切面切换到子线程执行 doRefact
        Object[] state = {this, property, listener, Factory.makeJP(refactPoint, this, this, property, listener)};
        // Packs this, the arguments and a join point built from refactPoint into the closure
        // state. ThreadRunAspectj then runs doRefact. refact returns nothing itself, so the
        // outcome only ever arrives through the listener.
        ThreadRunAspectj.aspectOf().runThread(new RefactClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * 根据限定条件获取到系统的属性列表
     */
    public List buildRomAttributes(NewPadProperty property) {
        HashMap<String, PadPropertyBean.ResultInfoBean.AttributesBean> map = new HashMap<String, PadPropertyBean.ResultInfoBean.AttributesBean>();
        if (property != null) {
            BasePadProperty.ResultInfoBean resultInfoBean = property.getResultInfo();
            // A null property, a missing result info, or an empty attribute list yields null
            // rather than an empty list. doRefact passes that null on, and mergeRomIdc then does
            // nothing.
            if (resultInfoBean != null && resultInfoBean.getAttributes() != null && resultInfoBean.getAttributes().size() > 0) {
                List<BasePadProperty.AttributesBean> attributes = resultInfoBean.getAttributes();
                List<PadPropertyBean.ResultInfoBean.AttributesBean> romList = new ArrayList<PadPropertyBean.ResultInfoBean.AttributesBean>();
                // Each source attribute carries one goods classify id together with an optional
                // ROM version. Entries without a ROM version are skipped here but may still feed
                // buildIdcAttributes.
                for (BasePadProperty.AttributesBean attributesBean : attributes) {
                    LoggerDebug.i("PadPropertyDataHandletHelper", "开始组装数据：" + attributesBean);
                    //存储系统属性
                    BasePadProperty.IdcCodeBean romVersion = attributesBean.getRomVersion();
                    String goodsClassifyId = attributesBean.getGoodsClassifyId();
                    if (romVersion != null) {
                        //创建到结果集中
                        if (!containsAttribute(romList, romVersion)) {
                            PadPropertyBean.ResultInfoBean.AttributesBean item = new PadPropertyBean.ResultInfoBean.AttributesBean();
                            item.setAttributeValue(romVersion.getAttributeValue());
                            item.setName(romVersion.getName());
                            // Check and recommend start false; filterPadProperty sets the real
                            // selection later from defaultSelectFlag.
                            item.setCheck(false);
                            item.setCheckFlag(romVersion.getCheckFlag());
                            item.setRecommend(false);
                            item.setPingUrl(romVersion.getPingUrl());
                            item.setDefaultSelectFlag(romVersion.getDefaultSelectFlag());
                            item.setColorResId(0);
                            item.setRemark(romVersion.getRemark());
                            item.setGradeLevel(romVersion.getGradeLevel());
                            item.setGoodsClassifyId(goodsClassifyId);
                            item.setUpperLeftTag(romVersion.getUpperLeftTag());
                            item.setUpperRightTag(romVersion.getUpperRightTag());
                            item.setShowStatus(romVersion.getShowStatus());

                            romList.add(item);
                            LoggerDebug.i("PadPropertyDataHandletHelper", "当前对比的属性：" + romVersion.getName() + " " + attributesBean.getGoodsClassifyId());
                            // The id is recorded only if the new item's goodsClassifyIds map is
                            // non-null. Otherwise mergeRomIdc has nothing to match this ROM
                            // against.
                            addGoodsClassifyId(item, goodsClassifyId);
                        } else {
                            // containsAttribute just returned true using the same name and value
                            // test, so this lookup finds the existing item that receives the extra
                            // id.
                            PadPropertyBean.ResultInfoBean.AttributesBean item = findMatchingAttribute(romList, romVersion);
                            addGoodsClassifyId(item, goodsClassifyId);
                        }
                    }
                }
                return romList;
            }

        }
        return null;
    }

    public PadPropertyBean.ResultInfoBean.AttributesBean addGoodsClassifyId(PadPropertyBean.ResultInfoBean.AttributesBean item,
                                                                            String goodsClassifyId) {
        // Null or empty ids are ignored. The map is used as a set with key equal to value, so a
        // repeated id is stored once and the item is returned either way.
        if (item != null && !TextUtils.isEmpty(goodsClassifyId)) {
            HashMap<String, String> goodsIds = item.getGoodsClassifyIds();
            if (goodsIds != null) {
                LoggerDebug.i("PadPropertyDataHandletHelper", "Id对比：" + goodsIds + " " + goodsClassifyId);
                if (!goodsIds.containsKey(goodsClassifyId)) {
                    LoggerDebug.i("PadPropertyDataHandletHelper", "id插入：" + goodsClassifyId);
                    goodsIds.put(goodsClassifyId, goodsClassifyId);
                } else {
                    LoggerDebug.i("PadPropertyDataHandletHelper", "id不用插入：" + goodsClassifyId);
                }
            }
        }
        return item;
    }

    /**
     * 根据限定条件获取到机房属性列表
     */
    public List buildIdcAttributes(NewPadProperty property) {
        // Mirrors buildRomAttributes but reads getIdcCode, with the same null-returning cases and
        // the same deduplication and id collection.
        if (property != null) {
            BasePadProperty.ResultInfoBean resultInfoBean = property.getResultInfo();
            if (resultInfoBean != null && resultInfoBean.getAttributes() != null && resultInfoBean.getAttributes().size() > 0) {
                List<BasePadProperty.AttributesBean> attributes = resultInfoBean.getAttributes();
                List<PadPropertyBean.ResultInfoBean.AttributesBean> idcList = new ArrayList<>();
                for (BasePadProperty.AttributesBean attributesBean : attributes) {
                    LoggerDebug.i("PadPropertyDataHandletHelper", "开始组装数据：" + attributesBean);
                    String goodsClassifyId = attributesBean.getGoodsClassifyId();
                    //存储机房属性
                    BasePadProperty.IdcCodeBean idcCode = attributesBean.getIdcCode();
                    if (idcCode != null) {
                        // Worked example: entries (A, idc1), (B, idc1), (C, idc2) produce idc1
                        // with ids {A, B} and idc2 with {C}.
                        if (!containsAttribute(idcList, idcCode)) {
                            PadPropertyBean.ResultInfoBean.AttributesBean item = new PadPropertyBean.ResultInfoBean.AttributesBean();
                            item.setAttributeValue(idcCode.getAttributeValue());
                            item.setName(idcCode.getName());
                            item.setCheck(false);
                            item.setCheckFlag(idcCode.getCheckFlag());
                            item.setRecommend(false);
                            item.setPingUrl(idcCode.getPingUrl());
                            item.setDefaultSelectFlag(idcCode.getDefaultSelectFlag());
                            item.setColorResId(0);
                            item.setRemark(idcCode.getRemark());
                            item.setGradeLevel(idcCode.getGradeLevel());
                            item.setGoodsClassifyId(goodsClassifyId);
                            LoggerDebug.i("PadPropertyDataHandletHelper", "设置的数据：" + idcCode.toString());

                            item.setUpperLeftTag(idcCode.getUpperLeftTag());
                            item.setUpperRightTag(idcCode.getUpperRightTag());
                            item.setShowStatus(idcCode.getShowStatus());

                            idcList.add(item);

                            LoggerDebug.i("PadPropertyDataHandletHelper", "当前对比的属性：" + idcCode.getName() + " " + attributesBean.getGoodsClassifyId());
                            addGoodsClassifyId(item, goodsClassifyId);
                        } else {
                            PadPropertyBean.ResultInfoBean.AttributesBean item = findMatchingAttribute(idcList, idcCode);
                            addGoodsClassifyId(item, goodsClassifyId);
                        }

                    }
                }
                return idcList;
            }
        }
        return null;
    }

    /**
     * 判断指定的属性在list中是否存在,已存在则返回true，不存在则返回false
     */
    public boolean containsAttribute(List romList, BasePadProperty.IdcCodeBean attribute) {
        // A match needs both attributeValue and name to be equal, so items with the same value but
        // different names stay separate. The scan is linear, so building a list costs time
        // quadratic in its distinct items.
        for (int i = 0; i < romList.size(); i++) {
            PadPropertyBean.ResultInfoBean.AttributesBean systemAttribute = (PadPropertyBean.ResultInfoBean.AttributesBean) romList.get(i);
            String attributeValue = systemAttribute.getAttributeValue();
            String name = systemAttribute.getName();
            if (attributeValue.equals(attribute.getAttributeValue()) && name.equals(attribute.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查找指定的属性在list中的系统属性
     */
    public PadPropertyBean.ResultInfoBean.AttributesBean findMatchingAttribute(List romList, BasePadProperty.IdcCodeBean attribute) {
        // Uses the same comparison as containsAttribute, and the two must change together. Returns
        // the first match, or null when none exists.
        for (int i = 0; i < romList.size(); i++) {
            PadPropertyBean.ResultInfoBean.AttributesBean systemAttribute = (PadPropertyBean.ResultInfoBean.AttributesBean) romList.get(i);
            String attributeValue = systemAttribute.getAttributeValue();
            String name = systemAttribute.getName();
            if (attributeValue.equals(attribute.getAttributeValue()) && name.equals(attribute.getName())) {
                return systemAttribute;
            }
        }
        return null;
    }

    /**
     * 匹配机房属性和系统属性
     */
    public void mergeRomIdc(List roms, List idcs) {
        LoggerDebug.i("PadPropertyDataHandletHelper", "------romMergeIdc  roms-------:" + roms);
        LoggerDebug.i("PadPropertyDataHandletHelper", "------romMergeIdc  idcs-------:" + idcs);
        // If either list is null, the ROM items are left without an idcs list of their own.
        if (roms != null && idcs != null) {
            for (int i = 0; i < roms.size(); i++) {
                PadPropertyBean.ResultInfoBean.AttributesBean romItem = (PadPropertyBean.ResultInfoBean.AttributesBean) roms.get(i);
                Map<String, String> goodsClassifyIds = romItem.getGoodsClassifyIds();
                // A fresh list is built for each ROM item, so every ROM receives its own newly
                // created IDC beans rather than the items held in idcs.
                List<PadPropertyBean.ResultInfoBean.AttributesBean> idcList = new ArrayList<>();
                for (int j = 0; j < idcs.size(); j++) {
                    PadPropertyBean.ResultInfoBean.AttributesBean idcItem = (PadPropertyBean.ResultInfoBean.AttributesBean) idcs.get(j);
                    HashMap<String, String> ids = idcItem.getGoodsClassifyIds();
                    Iterator<Map.Entry<String, String>> iterator = ids.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> next = iterator.next();
                        String idcId = next.getKey();
                        LoggerDebug.i("PadPropertyDataHandletHelper", "遍历：" + idcId + " : " + next.getValue());
                        // Worked example: romX has ids {A, B}, idc1 has {A} and idc2 has {C}. idc1
                        // matches on A and is copied in; idc2 matches nothing, so romX ends up
                        // with [idc1].
                        if (goodsClassifyIds.containsKey(idcId)) {
                            LoggerDebug.i("PadPropertyDataHandletHelper", "系统" + romItem);
                            LoggerDebug.i("PadPropertyDataHandletHelper", "机房：" + idcItem);
                            PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = new PadPropertyBean.ResultInfoBean.AttributesBean();
                            attributesBean.setAttributeValue(idcItem.getAttributeValue());
                            attributesBean.setName(idcItem.getName());
                            attributesBean.setCheck(false);
                            attributesBean.setCheckFlag(idcItem.getCheckFlag());
                            attributesBean.setRecommend(false);
                            attributesBean.setPingUrl(idcItem.getPingUrl());
                            attributesBean.setDefaultSelectFlag(idcItem.getDefaultSelectFlag());
                            attributesBean.setColorResId(0);
                            attributesBean.setRemark(idcItem.getRemark());
                            attributesBean.setGradeLevel(idcItem.getGradeLevel());
                            attributesBean.setGoodsClassifyId(idcItem.getGoodsClassifyId());
                            attributesBean.setGoodsClassifyIds(idcItem.getGoodsClassifyIds());
                            attributesBean.setUpperLeftTag(idcItem.getUpperLeftTag());
                            attributesBean.setUpperRightTag(idcItem.getUpperRightTag());
                            attributesBean.setShowStatus(idcItem.getShowStatus());
                            idcList.add(attributesBean);
                            break;
                        }
                    }
                }
                // Replaces any list set earlier on this ROM item, so running the merge again
                // rebuilds the list rather than appending to it.
                romItem.setIdcs(idcList);
            }
        }
    }

    public static JoinPoint.StaticPart refactPoint;
    public static JoinPoint.StaticPart onResultPoint;

    /**
     * Creates the static join point descriptors that refact and onResult pass to the aspects,
     * naming each method with its parameter types and names. It runs from the static block so both
     * are set before any instance method can use them.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("PadPropertyDataHandletHelper.java", PadPropertyDataHandler.class);
        refactPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "refact", "com.brivitor.mall.helper.PadPropertyDataHandletHelper",
                "com.brivitor.mall.bean.NewPadProperty:com.brivitor.mall.helper.PadPropertyDataHandletHelper$OnRefactResultListener", "property:listener",
                "", "void"), 60);
        onResultPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResult", "com.brivitor.mall.helper.PadPropertyDataHandletHelper",
                "com.brivitor.mall.bean.PadPropertyAssistBean:java.lang.String:com.brivitor.mall.helper.PadPropertyDataHandletHelper$OnRefactResultListener",
                "padPropertyBean:defaultGoodsId:listener", "", "void"), 294);
    }

    static {
        initJoinPoints();
    }

    /**
     * 转换结束后在主线程回调
     */
    @MainThreadRun
    public void onResult(PadPropertyAssistBean padPropertyBean, String defaultGoodsId, OnRefactResultListener listener) {
        // A new join point is made per call from onResultPoint. The closure state carries the same
        // arguments on to invokeOnResult.
        JoinPoint point = Factory.makeJP(onResultPoint, this, this, new Object[]{padPropertyBean, defaultGoodsId, listener});
        Object[] state = {this, padPropertyBean, defaultGoodsId, listener, point};
        MainThreadRunAspectj.aspectOf().mainUIThread(new OnResultClosure(state).linkClosureAndJoinPoint(69648));
    }

    public static final void
    invokeOnResult(PadPropertyDataHandler padPropertyDataHandletHelper, PadPropertyAssistBean padPropertyBean, String defaultGoodsId, OnRefactResultListener listener, JoinPoint point) {
        // With a null listener the result is dropped without notice.
        if (listener != null) {
            listener.onRefactResult(padPropertyBean, defaultGoodsId);
        }
    }

    /**
     * Order matters. Both lists must exist before mergeRomIdc, and the merge must happen before
     * buildPadProperty so the ROM items handed over already carry their IDCs. Every branch ends in
     * exactly one onResult call, so the listener always hears back.
     */
    public static final void doRefact(PadPropertyDataHandler padPropertyDataHandletHelper, NewPadProperty property, OnRefactResultListener listener, JoinPoint point) {
        LoggerDebug.i("PadPropertyDataHandletHelper", "-----refact------：" + property);
        List roms = padPropertyDataHandletHelper.buildRomAttributes(property);
        List idcs = padPropertyDataHandletHelper.buildIdcAttributes(property);
        LoggerDebug.i("PadPropertyDataHandletHelper", "roms:" + GsonProvider.getGson().toJson(roms));
        LoggerDebug.i("PadPropertyDataHandletHelper", "idcs:" + GsonProvider.getGson().toJson(idcs));
        padPropertyDataHandletHelper.mergeRomIdc(roms, idcs);
        // Without a property or its result info, the listener gets null and an empty id.
        if (property != null && property.getResultInfo() != null) {
            PadPropertyBean padProperty = padPropertyDataHandletHelper.buildPadProperty(property.getResultInfo(), roms, idcs);
            LoggerDebug.i("PadPropertyDataHandletHelper", "------PadPropertyBean-------" + GsonProvider.getGson().toJson(padProperty));
            LoggerDebug.i("PadPropertyDataHandletHelper", "------fillter before-------");
            // filterPadProperty marks default selections on the same item objects held in roms and
            // idcs, so those lists are changed in place.
            PadPropertyAssistBean assistBean = padPropertyDataHandletHelper.filterPadProperty(padProperty);
            LoggerDebug.i("PadPropertyDataHandletHelper", "------fillter after-------");
            if (assistBean != null) {
                // The id comes from the first item of the rom_version group, which need not be the
                // item filterPadProperty checked.
                String goodsClassifyId = padPropertyDataHandletHelper.getSelectedGoodsClassifyId(assistBean);
                LoggerDebug.i("PadPropertyDataHandletHelper", "回调：" + assistBean);
                LoggerDebug.i("PadPropertyDataHandletHelper", "-----回调 goodsClassifyId----" + goodsClassifyId);
                padPropertyDataHandletHelper.onResult(assistBean, goodsClassifyId, listener);
            } else {
                padPropertyDataHandletHelper.onResult(null, "", listener);
            }
        } else {
            LoggerDebug.i("PadPropertyDataHandletHelper", "没有回调");
            padPropertyDataHandletHelper.onResult(null, "", listener);
        }
    }


    public PadPropertyBean buildPadProperty(BasePadProperty.ResultInfoBean data,
                                            List romList,
                                            List idcList) {
        PadPropertyBean padProperty = new PadPropertyBean();
        // The source titles and options types become group titles and options types.
        // filterPadProperty and getSelectedGoodsClassifyId later test the options type against
        // "idc_code", "classify_value" and "rom_version".
        String idcCodeTitle = data.getIdcCodeTitle();
        String romVersionTitle = data.getRomVersionTitle();

        String idcOptionsType = data.getIdcCodeOptionsType();

        //系统属性
        PadPropertyBean.ResultInfoBean systemInfo = createResultInfoGroup(romVersionTitle, data.getRomVersionOptionsType(), false);
        systemInfo.setType(0);
        systemInfo.setAttributes(romList);

        //机房属性
        PadPropertyBean.ResultInfoBean idcInfo = createResultInfoGroup(idcCodeTitle, idcOptionsType, true);
        // The IDC group is stored as the same object placed in the returned bean. A later
        // applyAttributes therefore also changes the group inside the PadPropertyBean sent to the
        // listener.
        setResultInfo(idcInfo);
        idcInfo.setType(0);
        idcInfo.setAttributes(idcList);

        // The system group comes first and the IDC group second, and filterPadProperty keeps this
        // order in padGroupPropertys.
        List<PadPropertyBean.ResultInfoBean> resultInfo = new ArrayList<>();
        resultInfo.add(systemInfo);
        resultInfo.add(idcInfo);
        padProperty.setResultInfo(resultInfo);

        return padProperty;
    }

    /**
     * 创建资源项
     */
    public PadPropertyBean.ResultInfoBean createResultInfoGroup(String title, String optionsType, boolean isIdc) {
        // Every group starts unchecked-for, unchanged, at order 0 and with an empty list. Only
        // title, options type and the IDC flag come from the arguments.
        PadPropertyBean.ResultInfoBean resultInfoBean = new PadPropertyBean.ResultInfoBean();
        resultInfoBean.setAttributes(new ArrayList<PadPropertyBean.ResultInfoBean.AttributesBean>());
        resultInfoBean.setChange(false);
        resultInfoBean.setNeedCheck(false);
        resultInfoBean.setOptionsType(optionsType);
        resultInfoBean.setTitle(title);
        resultInfoBean.setOrder(0);
        resultInfoBean.setIdc(isIdc);
        resultInfoBean.setAutoByServiceMatch(false);
        return resultInfoBean;
    }

    /**
     * Null input or a null group list gives null, which doRefact reports as null with an empty id.
     */
    public PadPropertyAssistBean filterPadProperty(PadPropertyBean padPropertyBean) {
        if (padPropertyBean != null && padPropertyBean.getResultInfo() != null) {
            List<PadPropertyBean.ResultInfoBean> padGroupPropertys = new ArrayList<>();
            List<PadPropertyBean.ResultInfoBean> resultInfo = padPropertyBean.getResultInfo();
            PadPropertyAssistBean padPropertyAssistBean = new PadPropertyAssistBean();
            List<Integer> needCheckPropertyGroupNum = new ArrayList<>();
            LoggerDebug.i("PadPropertyDataHandletHelper", "-------fillter start-------" + resultInfo);
            int order = 1;
            for (int i = 0; i < resultInfo.size(); i++) {
                LoggerDebug.i("PadPropertyDataHandletHelper", "i:" + i);
                PadPropertyBean.ResultInfoBean propertyGropu = resultInfo.get(i);
                LoggerDebug.i("PadPropertyDataHandletHelper", "-------fillter for propertyGropu-------" + propertyGropu);
                // Null groups, groups whose options type is "classify_value", and groups with no
                // attributes are left out entirely.
                if (propertyGropu != null && !"classify_value".equals(propertyGropu.getOptionsType())) {
                    List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = propertyGropu.getAttributes();
                    if (attributes != null && attributes.size() > 0) {
                        // Worked example: kept groups [rom_version, idc_code]. The ROM group gets
                        // order 1 and the counter moves to 2. The IDC group gets order 0 and the
                        // counter moves to 3, because the counter advances for every kept group.
                        if ("idc_code".equals(propertyGropu.getOptionsType())) {
                            propertyGropu.setOrder(0);
                        } else {
                            propertyGropu.setOrder(order);
                        }
                        padGroupPropertys.add(propertyGropu);
                        order++;
                    }
                }
            }

            LoggerDebug.i("PadPropertyDataHandletHelper", "可用的设备属性：" + padGroupPropertys);

            for (int i = 0; i < padGroupPropertys.size(); i++) {
                PadPropertyBean.ResultInfoBean propertyGroup = padGroupPropertys.get(i);
                propertyGroup.setType(0);
                List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = propertyGroup.getAttributes();
                boolean hasSelected = false;
                // Kept groups always have at least one attribute, so each of them is marked
                // needCheck. The index i recorded here is a position in padGroupPropertys, not
                // in the original group list.
                propertyGroup.setNeedCheck(true);
                needCheckPropertyGroupNum.add(i);
                for (int j = 0; j < attributes.size(); j++) {
                    PadPropertyBean.ResultInfoBean.AttributesBean attributesBean = attributes.get(j);

                    // Every attribute flagged "1" is checked, so a group can end up with several
                    // checked items. findCheckedAttribute returns the first of them.
                    if ("1".equals(attributesBean.getDefaultSelectFlag())) {
                        attributesBean.setCheck(true);
                        propertyGroup.setCheck(true);
                        hasSelected = true;
                    }
                }

                // Fallback: with no flagged default, the first attribute is checked. The group's
                // own check flag stays unset in this case.
                if (!hasSelected) {
                    if (propertyGroup.getAttributes() != null && propertyGroup.getAttributes().size() > 0){
                        propertyGroup.getAttributes().get(0).setCheck(true);
                    }
                }
            }

            padPropertyAssistBean.setNeedCheckPropertyGroupNum(needCheckPropertyGroupNum);
            padPropertyAssistBean.setPadGroupPropertys(padGroupPropertys);
            return padPropertyAssistBean;
        }

        return null;
    }


    /**
     * 返回最后一个系统属性组中第一项的goodsClassifyId
     */
    public String getSelectedGoodsClassifyId(PadPropertyAssistBean assistBean) {
        // Visits every group. When several rom_version groups have attributes, the last one
        // decides the result. The result is "" when none exists or the first item's id is empty.
        List<PadPropertyBean.ResultInfoBean> padGroupPropertys = assistBean.getPadGroupPropertys();
        String goodsClassifyId = "";
        if (padGroupPropertys != null && assistBean.getPadGroupPropertys().size() > 0) {
            LoggerDebug.i("PadPropertyDataHandletHelper", "开始对比");
            for (PadPropertyBean.ResultInfoBean propertyGroup : assistBean.getPadGroupPropertys()) {
                LoggerDebug.i("PadPropertyDataHandletHelper", "开始对比1:" + propertyGroup.getOptionsType() + " " + propertyGroup.isCheck());
                if ("rom_version".equals(propertyGroup.getOptionsType())){
                    LoggerDebug.i("PadPropertyDataHandletHelper", "开始对比2:" + propertyGroup.getOptionsType());
                    if (propertyGroup.getAttributes() != null && propertyGroup.getAttributes().size() > 0){
                        if (!TextUtils.isEmpty(propertyGroup.getAttributes().get(0).getGoodsClassifyId())){
                            goodsClassifyId = propertyGroup.getAttributes().get(0).getGoodsClassifyId();
                        } else {
                            goodsClassifyId = "";
                        }
                    }
                }else{
                    LoggerDebug.i("PadPropertyDataHandletHelper", "不开始对比2:" + propertyGroup.getOptionsType());
                }
            }
        }
        return goodsClassifyId;
    }

    /**
     * 一个属性回调接口
     */
    public interface OnRefactResultListener {
        /**
         * Called at most once per refact. A null bean with an empty id means there was nothing
         * usable to show.
         */
        void onRefactResult(PadPropertyAssistBean padPropertyBean, String defaultGoodsClassifyId);
    }


    /**
     * Linear search of a PadClassifyBean's attributes by goods classify id. Entries with an empty
     * id never match, and neither does a null goodsClassifyId. A null or empty list gives null.
     */
    public AttributeBean findAttributeByGoodsClassifyId(PadClassifyBean.ResultInfo resultInfo, String goodsClassifyId) {
        if (resultInfo != null && resultInfo.getAttributes() != null && resultInfo.getAttributes().size() > 0) {
            List<AttributeBean> list = resultInfo.getAttributes();
            for (int i = 0; i < list.size(); i++) {
                AttributeBean systemAttribute = list.get(i);
                String showGoodsClassifyId = systemAttribute.getGoodsClassifyId();
                if (!TextUtils.isEmpty(showGoodsClassifyId) && showGoodsClassifyId.equals(goodsClassifyId)) {
                    return systemAttribute;
                }
            }

        }
        return null;
    }

    /**
     * 查找属性组中选中的属性
     */
    public PadPropertyBean.ResultInfoBean.AttributesBean findCheckedAttribute(PadPropertyBean.ResultInfoBean resultInfo) {
        // Needs a non-null group with a non-null attribute list. Returns the first checked item,
        // or null if none is checked. After filterPadProperty, every kept group has at least one
        // checked item.
        List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = resultInfo.getAttributes();
        for (PadPropertyBean.ResultInfoBean.AttributesBean attributesBean : attributes) {
            if (attributesBean.isCheck()) {
                return attributesBean;
            }
        }
        return null;
    }

}
