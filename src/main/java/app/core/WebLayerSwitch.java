/*
 * Chooses the web page screen: the web layer (/webview_layer/home) while newLayer is set, else
 * the main-process one (/webview_layer/home_main).
 */
package app.core;

public abstract class WebLayerSwitch {
    public static boolean newLayer = true;

    public static boolean isNewLayer() {
        return newLayer;
    }
}
