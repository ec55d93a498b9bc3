/*
 * Builds and checks the selection state for a list of device-property groups. buildAssistBean
 * walks the raw group list and records every group index as needing a choice. It also maps each
 * group's options type to the value of its first attribute that is both flagged "1" and checked,
 * and caches the result in assistBean. isReady and isPropertyComplete compare the two counts on
 * that cached bean, so buildAssistBean must run first or both report false.
 */
package app.core;

import com.brivitor.device.bean.UpdatePadPropertyAssistBean;
import com.brivitor.mall.bean.PadPropertyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据层：机型属性检查器
 * 负责构建和验证机型属性选择数据
 * @description 处理机型属性的构建、选择状态管理
 *              包括属性分组选择、完整性检查等数据层逻辑
 */
public class PadPropertyChecker {

    /** 属性选择借助Bean，保存已选属性 */
    public UpdatePadPropertyAssistBean assistBean;

    public Map propertyMap = new HashMap();


    /**
     * 属性是否已选择完整
     */
    public boolean isReady(){
        return (isPropertyComplete());
    }

    /**
     * 构建属性选择借助Bean
     */
    public UpdatePadPropertyAssistBean buildAssistBean(List groupData) {
        UpdatePadPropertyAssistBean assistBean = new UpdatePadPropertyAssistBean();
        Map<String, String> checkProperty = new HashMap<>();
        List<Integer> needCheckPropertyGroupNum = new ArrayList<>();

        // Every index is added whether or not anything is selected, so the need-check list always
        // has groupData.size() entries. Example: three groups where only two hold a checked,
        // flagged attribute give need-check [0,1,2] and two map entries, so the selection is not
        // complete.
        for (int i = 0; i < groupData.size(); i++) {
            PadPropertyBean.ResultInfoBean groupInfo = (PadPropertyBean.ResultInfoBean) groupData.get(i);
            int groupNum = i;
            needCheckPropertyGroupNum.add(groupNum);

            List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = groupInfo.getAttributes();
            if (attributes != null) {
                for (int j = 0; j < attributes.size(); j++) {
                    PadPropertyBean.ResultInfoBean.AttributesBean bean = attributes.get(j);
                    if ("1".equals(bean.getCheckFlag()) && bean.isCheck()) {
                        // Entries are keyed by options type, so two groups that share one type
                        // collapse into a single entry, and the two counts can then never become
                        // equal.
                        checkProperty.put(groupInfo.getOptionsType(), bean.getAttributeValue());
                        // Only the first qualifying attribute of a group is taken; later checked
                        // attributes in the same group are ignored.
                        break;
                    }
                }
            }
        }

        assistBean.setNeedCheckPropertyGroupNum(needCheckPropertyGroupNum);
        assistBean.setCheckProperty(checkProperty);
        // Caching here is what lets isPropertyComplete work without arguments; a later call
        // replaces the previous bean entirely.
        this.assistBean = assistBean; // 缓存帮助Bean
        return assistBean;
    }

    /**
     * 判断属性选择是否完整
     */
    public boolean isPropertyComplete() {
        if (assistBean != null) {
            List<Integer> needCheckGroups = assistBean.getNeedCheckPropertyGroupNum();
            Map<String, String> checkedProperties = assistBean.getCheckProperty();
            // An empty group list yields false because of the size check, even though both counts
            // are zero.
            return needCheckGroups.size() > 0 && needCheckGroups.size() == checkedProperties.size();
        }
        return false;
    }
}
