/*
 * Writes an OkHttp response body into the target file starting at the offset already recorded in
 * the DownloadInfo, so a partial download can be continued, then passes the same DownloadInfo on.
 * It plugs into an RxJava chain as a Function, and the target file is resolved once when the
 * mapper is built.
 */
package com.jalvinia.libnetwork.okhttp.download;

import com.jalvinia.libnetwork.okhttp.download.util.BufferedRandomAccessFile;

import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class DownloadMapper implements Function<ResponseBody, DownloadInfo> {

    private DownloadInfo downloadInfo;
    private File fileSaving;

    public DownloadMapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        fileSaving = new File(downloadInfo.getFileLocalPath());
    }

    @Override
    public DownloadInfo apply(ResponseBody body) {
        return writeCaches(body, fileSaving, downloadInfo);
    }


    /**
     * @param responseBody 返回的ResponseBody，封装写文件算法
     * @param readWriteFile 保存文件
     * @param downloadInfo 下载子线程信息
     */
    private DownloadInfo writeCaches(ResponseBody responseBody, File readWriteFile, DownloadInfo downloadInfo) {
        BufferedRandomAccessFile rdf = null;
        InputStream is = null;
        try {
            // Missing parent directories are created first so opening the file in "rw" mode, which
            // creates it when absent, does not fail on a missing folder.
            if(readWriteFile.getParentFile()!=null&&!readWriteFile.getParentFile().exists()){
                readWriteFile.getParentFile().mkdirs();
            }
            is = responseBody.byteStream();
            if(responseBody.contentLength()>=1024*1024*40){
                rdf = new BufferedRandomAccessFile(readWriteFile, "rw");
            }else{
                rdf = new BufferedRandomAccessFile(readWriteFile, "rw");
            }
            //将当前线程的下载位置跳到指定位置开始下载
            rdf.seek(downloadInfo.getAlreadyLength());
            // Copies in 4 KB chunks until read returns -1 at end of stream; the byte counts in
            // DownloadInfo are not updated here.
            byte[] buffer = new byte[1024*4];
            int length;
            while ((length = is.read(buffer)) != -1) {
                rdf.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }finally {
            // Each stream is closed in its own try so a failure closing the input does not leave
            // the file open.
            try {
                if(is!=null){
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if(rdf!=null){
                    rdf.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return downloadInfo;
    }
}
