/*
 * Turns the options gathered in AlertParams into a configured dialog. apply builds a
 * DialogViewHelper from a layout id or a ready view, installs it on the controller and as the
 * dialog's content, and replays the stored text, image, click and long-click settings through the
 * controller's private setters. It then sets gravity, animation, size and background on the
 * window. Every setter and getView delegates to the helper, so none of them work until
 * setViewHelper has run, which apply does first.
 */
package brivitor.netlibrary.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class AlertController {

    private CommonDialog mDialog;

    private Window mWindow;

    private DialogViewHelper mViewHelper;

    private Context mConytext;


    public AlertController(Context conytext, CommonDialog dialog, Window window) {
        mConytext = conytext;
        mDialog = dialog;
        mWindow = window;
    }

    /**
     * Plain holder filled by CommonDialog.Builder; nothing touches views until apply runs.
     */
    public static class AlertParams {
        public Context context;
        public int contentViewLayoutId = 0;
        public View contentView;
        public int themeId = 0;
        public boolean cancelable = true;//默认点击空白处可取消
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        //用于存放View的Text
        public SparseArray<CharSequence> mTextArray = new SparseArray<>();
        /**
         * View-keyed maps use the view only as an id source, because the helper looks up getId()
         * inside the dialog's own content. A view from elsewhere with a matching id therefore
         * updates the dialog's view, and these HashMaps iterate in unspecified order.
         */
        public Map<TextView, CharSequence> mTextMap = new HashMap<>();
        //用于存放ImageView的Image
        public SparseArray<Integer> mImageArray = new SparseArray<>();
        public SparseArray<Bitmap> mImageBitmapSpareArray = new SparseArray<>();
        public Map<ImageView, Bitmap> mImageBitmapArray = new HashMap<>();
        public Map<ImageView, Integer> mImageIdMap = new HashMap<>();
        //用于存放View的点击事件
        public SparseArray<View.OnClickListener> mClickListenerArray = new SparseArray<>();
        public Map<View, View.OnClickListener> mClicklistListenerMap = new HashMap<>();
        //用于存放View的长按点击事件
        public SparseArray<View.OnLongClickListener> mLongClickListenerArray = new SparseArray<>();
        public Map<View, View.OnLongClickListener> mLongClicklistListenerMap = new HashMap<>();
        //Dialog的宽
        public int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        //Dialog的动画
        public int mAnimations = 0;

        public int mGravity = Gravity.CENTER;
        //Dialog的高
        public int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        //Dialog的背景
        public int mBackground = android.R.color.transparent;
        public Drawable mBackgroundDrawable = null;


        public AlertParams(Context context, int themeId) {
            this.context = context;
            this.themeId = themeId;
        }

        public void apply(AlertController dialog) {
            DialogViewHelper viewHelper = null;
            // When both a layout id and a view are set, the layout is inflated here and then
            // replaced below, so contentView takes precedence.
            if (contentViewLayoutId != 0) {
                viewHelper = new DialogViewHelper(context, contentViewLayoutId);
            }
            if (contentView != null) {
                contentViewLayoutId = 0;
                viewHelper = new DialogViewHelper(context);
                viewHelper.setContentView(contentView);
            }
            if (viewHelper == null) {
                throw new IllegalArgumentException("请设置布局setContentView()");
            }
            //给Dialog设置布局
            dialog.setViewHelper(viewHelper);
            dialog.getDialog().setContentView(viewHelper.getContentView());
            //设置文本
            int textArraySize = mTextArray.size();
            // Id-keyed text is applied before view-keyed text, so when both target one view the
            // view-keyed value wins: text "A" by id plus text "B" by a view with that id leaves
            // "B".
            for (int i = 0; i < textArraySize; i++) {
                dialog.setText(mTextArray.keyAt(i), mTextArray.valueAt(i));
            }
            for (Map.Entry<TextView, CharSequence> entry : mTextMap.entrySet()) {
                dialog.setText(entry.getKey(), entry.getValue());
            }
            //设置ImageView的Image
            int imageSize = mImageArray.size();
            for (int i = 0; i < imageSize; i++) {
                dialog.setImage(mImageArray.keyAt(i), mImageArray.valueAt(i));
            }
            // Image order is resource by id, bitmap by id, bitmap by view, resource by view; for
            // one ImageView the last of these that applies decides what it shows.
            int imageBitMapArraySize = mImageBitmapSpareArray.size();
            for (int i = 0; i < imageBitMapArraySize; i++) {
                dialog.setBitmap(mImageBitmapSpareArray.keyAt(i), mImageBitmapSpareArray.valueAt(i));
            }
            for (Map.Entry<ImageView, Bitmap> entry : mImageBitmapArray.entrySet()) {
                dialog.setBitmap(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<ImageView, Integer> entry : mImageIdMap.entrySet()) {
                dialog.setImage(entry.getKey(), entry.getValue());
            }
            //设置View的点击事件
            int clickSize = mClickListenerArray.size();
            for (int i = 0; i < clickSize; i++) {
                dialog.setOnClick(mClickListenerArray.keyAt(i), mClickListenerArray.valueAt(i));
            }
            for (Map.Entry<View, View.OnClickListener> entry : mClicklistListenerMap.entrySet()) {
                dialog.setOnClick(entry.getKey(), entry.getValue());
            }
            //设置View的长按点击事件
            int lonkClickSize = mLongClickListenerArray.size();
            for (int i = 0; i < lonkClickSize; i++) {
                dialog.setOnLongClick(mLongClickListenerArray.keyAt(i), mLongClickListenerArray.valueAt(i));
            }
            for (Map.Entry<View, View.OnLongClickListener> entry : mLongClicklistListenerMap.entrySet()) {
                dialog.setOnLongClick(entry.getKey(), entry.getValue());
            }

            //获取我们的Window
            Window dialogWindow = dialog.getWindow();
            //设置显示位置
            dialogWindow.setGravity(mGravity);
            //设置动画
            if (mAnimations != 0) {
                dialogWindow.setWindowAnimations(mAnimations);
            }
            //设置dialog的宽高
            WindowManager.LayoutParams windowLayoutParams = dialogWindow.getAttributes();
            // Values are pixel sizes or LayoutParams constants, WRAP_CONTENT by default. They take
            // effect only through the setAttributes call at the end.
            windowLayoutParams.width = mWidth;
            windowLayoutParams.height = mHeight;
            //设置背景
            dialogWindow.setBackgroundDrawableResource(mBackground);
            if (mBackgroundDrawable != null) {
                dialogWindow.setBackgroundDrawable(mBackgroundDrawable);
            }
            dialogWindow.setAttributes(windowLayoutParams);
        }
    }

    /**
     * 设置可点击View点击事件
     *
     * @param viewId
     * @param listener
     */
    private void setOnClick(int viewId, View.OnClickListener listener) {
        // Called only from AlertParams.apply, after the helper exists.
        mViewHelper.setOnClick(viewId, listener);
    }

    private void setOnClick(View viewId, View.OnClickListener listener) {
        mViewHelper.setOnClick(viewId, listener);
    }


    /**
     * 设置图片
     *
     * @param viewId
     * @param resId  图片的资源id
     */
    private void setImage(int viewId, Integer resId) {
        mViewHelper.setImage(viewId, resId);
    }

    private void setImage(ImageView imageView, Integer resId) {
        mViewHelper.setImage(imageView, resId);
    }

    /**
     * 设置图片
     *
     * @param viewId
     * @param bitmap 图片的资源
     */
    private void setBitmap(int viewId, Bitmap bitmap) {
        mViewHelper.setBitmap(viewId, bitmap);
    }

    private void setBitmap(ImageView imageView, Bitmap bitmap) {
        mViewHelper.setBitmap(imageView, bitmap);
    }

    /**
     * 设置文本
     *
     * @param viewId
     * @param text
     */
    private void setText(int viewId, CharSequence text) {
        mViewHelper.setText(viewId, text);
    }

    private void setText(TextView textView, CharSequence text) {
        mViewHelper.setText(textView, text);
    }

    /**
     * 设置可点击View长按点击事件
     *
     * @param viewId
     * @param listener
     */
    private void setOnLongClick(int viewId, View.OnLongClickListener listener) {
        mViewHelper.setOnLongClickLisener(viewId, listener);
    }

    private void setOnLongClick(View view, View.OnLongClickListener listener) {
        mViewHelper.setOnLongClickLisener(view, listener);
    }

    /**
     * 获取Dialog
     *
     * @return
     */
    public CommonDialog getDialog() {
        return mDialog;
    }

    /**
     * 获取Window
     *
     * @return
     */
    public Window getWindow() {
        return mWindow;
    }

    /**
     * 通过viewId获取控件
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId) {
        // Unchecked cast, so a wrong type fails at the caller's assignment. It requires apply to
        // have set the helper and returns null for an id absent from the content view.
        return (T) mViewHelper.getView(viewId);
    }

    /**
     * 设置Dialog的辅助类
     *
     * @param viewHelper
     */
    public void setViewHelper(DialogViewHelper viewHelper) {
        mViewHelper = viewHelper;
    }

}
