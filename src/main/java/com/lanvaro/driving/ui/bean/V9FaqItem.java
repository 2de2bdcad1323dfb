package com.lanvaro.driving.ui.bean;

/**
 * One FAQ row: a question, its answer, and whether the answer is shown.
 */
public class V9FaqItem {
    public final String question;
    public final String answer;
    public boolean expanded;

    public V9FaqItem(String question, String answer, boolean expanded) {
        this.question = question;
        this.answer = answer;
        this.expanded = expanded;
    }
}
