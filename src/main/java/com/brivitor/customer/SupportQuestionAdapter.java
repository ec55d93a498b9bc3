/*
 * Binds FAQ entries to list rows, showing each title after a "Q:" prefix and forwarding taps to a
 * listener. The base adapter calls convertItem for each row, which casts the raw item and passes
 * it to bindQuestion.
 */
package com.brivitor.customer;

import android.content.Context;
import android.view.View;

import com.elbero.customerserviceapi.bean.QuestionBean;

import java.util.List;

import app.core.BaseRecyclerAdapter;
import app.core.ViewHolder;

public class SupportQuestionAdapter extends BaseRecyclerAdapter {

    public OnItemClickListener questionClickListener;
    public SupportQuestionAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convertItem(ViewHolder holder, Object item, int position) {
        // Every list item must be a SupportQuestionListsBean; any other type throws
        // ClassCastException while binding.
        QuestionBean.ResultInfoBean.SupportQuestionListsBean bean = (QuestionBean.ResultInfoBean.SupportQuestionListsBean )item;
        bindQuestion(holder, bean, position);
    }

    public void bindQuestion(ViewHolder holder, final QuestionBean.ResultInfoBean.SupportQuestionListsBean question, final int position) {
        holder.setText(R.id.tv_question_des, "Q:" + question.getQuestionTitle());
        // A new listener is set on every bind, capturing the current question and position, so a
        // reused row reports its latest item. Taps are dropped when no listener is registered or
        // when isFastClick flags them.
        holder.getView(R.id.tv_question_des).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (questionClickListener != null) {
                    if (!isFastClick()){
                        questionClickListener.onItemClick(question, position);
                    }
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(QuestionBean.ResultInfoBean.SupportQuestionListsBean bean, int position);
    }

    /**
     * Stores into questionClickListener, the field that bindQuestion's click handler reads; passing
     * null stops click forwarding.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.questionClickListener = itemClickListener;
    }
}
