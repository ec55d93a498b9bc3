/*
 * Collects OpenGL ES driver strings by briefly setting up an offscreen EGL environment. getGlInfo
 * first checks through isOpenGlEs2Supported that the device reports ES 2.0 or later. It then
 * initialises the default display, picks one ES2 pbuffer config, creates a 64x64 pbuffer surface
 * and an ES2 context, and makes them current. Each key in glInfoKeys is read with glGetString, and
 * everything is torn down in reverse. The result maps each key constant to its string, and
 * unsupported devices get an empty map.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class GpuInfoUtils {

    public static final int[] glInfoKeys;

    static {
        glInfoKeys = new int[]{
                GLES20.GL_VENDOR, // 7936
                GLES20.GL_RENDERER, // 7937
                GLES20.GL_VERSION, // 7938
                GLES20.GL_EXTENSIONS, // 7939
                GLES20.GL_SHADING_LANGUAGE_VERSION, // 35724
        };
    }

    public static Map getGlInfo(Context context) {
        // Sized for one entry per key; keys are boxed int constants.
        Map glInfoMap = new HashMap(glInfoKeys.length);
        if (isOpenGlEs2Supported(context)) {
            // 获取默认显示设备
            EGLDisplay eglDpy = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);

            // 初始化显示设备，获取EGL版本
            int[] version = new int[2];
            // EGL writes the major version into version[0] and the minor into version[1]; neither
            // is read afterwards.
            EGL14.eglInitialize(eglDpy, version, 0, version, 1);

            // 构建需要的配置列表
            int[] configAttribList = {
                    EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
                    EGL14.EGL_LEVEL, 0,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_NONE
            };

            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            EGL14.eglChooseConfig(eglDpy, configAttribList, 0, configs, 0, configs.length, numConfigs, 0);
            // Without a config, the display is terminated and the empty map is returned.
            if (numConfigs[0] == 0) {
                DeviceInfoLogger.logMessage("GPUUtils", "no config found! PANIC!");
                EGL14.eglTerminate(eglDpy);
                return glInfoMap;
            }

            EGLConfig eglConfig = configs[0];
            // 配置  64X64的PBUFFER渲染
            int[] surfaceAttribs = {
                    EGL14.EGL_WIDTH, 64,
                    EGL14.EGL_HEIGHT, 64,
                    EGL14.EGL_NONE
            };

            EGLSurface eglSurface = EGL14.eglCreatePbufferSurface(eglDpy, eglConfig, surfaceAttribs, 0);

            // 指定ES2渲染
            int[] contextAttribs = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                    EGL14.EGL_NONE
            };

            EGLContext eglContext = EGL14.eglCreateContext(eglDpy, eglConfig, EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
            // glGetString needs a current context, so this call must come before the loop.
            EGL14.eglMakeCurrent(eglDpy, eglSurface, eglSurface, eglContext);

            for (int key : glInfoKeys) {
                String infoValue = GLES20.glGetString(key);
                // Null or empty strings are only logged and left out of the map, so a key can be
                // missing from the result.
                if (!TextUtils.isEmpty(infoValue)) {
                    glInfoMap.put(key, infoValue);
                } else {
                    DeviceInfoLogger.logMessage("GPUUtils", "no value for " + key);
                }
            }

            // Unbinding the context and surface first releases them from this thread before they
            // are destroyed and the display is terminated.
            EGL14.eglMakeCurrent(eglDpy, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(eglDpy, eglSurface);
            EGL14.eglDestroyContext(eglDpy, eglContext);
            EGL14.eglTerminate(eglDpy);
        } else {
            DeviceInfoLogger.logMessage("GPUUtils", "OpenGL ES 2.0 not supported");
        }
        return glInfoMap;
    }

    public static boolean isOpenGlEs2Supported(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        if (configurationInfo == null)
            return false;

        // reqGlEsVersion keeps the major version in its upper 16 bits. For example, 0x00030001
        // masks and shifts to 3, which passes, while 0x00010001 gives 1, which fails.
        return (configurationInfo.reqGlEsVersion & 0xffff0000) >> 16 >= 2;
    }
}
