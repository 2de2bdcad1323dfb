/*
 * Gson writes the two fields as the JSON keys account and pwd for the login request.
 */
package com.lanvaro.lib.net.entity;

/**
 * Body of the password login.
 */
public class LoginParams {
    private String account;
    private String pwd;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
