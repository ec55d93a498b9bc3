/*
 * What the share sheet shows and shares: icon URL, title, content, URL and the page's images.
 */
package com.brivitor.shareapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class ShareDialogInfoBean extends BaseBean {
    private String icon;
    private String title;
    private String content;
    private String url;
    private List<ImagesBean> images;

    public ShareDialogInfoBean(String icon, String title, String content, String url, List<ImagesBean> images) {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.url = url;
        this.images = images;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public static class ImagesBean extends BaseBean {
        private String src;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
