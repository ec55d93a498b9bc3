/*
 * Keeps the app's current distribution channel in a lazily created singleton. The channel code
 * comes from init or from the last code saved in MmkvStore. selectChannel copies the
 * ChannelConfigs table into channels, picks the entry with that code or builds a fallback, and
 * saves the code. Once currentChannel is set, selectChannel returns at once, so the first
 * selection wins and only updateChannelCode can change the code afterwards. The is* queries read
 * currentChannel, the stored code or the application's package name.
 */
package com.android.basecomp.channel;

import android.app.Application;
import android.content.Context;

import com.android.basecomp.application.AppStartHelper;

import java.util.ArrayList;
import java.util.List;

import app.core.AppLogger;
import app.core.MmkvStore;
import app.core.SystemLog;

/**
 * 渠道管理类
 */
public class ChannelManager {

    /**
     * MmkvStore key for the persisted code; getChannel and getChannelCode read it, and
     * selectChannel and updateChannelCode write it.
     */
    private static final String KEY_CURRENT_CHANNEL = "channel_current_key";
    //volatile修饰符表明该变量可以被直接写入主内存,可以避免不同线程间数据不一致的问题，同时可以禁止指令重排
    public static volatile ChannelManager instance;
    /**
     * Null until selectChannel picks an entry or rebuildChannel creates one; nothing here resets
     * it to null.
     */
    public ChannelBean currentChannel;
    /**
     * Refilled from the config table on each selectChannel call that gets past the early return.
     */
    public volatile List<ChannelBean> channels = new ArrayList<>();
    public boolean enabled = true;

    //双重检查锁实现单例
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                // The second null check inside the lock stops two threads that both saw null
                // outside it from creating two instances.
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    /**
     * 重新构建一个渠道，
     *
     * @param channelCode
     */
    public void rebuildChannel(String channelCode) {
        // The fallback allows room choice and is not restricted, and its display name is the code
        // itself. Example: selectChannel("vietnam-cps") finds no table entry, so
        // isIdcSelectionRequired returns true and isLimitedToTw returns false.
        ChannelBean.LimitIdcBean limitIdcBean = new ChannelBean.LimitIdcBean(false, "TW");
        currentChannel = new ChannelBean(channelCode, true, channelCode, limitIdcBean);
        AppLogger.log("ChannelManager", "没找到对应的渠道，重新构建：" + currentChannel);
    }

    public ChannelBean getChannel() {
        // Selection happens lazily on the first call. With no application available it returns
        // null and stays unselected. The default "google-play" matches no table code (the table
        // uses "googleplay"), so a fresh install gets a rebuilt channel; isGooglePlay accepts both
        // spellings.
        if (currentChannel == null) {
            AppLogger.log("ChannelManager", "getChannel...");
            if (AppStartHelper.INSTANCE.getApplication() != null) {
                //1. 本地化一份数据出来：从渠道配置里面取出来
                loadChannels(AppStartHelper.INSTANCE.getApplication());
                //2. 本地保存渠道信息：从本地缓存取出渠道编码
                String channelCode = MmkvStore.getString2(KEY_CURRENT_CHANNEL, "google-play");
                //3.在channels列表中取出当前渠道进行赋值
                selectChannel(AppStartHelper.INSTANCE.getApplication(), channelCode);
            }
        }
        return currentChannel;
    }

    public String getChannelCode() {
        if (currentChannel == null) {
            // Unlike getChannel, this does not trigger a selection; it only reads the stored code.
            return MmkvStore.getString2(KEY_CURRENT_CHANNEL, "google-play");
        }
        return currentChannel.getChannelCode();
    }

    public void init(Context context, String channelCode) {
        AppLogger.log("ChannelManager", "init...");
        // If a channel is already selected, this code is ignored and is not saved.
        selectChannel(context, channelCode);
    }

    /**
     * 判断是否是国际版本
     *
     * @return
     */
    public boolean isGlobalPackage() {
        return "com.example.global".equals(AppStartHelper.INSTANCE.getApplication().getPackageName());
    }

    public boolean isGlobalApp(Application application) {
        return "com.example.global".equals(application.getPackageName());
    }

    public boolean isGooglePlay() {
        // Accepts both the stored default spelling and the table's spelling of the Google Play
        // code.
        return "google-play".equals(getChannelCode()) || "googleplay".equals(getChannelCode());
    }

