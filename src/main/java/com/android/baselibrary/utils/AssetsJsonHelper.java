/*
 * Looks up a file by name among the root entries of the app's assets and returns its text through
 * FileUtils.readFile, or null when the name is not listed or an IOException occurs.
 */
package com.android.baselibrary.utils;

import android.content.Context;

import app.core.FileUtils;

import java.io.IOException;

/**
 * 渠道文件读取
 */
public class AssetsJsonHelper {
    public static final String TAG = "AssetsJsonHelper";

    public static String readChannelJson(Context mContext,String fileName) {
        try {
            String[] nameStrs = mContext.getResources().getAssets().list("");
            if (nameStrs != null) {
                for (int i = 0; i < nameStrs.length; i++) {
                    if (fileName.equals(nameStrs[i])) {
                        // The name must equal a root listing entry exactly, so a path such as
                        // "a/b.json" is never matched.
                        return FileUtils.readFile(mContext.getResources().getAssets().open(fileName));
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
