/*
 * Persists the maximum quantity allowed in one batch purchase and reads it back, falling back to
 * 100 when nothing is stored.
 */
package com.android.basecomp.config;

import android.content.Context;

import app.core.MmkvStore;

/**
 * 下单接口 comment:商品批量购买数量配置
 */

public class PadBatchBuyConfigManager {

    public static void cacheConfig(Context context, long max) {
        MmkvStore.putLong2("order_batch_buy_num_config", max);
    }

    public static long getMax() {
        return MmkvStore.getLong2("order_batch_buy_num_config", 100L);
    }
}
