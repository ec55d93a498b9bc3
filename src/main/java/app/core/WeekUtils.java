/*
 * The seven days of the restart-timing week selector, and the choice they make: dayType "1" is
 * Monday up to "7" for Sunday. joinSelectedDays gives the checked dayTypes joined by commas (the
 * task's taskWeekly), and getRestartModel turns that choice into the task type: "0" restarts just
 * once, "1" every day, "2" on the chosen days.
 */
package app.core;

import android.content.Context;

import com.brivitor.global.R;
import com.brivitor.global.bean.WeekBean;

import java.util.ArrayList;
import java.util.List;

public final class WeekUtils {

    private WeekUtils() {
    }

    public static List<WeekBean> getWeekList(Context context) {
        String[] days = context.getResources().getStringArray(R.array.restart_week_days);
        List<WeekBean> list = new ArrayList<>();
        for (int i = 0; i < days.length; i++) {
            WeekBean bean = new WeekBean();
            bean.setDayType(String.valueOf(i + 1));
            bean.setDay(days[i]);
            list.add(bean);
        }
        return list;
    }

    public static String joinSelectedDays(List<WeekBean> weekList) {
        StringBuilder builder = new StringBuilder();
        if (weekList != null) {
            for (WeekBean bean : weekList) {
                if (bean.isCheck()) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(bean.getDayType());
                }
            }
        }
        return builder.toString();
    }

    /**
     * An empty choice that is not just-once gives "", which the editor takes as no mode chosen.
     */
    public static String getRestartModel(String selectedDays, boolean isJustOne) {
        if (isJustOne) {
            return "0";
        }
        if (StringUtils.isEmpty(selectedDays)) {
            return "";
        }
        return selectedDays.split(",").length == 7 ? "1" : "2";
    }
}
