/*
 * Closes and reopens pages listed in a LangOrderPathBean, then routes to a target path and
 * finishes the calling activity once that route is reached.
 */
package app.core;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.language.bean.LangOrderPathBean;

/**
 * 用来处理pages的辅助类
 */
public abstract class PageNavigator {

    /**
     * 关闭、跳转页面
     */
    public static void navigateToPage(Activity activity, LangOrderPathBean langOrderPathBean, String routerPath) {

        // getOrderPath must be non-null whenever the bean is. An empty array skips both loops and
        // goes straight to the final navigation.
        if (langOrderPathBean != null && langOrderPathBean.getOrderPath().length > 0) {
            String[] orderPath = langOrderPathBean.getOrderPath();
            String[] orderOpenPath = langOrderPathBean.getOrderOpenPath();
            LoggerDebug.i("PageHandleHelper", "langOrderPathBean：" + langOrderPathBean);

            // Pages are closed in reverse order, from the last entry of orderPath to the first.
            for (int i = orderPath.length - 1; i >= 0; i--) {
                String page = orderPath[i];
                LoggerDebug.i("PageHandleHelper", "关闭页面：" + page);
                ActivityStackManager.getInstance().finishActivitiesContaining(page);
            }

            // The open-path pages are opened in forward order, only after every close has run,
            // each without an activity or callback.
            for (int i = 0; i < orderOpenPath.length; i++) {
                String page = orderOpenPath[i];
                LoggerDebug.i("PageHandleHelper", "打开页面：" + page);
                Router.getInstance().build(page).navigation();
            }

        }

        // This runs whether or not a bean was given. The calling activity is finished only in
        // onArrival, and a null activity is left alone.
        Router.getInstance().build(routerPath)
                .navigation(activity, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });

    }

}
