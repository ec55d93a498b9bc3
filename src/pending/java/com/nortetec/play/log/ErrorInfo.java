/*
 * Collects the play layer's error codes as strings on top of the inherited CommonErrCode set.
 * ERROR_TIP maps some numeric codes to short English messages.
 */
package com.nortetec.play.log;

import com.nortetec.base.log.CommonErrCode;

import java.util.Map;

import app.core.MapUtil;

public interface ErrorInfo extends CommonErrCode {
    //连接地址dns异常
    String NETWORK_ERR_DNS = "65539";

    //连接异常
    String NETWORK_ERR_START = "26";
    //QUIC连接异常
    String QUIC_CONNECT_ERROR = "65536";

    String P2P_SHAKE_ONLINE_FAILED = "65522";

    //网络断开连接
    String NETWORK_DISCONNECTED = "196628";

    /**
     * Keys here are integers while the constants above are strings, so a lookup needs the numeric
     * code.
     */
    Map<Integer, String> ERROR_TIP = MapUtil.of(
            20108, "Not support current version sdk",//不支持当前版本sdk
            20109, "Get current mode control info fail",//获取设备模式信息失败
            10016, "Sdk is stopped",//sdk 已经被停止
            10017, "Parse param player is released",//传入的播放器已被释放
            10018, "Parse param datasource is released",//传入的播放数据源已被释放
            20003, "Parse device info failed"//解析设备信息异常
    );
}
