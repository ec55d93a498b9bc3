/*
 * The account text that HtjManager hands to the device-security SDK.
 */
package com.android.basecomp.htj.bean;

public class Accounts {
    private String accounts;

    public Accounts(String accounts) {
        this.accounts = accounts;
    }

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }
}
