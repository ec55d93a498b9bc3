/*
 * Uploads files to a BOS bucket and downloads from it, always under a fixed key prefix.
 * Credentials and endpoint come from the static fields, which must be set before createBosClient
 * can build a client. While either key is blank, uploads return null. Downloads never use the
 * client and instead fetch the object's public address through HttpUtils.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;

import java.io.File;

public abstract class CloudFileHelper {

    /**
     * A null or empty key turns uploads off; createBosClient checks both keys on every call.
     */
    public static String accessKey;
    public static String secretKey;
    public static String endpoint;

    /**
     * 上传文件
     *
     * @param path file path under arm-rom/
     * @param file upload file
     */
    public static String uploadFile2(String path, File file) {
        BosClient bosClient = createBosClient();
        if (bosClient == null) {
            return null;
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // The object key is the prefix, a slash and the path, e.g. "a/b.bin" becomes
        // "arm-rom/a/b.bin".
        String key = "arm-rom/" + path;
        DeviceInfoLogger.logFormat("DgUtils", "uploadFile() file = %s, path = %s", file, key);
        // A non-null ETag from putObject counts as success and yields the object's public address;
        // exceptions from the SDK are not caught here.
        return bosClient.putObject("example-bucket", key, file).getETag() != null
                ? "https://bj.bcebos.com/v1/example-bucket/" + key : null;

    }

    /**
     * 下载文件
     *
     * @param path file path under arm-rom
     * @param file download to file
     */
    public static File downloadFile(Context context, String path, File file) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            // The path is appended right after the prefix with no separator inserted, e.g.
            // "/a.bin" ends in "arm-rom/a.bin".
            HttpUtils.downloadFile(context, "https://bj.bcebos.com/v1/example-bucket/arm-rom" + path, file);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static BosClient createBosClient() {
        if(TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(secretKey)){
            DeviceInfoLogger.log("DgUtils","bos is disabled");
            return null;
        }

        BosClientConfiguration config = new BosClientConfiguration();
        config.setCredentials(new DefaultBceCredentials(accessKey, secretKey));
        config.setEndpoint(endpoint);
        // A new client is built on every call; nothing is cached.
        return new BosClient(config);
    }
}
