/*
 * Computes the difference between the device clock and the server time in the global settings.
 * startComputeSave clears the static cache mSpaceTime and stores a new offset in MmkvStore.
 * getSpaceTime refills the cache from the store on its next call.
 */
package com.android.basecomp.config.helper;

import com.android.basecomp.bean.GlobalSettingBean;

import app.core.AppLogger;
import app.core.MmkvStore;

public class ComputeServiceTimeManager {

    private  static final String  TAG="ComputeServiceTimeManager";
    public static long mSpaceTime=0;

    private static void compute(long mServerTime){
        long localTime = System.currentTimeMillis();
        AppLogger.log(TAG,"本地时间:"+localTime);
        // Positive when the device is ahead; for example, local 1000500 and server 1000000 store
        // 500.
        long spaceTime=localTime-mServerTime;
        AppLogger.log(TAG,"时间差:"+spaceTime);
        save(spaceTime);
    }




    private static void  save(long spaceTime){
        MmkvStore.putLong2("service_space_local_time",spaceTime);
    }

    public static long getSpaceTime(){
        // Zero also means not loaded, so a real offset of exactly 0 is read from the store again
        // on every call.
        if(mSpaceTime==0){
            mSpaceTime=  MmkvStore.getLong2("service_space_local_time",0);
        }
        return mSpaceTime;
    }

    public static void  initFail(){
        // Only the stored value becomes 0; a non-zero mSpaceTime already cached is still what
        // getSpaceTime returns.
        save(0);
    }

    public  static void  startComputeSave(GlobalSettingBean globalSettingBean){
        if(globalSettingBean==null){
            AppLogger.log(TAG,"获取时间失败 null");
            return;
        }
        //获取到服务器时间
        mSpaceTime=0;
        long serviceTime = globalSettingBean.getServerTime();
        AppLogger.log(TAG,"服务器时间:"+serviceTime);
        compute(serviceTime);
    }


}
