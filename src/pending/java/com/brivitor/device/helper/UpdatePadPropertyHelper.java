/*
 * Tracks whether every device property group has a chosen value before the flow moves on.
 * checkNextAction must run first. It numbers every group, records the first checked attribute with
 * checkFlag "1" in each group keyed by option type, and stores the result as the current assist
 * bean. isPropertyNeedPass and canStepNext then compare the number of groups with the number of
 * recorded choices.
 */
package com.brivitor.device.helper;

import com.brivitor.device.bean.UpdatePadPropertyAssistBean;
import com.brivitor.deviceapi.bean.UpdatePadPropertyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 针对修复设备属性
 */

public class UpdatePadPropertyHelper {
    //当前的属性组
    public UpdatePadPropertyAssistBean mCurrentPadPropertyAssistBean;
    //当前的属性
    private Map<String,String> mCurrentMarkMap=new HashMap<>();


    public boolean isPropertyNeedPass(){
        //检查需要修复的属性是否都修复成功了
        if(mCurrentPadPropertyAssistBean!=null){
            List<Integer> needPropertyGroupNum = mCurrentPadPropertyAssistBean.getNeedCheckPropertyGroupNum();
            Map<String, String> currentFinalMarkMap = mCurrentPadPropertyAssistBean.getCheckProperty();
            // The check passes only with at least one group and one recorded choice per group, so
            // 3 groups with choices for 2 types gives false. The map is keyed by option type, so
            // two groups sharing a type count only once.
            if (needPropertyGroupNum.size() > 0&&needPropertyGroupNum.size()==currentFinalMarkMap.size()) {
                return true;
            }
        }
        return false;
    }

    //判断需要修复的属性是否都修复好了
    public boolean canStepNext(){
        // The result is identical to isPropertyNeedPass, so it is false until checkNextAction has
        // run.
        if(isPropertyNeedPass()) {
            return true;
        }
        return false;
    }

    //预检查后续需要进行的动作
    public UpdatePadPropertyAssistBean checkNextAction(List<UpdatePadPropertyBean.ResultInfoBean> resultInfos){
        //将每个属性组中需要处理的属性做抽取
        UpdatePadPropertyAssistBean padPropertyAssistBean=new UpdatePadPropertyAssistBean();
        //需要展示的属性
        //以该属性中的预选中状态为抽取条件，判断是否选中该属性

        Map<String,String> mCheckProperty=new HashMap<>();
        //属性组
        List<Integer> needCheckPropertyGroupNum=new ArrayList<>();
        for(int i=0;i<resultInfos.size();i++){
            UpdatePadPropertyBean.ResultInfoBean resultInfo = resultInfos.get(i);
            // Every index is added whether or not the group has a qualifying attribute, so a group
            // without one keeps the pass check false.
            needCheckPropertyGroupNum.add(i);
            List<UpdatePadPropertyBean.ResultInfoBean.AttributesBean> resultInfoAttributes =
                    resultInfo.getAttributes();
            if(resultInfoAttributes!=null){
                for(int j=0;j<resultInfoAttributes.size();j++){
                    UpdatePadPropertyBean.ResultInfoBean.AttributesBean resultInfoAttribute =
                            resultInfoAttributes.get(j);
                    //checkFlag 1展示属性选择并且为校验属性
                    //预先选中的属性
                    if("1".equals(resultInfoAttribute.getCheckFlag())&&resultInfoAttribute.isCheck()){
                        mCheckProperty.put(resultInfo.getOptionsType(),resultInfoAttribute.getAttributeValue());
                        // The break keeps only the first qualifying attribute of each group.
                        break;
                    }
                }
            }
        }
        padPropertyAssistBean.setNeedCheckPropertyGroupNum(needCheckPropertyGroupNum);
        padPropertyAssistBean.setCheckProperty(mCheckProperty);
        // This replaces the state that isPropertyNeedPass reads, so each new list of groups must
        // be passed in here before the check is asked again.
        this.mCurrentPadPropertyAssistBean=padPropertyAssistBean;
        return padPropertyAssistBean;
    }
}
