/*
 * Finds the classify name of a pad grade level among the classify infos that the goods manager's
 * tabs were built from; empty when no info has that level.
 */
package app.core;

import com.brivitor.mall.bean.PadClassifyBean;

import java.util.List;

public class PadLevelNameHelper {
    public static String getLevelName(List classifyInfos, int gradeLevel) {
        if (classifyInfos == null) {
            return "";
        }
        for (Object o : classifyInfos) {
            PadClassifyBean.ResultInfo info = (PadClassifyBean.ResultInfo) o;
            if (info != null && info.getGradeLevel() == gradeLevel) {
                return info.getClassifyName();
            }
        }
        return "";
    }
}
