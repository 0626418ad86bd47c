/*
 * Read-only composition slice that holds its share twice: as an exact BigDecimal rate and as
 * rateCN text.
 */
package com.obraro.response.claims;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 集合标项目组成的一项：占比、颜色(#RRGGBB)、说明、占比文字
 */
public class CollectiveProjectinfoRateVos implements Serializable {
    private BigDecimal rate;
    /**
     * color is a #RRGGBB string. android.graphics.Color.parseColor accepts that form and throws
     * IllegalArgumentException on a malformed string.
     */
    private String color;
    private String desc;
    private String rateCN;

    public BigDecimal getRate() {
        return rate;
    }

    public String getColor() {
        return color;
    }

    public String getDesc() {
        return desc;
    }

    public String getRateCN() {
        return rateCN;
    }
}
