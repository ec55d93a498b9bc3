/*
 * The app's router: hands paths, services and injection to ARouter. init hands ARouter its route
 * tables. ARouter finds the tables (com.alibaba.android.arouter.routes.ARouter$$Root$$*,
 * $$Providers$$*, $$Interceptors$$*) by scanning the app's dex files, or, once scanned, in its own
 * cache (SharedPreferences SP_AROUTER_CACHE: the table class names under ROUTER_MAP, saved for the
 * app version under LAST_VERSION_NAME and LAST_VERSION_CODE). Where the classes are plain class
 * files on the class path (no dex to scan), init lists them from there and fills that cache, so
 * ARouter loads them by name.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;

import java.io.File;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class Router {
    private static final Router INSTANCE = new Router();
    private static final String ROUTES_PATH = Consts.ROUTE_ROOT_PAKCAGE.replace('.', '/');

    public static Router getInstance() {
        return INSTANCE;
    }

    public static void init(Application application) {
        Set<String> tables = routeTablesOnClassPath();
        if (!tables.isEmpty()) {
            try {
                PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
                SharedPreferences sp = application.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE);
                sp.edit()
                        .putStringSet(Consts.AROUTER_SP_KEY_MAP, tables)
                        .putString(Consts.LAST_VERSION_NAME, info.versionName)
                        .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                        .commit();
            } catch (Exception e) {
                AppLogger.e("Router", "route tables not cached: " + e);
            }
        }
        ARouter.init(application);
    }

    /**
     * Class names of the root, provider and interceptor tables that lie as class files in a folder
     * of the class path; empty where the classes are in dex files.
     */
    static Set<String> routeTablesOnClassPath() {
        Set<String> tables = new HashSet<>();
        String prefix = "ARouter" + Consts.SEPARATOR;
        try {
            URL url = Router.class.getClassLoader().getResource(ROUTES_PATH);
            if (url == null || !"file".equals(url.getProtocol())) {
                return tables;
            }
            File[] files = new File(url.toURI()).listFiles();
            if (files == null) {
                return tables;
            }
            for (File file : files) {
                String name = file.getName();
                if (!name.endsWith(".class") || !name.startsWith(prefix)) continue;
                String simple = name.substring(0, name.length() - ".class".length());
                String kind = simple.substring(prefix.length());
                if (kind.startsWith(Consts.SUFFIX_ROOT + Consts.SEPARATOR)
                        || kind.startsWith(Consts.SUFFIX_PROVIDERS + Consts.SEPARATOR)
                        || kind.startsWith(Consts.SUFFIX_INTERCEPTORS + Consts.SEPARATOR)) {
                    tables.add(Consts.ROUTE_ROOT_PAKCAGE + Consts.DOT + simple);
                }
            }
        } catch (Exception e) {
            AppLogger.e("Router", "route tables not listed: " + e);
        }
        return tables;
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public Postcard build(Uri uri) {
        return ARouter.getInstance().build(uri);
    }

    public <T> T navigation(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public <T> T getService(Class<? extends T> service) {
        return navigation(service);
    }

    public Object navigation(Context context, Postcard postcard, int requestCode, NavigationCallback callback) {
        return ARouter.getInstance().navigation(context, postcard, requestCode, callback);
    }

    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }
}
