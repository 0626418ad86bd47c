/*
 * Pairs a message type's int code with its display text.
 */
package com.obraro.response.user;

/**
 * 消息类型
 */
public class UserMsgTypeItem {
    private String des;
    private int type;

    public String getDes() {
        return des;
    }

    public int getType() {
        return type;
    }
}
