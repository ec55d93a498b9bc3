/*
 * The reply to a head-picture upload: the stored picture's address, with the nickname and e-mail
 * of the account it belongs to.
 */
package com.brivitor.user.bean;

import com.android.baselibrary.bean.BaseRequestBean;

public class UserLogoBean extends BaseRequestBean<UserLogoBean> {
    private String imageUrl;
    private String nickName;
    private String userEmail;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}
