/*
 * Carries one int flag from the server that tells the client whether to show an image verification
 * code. It is 0 until set.
 */
package com.obraro.response;

/**
 * 是否显示图片验证码
 */
public class ShowPicCode {
    private int isShowPicCode;

    public int getIsShowPicCode() {
        return isShowPicCode;
    }

    public void setIsShowPicCode(int isShowPicCode) {
        this.isShowPicCode = isShowPicCode;
    }
}
