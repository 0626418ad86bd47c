package com.obraro.response;

/**
 * Answer of /pay/return: the order's status, the points and growth it earned, and an optional
 * activity to recommend on the result page (isShowActivity "1": title, desc, link).
 */
public class PayReturnResponse {
    private String orderStatus;
    private String credit;
    /**
     * orderStatus, credit and grothValue all stay strings as received.
     */
    private String grothValue;
    /**
     * isShowActivity is the string "1" when the activity shows, so compare it with equals. title,
     * desc and link matter only then.
     */
    private String isShowActivity;
    private String title;
    private String desc;
    private String link;

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getCredit() {
        return credit;
    }

    public String getGrothValue() {
        return grothValue;
    }

    public String getIsShowActivity() {
        return isShowActivity;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}
