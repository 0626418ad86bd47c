/*
 * Read-only company name. Being Serializable lets it be passed in a Bundle.
 */
package com.obraro.response.claims;

import java.io.Serializable;

/**
 * 借款企业
 */
public class UserCompany implements Serializable {
    private String companyName;

    public String getCompanyName() {
        return companyName;
    }
}
