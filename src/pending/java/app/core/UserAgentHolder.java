/*
 * Caches the WebView user-agent string in a singleton. requestRefresh posts message 1 to a
 * main-looper Handler. The handler builds a throwaway WebView and reads its user agent, unless the
 * boolean setting plc94 is true. getUserAgent returns "" until the first load finishes.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class UserAgentHolder {
    private static UserAgentHolder instance;
    //缓存当前的userAgent
    private String userAgent = "";

    private Context context;

    /**
     * Tied to the main looper because WebView must be created on the UI thread; a refresh
     * therefore runs on the main thread whatever thread asks for it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1){
                // plc94 defaults to false, so the load runs unless that setting is stored as true.
                if(!ReportUtils.getBooleanSetting(context,"plc94",false)){
                    loadUserAgent();
                }
            }
            super.handleMessage(msg);
        }
    };

    public UserAgentHolder(Context context) {
        this.context = context;
    }

    public static UserAgentHolder getInstance(Context context) {
        if(instance==null){
            instance = new UserAgentHolder(context);
        }
        return instance;
    }

    /**
     * Only queues the work; getUserAgent may still return the old value right after this returns.
     */
    public synchronized void requestRefresh(){
        try {
            if(handler!=null){
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        } catch (Throwable e) {
            ReportUtils.logError(e);
        }
    }

    public String getUserAgent() {
        return userAgent;
    }

    private void loadUserAgent(){
        try {
            // A new WebView is created on each refresh just to read its default settings; a
            // failure keeps the previous value.
            WebSettings webSettings = new WebView(context).getSettings();
            userAgent = webSettings.getUserAgentString();
        } catch (Throwable e) {
            ReportUtils.logError(e);
        }
    }
}
