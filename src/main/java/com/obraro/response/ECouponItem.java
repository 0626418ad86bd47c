package com.obraro.response;

/**
 * One e-coupon of "my e-coupons"; nothing reads its fields.
 */
public class ECouponItem {
}
