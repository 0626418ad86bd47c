/*
 * Holds the global unread-message count and the name of the message refresh event.
 */
package com.obraro.utils;

public class Constants {

    /** 未读消息数 */
    public static int unreadCount;
    public static final String MESSAGE_REFRESH_EVENT = "message_refresh_event";
}
