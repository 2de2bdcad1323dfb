package com.lanvaro.lib.net.entity;

/**
 * The latest version the web service knows for one type (8/9 = wheel firmware, see callers).
 */
public class RemoteVersion {
    private int type;
    private int versionCode;
    private String versionName;
    private String summary;
    private String description;

    public int getVersionCode() {
        return versionCode;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "RemoteVersion{type=" + type + ", versionCode=" + versionCode + ", versionName=" + versionName + "}";
    }
}
