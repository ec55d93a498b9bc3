/*
 * Routes drops and paste menu actions on devices below Android 12 into a view's
 * OnReceiveContentListener through ViewCompat.performReceiveContent. handleDrop filters by API
 * level, drag local state and whether a listener is set. It then finds the hosting Activity with
 * findActivity, because drag permissions are requested through it, and passes drops to
 * DropHandler. handlePaste wraps the primary clip into a ContentInfoCompat marked as clipboard
 * content. On Android 12 and later both entry points return false and do nothing.
 */
package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public abstract class ReceiveContentHelper {

    // 拖拽事件的处理：把拖入view的内容交给view上设置的OnReceiveContentListener处理。
    public static boolean handleDrop(View view, DragEvent dragEvent) {
        // 只在Android12以下、拖拽来自其他应用且view设置了OnReceiveContentListener时处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || dragEvent.getLocalState() != null || ViewCompat.getOnReceiveContentMimeTypes(view) == null) {
            return false;
        }

        // 需要通过activity请求拖拽权限，没有activity时无法处理
        final Activity activity = findActivity(view);
        if (activity == null) {
            Log.i("ReceiveContent", "Can't handle drop: no activity: view=" + view);
            return false;
        }

        // case 1.DragEvent.ACTION_DRAG_STARTED：view不是文本类型的view时返回true，文本类型的view返回false。
        if (dragEvent.getAction() == DragEvent.ACTION_DRAG_STARTED) {
            // Returning true on DRAG_STARTED is what makes the platform keep sending this view the
            // later drag events, including ACTION_DROP, while a TextView gets false here.
            return !(view instanceof TextView);
        } else if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            // case2.DragEvent.ACTION_DROP：文本类型的view和其他view分开处理。
            if (view instanceof TextView) {
                return DropHandler.dropOnTextView(dragEvent, (TextView) view, activity);
            } else {
                return DropHandler.dropOnView(dragEvent, view, activity);
            }
        } else  {
            // 其他事件类型都返回false
            return false;
        }
    }

    public static boolean handlePaste(TextView textView, int id) {
        // Only the plain paste and paste-as-plain-text menu ids are taken, and any other id
        // returns false so the caller handles it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || ViewCompat.getOnReceiveContentMimeTypes(textView) == null || (id != android.R.id.paste && id != android.R.id.pasteAsPlainText)) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) textView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            ContentInfoCompat.Builder payloadBuilder = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_CLIPBOARD);
            // Flag value 1 is ContentInfoCompat.FLAG_CONVERT_TO_PLAIN_TEXT, set only for
            // pasteAsPlainText, while 0 keeps the clip's formatting.
            payloadBuilder.setFlags(id == android.R.id.paste ? 0 : 1);
            // 将粘贴板中的数据封装入ContentInfoCompat，粘贴为纯文本时带上对应的flag
            ContentInfoCompat payload = payloadBuilder.build();
            ViewCompat.performReceiveContent(textView, payload);
        }
        // Returns true even when the clipboard is missing or empty, so the paste action counts as
        // handled with nothing inserted.
        return true;
    }

    public static Activity findActivity(View view) {
        Context context = view.getContext();
        // Walks the chain of base contexts and returns null once it reaches a context that is not
        // a ContextWrapper without having met an Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public abstract static class DropHandler {

        public static boolean dropOnTextView(@NonNull DragEvent dragEvent, @NonNull TextView textView, @NonNull Activity activity) {
            activity.requestDragAndDropPermissions(dragEvent);
            // Maps the drop coordinates to a character offset in the text.
            int insOffset = textView.getOffsetForPosition(dragEvent.getX(), dragEvent.getY());
            textView.beginBatchEdit();
            try {
                // 设置textView内容的插入位置
                Selection.setSelection((Spannable) textView.getText(), insOffset);
                ViewCompat.performReceiveContent(textView, new ContentInfoCompat.Builder(dragEvent.getClipData(), ContentInfoCompat.SOURCE_DRAG_AND_DROP).build());
            } finally {
                textView.endBatchEdit();
            }
            return true;
        }

        public static boolean dropOnView(@NonNull DragEvent dragEvent, @NonNull View view, @NonNull Activity activity) {
            // 请求拖拽的权限，之后再把拖入的内容交给view处理
            activity.requestDragAndDropPermissions(dragEvent);
            // Unlike the TextView path, there is no insertion point, so the listener gets the
            // whole clip as drag-and-drop content.
            ViewCompat.performReceiveContent(view, new ContentInfoCompat.Builder(dragEvent.getClipData(), ContentInfoCompat.SOURCE_DRAG_AND_DROP).build());
            return true;
        }
    }
}
