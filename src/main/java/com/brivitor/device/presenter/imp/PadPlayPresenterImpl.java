/*
 * Reports playback diagnostics for a pad to the server: pingResult sends ping and telnet results,
 * and postPlayNum sends the outcome of a play attempt. Each method builds a flat string map from
 * its arguments plus values read from the device, substituting placeholders for blank values. It
 * then sends the map with a SilentRequestResult, so nothing is returned to the caller or a view.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.SilentRequestResult;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.presenter.PadPlayPresenter;

import java.util.HashMap;
import java.util.Map;

import app.core.PhoneInfoUtils;
import app.core.StringUtils;
import app.core.TimeFormatter;
import app.core.NetworkUtil;

public class PadPlayPresenterImpl extends PadPlayPresenter {
    @Override
    public void pingResult(Context context, String userId, String model, String romVersion, String clientResolution, String mem, String phoneOperator, String padCode, String pingResult, String telnetResult) {
        Map<String, String> params = new ArrayMap<>();
        // Blank inputs become "_" so that each key carries a value; the exceptions are userId,
        // which falls back to "0", and carrieroperator, which falls back to an empty string.
        params.put("userId", TextUtils.isEmpty(userId) ? "0" : userId);

        params.put("model", TextUtils.isEmpty(model) ? "_" : model);

        params.put("romVersion", TextUtils.isEmpty(romVersion) ? "_" : romVersion);
        String date = TimeFormatter.getCurrentDate();
        params.put("date", TextUtils.isEmpty(date) ? "_" : date);

        // network is "2" on Wi-Fi and "1" otherwise, as judged by NetworkUtil.
        params.put("network",NetworkUtil.isWifi(context.getApplicationContext())?"2" :"1");

        String imei = "_";
        // Any Throwable from reading the IMEI is logged and leaves the "_" placeholder in place,
        // so the report is still sent.
        try{
            imei = PhoneInfoUtils.getImei(context.getApplicationContext());
            imei = TextUtils.isEmpty(imei)?"_":imei;
        }catch (Throwable throwable) {
            LoggerDebug.e(throwable.toString());
        }
        params.put("imei", imei);
        String ip = PhoneInfoUtils.getIpAddress(context.getApplicationContext());
        params.put("ip", TextUtils.isEmpty(ip) ? "_" : ip);
        params.put("clientResolution", TextUtils.isEmpty(clientResolution) ? "_" : clientResolution);
        params.put("memorySize", TextUtils.isEmpty(mem) ? "_" : mem);

        params.put("carrieroperator", TextUtils.isEmpty(phoneOperator) ? "" : phoneOperator);

        params.put("padCode", TextUtils.isEmpty(padCode) ? "_" : padCode);
        params.put("pingResult", TextUtils.isEmpty(pingResult) ? "_" : pingResult);
        params.put("telnetResult", TextUtils.isEmpty(telnetResult) ? "_" : telnetResult);
        params.put("client", "android");
        // The MAC address is stored exactly as returned, with no placeholder substitution.
        String macAddress = PhoneInfoUtils.getMacAddress(context.getApplicationContext());
        params.put("mac", macAddress);
        DataManager.INSTANCE.pingResult(params)
                .subscribe(new SilentRequestResult());
    }

    @Override
    public void postPlayNum(Context context,String userId,String model,String romVersion,String clientResolution,String memorySize,String phoneOperator,String padCode,String playResult,String backCode,String backInfo,String cuid) {
        Map<String, String> params = new HashMap<>();

        if (TextUtils.isEmpty(userId)) {
            userId = "0";
        }
        params.put("userId", userId);
        if (TextUtils.isEmpty(model)){
            model = "_";
        }
        params.put("model", model);

        params.put("romVersion", TextUtils.isEmpty(romVersion) ? "_" : romVersion);

        // The date here comes from formatting the current epoch milliseconds, not from
        // getCurrentDate.
        String date = TimeFormatter.formatTime(System.currentTimeMillis());
        params.put("date", TextUtils.isEmpty(date) ? "_" : date);

        params.put("network",NetworkUtil.isWifi(context.getApplicationContext())?"2" :"1");
        String imei = "_";
        try{
            imei = PhoneInfoUtils.getImei(context.getApplicationContext());
            imei = TextUtils.isEmpty(imei)?"_":imei;
        }catch (Throwable throwable){
            LoggerDebug.e(throwable.toString());
        }
        params.put("imei", imei);

        String ip = PhoneInfoUtils.getIpAddress(context.getApplicationContext());
        params.put("ip", TextUtils.isEmpty(ip) ? "_" : ip);

        params.put("clientResolution", TextUtils.isEmpty(clientResolution) ? "_" : clientResolution);
        params.put("memorySize", TextUtils.isEmpty(memorySize) ? "_" : memorySize);
        params.put("carrieroperator", TextUtils.isEmpty(phoneOperator) ? "_" : phoneOperator);

        params.put("padCode", TextUtils.isEmpty(padCode) ? "_" : padCode);
        // Argument names differ from the keys: playResult is sent as playType, backCode as
        // errorCode and backInfo as errorInfo, each with "_" when blank.
        params.put("playType", TextUtils.isEmpty(playResult) ? "_" : playResult);
        params.put("errorCode", TextUtils.isEmpty(backCode)?"_":backCode);
        params.put("errorInfo",TextUtils.isEmpty(backInfo)?"_":backInfo);
        // cuid is checked with StringUtils.isEmpty instead of TextUtils, but it gets the same "_"
        // placeholder.
        params.put("cuid", StringUtils.isEmpty(cuid)?"_":cuid);
        String macAddress = PhoneInfoUtils.getMacAddress(context.getApplicationContext());
        params.put("mac",macAddress);

        // padPlay is subscribed with a SilentRequestResult, so the outcome does not reach the
        // caller.
        DataManager.INSTANCE.padPlay(params)
                .subscribe(new SilentRequestResult());
    }
}
