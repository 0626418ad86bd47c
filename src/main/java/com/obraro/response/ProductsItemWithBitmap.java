/*
 * Pairs a ProductsItem with a BitmapDrawable image so both can be held as one BaseItem; the
 * constructor takes only the item, and the image stays null until setProImg is called.
 */
package com.obraro.response;

import android.graphics.drawable.BitmapDrawable;

public class ProductsItemWithBitmap extends BaseItem {

	private ProductsItem productsItem;

	public ProductsItemWithBitmap(ProductsItem productsItem) {
		this.productsItem = productsItem;
	}

	public ProductsItem getProductsItem() {
		return productsItem;
	}

	public void setProductsItem(ProductsItem productsItem) {
		this.productsItem = productsItem;
	}

	public BitmapDrawable getProImg() {
		return proImg;
	}

	public void setProImg(BitmapDrawable proImg) {
		this.proImg = proImg;
	}

	private BitmapDrawable proImg;
}
