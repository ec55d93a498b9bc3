/*
 * What a web page asks the app to share (the bridge's share call): a link with its icon, title,
 * text and images, or, with a card, the commission card of the sharing user.
 */
package com.brivitor.webviewapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class ShareCallBackBean extends BaseBean {

    private String icon;
    private String title;
    private String content;
    private String url;
    private List<ImagesBean> images;
    private CardBean card;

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

    public CardBean getCard() {
        return card;
    }

    public static class ImagesBean {

        private String src;

        public String getSrc() {
            return src;
        }
    }

    public static class CardBean {

        private String avatar;
        private String nickName;

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
