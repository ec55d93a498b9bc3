/*
 * Common type of the ads database callbacks: AdsDatabaseHelper takes one and tells it only when it
 * is the kind that the call answers (OnInsertAdsListener, OnAdsDatabaseListener).
 */
package com.brivitor.databaseapi.ads.listener;

public interface OnAdsParenterListener {
}
