/*
 * Looks up two Google-related device identifiers. The GSF android_id is read from the gservices
 * content provider, taken from the second column of the first row, parsed as a decimal long and
 * returned in hexadecimal, or null on any failure. The advertising ID is fetched on a new thread
 * through an AdvertisingIdClient callback while the caller waits on a latch for up to five
 * seconds.
 */
package com.android.server.dexguard.device.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.android.server.dexguard.DGLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Description: Get Google related device identifiers
 */
public class GoogleUtils {
	private static final String TAG = "GoogleUtils";

	public static String getGsfAndroidId(Context context) {
		String gsfAndroidId;
		String queryString = "android_id";
		Uri URI_PREF = Uri.parse("content://com.google.android.gsf.gservices");
		Cursor cursor = context.getContentResolver().query(URI_PREF, null, null, new String[] {
				queryString }, null);
		if (cursor == null) {
			DGLog.e(TAG, "Failed to get android_id from db");
			return null;
		}
		try {
			// The value sits at column index 1, so at least two columns are required; for example
			// "255" becomes "ff", while a non-numeric value is logged and null is returned.
			if (cursor.moveToFirst() && cursor.getColumnCount() >= 2) {
				try {
					gsfAndroidId = Long.toHexString(Long.parseLong(cursor.getString(1)));
					return gsfAndroidId;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			} else {
				DGLog.e(TAG, "Failed to get android_id from db");
			}
		} finally {
			cursor.close();
		}
		return null;
	}

	public static String getGmsAdId(final Context context) {
		// A one-element array lets the callback, running on the other thread, hand the result back
		// through a final local.
		final String[] adId = { null };
		final CountDownLatch countDownLatch = new CountDownLatch(1);
		new Thread(new Runnable() {
			@Override
			public void run() {
				AdvertisingIdClient.getAdvertisingId(context,
						new AdvertisingIdClient.Listener() {
							@Override
							public void onAdvertisingIdClientFinish(AdvertisingIdClient.AdInfo adInfo) {
								if (adInfo != null) {
									adId[0] = adInfo.getId();
								}
								countDownLatch.countDown();
							}

							@Override
							public void onAdvertisingIdClientFail(Exception e) {
								// Failure also counts down, so the caller is released at once
								// instead of waiting out the timeout.
								countDownLatch.countDown();
							}
						});
			}
		}).start();
		try {
			// If neither callback fires within five seconds, or the wait is interrupted, whatever
			// adId holds then, usually null, is returned.
			countDownLatch.await(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			DGLog.e(TAG, "Exception: await interrupted exception");
		} finally {
			DGLog.e(TAG, "countDownLatch: " + countDownLatch.toString());
		}
		return adId[0];
	}
}
