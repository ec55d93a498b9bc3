package com.brivitor.user.activity;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;

/** Test helper: starts the app's stores and router as its start does, with the backend answering in-process. */
final class GuidePages {
    private GuidePages() {
    }

    static Application start(Map<String, String> answers) throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // ARouter starts pages from the context of its first init; an earlier test's may be kept.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        LocalBackend.serve(app, answers);
        return app;
    }

    /** The form of the last request sent to a path ending in the given one (empty when none was). */
    static Map<String, String> formOf(String path) {
        Map<String, String> form = new java.util.HashMap<>();
        String sent = sentTo(path);
        if (sent != null) {
            for (String pair : sent.substring(sent.indexOf('?') + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return form;
    }

    /** The one request sent to a path ending in the given one, as "path?form body". */
    static String sentTo(String path) {
        String found = null;
        for (String request : LocalBackend.requests) {
            if (request.contains(path + "?")) {
                found = request;
            }
        }
        return found;
    }
}
