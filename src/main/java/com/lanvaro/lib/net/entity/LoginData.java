package com.lanvaro.lib.net.entity;

/**
 * Reply of a successful login: the token that authorises later uploads.
 */
public class LoginData {
    private String account;
    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "LoginData{account=" + account + "}";
    }
}
