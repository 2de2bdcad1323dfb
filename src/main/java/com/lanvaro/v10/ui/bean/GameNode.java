package com.lanvaro.v10.ui.bean;

import java.util.List;

/**
 * One row of the game list tree: a group (no bean) with its children, or an entry whose bean is a
 * GameProfile (custom) or a GameConfig (recommended).
 */
public class GameNode {
    private String name;
    private boolean expand;
    private List<GameNode> children;
    private int mode;
    private Object bean;
    private String tutorial;
    private String tutorialUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public List<GameNode> getChildren() {
        return children;
    }

    public void setChildren(List<GameNode> children) {
        this.children = children;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Object getBean() {
        return bean;
    }

    public void setBean(Object bean) {
        this.bean = bean;
    }

    public String getTutorial() {
        return tutorial;
    }

    public void setTutorial(String tutorial) {
        this.tutorial = tutorial;
    }

    public String getTutorialUrl() {
        return tutorialUrl;
    }

    public void setTutorialUrl(String tutorialUrl) {
        this.tutorialUrl = tutorialUrl;
    }
}
