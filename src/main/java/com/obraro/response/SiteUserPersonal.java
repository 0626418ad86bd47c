package com.obraro.response;

import com.obraro.response.claims.UserPersonal;

/**
 * The borrower's personal info on the risk-control page: UserPersonal plus sex (0 female,
 * 1 male, 2 unknown).
 */
public class SiteUserPersonal extends UserPersonal {
    /**
     * An int code: handle 2 (unknown) as well as 0 and 1.
     */
    private int sex;

    public int getSex() {
        return sex;
    }
}
