/*
 * Keeps grade thresholds and a current level in static fields shared by the whole process, and
 * turns a level into a display tag or an analytics tag by comparing it with thresholds. getVipTag
 * and getVipTagFor read the values stored by the setters, while buildTag takes its thresholds as
 * arguments. Every stored value starts at -1, meaning unset. With both thresholds unset the tag
 * methods return an empty string and buildTag a TagInfo with no label.
 */
package app.core;

import android.content.Context;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;

/**
 * 设备等级阈值管理帮助类：保存当前等级与高/底阶级，
 * 用于构建标签与埋点上报。
 */
public abstract class PadLevelHelper {

    public static int highLevel = -1;
    public static int lowLevel = -1;
    public static int currentLevel = -1;

    public PadLevelHelper() {}

    // ===================== 标签构建 =====================

    /**
     * 构建等级标签。
     */
    public static TagInfo buildTag(Context context, int latestLevel, int firstLevel, int gradeLevel) {
        TagInfo tagInfo = new TagInfo();
        // Checks run in order and the first match wins. With latestLevel 3 and firstLevel 5, grade
        // 3 gets the high tag, 2 the best tag, 4 the plain grade tag and 6 the not-recommended
        // tag, the only matched case with recommended false. Once latestLevel is set, only grades
        // above it reach the firstLevel checks.
        if (gradeLevel == latestLevel && latestLevel > -1) {
            // 等于高阶
            tagInfo.setLabel(context.getResources().getString(R.string.basecomp_pad_grade_high_tag));
            tagInfo.setRecommended(true);
        } else if (gradeLevel < latestLevel && latestLevel > -1) {
            // 小于高阶
            tagInfo.setLabel(context.getResources().getString(R.string.basecomp_pad_grade_best_tag));
            tagInfo.setRecommended(true);
        } else if (gradeLevel <= firstLevel && firstLevel > -1) {
            // 不超过底阶
            tagInfo.setLabel(context.getResources().getString(R.string.basecomp_pad_grade_tag));
            tagInfo.setRecommended(true);
        } else if (gradeLevel > firstLevel && firstLevel > -1) {
            // 超过底阶，不推荐
            tagInfo.setLabel(context.getResources().getString(R.string.basecomp_pad_grade_not_recommend_tag));
            tagInfo.setRecommended(false);
        }
        return tagInfo;
    }

    // ===================== 埋点辅助 =====================

    /**
     * 获取当前等级的埋点标签（基于 currentLevel 与阶级范围）
     */
    public static String getVipTag() {
        // Same order of checks as buildTag, applied to currentLevel and the stored thresholds.
        String vipTag = "";
        if (currentLevel == highLevel && highLevel > -1) {
            vipTag = "vip_premium";
        } else if (currentLevel < highLevel && highLevel > -1) {
            vipTag = "vip_top_pick";
        } else if (currentLevel <= lowLevel && lowLevel > -1) {
            vipTag = "vip_optimal";
        } else if (currentLevel > lowLevel && lowLevel > -1) {
            vipTag = "vip_unfavorable";
        }
        return vipTag;
    }

    /**
     * 获取指定 level 的埋点标签（基于阶级范围）
     */
    public static String getVipTagFor(int level) {
        // With highLevel 2 and lowLevel 4: level 2 gives vip_premium, 1 vip_top_pick, 3
        // vip_optimal and 5 vip_unfavorable.
        String vipTag = "";
        if (level == highLevel && highLevel > -1) {
            vipTag = "vip_premium";
        } else if (level < highLevel && highLevel > -1) {
            vipTag = "vip_top_pick";
        } else if (level <= lowLevel && lowLevel > -1) {
            vipTag = "vip_optimal";
        } else if (level > lowLevel && lowLevel > -1) {
            vipTag = "vip_unfavorable";
        }
        return vipTag;
    }

    // ===================== 阶级管理 =====================

    public static void setCurrentLevel(int currentLevel) {
        PadLevelHelper.currentLevel = currentLevel;
    }

    public static void setHighLevel(int highLevel) {
        PadLevelHelper.highLevel = highLevel;
        LoggerDebug.i("PadLevelHelper", " 设置的高阶："+highLevel);
    }

    public static void setLowLevel(int lowLevel) {
        PadLevelHelper.lowLevel = lowLevel;
        LoggerDebug.i("PadLevelHelper", " 设置的底阶："+lowLevel);
    }

    // ===================== 标签数据类 =====================

    public static class TagInfo {
        /**
         * Stays null, with recommended false, when buildTag matches no case.
         */
        public String label;
        public boolean recommended;

        public String getLabel() {
            return label;
        }

        public boolean getRecommended() {
            return recommended;
        }

        public void setRecommended(boolean recommended) {
            this.recommended = recommended;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
