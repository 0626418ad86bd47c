package com.obraro.widgets.ruler;

/**
 * RulerView 刻度变化监听
 */
public interface OnRulerChangeListener {
    /** @param newValue 当前刻度对应的金额 */
    void onChanged(int newValue);
}
