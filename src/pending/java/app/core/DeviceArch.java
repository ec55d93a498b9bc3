/*
 * Static helpers that report the process bitness, CPU core count and supported ABIs; on failure
 * they report the error and return a default.
 */
package app.core;

import android.os.Build;

/**
 * 设备架构
 */
public abstract class DeviceArch {

	/** 是否运行在64位 */
	public static boolean is64Bit() {
		return android.os.Process.is64Bit();
	}

	/**
	 * 获取处理器核心数
	 * 
	 * @return 处理器核心数，0：未知
	 */
	public static int getCpuCount() {
		try {
			return Runtime.getRuntime().availableProcessors();
		} catch (Throwable t) {
			ErrorReporter.report(t);
			return 0;
		}
	}

	/**
	 * 获取设备支持的ABI
	 */
	public static String getSupportedAbis() {
		try {
			StringBuilder value = new StringBuilder();
			for (String s : Build.SUPPORTED_ABIS) {
				value.append(s).append(',');
			}
            String s = value.toString();
			// Drops the trailing comma: arm64-v8a and armeabi-v7a give "arm64-v8a,armeabi-v7a"; an
			// empty ABI list makes substring throw, which the catch handles.
			return s.substring(0, s.length() - 1);
		} catch (Throwable t) {
			ErrorReporter.report(t);
			return "";
		}
	}

}
