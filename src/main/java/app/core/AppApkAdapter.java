/*
 * RecyclerView adapter that lists APK entries (AppInfoBean) with name, formatted size, icon and an
 * upload button. onCreateViewHolder inflates one row layout, and onBindViewHolder hands each
 * holder to bindItem, which fills the views from the entry at that position. Clicks on the upload
 * view go to the OnItemClickListener set through setItemClickListener, together with the bound
 * position.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.bean.AppInfoBean;
import com.brivitor.global.R;

import java.math.BigDecimal;
import java.util.List;

public class AppApkAdapter extends RecyclerView.Adapter {
    public OnItemClickListener itemClickListener;
    public Context context;
    public List apkList;

    /**
     * Caches the row's child views once per inflated row; the ids come from two different R
     * classes.
     */
    public class ApkViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView sizeView;
        public TextView uploadView;
        public TextView dividerView;

        public ApkViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tv_apk_name);
            this.sizeView = (TextView) view.findViewById(R.id.tv_apk_size);
            this.uploadView = (TextView) view.findViewById(com.brivitor.ads.R.id.tv_upload);
            this.iconView = (ImageView) view.findViewById(com.brivitor.ads.R.id.iv_icon);
            this.dividerView = (TextView) view.findViewById(R.id.tv_line);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public AppApkAdapter(Context context, List list) {
        this.context = context;
        this.apkList = list;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Divides by 1024 step by step and stops at the first unit where the next division would fall
     * below one, rounding to two decimals with mode 4 (ROUND_HALF_UP). The first division is
     * integer division, so anything under 1024 bytes prints as plain bytes, for example 500 gives
     * "500B". Tracing 5242880 gives size 5120.0, then scaled 5.0, then about 0.0049, so the result
     * is "5.00MB".
     */
    public String formatSize(long bytes) {
        double size = (double) (bytes / 1024);
        if (size < 1.0d) {
            return bytes + "B";
        }
        double scaled = size / 1024.0d;
        if (scaled < 1.0d) {
            return new BigDecimal(Double.toString(size)).setScale(2, 4).toPlainString() + "KB";
        }
        size = scaled / 1024.0d;
        if (size < 1.0d) {
            return new BigDecimal(Double.toString(scaled)).setScale(2, 4).toPlainString() + "MB";
        }
        scaled = size / 1024.0d;
        if (scaled < 1.0d) {
            return new BigDecimal(Double.toString(size)).setScale(2, 4).toPlainString() + "GB";
        }
        // The terabyte branch builds the BigDecimal straight from the double instead of from its
        // string form.
        return new BigDecimal(scaled).setScale(2, 4).toPlainString() + "TB";
    }

    @Override
    public int getItemCount() {
        List list = this.apkList;
        // A null list counts as zero items instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ApkViewHolder) holder, position);
    }

    public void bindItem(ApkViewHolder apkViewHolder, final int position) {
        List list = this.apkList;
        // The row is filled only when the list has entries; the click listener below is installed
        // either way.
        if (list != null && list.size() > 0) {
            apkViewHolder.nameView.setText(((AppInfoBean) this.apkList.get(position)).getAppName());
            apkViewHolder.sizeView.setText(formatSize(((AppInfoBean) this.apkList.get(position)).getApkSize()));
            if (((AppInfoBean) this.apkList.get(position)).getAppIcon() != null) {
                apkViewHolder.iconView.setImageDrawable(((AppInfoBean) this.apkList.get(position)).getAppIcon());
            } else {
                apkViewHolder.iconView.setImageResource(R.drawable.icon_upload_apk);
            }
            if (this.apkList != null) {
                // Visibility is set on every bind so that recycled holders do not keep a stale
                // divider. The last row hides it with GONE, and every other row shows it with
                // VISIBLE.
                if (position == this.apkList.size() - 1) {
                    apkViewHolder.dividerView.setVisibility(View.GONE);
                } else {
                    apkViewHolder.dividerView.setVisibility(View.VISIBLE);
                }
            }
        }
        // A new listener is attached on each bind and captures the position at bind time. The item
        // listener is read at click time, so one set after binding still receives clicks.
        apkViewHolder.uploadView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppApkAdapter.this.itemClickListener != null) {
                    AppApkAdapter.this.itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public ApkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it, because the RecyclerView adds it itself.
        return new ApkViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_upload_list, parent, false));
    }
}
