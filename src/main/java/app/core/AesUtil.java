package app.core;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesUtil {
    public static final byte[] IV_BYTES = "1545456413215484".getBytes();

    public static String encrypt(String plainText) {
        return encryptWithKey(plainText, "AES_KEY_16_BYTES");
    }

    public static String encryptWithKey(String plainText, String key) {
        String str = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] textBytes = plainText.getBytes("utf-8");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(IV_BYTES);
            // 初始化
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encode = cipher.doFinal(textBytes);
            str = ByteEncoder.encode(encode);
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.error("加密失败：" + e.toString());
        }
        return str;
    }
}
