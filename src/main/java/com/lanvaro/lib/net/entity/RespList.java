package com.lanvaro.lib.net.entity;

import java.util.List;

/**
 * One page of a list: the page's items and the number of items on all pages.
 */
public class RespList<T> {
    private int page;
    private int pageSize;
    private int total;
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "RespList{page=" + page + ", pageSize=" + pageSize + ", total=" + total + ", list=" + list + "}";
    }
}
