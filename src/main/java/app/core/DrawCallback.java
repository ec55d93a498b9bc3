/*
 * Callback fired when a draw starts and for each drawn day's data.
 */
package app.core;

import com.brivitor.mall.bean.UserDrawDataBean;

public interface DrawCallback {
    void onDrawStarted();

    void onDayDrawn(UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean day);
}
