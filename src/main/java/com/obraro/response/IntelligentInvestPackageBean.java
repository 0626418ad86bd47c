/*
 * Holds an on/off int flag for a feature, a selected setting id, and a list of
 * IntelligentInvestPackageItem settings. These are plain fields with getters and setters.
 */
package com.obraro.response;

import java.util.ArrayList;

public class IntelligentInvestPackageBean {
    private int isOpenInteInv;
    /**
     * Starts at -1, not Java's 0, so an instance whose setter was never called reads -1 instead of
     * a possible real id 0.
     */
    private int settingId = -1;
    /**
     * Null until setSettings is called.
     */
    private ArrayList<IntelligentInvestPackageItem> settings;

    public int getSettingId() {
        return settingId;
    }

    public void setSettingId(int settingId) {
        this.settingId = settingId;
    }

    public ArrayList<IntelligentInvestPackageItem> getSettings() {
        return settings;
    }

    public void setSettings(ArrayList<IntelligentInvestPackageItem> settings) {
        this.settings = settings;
    }

    public int getIsOpenInteInv() {
        return isOpenInteInv;
    }

    public void setIsOpenInteInv(int isOpenInteInv) {
        this.isOpenInteInv = isOpenInteInv;
    }
}
