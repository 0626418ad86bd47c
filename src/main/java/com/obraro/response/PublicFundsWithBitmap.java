/*
 * Pairs one PublicFundsItem with a BitmapDrawable so a list row can show both. The constructor
 * sets only the item, so proImg stays null until setProImg is called, and code that draws it must
 * allow for that.
 */
package com.obraro.response;

import android.graphics.drawable.BitmapDrawable;

/**
 * 公募资产条目，附带用于显示的BitmapDrawable
 */
public class PublicFundsWithBitmap {
    private PublicFundsItem fundsItem;
    private BitmapDrawable proImg;

    public PublicFundsWithBitmap(PublicFundsItem fundsItem) {
        this.fundsItem = fundsItem;
    }

    public PublicFundsItem getFundsItem() {
        return fundsItem;
    }

    public void setFundsItem(PublicFundsItem fundsItem) {
        this.fundsItem = fundsItem;
    }

    public BitmapDrawable getProImg() {
        return proImg;
    }

    public void setProImg(BitmapDrawable proImg) {
        this.proImg = proImg;
    }
}
