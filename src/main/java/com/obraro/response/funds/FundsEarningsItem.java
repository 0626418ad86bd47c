package com.obraro.response.funds;

/**
 * 基金收益记录的一行（调用方未读取任何字段）
 */
public class FundsEarningsItem {
}
