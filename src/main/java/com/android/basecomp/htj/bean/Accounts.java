/*
 * The accounts text that HtjManager keeps for the signed-in user.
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
