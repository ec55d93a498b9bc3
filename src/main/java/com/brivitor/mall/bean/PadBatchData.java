/*
 * Holds three batch numbers: mix starts at 1, max at 100 and batchNum at 0. Only setBatchNum does
 * more than store its value.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;
import com.brivitor.aop.util.LoggerDebug;

public class PadBatchData extends BaseBean {

    private int mix = 1;
    private long max = 100;
    private long batchNum;

    public long getBatchNum() {
        return batchNum;
    }

    public long getMax() {
        return max;
    }

    public int getMix() {
        return mix;
    }

    public void setBatchNum(long batchNum) {
        // Logs under the tag PadBatchData_log before the field changes, so every value passed in
        // shows up in the log, repeats included.
        LoggerDebug.i("PadBatchData_log","batchNum:"+batchNum);
        this.batchNum = batchNum;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public void setMix(int mix) {
        this.mix = mix;
    }

    @Override
    public String toString() {
        return "PadBatchData{" +
                "mix=" + mix +
                ", max=" + max +
                ", batchNum=" + batchNum +
                '}';
    }
}
