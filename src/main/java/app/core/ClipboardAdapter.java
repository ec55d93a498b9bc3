/*
 * Rows of the clipboard dialog (ClipboardDialog): each row is an editable text and a button that
 * sends that text to the cloud phone. Written from its caller.
 */
package app.core;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.brivitor.databaseapi.clipboard.entity.ClipboardEntity;
import com.brivitor.device.R;

import java.util.List;

public class ClipboardAdapter extends BaseRecyclerAdapter {
    public interface OnItemSelected {
        void onSelected(ClipboardEntity entity);
    }

    private OnItemSelected onItemSelected;

    public ClipboardAdapter(Context context, List<ClipboardEntity> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void setOnItemSelected(OnItemSelected listener) {
        this.onItemSelected = listener;
    }

    public void notifyInsertedAt(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void convertItem(ViewHolder viewHolder, Object data, int position) {
        ClipboardEntity entity = (ClipboardEntity) data;
        EditText editText = (EditText) viewHolder.getView(R.id.et_clipboard_content);
        Object oldWatcher = editText.getTag();
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setText(entity.getClipboardStr());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                entity.setClipboardStr(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
        viewHolder.getView(R.id.tv_copy_to_phone).setOnClickListener(v -> {
            if (entity.getCreateTime() <= 0) {
                entity.setCreateTime(System.currentTimeMillis());
            }
            if (onItemSelected != null) {
                onItemSelected.onSelected(entity);
            }
        });
    }
}
