package com.lanvaro.lib.net.entity;

/**
 * Envelope of every web-service reply: status 200 is success, any other status an error described
 * by msg; content is the reply's payload (null for calls that return none).
 */
public class RespStatus<T> {
    private int status;
    private String msg;
    private T content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "RespStatus{status=" + status + ", msg=" + msg + ", content=" + content + "}";
    }
}