    public boolean isIdcSelectionRequired() {
        AppLogger.log("ChannelManager", "检查是否需要选择机房");
        if (currentChannel != null) {
            AppLogger.log("ChannelManager", "检查选择机房： " + currentChannel.toString());
            return currentChannel.isOptionIdc();
        }
        AppLogger.log("ChannelManager", "特么的没选择到： ");
        // Returns false before any selection, even for codes whose table entry has optionIdc true.
        return false;
    }

    public boolean isTwAgent() {
        // True only when both hold: the package is not the global one and the code is "twagent".
        return !"com.example.global".equals(AppStartHelper.INSTANCE.getApplication().getPackageName()) && "twagent".equals(getChannelCode());
    }

    /**
     * 当前渠道选择的机房是否有限制在TW
     */
    public boolean isLimitedToTw() {
        //先根据当前渠道匹配是否有小机房限制，有的话，就再进一步判断小机房是不是TW
        if (currentChannel != null) {
            // Example: "ztrip" has limit true and idc "TW", so this returns true; "googleplay" has
            // limit false, so it returns false even though its idc is "LA".
            ChannelBean.LimitIdcBean limitTwIdc = currentChannel.getLimitIdc();
            if (limitTwIdc != null && limitTwIdc.isLimit()) {
                if (limitTwIdc.getIdc().equals("TW")) {
                    SystemLog.logOut("读取到了配置信息：" + limitTwIdc.toString());
                    return true;
                }
            }
        }
        SystemLog.logOut("默认返回了配置信息 isTW：false");
        return false;
    }

    /**
     * 是否是越南渠道用户
     */
    public boolean isVietnamCps() {
        return "vietnam-cps".equals(getChannelCode());
    }

    public List<ChannelBean> loadChannels(Context context) {
        // The context is ignored, and each call returns a fresh copy of the built-in table.
        return com.android.basecomp.channel.ChannelConfigs.INSTANCE.getChannels();
    }

    /**
     * 选择渠道
     * 取出渠道列表中与当前渠道码一致的渠道，如果是空则自己构造一个
     */
    public void selectChannel(Context context, String channelCode) {
        //平台取到渠道编码，再根据渠道编码查找渠道信息{是否需要选择机房、是否限制}
        if (currentChannel != null) {
            // This early return also skips saving the code, so a later call with another code
            // leaves both the channel and the stored code unchanged.
            return;
        }
        List<ChannelBean> originChannels = loadChannels(context);
        if (originChannels != null) {
            //切换渠道
            channels.clear();

            if (channels.size() <= 0) {
                try {
                    channels.addAll(originChannels);
                } catch (Throwable e) {
                    AppLogger.log("ChannelManager", "添加错误");
                }
            }

            //遍历渠道列表，找出与当前渠道码一致的渠道
            for (int i = 0; i < this.channels.size(); i++) {
                try {
                    ChannelBean channel = channels.get(i);
                    // A null channelCode makes equals throw on every entry. The catch logs the
                    // error and the loop goes on, so the method ends in rebuildChannel.
                    if (channel != null && channelCode.equals(channel.getChannelCode())) {
                        currentChannel = channel;
                        // Stops at the first match; codes in the table are unique.
                        break;
                    }
                } catch (Throwable e) {
                    AppLogger.log("ChannelManager", "匹配错误：" + channelCode);
                }
            }
        }

        if (currentChannel == null) {
            // 自己构造一遍
            AppLogger.log("ChannelManager", "没找到，重新构造吧：" + channelCode);
            rebuildChannel(channelCode);
        }

        // 本地缓存一下这个渠道信息
        AppLogger.log("ChannelManager", "缓存到本地的渠道：" + channelCode);
        // Saves the requested code even when the channel was rebuilt, so the next getChannel
        // rebuilds the same fallback.
        MmkvStore.putString2(KEY_CURRENT_CHANNEL, channelCode);
    }

    public void updateChannelCode(String channelCode) {
        if (currentChannel != null) {
            // Changes only the code on the current bean and keeps its optionIdc and limit. For
            // example, switching a googleplay channel to "twagent" keeps room choice on and the
            // channel unrestricted.
            currentChannel.setChannelCode(channelCode);
        }
        MmkvStore.putString2(KEY_CURRENT_CHANNEL, channelCode);
    }

    /**
     * 设置当前渠道状态的接口
     *
     * @param enabled 是否使能当前渠道
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
