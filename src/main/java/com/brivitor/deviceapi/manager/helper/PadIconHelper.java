/*
 * Builds database icon entities from the icon entries of a pad configuration response, one per
 * entry and in the same order. Each entity gets the classify value and both icon URLs. Each
 * non-empty URL is then downloaded through Glide, blocking until the bitmap is ready, and stored
 * both as a Bitmap and as bytes. A failed download leaves that icon's bitmap and byte fields unset
 * but keeps the entity in the list.
 */
package com.brivitor.deviceapi.manager.helper;

import android.graphics.Bitmap;

import com.android.basecomp.application.BaseApplication;
import com.android.baselibrary.utils.BitmapUtil;
import com.android.baselibrary.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadIconEntity;
import com.brivitor.deviceapi.bean.PadConfigBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class PadIconHelper {
    public static List<PadIconEntity> createPadIconEntity(List<PadConfigBean.ResultInfoBean.PadClassifyIconDtoListBean> padClassifyIconDtoList) {
        List<PadIconEntity> padIconEntities = new ArrayList<>();
        // A null input list throws NullPointerException here, and an empty list returns an empty
        // result.
        for (PadConfigBean.ResultInfoBean.PadClassifyIconDtoListBean padClassifyIconDtoListBean : padClassifyIconDtoList) {
            PadIconEntity padIconEntity = new PadIconEntity();
            padIconEntity.setClassifyValue(padClassifyIconDtoListBean.getClassifyValue());
            // Adding the entity before the downloads still works because the list holds the same
            // object that the setters below fill in.
            padIconEntities.add(padIconEntity);
            String classifyIcon = padClassifyIconDtoListBean.getClassifyIcon();
            String classifyTasteIcon = padClassifyIconDtoListBean.getClassifyTasteIcon();
            padIconEntity.setClassifyIcon(classifyIcon);
            padIconEntity.setClassifyTasteIcon(classifyTasteIcon);
            // Catching Throwable here means any failure on the main icon is only logged, and the
            // taste icon is still attempted.
            try {
                if (!StringUtil.isEmpty(classifyIcon)) {
                    Bitmap bitmap = Glide.with(BaseApplication.getInstance()).asBitmap().load(classifyIcon).submit().get();
                    if (bitmap != null) {
                        padIconEntity.setIconBitmap(bitmap);
                        byte[] bytes = BitmapUtil.bitmapToByte(bitmap);
                        if (bytes != null) {
                            padIconEntity.setIconByte(bytes);
                        }
                    }
                }
            } catch (Throwable e) {
                LoggerDebug.e("错误：" + e);
            }
            // Only the two exceptions declared by Glide's blocking get are caught here, and any
            // other exception leaves the method.
            try {
                if (!StringUtil.isEmpty(classifyTasteIcon)) {
                    Bitmap bitmap = Glide.with(BaseApplication.getInstance()).asBitmap().load(classifyTasteIcon).submit().get();
                    if (bitmap != null) {
                        padIconEntity.setIconBasteBitmap(bitmap);
                        byte[] bytes = BitmapUtil.bitmapToByte(bitmap);
                        if (bytes != null) {
                            padIconEntity.setIconTasteByte(bytes);
                        }
                    }
                }
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return padIconEntities;

    }
}
