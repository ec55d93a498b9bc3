/*
 * Updates an UpdatePadPropertyBean in place by walking every attribute of every property group. A
 * group with any attribute whose checkFlag is "1" is marked needCheck. Such an attribute that also
 * has defaultSelectFlag "1" is marked checked together with its group.
 */
package com.brivitor.device.helper;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.deviceapi.bean.UpdatePadPropertyBean;

import java.util.List;

/**
 * 设备属性的内部重构
 */

public class PropertyRefactHelper {
    private static final String TAG="PropertyRefactHelper";

    public static void refact(UpdatePadPropertyBean updatePadPropertyBean){
        // getResultInfo() and each group's getAttributes() must be non-null, because neither is
        // checked before size() is called.
        List<UpdatePadPropertyBean.ResultInfoBean> resultInfos = updatePadPropertyBean.getResultInfo();
        for(int i=0;i<resultInfos.size();i++){
            UpdatePadPropertyBean.ResultInfoBean resultInfo = resultInfos.get(i);
            List<UpdatePadPropertyBean.ResultInfoBean.AttributesBean> resultInfoAttributes =
                    resultInfo.getAttributes();
            for(int j=0;j<resultInfoAttributes.size();j++){
                UpdatePadPropertyBean.ResultInfoBean.AttributesBean resultInfoAttribute = resultInfoAttributes.get(j);
                // For example, a group with attributes [checkFlag "0"], [checkFlag "1",
                // defaultSelectFlag "1"] ends with needCheck true, the second attribute checked
                // and the group checked.
                if("1".equals(resultInfoAttribute.getCheckFlag())){
                    LoggerDebug.i(TAG,"该设备属性设置了true："+resultInfo);
                    //如果有为1的，
                    //1.设置该属性组的needcheck为true
                    resultInfo.setNeedCheck(true);
                    //2.选中“该属性组中的该条属性”对应的预选的属性
                    if("1".equals(resultInfoAttribute.getDefaultSelectFlag())){
                        resultInfoAttribute.setCheck(true);
                        resultInfo.setCheck(true);
                    }

                }else {
                    // A later attribute without checkFlag "1" never resets a group that an earlier
                    // attribute already marked needCheck.
                    if(!resultInfo.isNeedCheck()){
                        resultInfo.setNeedCheck(false);
                    }
                }
            }
        }
    }
}
