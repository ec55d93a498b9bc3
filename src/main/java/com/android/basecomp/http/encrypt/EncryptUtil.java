/*
 * Builds the encrypted login password payload. A JSON object holding the password and a timestamp
 * (current time minus ComputeServiceTimeManager.getSpaceTime()) is RSA-encrypted with a public key
 * through RSAUtil.encrypt and returned as Base64 text. The class is a lazily created singleton
 * reached through instance(). Any failure is logged and yields an empty string, so callers must
 * check for that value to detect an error.
 */
package com.android.basecomp.http.encrypt;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.config.helper.ComputeServiceTimeManager;

import app.core.AppLogger;
import app.core.Base64Codec;

public class EncryptUtil {

	// 新密码非对称加密公钥
	public static final String LOGIN_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCgn0CIOQRcnbwnykZLhRQw5Ku0jYxa3WAr1l2dGUI8K4osE2D8RayxX/kIpbwxnaop+uKwI14GHpp3OI/ibXHcQHNS8EuIlo+UommPGFCWi0WZ+NHP0VnxIpoaSFiMIKeQ/LLMWUSYTsDRNKsITZo/Tz6pFp2UJGPWRSFPNulSdwIDAQAB";

	/**
	 * volatile lets the double-checked lock in instance() publish a fully constructed object to
	 * other threads.
	 */
	private static volatile EncryptUtil sInstance = null;

	public static EncryptUtil instance() {
		if (sInstance == null) {
			synchronized (EncryptUtil.class) {
				if (sInstance == null) {
					sInstance = new EncryptUtil();
				}
			}
		}
		return sInstance;
	}

	private EncryptUtil() {

	}

	public String newUserPwdEncrypt(String userPwdL) {
		return newUserPwdEncrypt(userPwdL, LOGIN_PUBLIC_KEY);
	}

	public String newUserPwdEncrypt(String userPwdL, String publicKey) {
		try {
			// json格式 存储密码和时间戳
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userPwd", userPwdL);
			jsonObject.put("timestamp", String.valueOf(System.currentTimeMillis() -
					ComputeServiceTimeManager.getSpaceTime()));

			// 对jsonObject进行加密
			byte[] encryptedData = RSAUtil.encrypt(jsonObject.toJSONString().getBytes("UTF-8"), publicKey);

			return new String(Base64Codec.encode(encryptedData), "UTF-8");
		} catch (Exception e) {
			AppLogger.e(e.getMessage());
		}
		return "";
	}

}
