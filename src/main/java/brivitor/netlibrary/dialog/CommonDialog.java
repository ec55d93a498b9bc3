/*
 * A Dialog built through its nested Builder, where each Builder call only records a value in
 * AlertController.AlertParams. create constructs the dialog with the chosen theme and has the
 * params apply the content, view settings and window settings to the dialog's AlertController. It
 * then sets cancel behaviour and listeners, and show is create followed by Dialog.show. getView
 * reaches child views but works only on dialogs produced by create.
 */
package brivitor.netlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import brivitor.netlibrary.R;

public class CommonDialog extends Dialog {

    private AlertController mAlert;

    public CommonDialog(@NonNull Context context) {
        // Theme 0 lets Dialog fall back to the context's default dialog theme, unlike
        // Builder(context), which passes CommonDialogStyle.
        this(context,0);
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The controller gets this dialog's window so apply can configure it; its view helper
        // stays null until the Builder's params are applied.
        mAlert = new AlertController(context,this,getWindow());
    }

    public static class Builder {

        /**
         * Every setter writes into P and returns this; nothing is checked until create.
         */
        private AlertController.AlertParams P;

        public Builder(Context context) {
            this(context, R.style.CommonDialogStyle);
        }

        public Builder(Context context, int themeId) {
            P = new AlertController.AlertParams(context, themeId);
        }

        /**
         * 设置内容布局
         *
         * @param layoutId
         * @return
         */
        public Builder setContentView(int layoutId) {
            // If setContentView(View) is also called, the view wins and this id is ignored.
            P.contentViewLayoutId = layoutId;
            return this;
        }

        /**
         * 设置内容布局
         *
         * @param view
         * @return
         */
        public Builder setContentView(View view) {
            P.contentView = view;
            return this;
        }


        /**
         * 设置文本
         *
         * @param viewId
         * @param text
         * @return
         */
        public Builder setText(int viewId, CharSequence text) {
            P.mTextArray.put(viewId, text);
            return this;
        }

        /**
         * Only textView.getId() matters: the text goes to the view with that id inside the
         * dialog's content.
         */
        public Builder setText(TextView textView, CharSequence text) {
            P.mTextMap.put(textView, text);
            return this;
        }




        /**
         * 设置可点击View点击事件
         *
         * @param viewId
         * @param listener
         * @return
         */
        public Builder setOnClick(int viewId, View.OnClickListener listener) {
            P.mClickListenerArray.put(viewId, listener);
            return this;
        }

        /**
         * 设置可点击View点击事件
         *
         * @param view
         * @param listener
         * @return
         */
        public Builder setOnClick(View view, View.OnClickListener listener) {
            P.mClicklistListenerMap.put(view, listener);
            return this;
        }



        /**
         * 设置是否可取消
         *
         * @param cancelable
         * @return
         */
        public Builder setCancelable(boolean cancelable) {
            P.cancelable = cancelable;
            return this;
        }

        /**
         * 设置Dialog点击取消后回调接口
         *
         * @param listener
         * @return
         */
        public Builder setCancelListener(DialogInterface.OnCancelListener listener) {
            P.cancelListener = listener;
            return this;
        }


        /**
         * 设置Dialog宽
         *
         * @param width
         * @return
         */
        public Builder setWidth(int width) {
            // Accepts a pixel size or a LayoutParams constant; the default is WRAP_CONTENT.
            P.mWidth = width;
            return this;
        }


