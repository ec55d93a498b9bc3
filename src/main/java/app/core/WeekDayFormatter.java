/*
 * Names the days of a restart task's taskWeekly ("1,3,5": Monday, Wednesday, Friday), in the
 * order given, from the week selector's day names.
 */
package app.core;

import android.content.Context;

import com.brivitor.global.R;

public final class WeekDayFormatter {

    private WeekDayFormatter() {
    }

    public static String formatWeekDays(Context context, String weekArray) {
        if (StringUtils.isEmpty(weekArray)) {
            return "";
        }
        String[] names = context.getResources().getStringArray(R.array.restart_week_days);
        StringBuilder builder = new StringBuilder();
        for (String day : weekArray.split(",")) {
            int index;
            try {
                index = Integer.parseInt(day.trim()) - 1;
            } catch (NumberFormatException e) {
                continue;
            }
            if (index < 0 || index >= names.length) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(names[index]);
        }
        return builder.toString();
    }
}
