/*
 * A recycler adapter that binds notice records into list rows. The notice content is rendered as
 * rich text using the stored link-fix callback and URL click listener. The title and publish time
 * are written as plain text.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivitor.message.R;
import com.brivitor.message.bean.MessageRecordBean;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.List;

public class NoticeRecordAdapter extends BaseRecyclerAdapter {
    public LinkFixCallback linkFixCallback;
    public OnUrlClickListener urlClickListener;

    public NoticeRecordAdapter(Context context, List list, int i, LinkFixCallback linkFixCallback, OnUrlClickListener onUrlClickListener) {
        super(context, list, i);
        this.urlClickListener = onUrlClickListener;
        this.linkFixCallback = linkFixCallback;
    }

    @Override
    public void convertItem(ViewHolder viewHolder, Object obj, final int i) {
        // Each list item is cast to NoticesBean, so the list must hold only that type.
        bindNotice(viewHolder, (MessageRecordBean.NoticesBean) obj, i);
    }

    public void bindNotice(ViewHolder viewHolder, MessageRecordBean.NoticesBean noticesBean, int i) {
        // A null notice leaves the row's views unchanged.
        if (noticesBean != null) {
            String noticeTitle = noticesBean.getNoticeTitle();
            String createTime = noticesBean.getCreateTime();
            String noticeContent = noticesBean.getNoticeContent();
            TextView textView = (TextView) viewHolder.getView(R.id.message_tv_content);
            // Rich text is rendered only for non-empty content; otherwise the content TextView is
            // cleared.
            if (!TextUtils.isEmpty(noticeContent)) {
                RichText.from(noticeContent).linkFix(this.linkFixCallback).urlClick(this.urlClickListener).into(textView);
            } else {
                textView.setText("");
            }
            // An empty title or time is written as an empty string, so a reused row never keeps
            // the previous value.
            if (!StringUtils.isEmpty(noticeTitle)) {
                viewHolder.setText(R.id.message_tv_title, noticeTitle);
            } else {
                viewHolder.setText(R.id.message_tv_title, "");
            }
            if (!StringUtils.isEmpty(createTime)) {
                viewHolder.setText(R.id.message_public_time, createTime);
            } else {
                viewHolder.setText(R.id.message_public_time, "");
            }
        }
    }
}
