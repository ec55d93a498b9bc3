/*
 * Wraps javax.crypto RSA in ECB mode with PKCS#1 padding so that it can handle data longer than
 * one RSA block. Both methods decode a Base64 key string, build the key with KeyFactory, pass the
 * input to Cipher.doFinal in fixed-size slices and concatenate the outputs. encrypt takes X.509
 * public keys and 117-byte slices; decrypt takes PKCS#8 private keys and 128-byte slices.
 */
package com.android.basecomp.http.encrypt;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.core.Base64Codec;

/**
 * 加密工具类
 */
@SuppressWarnings("CheckStyle")
public class RSAUtil {
	
	/**
	 * 加密算法
	 */
	public static final String KEY_ALGORITHM = "RSA";
	
	// RSA 最大加密明文大小
	private static final int MAX_ENCRYPT_BLOCK = 117;

	// RSA 最大解密密文大小
	private static final int MAX_DECRYPT_BLOCK = 128;
	
	/**
	 * <P>私钥解密</P>
	 * @param encryptedData 已加密数据
	 * @param privateKeyStr 私钥(BASE64编码)
	 */
	public static byte[] decrypt(byte[] encryptedData, String privateKeyStr) throws Exception {
		byte[] keyBytes = Base64Codec.decode(privateKeyStr);
		PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, privateKey);
		int inputLen = encryptedData.length;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int offSet = 0;
		byte[] cache;
		int i = 0;
		// 对数据分段解密
		while (inputLen - offSet > 0) {
			if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
				cache = cipher.doFinal(encryptedData, offSet, MAX_DECRYPT_BLOCK);
			} else {
				cache = cipher.doFinal(encryptedData, offSet, inputLen - offSet);
			}
			out.write(cache, 0, cache.length);
			i++;
			// offSet is recomputed from the slice count i rather than incremented; for 256 bytes
			// of ciphertext the slices are bytes 0–127 and 128–255, and the loop ends when offSet
			// reaches inputLen.
			offSet = i * MAX_DECRYPT_BLOCK;
		}
		byte[] decryptedData = out.toByteArray();
		out.close();
		return decryptedData;
	}
	
	/**
	 * 
	 * <P>使用公钥对数据加密</P>
	 * @param content 原始数据
	 * @param publicKeyStr 公钥(BASE64编码)
	 */
	public static byte[] encrypt(byte[] content, String publicKeyStr) throws Exception {
		byte[] publicKeyBytes = Base64Codec.decode(publicKeyStr);
		X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKeyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, pubKey);
		int inputLen = content.length;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int offSet = 0;
		byte[] cache;
		int i = 0;

		// 对数据分段加密
		while (inputLen - offSet > 0) {
			if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
				cache = cipher.doFinal(content, offSet, MAX_ENCRYPT_BLOCK);
			} else {
				cache = cipher.doFinal(content, offSet, inputLen - offSet);
			}
			out.write(cache, 0, cache.length);
			i++;
			offSet = i * MAX_ENCRYPT_BLOCK;
		}
		byte[] encryptedData = out.toByteArray();
		out.close();
		return encryptedData;
	}
}
