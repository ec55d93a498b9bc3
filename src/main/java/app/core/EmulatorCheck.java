/*
 * Classifies the device as real or not by checking whether its model string contains any of a
 * fixed list of substrings. The result is stored in a static flag that isRealDevice reads.
 */
package app.core;

/**
 * 检查是否为本地设备
 */
public abstract class EmulatorCheck {

     /**
      * Reads true until detectRealDevice has run.
      */
     public static boolean realDevice = true;

    public static boolean isRealDevice() {
        return realDevice;
    }

    public static void detectRealDevice() {
        String build = DeviceInfo.getDeviceModel();
        // A null or empty model is replaced by an empty string so the contains checks below can
        // run.
        if (StringUtils.isEmpty(build)) {
            build = "";
        }
        // Matching is case-sensitive and by substring, so broad entries such as "10" or "Pixel"
        // exclude any model containing them, for example "A105" or "Pixel 7".
        boolean realDevice = !(build.contains("x86_64") || build.contains("M8 Go")
                || build.contains("unknown") || build.contains("VirtualBox")
                || build.contains("VM") || build.contains("M9 Go")
                || build.contains("Virtual") || build.contains("Veriton")
                || build.contains("300E5M") || build.contains("MW")
                || build.contains("C14CR01") || build.contains("Motorola")
                || build.contains("Pixel") || build.contains("PC")
                || build.contains("vmos") || build.contains("K10")
                || build.contains("J1") || build.contains("Zoom")
                || build.contains("ROG")|| build.contains("J6")
                || build.contains("10")|| build.contains("M810")
                || build.contains("A6010")|| build.contains("System")
                || build.contains("POSITIVO"));
        EmulatorCheck.realDevice = realDevice;
    }
}
