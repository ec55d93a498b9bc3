/*
 * Feeds a grouped, collapsible upload-history list. Each ExpandableGroupBean becomes a header row,
 * and while its expand flag is set it is followed by one row per UploadBean child; no group ever
 * gets a footer. Expansion state lives on the shared group beans, not in the adapter, so expand
 * and collapse flip that flag and then notify the base adapter, which re-reads getChildrenCount to
 * learn how many rows to draw. Child binding picks an icon, shows either live upload progress with
 * the file size or the finished status with its time, and draws selection marks. Header binding
 * rotates the arrow and picks rounded backgrounds so an open group looks joined to its rows.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.global.R;
import com.brivitor.global.bean.ExpandableGroupBean;
import com.brivitor.global.bean.UploadBean;

import java.math.BigDecimal;
import java.util.List;

import brivitor.netlibrary.widget.ExpandRecycleview.BaseViewHolder;
import brivitor.netlibrary.widget.ExpandRecycleview.GroupedRecyclerViewAdapter;

public class UploadHistoryAdapter extends GroupedRecyclerViewAdapter {

    /**
     * The adapter never adds or removes entries here; it only reads them and sets each bean's
     * expand flag.
     */
    public List<ExpandableGroupBean> groups;
    public Context context;
    public boolean selectable;

    /**
     * Collapses without animation, which always forces a full refresh.
     */
    public void collapse(int position) {
        collapseGroup(position, false);
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        ExpandableGroupBean group = groups.get(groupPosition);
        // The flag must change before notifying, because getChildrenCount reads it and returns 0
        // for a collapsed group. The animated path reports the group's children removed, while the
        // plain path redraws everything.
        group.setExpand(false);
        if (animate) {
            notifyChildrenRemoved(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    @Override
    public int getChildLayout(int position) {
        return R.layout.item_upload_history;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports no children even when its list is full, which is how
        // collapsing hides rows. A null children list also counts as 0.
        if (!this.isExpanded(groupPosition)) {
            return 0;
        }
        ExpandableGroupBean group = groups.get(groupPosition);
        return group.getChildren() != null ? group.getChildren().size() : 0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Returns 0 as no layout, which pairs with hasFooter returning false for every group.
        return 0;
    }

    @Override
    public int getGroupCount() {
        // A null list yields 0 groups instead of throwing.
        return groups == null ? 0 : groups.size();
    }

    public UploadHistoryAdapter(Context context, List<ExpandableGroupBean> groups, boolean selectable) {
        super(context);
        // The caller's list is kept by reference, so changes the caller makes to it appear after
        // the next notify.
        this.groups = groups;
        this.context = context;
        this.selectable = selectable;
    }


    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_expandable_header;
    }

    public void expand(int position) {
        expandGroup(position, false);
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    public void expandGroup(int groupPosition, boolean animate) {
        ExpandableGroupBean group = groups.get(groupPosition);
        // The flag is set before notifying so the inserted range is counted from the new, non-zero
        // getChildrenCount.
        group.setExpand(true);
        if (animate) {
            notifyChildrenInserted(groupPosition);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * Divides by 1024 until the value would drop below 1 and uses that unit, rounding to two
     * decimals half-up; bytes are printed whole. For example, 500 gives "500B", 1536 gives 1.5 and
     * prints "1.50KB", and 5242880 prints "5.00MB".
     */
    public String formatSize(long size) {
        double kiloByte = size / 1024.0;
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / 1024.0;
        if (megaByte < 1) {
            // Going through Double.toString makes BigDecimal round the shortest decimal form of
            // the double, so a kiloByte of 1.005 prints "1.01KB".
            BigDecimal amount = new BigDecimal(Double.toString(kiloByte));
            String result = amount.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
            return result;

        }

        double gigaByte = megaByte / 1024.0;
        if (gigaByte < 1) {
            BigDecimal amount = new BigDecimal(Double.toString(megaByte));
            String result = amount.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
            return result;
        }

        double teraBytes = gigaByte / 1024.0;
        if (teraBytes < 1) {
            BigDecimal amount = new BigDecimal(Double.toString(gigaByte));
            String result = amount.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
            return result;
        }
        // Anything of 1024 GB or more is shown in TB; there is no larger unit.
        BigDecimal amount = new BigDecimal(teraBytes);
        String result = amount.setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "TB";
        return result;
    }


    public boolean isExpanded(int groupPosition) {
        // Reads the flag straight from the bean; an out-of-range position throws from List.get.
        return groups.get(groupPosition).isExpand();
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ExpandableGroupBean groupBean = groups.get(groupPosition);

        UploadBean child = groupBean.getChildren().get(childPosition);
        TextView textView = holder.get(R.id.tv_line);
        holder.setVisible(R.id.ll_item, View.VISIBLE);
        FrameLayout layout = holder.get(R.id.ll_item);
        // Only the last child of a group shows the tv_line divider. Both branches set visibility
        // explicitly because recycled holders keep the previous row's state.
        if (childPosition == groups.get(groupPosition).getChildren().size() - 1) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        String fileName = child.getFileName();
        byte[] iconByte = child.getIconByte();
        // An icon decoded from the bean's bytes wins. When the bytes are absent or fail to decode,
        // a drawable is chosen by file extension. Matching is case-sensitive, so "A.PNG" gets the
        // generic icon.
        if (iconByte != null) {
            Bitmap appIcon = BitmapDecoder.decode(iconByte);
            if (appIcon != null) {
                holder.setImageBitmap(R.id.upload_child_icon, appIcon);
            } else {
                if (fileName.endsWith(".apk")) {
                    holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_apk);
                } else if (fileName.endsWith(".png") ||
                        fileName.endsWith(".jpg") ||
                        fileName.endsWith(".gif")) {
                    holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_pic);
                } else if (fileName.endsWith(".zip")) {
                    holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_zip);
                } else if (fileName.endsWith(".txt")) {
                    holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_text);
                } else {
                    holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_other);
                }
            }
        } else {
            if (fileName.endsWith(".apk")) {
                holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_apk);
            } else if (fileName.endsWith(".png") ||
                    fileName.endsWith(".jpg") ||
                    fileName.endsWith(".gif")) {
                holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_pic);
            } else if (fileName.endsWith(".zip")) {
                holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_zip);
            } else if (fileName.endsWith(".txt")) {
                holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_text);
            } else {
                holder.setImageResource(R.id.upload_child_icon, R.drawable.icon_upload_other);
            }
        }
        if (!TextUtils.isEmpty(fileName)) {
            holder.setText(R.id.upload_apk_name, child.getFileName());
        }

        ProgressBar progressBar = holder.get(R.id.progressBar);
        LoggerDebug.d("1111当前adapter数据的id:   " + child);
        // Rows still uploading show the total size in the time slot and a visible progress bar.
        // Finished rows show the creation time and hide the bar.
        if (child.getIsUploading()) {
            holder.setText(R.id.upload_apk_time, formatSize(child.getTotalSize()));
            // Code 7755 selects the waiting text and 7754 the failed text; any other code shows
            // the in-progress text.
            if (7755 == child.getUploadSPCD()) {
                holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.wait_upload));
            } else if (7754 == child.getUploadSPCD()) {
                holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.upload_fail));
            } else {
                holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.uploading_now));
            }
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setBackgroundColor(mContext.getResources().getColor(R.color.color_33ECEFF6));
            progressBar.setProgress(child.getProgress());
        } else {
            if (!TextUtils.isEmpty(child.getCreateTimeStr())) {
                holder.setText(R.id.upload_apk_time, child.getCreateTimeStr());
            } else {
                holder.setText(R.id.upload_apk_time, "");
            }
            // Finished status "1" shows success, "2" failure, "5" installed and "0" awaiting
            // audit; any other non-empty value also shows failure.
            if (!TextUtils.isEmpty(child.getUploadStatus())) {
                if ("1".equals(child.getUploadStatus())) {
                    holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.upload_sc));
                } else if ("2".equals(child.getUploadStatus())) {
                    holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.upload_fail));
                } else if ("5".equals(child.getUploadStatus())) {
                    holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.install_sc));
                } else if ("0".equals(child.getUploadStatus())) {
                    holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.wait_audit));
                } else {
                    holder.setText(R.id.tv_status, mContext.getResources().getString(R.string.upload_fail));
                }
            } else {
                holder.setText(R.id.tv_status, "");
            }
            progressBar.setVisibility(View.GONE);
        }
        // The mark comes from the bean's own check flag, and its visibility from the bean's own
        // show-checkbox flag, not from the adapter-wide selectable field.
        if (child.getIsCheck()) {
            View tvView = holder.get(R.id.tv_check);
            tvView.setBackground(context.getResources().getDrawable(R.drawable.icon_choice_y));
        } else {
            View tvView = holder.get(R.id.tv_check);
            tvView.setBackground(context.getResources().getDrawable(R.drawable.icon_choice_n));
        }
        if (child.getIsShowCheckBox()) {
            holder.get(R.id.tv_check).setVisibility(View.VISIBLE);
        } else {
            holder.get(R.id.tv_check).setVisibility(View.GONE);
        }
        // The last row takes a bottom-rounded background to close the card that the header's
        // top-rounded background opens. Other rows take a flat color fill.
        if (childPosition == groupBean.getChildren().size() - 1) {
            layout.setBackgroundResource(R.drawable.bg_in_f8fbff_out_f8fbff_bottom_circle);
        } else {
            layout.setBackgroundColor(context.getResources().getColor(R.color.color_f8fbff));
        }
        String pad;
        // The pad name is preferred and the pad code is the fallback. The tv_pad view is hidden
        // only when both are empty, yet its text is always written with the cloud_phone label
        // prefix.
        if (!StringUtils.isEmpty(child.getPadName())) {
            pad = child.getPadName();
        } else {
            pad = child.getPadCode();
            AppLogger.e("设置了上传padcode：" + pad);
        }
        if (StringUtils.isEmpty(pad)) {
            holder.setVisible(R.id.tv_pad, View.GONE);
        } else {
            holder.setVisible(R.id.tv_pad, View.VISIBLE);
        }
        holder.setText(R.id.tv_pad, mContext.getResources().getString(R.string.cloud_phone) + ":" + pad);

    }

    /**
     * Left empty because hasFooter returns false for every group.
     */
    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }


    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setVisible(R.id.ll_head, View.VISIBLE);
        ExpandableGroupBean group = groups.get(groupPosition);
        holder.setText(R.id.tv_expandable_header, group.getHeader());
        ImageView ivState = holder.get(R.id.iv_state);
        LinearLayout hLayout = holder.get(R.id.ll_head);
        View headView = holder.get(R.id.view_line);
        if (groups.get(groupPosition) != null) {
            // In a group with children, an open group rotates the arrow 90 degrees and uses a
            // top-rounded background so the header joins its rows. A closed group keeps the arrow
            // at 0 degrees and uses the fully rounded card.
            if (groups.get(groupPosition).getChildren() != null && groups.get(groupPosition).getChildren().size() != 0) {
                // view_line is the same view as headView, so it is shown here and then hidden
                // again when the group is closed.
                holder.get(R.id.view_line).setVisibility(View.VISIBLE);
                if (group.isExpand()) {
                    headView.setVisibility(View.VISIBLE);
                    ivState.setRotation(90);
                    hLayout.setBackgroundResource(R.drawable.bg_in_f8fbff_out_f8fbff_top_circle);
                } else {
                    ivState.setRotation(0);
                    headView.setVisibility(View.GONE);
                    hLayout.setBackgroundResource(R.drawable.bg_in_f8fbff_out_f8fbff);
                }
            } else {
                // An empty group has nothing to reveal, so it always looks collapsed whatever its
                // expand flag says.
                holder.get(R.id.view_line).setVisibility(View.GONE);
                ivState.setRotation(0);
                headView.setVisibility(View.GONE);
                hLayout.setBackgroundResource(R.drawable.bg_in_f8fbff_out_f8fbff);
            }
        }
    }
}
