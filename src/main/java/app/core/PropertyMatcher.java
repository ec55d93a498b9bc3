/*
 * Default selection of a property group when neither the server nor the chosen games picked one:
 * the attributes flagged "1" by the server are checked, the others unchecked.
 */
package app.core;

import com.brivitor.mall.bean.PadPropertyBean;

import java.util.List;

public class PropertyMatcher {
    public void matchDefault(PadPropertyBean.ResultInfoBean property) {
        if (property == null || property.getAttributes() == null) {
            return;
        }
        List<PadPropertyBean.ResultInfoBean.AttributesBean> attributes = property.getAttributes();
        boolean checked = false;
        for (PadPropertyBean.ResultInfoBean.AttributesBean attribute : attributes) {
            boolean isDefault = "1".equals(attribute.getDefaultSelectFlag());
            attribute.setCheck(isDefault);
            checked |= isDefault;
        }
        property.setCheck(checked);
    }
}
