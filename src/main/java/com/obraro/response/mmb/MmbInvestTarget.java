package com.obraro.response.mmb;

/**
 * MmbInvestTargetBean 列表的一项（调用方未读取任何字段）
 */
public class MmbInvestTarget {
}
