/*
 * Runs a flow that takes a photo or picks one from the gallery and hands the final file to a
 * PictureCallback. startCapture stores the callback and launches either the camera (request 20,
 * writing to tempFile through FileProvider) or the gallery picker (request 18). The host activity
 * must forward its results to onActivityResult, which delivers a camera photo at once when enabled
 * is false and otherwise sends the result to startCrop.
 * startCrop either delivers the file at once when enabled is false, or launches a crop activity
 * (request 19) whose output URI comes from createImageUri. The singleton's fields are shared
 * across these calls, so a second startCapture replaces the callback of a flow that is still
 * running.
 */
package app.core;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureCaptureManager {
    /**
     * volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a partly built instance.
     */
    public static volatile PictureCaptureManager instance;
    /**
     * Set by takePhoto and read when the request 20 result comes back.
     */
    public File tempFile;
    /**
     * Output target of the latest crop request, set in startCrop.
     */
    public Uri cropUri;
    public boolean enabled = true;
    public PictureCallback callback;


    /**
     * Below Android 10 it uses a non-content URI's path component directly as the file path.
     * Otherwise it queries the DATA column and returns the path in the first row. It returns null
     * when there is no context, no cursor, no row or no DATA column. The early return happens only
     * when both arguments are null.
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (context == null && uri == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && !ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            AppLogger.f("PictureTakeManager", "获取上传的文件2：" + uri);
            return new File(uri.getPath());
        } else {
            // 使用ContentResolver查询
            String[] projection = {MediaStore.Files.FileColumns.DATA};
            if (context != null) {
                ContentResolver resolver = context.getContentResolver();
                Cursor cursor = resolver.query(uri, projection, null,
                        null, null);

                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                            if (column_index >= 0) {
                                String filePath = cursor.getString(column_index);
                                return new File(filePath);
                            }
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }

        }
        return null;
    }

    /**
     * The unsynchronized check avoids locking once the instance exists, and the second check
     * inside the lock stops two threads from both creating one.
     */
    public static PictureCaptureManager getInstance() {
        if (instance == null) {
            synchronized (PictureCaptureManager.class) {
                if (instance == null) {
                    instance = new PictureCaptureManager();
                }
            }
        }
        return instance;
    }

    /**
     * Names the file IMG_<yyyyMMdd_HHmmss>.png, or IMG_<stamp>_CROP.png when isCrop is true. On
     * Android 10 and later it inserts a MediaStore row in DCIM and returns that content URI; the
     * file path is only logged. On older versions it returns a file: URI in the app-specific DCIM
     * directory. Any exception returns null.
     */
    public Uri createImageUri(Activity activity, boolean isCrop) {
        Uri imageUri;
        try {
            // Uses the default locale and time zone. The stamp is to the second, so two calls in
            // the same second produce the same name.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String timeStamp = timeStampFormat.format(new Date());
            //最后拼接成该照片的名称
            String filename = isCrop ? "IMG_" + timeStamp + "_CROP.png" : "IMG_" + timeStamp + ".png";
            String id_pic_path = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM)
                    + File.separator + filename;
            File file = new File(id_pic_path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues value = new ContentValues();
                value.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
                value.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
                value.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                imageUri = activity
                        .getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, value);
                AppLogger.f("PictureTakeManager", "MediaStore 需要裁剪照片的存储路径1：" + file.getAbsolutePath() + "  uri:" + imageUri);

            } else {
                imageUri = Uri.fromFile(file);
                AppLogger.f("PictureTakeManager", " Uri.fromFile 需要裁剪照片的存储路径：" + file.getAbsolutePath() + "  uri:" + imageUri);

            }

            return imageUri;
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.f("PictureTakeManager", "报错了：" + e);
            return null;
        }
    }

    /**
     * When enabled is false it skips cropping and gives the callback the source file directly.
     * Otherwise it asks the crop activity for a square 300x300 PNG written to cropUri rather than
     * returned as a bitmap.
     */
    public void startCrop(Activity activity, Uri sourceUri) {
        if (!getEnabled()) {
            File file = getFileFromUri(activity, sourceUri);
            AppLogger.f("PictureTakeManager", "uri照片：" + sourceUri + "   " + (file == null ? null : file.getAbsolutePath()));
            if (callback != null && file != null) {
                callback.onPictureReady(file);
            }
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false); //改成false就不使用Bitmap了，使用uri

        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

        // The output URI is created before launch so the crop activity has a place to write into.
        cropUri = createImageUri(activity, true);
        AppLogger.f("PictureTakeManager", "照片裁剪完输出的路径：" + cropUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        addReadFlag(activity, intent, sourceUri);

        // If no activity handles the crop action, the error is only logged, and neither a result
        // nor a callback follows.
        try {
            // 19: crop request
            activity.startActivityForResult(intent, 19);

        } catch (Throwable e) {
            AppLogger.f("PictureTakeManager", "找不到照片裁剪Intent");
        }

    }

    /**
     * Uses neither activity nor uri; it only grants the target activity read access to the
     * intent's data URI, which for camera photos is a FileProvider content URI.
     */
    public void addReadFlag(Activity activity, Intent intent, Uri uri) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Ignores any result that is not RESULT_OK and any request code other than 20 (camera), 18
     * (gallery) or 19 (crop).
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 20) {
            // 如果图片或截屏不为空，进入裁剪
            if (tempFile != null) {
                if (!getEnabled()) {
                    if (callback != null) {
                        callback.onPictureReady(tempFile);
                    }
                    return;
                }
                // The authority is the package name; FileProvider.getUriForFile throws
                // IllegalArgumentException unless a provider with that authority covers the file.
                Uri data2 = FileProvider.getUriForFile(activity, activity.getPackageName(), tempFile);
                if (data2 != null) {
                    startCrop(activity, data2);

                }
            }

        } else if (requestCode == 18) {
            // 相册选择图片
            Uri uri = data.getData();
            if (uri != null) {
                //如果开启了裁剪就进入裁剪环节
                startCrop(activity, uri);
            }
        } else if (requestCode == 19) {
            // 裁剪结果返回
            AppLogger.f("PictureTakeManager", "裁剪完");
            // The cropped image's location is the returned intent's data, or else the requested output.
            Uri uri = data != null && data.getData() != null ? data.getData() : cropUri;
            if (uri != null) {
                File file = getFileFromUri(activity, uri);
                AppLogger.f("PictureTakeManager", "裁剪完的照片：" + uri + "   " + (file == null ? null : file.getAbsolutePath()));
                if (callback != null && file != null) {
                    callback.onPictureReady(file);
                }
            }
        }

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The callback is stored before launching, so it is already in place when the result arrives
     * through onActivityResult.
     */
    public void startCapture(Activity activity, boolean useCamera, PictureCallback callback) {
        this.callback = callback;
        if (useCamera) {
            takePhoto(activity);
        } else {
            //开始取图
            pickFromGallery(activity);
        }
    }

    public final void pickFromGallery(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }

        // 18: gallery pick request
        activity.startActivityForResult(intent, 18);
    }


    /**
     * Launches the camera only when external storage is mounted; otherwise nothing starts and the
     * callback never fires. The fixed name temp.jpg means each capture overwrites the previous
     * one.
     */
    public void takePhoto(Activity activity) {
        // 判断存储卡是否可以用，可用进行存储
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File tempDir = activity.getExternalFilesDir(Environment.DIRECTORY_DCIM);
            tempFile = new File(tempDir, "temp.jpg");
            AppLogger.f("PictureTakeManager", "存储拍照的路径：" + tempFile.getAbsolutePath());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 把文件地址转换成Uri格式
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), tempFile);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            // 调取系统相机 (20: take photo request)
            activity.startActivityForResult(intent, 20);
        }
    }

    public interface PictureCallback {
        void onPictureReady(File file);
    }
}
