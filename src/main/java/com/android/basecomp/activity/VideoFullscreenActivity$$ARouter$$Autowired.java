/*
 * Sets a VideoFullscreenActivity's videoUrl from the "videoUrl" string in its intent extras
 * whenever inject is called.
 */
package com.android.basecomp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class VideoFullscreenActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = (SerializationService) Router.getInstance().navigation(SerializationService.class);
        VideoFullscreenActivity substitute = (VideoFullscreenActivity)target;

        // The current field value is the fallback. With no extras, or with no such key, videoUrl
        // keeps its value; a null field stays null, and the activity later reads the intent
        // itself.
        substitute.videoUrl = substitute.getIntent().getExtras() == null ? substitute.videoUrl : substitute.getIntent().getExtras().getString("videoUrl", substitute.videoUrl);
    }
}
