/*
 * Converts pad groups in both directions between the database form, which pairs a group entity
 * with its item entities, and the network bean form. Each object is converted by a Gson round
 * trip: the source is serialized to JSON and parsed back as the target class, so only fields whose
 * JSON names match on both sides carry over. convertToPadGroupBean fills an existing bean from
 * stored rows. collectPadGroupEntities flattens a bean into group and item lists supplied by the
 * caller, using collectPadItemEntities for the items.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadGroupEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupItemEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupWithItem;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 将pad数据转换
 */
public abstract class PadDataConverter {

    public static void convertToPadGroupBean(List<PadGroupWithItem> padGroupAndItemEntities, PadGroupBean bean) {
        // Null or empty input, or a null bean, leaves the bean untouched rather than clearing its
        // group list.
        if (padGroupAndItemEntities != null && padGroupAndItemEntities.size() > 0 && bean != null) {
            List<PadGroupBean.GroupListBean> groupListBeans = new ArrayList<>();
            int sum = 0;
            for (int i = 0; i < padGroupAndItemEntities.size(); i++) {
                PadGroupBean.GroupListBean groupListBean = GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson(padGroupAndItemEntities.get(i).getPadGroupEntity()), PadGroupBean.GroupListBean.class);
                List<PadGroupBean.GroupListBean.PadListBean> padListBeans = GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson(padGroupAndItemEntities.get(i).getPadGroupItemEntities()), new TypeToken<List<PadGroupBean.GroupListBean.PadListBean>>() {
                }.getType());
                // Example: two groups holding 3 and 5 pads give totalPadCount 8 and
                // totalPadGroupCount "2".
                sum += padListBeans.size();
                groupListBean.setPadList(padListBeans);
                // Every rebuilt group gets type 34, overriding any type parsed from the entity.
                groupListBean.setType(34);
                LoggerDebug.i("PadDataConversionHelper", "转换的group:" + groupListBean.toString());
                groupListBeans.add(groupListBean);
            }
            bean.setGroupList(groupListBeans);
            bean.setTotalPadCount(sum);
            bean.setTotalPadGroupCount(String.valueOf(groupListBeans.size()));
            LoggerDebug.i("PadDataConversionHelper", "转换为PadGroupBean：" + bean);
        }
    }

    /**
     * 将pad分组数据转换为实体类集合
     */
    public static void collectPadGroupEntities(PadGroupBean padGroupBean, List<PadGroupEntity> groupEntities, List<PadGroupItemEntity> padEntities) {
        if (padGroupBean == null) {
            return;
        }
        List<PadGroupBean.GroupListBean> groupListBeans = padGroupBean.getGroupList();
        // User id and idc are read once, so every group entity created in this call carries the
        // same values.
        String userId = UserSession.getInstance().getUserId();
        String idc = IdcConfig.getInstance().getIdc();
        // getGroupList must not be null here; only padGroupBean itself is null-checked.
        for (int i = 0; i < groupListBeans.size(); i++) {
            LoggerDebug.i("PadDataConversionHelper", "当前线程：" + Thread.currentThread().getName());
            PadGroupBean.GroupListBean padGroupBeans = groupListBeans.get(i);
            // A group whose pad list is null is skipped entirely, producing no group entity and no
            // pad items, whereas an empty list still yields a group with sum 0.
            if (padGroupBeans.getPadList() != null) {
                PadGroupEntity padGroupEntity = new PadGroupEntity();
                padGroupEntity.setUserId(userId);
                padGroupEntity.setIdc(idc);
                padGroupEntity.setSum(padGroupBeans.getPadList().size());
                padGroupEntity.setGroupName(padGroupBeans.getGroupName());
                padGroupEntity.setUserPadGroupId(padGroupBeans.getUserPadGroupId());
                // A null groupEntities list still lets the pads be collected into padEntities.
                if (groupEntities != null) {
                    groupEntities.add(padGroupEntity);
                }
                //加入pad
                collectPadItemEntities(padGroupBeans.getPadList(), padEntities);
            }
        }
    }

    /**
     * 将padBean转换为pad实体
     */
    public static void collectPadItemEntities(List<PadGroupBean.GroupListBean.PadListBean> padListBeans, List<PadGroupItemEntity> padItemEntities) {
        // Appends to the given list without clearing it, so pads from successive groups accumulate
        // in group order; a null source or target does nothing.
        if (padListBeans != null && padItemEntities != null) {
            for (int j = 0; j < padListBeans.size(); j++) {
                PadGroupBean.GroupListBean.PadListBean padListBean = padListBeans.get(j);
                padItemEntities.add(GsonProvider.getGson().fromJson(GsonProvider.getGson().toJson(padListBean), PadGroupItemEntity.class));
            }
        }
    }
}
