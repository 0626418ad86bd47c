/*
 * One page of user messages together with the list of message types. page is a PageBean, so unlike
 * the PageItem pages elsewhere it also carries the current page number.
 */
package com.obraro.response.user;

import com.obraro.response.zq.PageBean;
import java.util.ArrayList;

/**
 * 消息列表的一页及消息类型
 */
public class UserMsgBean {
    private PageBean page;
    private ArrayList<UserMsgItem> data;
    private ArrayList<UserMsgTypeItem> enumVos;

    public PageBean getPage() {
        return page;
    }

    public ArrayList<UserMsgItem> getData() {
        return data;
    }

    public ArrayList<UserMsgTypeItem> getEnumVos() {
        return enumVos;
    }
}
