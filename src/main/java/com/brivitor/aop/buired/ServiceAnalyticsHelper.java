/*
 * Builds a BuiredBean from category, action, label and the current channel code. It serializes the
 * bean to JSON with fastjson and posts it to the server through DataManager.
 */
package com.brivitor.aop.buired;

import com.alibaba.fastjson.JSON;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.SilentRequestResult;
import com.brivitor.aop.bean.BuiredBean;

/**
 * 上报到服务端的统计数据
 */
public class ServiceAnalyticsHelper {

    /**
     * 上报到服务端的日志，格式为JSON
     */
    public static void postLogEvent(String category, String action, String label, String ex_param) {
        BuiredBean bean = new BuiredBean();
        bean.setCategory(category);
        bean.setAction(action);
        bean.setChannelCode(ChannelManager.getInstance().getChannelCode());
        bean.setLabel(label);

        // Only category, action, channel code and label are set on the bean before serialization.
        String logEvent = JSON.toJSONString(bean);

        // Square brackets make the body a JSON array holding a single event. The empty
        // SilentRequestResult subclass receives the request result.
        DataManager.INSTANCE.postLogEvent("[" + logEvent + "]")
                .subscribe(new SilentRequestResult() {
                });
    }
}
