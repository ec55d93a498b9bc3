/*
 * Converts picture-quality names to level numbers 0–4 and back, and maps names to label string
 * resources. applyQuality passes a level to the player through the videoLevels table and then
 * calls one empty, annotated method per level, so the chosen tier is recorded under the
 * BuriedTrace attributes.
 */
package app.core;

import com.android.basecomp.R;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;
import com.brivitor.aop.annotation.BuriedTrace;

public abstract class PictureQualityHelper {

    public static final int[] qualityLevels = new int[] {4, 0, 1, 2, 3};

    /**
     * Indexed by the numbers parseQuality returns: HD 0 maps to 1, SD 1 to 2, FAST 2 to 3,
     * VERYFAST 3 to 4, and AUTO 4 to 0.
     */
    public static final int[] videoLevels = new int[] {1, 2, 3, 4, 0};

    public static int parseQuality(String level) {
        if ("HD".equals(level)) {
            return 0;
        } else if ("FAST".equals(level)) {
            return 2;
        } else if ("VERYFAST".equals(level)) {
            return 3;
        } else if ("AUTO".equals(level)) {
            return 4;
        }
        // Null, "SD", "UHD" and any unknown string all map to 1.
        return 1;
    }

    /**
     * For 0–4 this reverses parseQuality; any other value, including negatives, gives "AUTO".
     */
    public static String qualityName(int level) {
        switch (level) {
            case 0:
                return "HD";
            case 1:
                return "SD";
            case 2:
                return "FAST";
            case 3:
                return "VERYFAST";
            default:
                return "AUTO";
        }
    }

    /**
     * Unlike parseQuality, "UHD" has its own label here, and null or unknown names fall back to
     * the auto label.
     */
    public static int qualityLabelRes(String level) {
        if (level == null) {
            return R.string.quality_tier_auto;
        }
        switch (level) {
            case "HD":
                return R.string.quality_tier_hd;
            case "UHD":
                return R.string.quality_tier_uhd;
            case "SD":
                return R.string.quality_tier_sd;
            case "FAST":
                return R.string.quality_tier_normal;
            case "VERYFAST":
                return R.string.quality_tier_fast;
            default:
                return R.string.quality_tier_auto;
        }
    }

    public static void applyQuality(PlayMCISdkManagerV2 player, int qualityLevel) {
        // A null player or a level of 5 or more skips the player call, but logging and tracking
        // still run; for example, level 2 sets video level 3.
        if (player != null && qualityLevel < videoLevels.length) {
            player.setVideoLevel(videoLevels[qualityLevel]);
        }
        AppLogger.log("画质更改为：" + qualityLevel);
        // Levels outside 0–4 trigger no tracking call.
        switch (qualityLevel) {
            case 0:
                padQuailty720PBuired();
                break;
            case 1:
                padQuailty480PBuired();
                break;
            case 2:
                padQuailty360PBuired();
                break;
            case 3:
                padQuailty240PBuired();
                break;
            case 4:
                padQuailtyAutoBuired();
                break;
        }
    }

    /**
     * The body is empty; only the call and its BuriedTrace attributes carry information.
     */
    @BuriedTrace(action = "quality", category = "control", label = "240P",scrren = "CloudPhonePlay")
    public static void padQuailty240PBuired(){
    }

    @BuriedTrace(action = "quality", category = "control", label = "360P",scrren = "CloudPhonePlay")
    public static void padQuailty360PBuired(){
    }

    @BuriedTrace(action = "quality", category = "control", label = "480P",scrren = "CloudPhonePlay")
    public static void padQuailty480PBuired(){
    }

    @BuriedTrace(action = "quality", category = "control", label = "720P",scrren = "CloudPhonePlay")
    public static void padQuailty720PBuired(){
    }

    @BuriedTrace(action = "quality", category = "control", label = "AUTO",scrren = "CloudPhonePlay")
    public static void padQuailtyAutoBuired(){
    }

}
