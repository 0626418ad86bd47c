package com.obraro.response;

/**
 * The MMB (wallet) row of the hot-recommend list.
 */
public class MMBBean extends BaseItem {
}
