package com.brivitor.userapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class UserGuidBean extends BaseBean {
    private int type;
    private int position;       // 所在分组
    private int resId;
    private String content;

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getResId() {
        return resId;
    }

    public String getContent() {
        return content;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UserGuidBean(int type, int position, int resId, String content) {
        this.type = type;
        this.position = position;
        this.resId = resId;
        this.content = content;
    }

    @Override
    public String toString() {
        return "UserGuidBean{" +
                "type='" + type + '\'' +
                ", position=" + position +
                ", resId=" + resId +
                ", content='" + content + '\'' +
                '}';
    }
}
