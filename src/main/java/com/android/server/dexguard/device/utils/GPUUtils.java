package com.android.server.dexguard.device.utils;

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

import com.android.server.dexguard.DGLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: Get OpenGL ES Information
 */

public class GPUUtils {
	private final static String TAG = "GPUUtils";

	/**
	 * Queried in this order, and each entry is also the key of its value in the returned map.
	 */
	public static final int[] GL_INFO = { GLES20.GL_VENDOR, GLES20.GL_RENDERER, GLES20.GL_VERSION,
			GLES20.GL_EXTENSIONS, GLES20.GL_SHADING_LANGUAGE_VERSION };

	// OpenGL ES 2.0 support has to be checked before creating a context
	private static boolean isOpenGLES20Supported(Context context) {
		// get ActivityManager
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// get device configuration information
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		// reqGlEsVersion keeps the major version in the high 16 bits, so 0x00030001 (ES 3.1) gives
		// 3 and passes; a null configuration counts as unsupported.
		if (info == null) {
			return false;
		}
		// check if OpenGL ES version is high enough
		return ((info.reqGlEsVersion & 0xffff0000) >> 16) >= 2; // high half of 32 bit word
	}

	// returns Map<Integer, String> (corresponding to key-value pairs) whose values are OpenGL
	// ES informations
	public static Map<Integer, String> getOpenGLESInformation(Context context) {
		Map<Integer, String> results = new HashMap<>(GL_INFO.length);
		String info;
		// check for supported OpenGL ES 2.0
		if (!isOpenGLES20Supported(context)) {
			DGLog.w(TAG, "OpenGL ES 2.0 not supported");
			// An empty map, not null, is the result when ES 2.0 is missing.
			return results;
		}

		// Initialization, get a valid OpenGL ES Display
		EGLDisplay eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
		int[] eglVersion = new int[2];
		// Major and minor versions land in indices 0 and 1 of the same array.
		EGL14.eglInitialize(eglDisplay, eglVersion, 0, eglVersion, 1);
		EGLConfig[] eglConfig = new EGLConfig[1];
		int[] numConfigs = new int[1];
		EGL14.eglChooseConfig(eglDisplay,
				new int[] {
						EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER,
						EGL14.EGL_LEVEL, 0,
						EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, // OpenGL ES 2.0 rendering
						EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, // off-screen buffer
						EGL14.EGL_NONE },
				0, eglConfig, 0, 1, numConfigs, 0);
		if (numConfigs[0] == 0) {
			DGLog.w(TAG, "no config found! PANIC!");
			EGL14.eglTerminate(eglDisplay);
			return results;
		}
		EGLConfig config = eglConfig[0];

		// surface and context
		EGLSurface surface = EGL14.eglCreatePbufferSurface(
				eglDisplay,
				config,
				new int[] { EGL14.EGL_WIDTH, 64, EGL14.EGL_HEIGHT, 64, EGL14.EGL_NONE }, 0);
		EGLContext eglContext = EGL14.eglCreateContext(
				eglDisplay,
				config,
				EGL14.EGL_NO_CONTEXT,
				new int[] { EGL14.EGL_CONTEXT_CLIENT_VERSION, 2/*major version number*/,
						EGL14.EGL_NONE },
				0);
		// glGetString reads from the current context, so this must happen before the loop; the
		// 64x64 pbuffer exists only so a context can be made current.
		EGL14.eglMakeCurrent(eglDisplay, surface, surface, eglContext);

		// get information
		for (int key : GL_INFO) {
			// Null or empty strings are left out, so callers cannot assume all five keys are
			// present.
			if (!TextUtils.isEmpty(info = GLES20.glGetString(key))) {
				results.put(key, info);
			} else {
				DGLog.w(TAG, "no value for " + key);
			}
		}

		// Unbind from this thread first, then destroy surface and context, then terminate the
		// display.
		EGL14.eglMakeCurrent(
				eglDisplay,
				EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
		EGL14.eglDestroySurface(eglDisplay, surface);
		EGL14.eglDestroyContext(eglDisplay, eglContext);
		EGL14.eglTerminate(eglDisplay);

		return results;
	}
}
