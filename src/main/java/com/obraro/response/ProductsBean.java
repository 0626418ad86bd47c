package com.obraro.response;

import com.obraro.response.claims.ProductsSubBean;

import java.util.ArrayList;

/**
 * Answer of the product lists: appRemotePage is the requested page of products; on the products
 * tab it also holds the floors shown above them on page 0 (experience fund, newbie bundles,
 * bookings, the activity area with its claims) and each floor's title text.
 */
public class ProductsBean {
    /**
     * This holds the requested product page itself. Every other field here belongs to the floors
     * above it.
     */
    private ProductsSubBean appRemotePage;
    /**
     * The floor fields are only meaningful on page 0 of the products tab; on other pages and lists
     * they may be null.
     */
    private ActivityArea activityArea;
    private ArrayList<ProductsItem> activityAreaClaims;
    /**
     * The experience-fund floor reuses the nested ExperienceFundTyb type.
     */
    private ExperienceFundBean.ExperienceFundTyb tyb;
    private String tybTitleDesc;
    /**
     * Newbie bundles use ProductFloorItem, while the activity area and booking floors use
     * ProductsItem.
     */
    private ArrayList<ProductFloorItem> newBundleList;
    private String newbieTitleDesc;
    private ArrayList<ProductsItem> claimsQunmeis;
    private String qunmeiTitleDesc;
    private String cliamTitleDesc;

    public ProductsSubBean getAppRemotePage() {
        return appRemotePage;
    }

    public ActivityArea getActivityArea() {
        return activityArea;
    }

    public ArrayList<ProductsItem> getActivityAreaClaims() {
        return activityAreaClaims;
    }

    public ExperienceFundBean.ExperienceFundTyb getTyb() {
        return tyb;
    }

    public String getTybTitleDesc() {
        return tybTitleDesc;
    }

    public ArrayList<ProductFloorItem> getNewBundleList() {
        return newBundleList;
    }

    public String getNewbieTitleDesc() {
        return newbieTitleDesc;
    }

    public ArrayList<ProductsItem> getClaimsQunmeis() {
        return claimsQunmeis;
    }

    public String getQunmeiTitleDesc() {
        return qunmeiTitleDesc;
    }

    public String getCliamTitleDesc() {
        return cliamTitleDesc;
    }

    /**
     * The activity area: its name, banner picture and description.
     */
    public static class ActivityArea {
        private String name;
        private String pic;
        private String description;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getDescription() {
            return description;
        }
    }
}
