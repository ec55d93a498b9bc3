/*
 * Told the channel properties that ChannelReader read from the installed package.
 */
package app.core;

import com.android.basecomp.channel.bean.AppPropertyBean;

public interface ChannelCallback {
    void onChannelRead(AppPropertyBean appPropertyBean);
}
