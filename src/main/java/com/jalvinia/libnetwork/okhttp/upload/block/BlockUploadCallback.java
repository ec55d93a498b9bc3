/*
 * Steers a block upload. onHandleNextBlock reads the server's reply to a block and answers what to
 * do: 0 sends the next block from the "start" parameter (which it may rewrite), any other value
 * ends the upload.
 */
package com.jalvinia.libnetwork.okhttp.upload.block;

import java.util.Map;

public interface BlockUploadCallback {
    int NEXT = 0;

    int onHandleNextBlock(String response, Map params, BlockUploadInfo info);

    void onProgress(BlockUploadInfo info);

    void onUploadBlockStatus(BlockUploadInfo info, int status);
}
