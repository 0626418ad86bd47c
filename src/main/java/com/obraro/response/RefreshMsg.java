package com.obraro.response;

/**
 * EventBus message posted by MainActivity when a tab is picked; index is that tab.
 */
public class RefreshMsg {
    /**
     * Set this before posting, because an unset index reads as 0.
     */
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
