/*
 * A plain holder with an empty constructor and a full one, where every field is read and written
 * through a getter and setter. None of them check or copy values. The boxed id can be null. After
 * the empty constructor, the int fields start at 0, recommended at false and the strings at null.
 */
package com.lanvaro.driving.ui.bean;

/**
 * A stored wheel profile, the entity of {@link ProfileEntityDao}: name, picture, console, mode
 * and the profile itself as text, flagged when it is a recommended one.
 */
public class ProfileEntity {

    /**
     * A boxed Long, so "no id yet" is null rather than 0.
     */
    private Long id;
    private String name;
    private String img;
    private int console;
    private int mode;
    /**
     * Any string, or null, is stored as given; nothing here checks the profile text's format.
     */
    private String profile;
    private boolean recommended;

    public ProfileEntity(Long id, String name, String img, int console, int mode, String profile,
            boolean recommended) {
        this.id = id;
        this.name = name;
        this.img = img;
        this.console = console;
        this.mode = mode;
        this.profile = profile;
        this.recommended = recommended;
    }

    public ProfileEntity() {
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

    public int getConsole() {
        return this.console;
    }

    public void setConsole(int console) {
        this.console = console;
    }

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getProfile() {
        return this.profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public boolean getRecommended() {
        return this.recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }
}
