package com.obraro.response;

/**
 * A city of the city picker.
 */
public class CityItem {
    /**
     * cityId is a string, so compare it with equals, not ==.
     */
    private String cityId;
    private String city;

    public String getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }
}
