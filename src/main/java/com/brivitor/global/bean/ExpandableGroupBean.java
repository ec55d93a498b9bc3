/*
 * Models one collapsible group of UploadBean children with a header, a footer and an expanded
 * flag. It is built either empty and filled by setters, or all at once by the four-argument
 * constructor.
 */
package com.brivitor.global.bean;

import java.util.List;

public class ExpandableGroupBean{

    // Header for this group
    private String header;
    // Footer for this group
    private String footer;
    // Represents whether or not this item is expanded
    private boolean isExpand;
    // Upload items associated with this group
    private List<UploadBean> children;

    /**
     * Leaves header, footer and children null and isExpand false until the setters run.
     */
    public ExpandableGroupBean() {
    }

    public List<UploadBean> getChildren() {
        return children;
    }

    public String getFooter() {
        return footer;
    }

    public String getHeader() {
        return header;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setChildren(List<UploadBean> children) {
        this.children = children;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Stores the given list itself, so later changes to that list appear through getChildren.
     */
    public ExpandableGroupBean(String header, String footer, boolean isExpand, List<UploadBean> children) {
        this.header = header;
        this.footer = footer;
        this.isExpand = isExpand;
        this.children = children;
    }
}
