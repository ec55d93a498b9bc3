/*
 * Shows a picture that a web page asks to preview, full screen over the page; a tap closes it.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

public class ImagePreviewHelper {

    public void showPic(Activity activity, String url) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.INSTANCE.load(image, url);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(image);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
