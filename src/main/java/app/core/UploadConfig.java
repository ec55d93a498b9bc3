/*
 * Upload settings that the server config (BriviTorConfigRequestManager) caches: the size of one
 * upload block, 5 MiB unless the server gives another.
 */
package app.core;

import com.android.basecomp.config.BriviTorConfigManager;

public final class UploadConfig {

    private UploadConfig() {
    }

    public static int getUploadBlockSize() {
        return BriviTorConfigManager.getInstance().getInt("config_upload_block_size", 5242880);
    }

    public static int uploadBlockSize() {
        return getUploadBlockSize();
    }
}