        /**
         * 设置Dialog宽为全屏
         *
         * @return
         */
        public Builder setFullWidth() {
            P.mWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * 设置高
         *
         * @param height
         * @return
         */
        public Builder setHeight( int height) {
            P.mHeight = height;
            return this;
        }


        /**
         * Changes gravity only; width and animation stay as set by their own calls.
         */
        public Builder setBottom() {
            P.mGravity = Gravity.BOTTOM;
            return this;
        }


        /**
         * A non-null drawable is applied after the resource background and replaces it.
         */
        public Builder setBackgroundDrawable(Drawable drawable) {
            P.mBackgroundDrawable = drawable;
            return this;
        }

        /**
         * @param background 背景的id
         * @return
         */
        public Builder setBackgroundDrawableResource( int background) {
            P.mBackground = background;
            return this;
        }

        /**
         * The animation is set only when the argument is true; false leaves any animation already
         * chosen unchanged.
         */
        public Builder setDefaultBottomAnimation(boolean isCancelable) {
            if (isCancelable) P.mAnimations = R.style.dialog_from_bottom_anim;
            return this;
        }

        /**
         * 默认动画效果
         *
         * @return
         */
        public Builder setDefaultAnimation() {
            P.mAnimations = R.style.dialog_scale_anim;
            return this;
        }

        /**
         * 添加动画
         *
         * @param animation
         * @return
         */
        public Builder setAnimation(int animation) {
            // setDefaultBottomAnimation, setDefaultAnimation and setAnimation all write the same
            // field, so the last call wins.
            P.mAnimations = animation;
            return this;
        }




        /**
         * 设置Dialog居中还是底部显示
         *
         * @param gravity
         * @return
         */
        public Builder setGravity(int gravity) {
            P.mGravity = gravity;
            return this;
        }

        /**
         * @param viewId 控件id
         * @param resId  图片资源id
         * @return
         */
        public Builder setImage(int viewId, int resId) {
            // Stored boxed in a SparseArray. A Bitmap set later for the same id is kept separately
            // and applied after it, so the bitmap is what shows.
            P.mImageArray.put(viewId, resId);
            return this;
        }

        /**
         * 设置图片
         *
         * @param viewId
         * @param bitmap 图片资源
         * @return
         */
        public Builder setImage(int viewId, Bitmap bitmap) {
            P.mImageBitmapSpareArray.put(viewId, bitmap);
            return this;
        }

        /**
         * 设置图片
         *
         * @param imageView
         * @param bitmap    图片资源
         * @return
         */
        public Builder setImage(ImageView imageView, Bitmap bitmap) {
            P.mImageBitmapArray.put(imageView, bitmap);
            return this;
        }

        /**
         * 设置图片
         *
         * @param imageView
         * @param resId
         * @return
         */
        public Builder setImage(ImageView imageView, int resId) {
            P.mImageIdMap.put(imageView, resId);
            return this;
        }




        /**
         * 设置可点击View长按点击事件
         *
         * @param viewId
         * @param listener
         * @return
         */
        public Builder setOnLongClick(int viewId, View.OnLongClickListener listener) {
            P.mLongClickListenerArray.put(viewId, listener);
            return this;
        }


        /**
         * 设置可点击View长按点击事件
         *
         * @param view
         * @param listener
         * @return
         */
        public Builder setOnLongClick(View view, View.OnLongClickListener listener) {
            P.mLongClicklistListenerMap.put(view, listener);
            return this;
        }


        /**
         * 创建dialog
         *
         * @return
         */
        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(P.context, P.themeId);
            // apply throws IllegalArgumentException when neither a content layout nor a view was
            // set.
            P.apply(dialog.mAlert);
            dialog.setCancelable(P.cancelable);
            // When cancelable, touches outside also cancel. Otherwise only setCancelable(false) is
            // applied, and outside-touch behaviour is left to Dialog.
            if (P.cancelable) dialog.setCanceledOnTouchOutside(true);
            if (P.cancelListener != null) dialog.setOnCancelListener(P.cancelListener);
            if (P.dismissListener != null) dialog.setOnDismissListener(P.dismissListener);
            return dialog;
        }

        /**
         * 显示dialog
         *
         * @return
         */
        public CommonDialog show() {
            CommonDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    public <T extends View> T getView( int viewId) {
        // Delegates to the controller's helper, which is set only when the Builder's create
        // applies its params.
        return mAlert.getView(viewId);
    }
}
