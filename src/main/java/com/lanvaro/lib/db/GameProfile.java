/*
 * A Serializable data holder for one saved game profile, built either empty or from all eight
 * fields. Each field has a getter and setter, and none of them check values. The id is a boxed
 * Long that stays null until set. After the empty constructor, the int fields start at 0,
 * recommended at false and the strings at null.
 */
package com.lanvaro.lib.db;

import java.io.Serializable;

/**
 * A saved game profile: the wheel's settings for one game as hex {@code content}, stored by
 * {@link com.lanvaro.lib.greendao.GameProfileDao}. {@code model} is the wheel family (6 = V9 and
 * V9 Gen2, 11 = V10 and V99), {@code platform} the console it is for.
 */
public class GameProfile implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized profiles readable while the fields stay
     * compatible. Without it, the runtime would compute an id that changes whenever the class
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String img;
    private int mode;
    private int model;
    private int platform;
    /**
     * Nothing here checks that content is valid hex or that it suits the stored model and
     * platform.
     */
    private String content;
    private boolean recommended;

    public GameProfile(Long id, String name, String img, int mode, int model, int platform,
            String content, boolean recommended) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.mode = mode;
        this.model = model;
        this.platform = platform;
        this.content = content;
        this.recommended = recommended;
    }

    public GameProfile() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getModel() {
        return this.model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getPlatform() {
        return this.platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getRecommended() {
        return this.recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }
}
