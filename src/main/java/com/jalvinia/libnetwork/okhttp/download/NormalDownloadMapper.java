/*
 * Copies an OkHttp response body into the target file from the start, overwriting earlier
 * contents, and records the announced length and the number of bytes actually copied in the
 * DownloadInfo. Used as an RxJava Function, it returns the same DownloadInfo it was built with.
 */
package com.jalvinia.libnetwork.okhttp.download;

import io.reactivex.functions.Function;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class NormalDownloadMapper implements Function<ResponseBody, DownloadInfo> {

    private DownloadInfo downloadInfo;
    private File fileSaving;

    public NormalDownloadMapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        fileSaving = new File(downloadInfo.getFileLocalPath());
    }

    @Override
    public DownloadInfo apply(ResponseBody body) {
        return writeFileToSDCard(body, fileSaving, downloadInfo);
    }

    private DownloadInfo writeFileToSDCard(ResponseBody responseBody, File saveFile, DownloadInfo downloadInfo) {
        InputStream is = null;
        byte[] buf = new byte[4096];
        OutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            if(saveFile.getParentFile()!=null&&!saveFile.getParentFile().exists()){
                saveFile.getParentFile().mkdirs();
            }
            is = responseBody.byteStream();
            // FileOutputStream without append truncates an existing file, so this mapper always
            // writes from byte 0, unlike DownloadMapper.
            fileOutputStream = new FileOutputStream(saveFile);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            long total = 0;
            int len;
            // OkHttp reports -1 when the length is unknown, and that value is stored as is; it is
            // set before copying, so it is present even if the copy fails.
            downloadInfo.setTotalLength(responseBody.contentLength());
            while((len=is.read(buf))!=-1){
                bufferedOutputStream.write(buf, 0, len);
                total += len;
            }
            // Reached only when the whole stream was read; a 10,000-byte body read as 4096, 4096
            // and 1808 bytes gives total 10000.
            downloadInfo.setAlreadyLength(total);
            // The finally block still runs after this return and closes the streams.
            return downloadInfo;
        } catch (IOException e) {
            // On an IOException alreadyLength keeps its earlier value and the error is passed on
            // to the caller.
            throw new RuntimeException(e);
        }finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // the buffered stream must be flushed before its underlying file stream is closed
            try {
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Closing the buffered stream already closes this one; this second close matters
                // only if that earlier close failed.
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
