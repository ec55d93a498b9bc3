/*
 * Public mutable static settings; defaultName takes FsecConstants.DEFAULT_NAME when this class
 * initializes.
 */
package app.core;

public abstract class FsecConfig {
    public static String authority = "com.du.fsec.x0";
    public static int mode = 1;
    public static String prefix = "fsec_x0";
    public static String suffix = "";
    public static String version = "3.5.2.28";
    public static String defaultName = FsecConstants.DEFAULT_NAME;
}
