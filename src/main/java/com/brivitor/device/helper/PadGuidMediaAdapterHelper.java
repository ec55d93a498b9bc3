package com.brivitor.device.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.device.R;
import com.brivitor.device.widget.RecycleViewWithCountDown;
import com.brivitor.deviceapi.bean.PayGuidBean;

import java.util.ArrayList;
import java.util.List;

import app.core.CommonRecyclerAdapter;
import app.core.ImageLoadManager;
import app.core.ViewHolder;

/**
 * The buying guide's media pages (PayGuidFragment): one page per guide item, with its step title
 * and description and its picture (media type "1") or video (media type "2"), paged sideways. A
 * tapped video plays; videos that play pause with the screen and go on when it resumes. The page
 * that the list settles on is reported to the scroll listener.
 */
public class PadGuidMediaAdapterHelper {

    private final List<VideoView> videoViews = new ArrayList<>();
    private OnPayGuidScrollListener onPayGuidScrollListener;

    public void setMedia(Context context, RecycleViewWithCountDown recyclerView, List<PayGuidBean.ItemsBean> items) {
        if (recyclerView == null) {
            return;
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        videoViews.clear();
        recyclerView.setAdapter(new CommonRecyclerAdapter(context, items == null ? new ArrayList() : new ArrayList(items), R.layout.device_item_pay_guid_media) {
            @Override
            public void convertItem(ViewHolder holder, Object data, int position) {
                final PayGuidBean.ItemsBean item = (PayGuidBean.ItemsBean) data;
                holder.setText(R.id.pay_guid_title, item.getMainTitle() == null ? "" : item.getMainTitle())
                        .setText(R.id.pay_guid_child_title, item.getSubTitle() == null ? "" : item.getSubTitle());
                ImageView imageView = holder.getView(R.id.media_imv);
                final VideoView videoView = holder.getView(R.id.media_video);
                if ("2".equals(item.getMediaType())) {
                    imageView.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    videoView.setTag(item);
                    videoView.setVideoPath(item.getMediaUrl());
                    if (!videoViews.contains(videoView)) {
                        videoViews.add(videoView);
                    }
                    videoView.setOnClickListener(v -> {
                        item.setPlay(true);
                        videoView.start();
                    });
                } else {
                    videoView.setVisibility(View.GONE);
                    imageView.setVisibility("1".equals(item.getMediaType()) ? View.VISIBLE : View.GONE);
                    if ("1".equals(item.getMediaType())) {
                        ImageLoadManager.getInstance().loadImage(context, item.getMediaUrl(), imageView, 0);
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && onPayGuidScrollListener != null) {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position >= 0) {
                        onPayGuidScrollListener.oSlidePostion(position);
                    }
                }
            }
        });
    }

    public void setOnPayGuidScrollListener(OnPayGuidScrollListener onPayGuidScrollListener) {
        this.onPayGuidScrollListener = onPayGuidScrollListener;
    }

    public void onActivityResumeVideo() {
        for (VideoView videoView : videoViews) {
            Object item = videoView.getTag();
            if (item instanceof PayGuidBean.ItemsBean && ((PayGuidBean.ItemsBean) item).isPlay()) {
                videoView.start();
            }
        }
    }

    public void onActivityPauseVideo() {
        for (VideoView videoView : videoViews) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
    }

    public interface OnPayGuidScrollListener {
        void oSlidePostion(int postion);
    }
}
