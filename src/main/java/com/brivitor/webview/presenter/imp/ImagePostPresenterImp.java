/*
 * Uploads one file to a given URL and hands the resulting path string back through a
 * BoolStringCallback. sendImage only forwards its URL and path to uploadFeedbackResFile, which
 * builds the upload request and maps the response to callback results. A success reports true with
 * the first element of the returned JSON array; both failure paths report false with the server or
 * network message.
 */
package com.brivitor.webview.presenter.imp;

import android.content.Context;
import android.text.TextUtils;

import com.android.basecomp.http.HttpPostImageVideoRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.okhttp.upload.normal.UploadInfo;
import com.brivitor.webview.presenter.ImagePostPresenter;

import app.core.BoolStringCallback;

import org.json.JSONArray;
import org.json.JSONException;

public class ImagePostPresenterImp extends ImagePostPresenter {

    @Override
    public void sendImage(Context context, String uploadUrl, String imagePath, BoolStringCallback callback) {
        uploadFeedbackResFile(uploadUrl,imagePath,callback);
    }

    /** 文件上传 */
    public void uploadFeedbackResFile(String uploadUrl,String files,BoolStringCallback callback) {
        // The same URL goes into the UploadInfo and the request, and the file is sent under the
        // form field name "file".
        UploadInfo uploadInfo = new UploadInfo.Builder().uploadUrl(uploadUrl).file(files).inputName("file").build();
        // Each request also carries uploadSourceType "0", and the subscription is registered with
        // the presenter through addSubscribe.
        addSubscribe(NetworkManager.getInstance().postFile().uploadInfo(uploadInfo).url(uploadUrl).param("uploadSourceType","0").execute().subscribeWith(new HttpPostImageVideoRequestResult(false) {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONArray imagePathArr = new JSONArray(result);
                    // For example, a result of ["/img/a.png"] gives onResult(true, "/img/a.png").
                    // If the array is empty or its first element is empty, the callback is not
                    // called at all.
                    if(imagePathArr.length()!=0 && !TextUtils.isEmpty(imagePathArr.get(0).toString())){
                        if(callback != null){
                            callback.onResult(true,imagePathArr.get(0).toString());
                        }
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void requestFail(int errCode, String errMsg) {
                // A null callback is allowed; failures are then dropped silently.
                if(callback != null){
                    callback.onResult(false,errMsg);
                }
            }

            @Override
            public void onError(int errCode, String message) {
                if(callback != null){
                    callback.onResult(false,message);
                }
            }
        }));
    }

}
