/*
 * Holds an MD5 string and a SHA1 string side by side. The constructor sets both, and the setters
 * can replace either one later.
 */
package com.android.baselibrary.bean;

public class Md5AndSha1Bean {

    private String MD5;
    private String SHA1;

    public Md5AndSha1Bean(String MD5, String SHA1) {
        this.MD5 = MD5;
        this.SHA1 = SHA1;
    }

    public String getMD5() {
        return MD5;
    }

    public String getSHA1() {
        return SHA1;
    }

    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    public void setSHA1(String SHA1) {
        this.SHA1 = SHA1;
    }
}
