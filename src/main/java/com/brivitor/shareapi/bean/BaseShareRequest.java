/*
 * What one share carries: the media type (a MIME type of ShareMediaType), title, content, URL,
 * logo URL and the package of the app to share to. ShareManager builds it from the share dialog's
 * info; the share handlers read it.
 */
package com.brivitor.shareapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class BaseShareRequest extends BaseBean {
    private String type;
    private String title;
    private String content;
    private String url;
    private String logoUrl;
    private String pk;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    @Override
    public String toString() {
        return "BaseShareRequest{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", pk='" + pk + '\'' +
                '}';
    }
}
