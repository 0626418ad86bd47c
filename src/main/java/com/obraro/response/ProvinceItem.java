package com.obraro.response;

/**
 * A province of the city picker.
 */
public class ProvinceItem {
    /**
     * The id is text, named with capital ID here unlike cityId in CityItem.
     */
    private String provinceID;
    private String province;

    public String getProvinceID() {
        return provinceID;
    }

    public String getProvince() {
        return province;
    }
}
