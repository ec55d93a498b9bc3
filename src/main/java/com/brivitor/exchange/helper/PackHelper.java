package com.brivitor.exchange.helper;

import com.brivitor.exchange.bean.ExchangeSapphireBean;

import java.util.List;

/**
 * Finds the exchange pack that matches the days typed in the exchange screen.
 */
public class PackHelper {

    /** The index of the first pack of exactly {@code days} days, or -1. */
    public static int dynamicMatchPack(long days, List packs) {
        if (packs == null) {
            return -1;
        }
        for (int i = 0; i < packs.size(); i++) {
            String exchangeDay = ((ExchangeSapphireBean.ResultInfoBean.ExchangeListBean) packs.get(i)).getExchangeDay();
            if (String.valueOf(days).equals(exchangeDay)) {
                return i;
            }
        }
        return -1;
    }
}
