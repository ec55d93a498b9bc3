package com.brivitor.userapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

public class NewUserGuidTypeBean extends BaseBean {
    private int parent;
    private int type;
    private String title;
    private List<UserGuidBean> nextDatas;

    public List<UserGuidBean> getNextDatas() {
        return nextDatas;
    }

    public int getParent() {
        return parent;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setNextDatas(List<UserGuidBean> nextDatas) {
        this.nextDatas = nextDatas;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves parent at its default 0, so this form matches the four-argument one called with
     * parent 0.
     */
    public NewUserGuidTypeBean(int type, String title, List<UserGuidBean> nextDatas) {
        this.type = type;
        this.title = title;
        this.nextDatas = nextDatas;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getNextDatas.
     */
    public NewUserGuidTypeBean(int parent, int type, String title, List<UserGuidBean> nextDatas) {
        this.parent = parent;
        this.type = type;
        this.title = title;
        this.nextDatas = nextDatas;
    }
}
