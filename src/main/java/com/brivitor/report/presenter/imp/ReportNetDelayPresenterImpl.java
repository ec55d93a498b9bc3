/*
 * Implements the net-delay presenter, which does three jobs. getServiceRoom fetches the server
 * room list and hands it to the RoomListCallback given at construction. postNetDelayInfo builds a
 * JSON fact from device and network helpers and posts it through DataManager together with the
 * caller's urls string. writePingDataToFile appends entries to net/net_ping.txt, checking the
 * file's size before each write and deleting the file once it has grown past 1 MiB.
 */
package com.brivitor.report.presenter.imp;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.bean.HttpListRequestBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpListRequestResult;
import com.android.basecomp.http.SilentRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.GetRequest;
import com.brivitor.report.bean.RoomBean;
import com.brivitor.report.presenter.ReportNetDelayPresenter;

import java.util.List;

import app.core.DeviceInfo;
import app.core.FileUtils;
import app.core.NetworkUtil;
import app.core.PhoneInfoUtils;
import app.core.RoomListCallback;
import app.core.StringUtils;

public class ReportNetDelayPresenterImpl extends ReportNetDelayPresenter {

    /**
     * The listener may be null. getServiceRoom checks it before every callback, so with a null
     * listener the result is simply dropped.
     */
    private RoomListCallback listener;

    public ReportNetDelayPresenterImpl(RoomListCallback listener) {
        this.listener = listener;
    }

    /**
     * ping数据文件不能超过1M
     */
    public boolean checkPingFileSize() {

        long fileSize = FileUtils.getFileSize(
                FileUtils.getFile(AppStartHelper.INSTANCE.getApplication(), "net/net_ping.txt"));
        // The limit is 1024 * 1024 = 1,048,576 bytes, and the test is strictly greater. A file of
        // exactly 1,048,576 bytes still passes.
        if (fileSize > 1024 * 1024) {
            return false;
        }
        return true;
    }

    @Override
    public void getServiceRoom() {

        String url = UrlConstant.IDC_DOMA_INFO_URL;
        NetworkManager.getInstance().get()
                .url(url)
                .execute()
                .subscribe(new HttpListRequestResult<RoomBean>(RoomBean[].class, false) {
                    @Override
                    public void onSuccess(HttpListRequestBean response) {
                        // The list reaches the listener only when the listener, the response and
                        // the result list are all non-null. An empty list is still delivered.
                        // requestFail and onError are empty, so a failed request never calls the
                        // listener.
                        if (listener != null) {
                            if (response != null) {
                                List<RoomBean> rsp = (List<RoomBean>) response.getResultInfo();
                                if (rsp != null) {
                                    listener.onListReady(rsp);
                                }
                            }
                        }
                    }

                    @Override
                    public void requestFail(int code, String message) {
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                    }


                });
    }

    @Override
    public void postNetDelayInfo(String urls) {
        // 机型
        String model = PhoneInfoUtils.getBrand() + PhoneInfoUtils.getModel() + android.os.Build.DEVICE;
        //Android 系统版本
        String sv = String.valueOf(PhoneInfoUtils.getOsVersion());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ctyp", "android");
        // model joins brand, model and device with no separator: "A", "B1" and "c" give "AB1c". md
        // and sv are left out of the JSON when empty rather than sent blank.
        if (!StringUtils.isEmpty(model)) {
            jsonObject.put("md", model);
        }
        if (!StringUtils.isEmpty(sv)) {
            jsonObject.put("sv", sv);
        }
        // src is always included. The key ver here carries the numeric version code, not the
        // version name that CommonBean stores under ver.
        jsonObject.put("src", ChannelManager.getInstance().getChannel());
        jsonObject.put("ver", Integer.valueOf(DeviceInfo.getVersionCode()));
        // This uses the same label mapping as CommonBean.init, so the two must change together.
        // Unmatched types send the string "null".
        NetworkUtil.NetworkType networkType = NetworkUtil.getNetworkType(AppStartHelper.INSTANCE.getApplication());
        if (networkType.value == NetworkUtil.NetworkType.Net2G.value) {
            jsonObject.put("nw", "2G");
        } else if (networkType.value == NetworkUtil.NetworkType.Net3G.value) {
            jsonObject.put("nw", "3G");
        } else if (networkType.value == NetworkUtil.NetworkType.Net4G.value) {
            jsonObject.put("nw", "4G");
        } else if (networkType.value == NetworkUtil.NetworkType.Wifi.value) {
            jsonObject.put("nw", "wifi");
        } else {
            jsonObject.put("nw", "null");
        }
        String cop = PhoneInfoUtils.getSimOperatorName(AppStartHelper.INSTANCE.getApplication());
        // An operator name that is empty or exactly "_" is sent as the string "null".
        if (StringUtils.isEmpty(cop) || "_".equals(cop)) {
            jsonObject.put("cop", "null");
        } else {
            jsonObject.put("cop", cop);
        }

        String copCode = PhoneInfoUtils.getOperatorCode(AppStartHelper.INSTANCE.getApplication());
        if (StringUtils.isEmpty(copCode) || "_".equals(copCode)) {
            jsonObject.put("copCode", "null");
        } else {
            jsonObject.put("copCode", copCode);
        }

        // The JSON text becomes the fact argument. The anonymous SilentRequestResult adds no
        // overrides of its own.
        String fact = String.valueOf(jsonObject);
        DataManager.INSTANCE.reportNetDelayInfo("", urls, fact)
                .subscribe(new SilentRequestResult() {
                });
    }

    /**
     * 写数据到文件
     */
    public void writePingDataToFile(String content) {

        // The size check runs before writing, so the file can exceed 1 MiB by up to one entry.
        // Once it is over, the whole file is deleted, dropping all earlier entries, before the new
        // content is written.
        if (!checkPingFileSize()) {
            FileUtils.deleteFile(FileUtils.getFile(AppStartHelper.INSTANCE.getApplication(), "net/net_ping.txt"));
        }
        // The content and the CRLF separator are written in two separate writeString calls, and
        // each call resolves the file path again.
        FileUtils.writeString(content, FileUtils.getFile(AppStartHelper.INSTANCE.getApplication(), "net/net_ping.txt"));
        FileUtils.writeString("\r\n", FileUtils.getFile(AppStartHelper.INSTANCE.getApplication(), "net/net_ping.txt"));
    }

}
