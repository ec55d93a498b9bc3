/*
 * Shows QuestionBean rows as a single-choice list. A click calls selectItem, which unchecks the
 * previously chosen bean, checks the new one, redraws both rows, records selectedPosition and
 * tells the OnSelectListener. When the checked row's reason type is PRICE_TOO_HIGH or NO_PAY_WAY,
 * an input box is shown. Text typed there is written into that bean's reason, and a count is
 * displayed, so the chosen bean carries both the choice and the typed reason.
 */
package app.core;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.pay.R;
import com.brivitor.pay.bean.QuestionBean;

import java.util.List;

public class QuestionSelectAdapter extends CommonRecyclerAdapter {

    /**
     * 当前选中的item 角标
     */
    public int selectedPosition = -1;
    /**
     * Optional; selectItem skips it while it is null.
     */
    public OnSelectListener listener;

    public QuestionSelectAdapter(Context context, List datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @Override
    public void convertItem(ViewHolder viewHolder, Object itemData, int position) {
        // Every item in the data list must be a QuestionBean, or this cast throws
        // ClassCastException.
        bindItem(viewHolder, (QuestionBean) itemData, position);
    }

    public void bindItem(ViewHolder viewHolder, final QuestionBean itemData, final int position) {
        LoggerDebug.i("QuestionSelectAdapter", "position:" + position + " itemData:" + itemData);
        // The constants are compared from the left, so a null type hides the input box instead of
        // throwing.
        String type = itemData.getPayReasonType().getType();
        viewHolder.setText(R.id.question_title, itemData.getQuestion())
                .setImageResource(R.id.imv_check, itemData.isCheck() ? R.drawable.icon_choice_y : R.drawable.icon_choice_n)
                .setVisibility(R.id.reason_input_layout, itemData.isCheck() && (CancelReason.PRICE_TOO_HIGH.getType().equals(type) || CancelReason.NO_PAY_WAY.getType().equals(type)) ? View.VISIBLE : View.GONE);
        bindReasonInput(itemData, (EditText) viewHolder.getView(R.id.other_reason_input), (TextView) viewHolder.getView(R.id.reason_input_count));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(itemData, position);
                // selectItem has already set selectedPosition to position, so this redraws the
                // clicked row once more.
                notifyItemChanged(selectedPosition);
            }
        });
    }

    /**
     * 判断是否被选中
     */
    public final boolean isSelected(int posotion) {
        return posotion == selectedPosition;
    }

    /**
     * 选中Item
     */
    public final void selectItem(QuestionBean itemData, int position) {
        // The range check covers the initial -1 and an index left over after the list shrank; in
        // both cases the current row is checked without unchecking another.
        if (selectedPosition >= 0 && selectedPosition < getData().size()) {//存在已经选中的，刷新一个，选中一个即可
            // Example: with row 2 selected, a click on row 5 unchecks 2, checks 5 and redraws
            // both. A second click on row 5 changes nothing but still notifies the listener.
            if (!isSelected(position)) {
                ((QuestionBean) getData().get(selectedPosition)).setCheck(false);
                notifyItemChanged(selectedPosition);
                ((QuestionBean) getData().get(position)).setCheck(true);
                notifyItemChanged(position);
            }
        } else {//不存在已经选中的，选中当前的即可，无需“取消操作”
            ((QuestionBean) getData().get(position)).setCheck(true);
            notifyItemChanged(position);
        }
        // Updated even when the same row is clicked again, so selectedPosition always ends on the
        // last row clicked.
        selectedPosition = position;
        if (listener != null) {
            listener.onSelect(itemData, position);
        }
    }

    public void bindReasonInput(final QuestionBean itemData, final EditText editText, final TextView textView) {
        // Rows that do not need input get no listener, and their reason is left as it was.
        Object oldWatcher = editText.getTag(R.id.other_reason_input);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
            editText.setTag(R.id.other_reason_input, null);
        }
        if (itemData != null && itemData.isNeedInput()) {
            // An empty hint clears any text in the box; otherwise only the hint is set and
            // existing text stays.
            if (TextUtils.isEmpty(itemData.getHint())) {
                editText.setText("");
            } else {
                editText.setHint(itemData.getHint());
            }
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    LoggerDebug.i("QuestionSelectAdapter", "onTextChanged s:" + s + " start:" + start + " before:" + before + " count:" + count);
                    if (TextUtils.isEmpty(s)) {
                        itemData.setReason("");
                    } else {
                        itemData.setReason(s.toString());
                    }
                    // Typing "abc" gives num 3 and shows "3/50"; empty or null text shows "0/50".
                    int num = TextUtils.isEmpty(s) ? 0 : s.length();
                    textView.setText(num + "/50");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.other_reason_input, watcher);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
