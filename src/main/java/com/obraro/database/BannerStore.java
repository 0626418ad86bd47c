/*
 * Contract for a banner cache that replaces stored banners and reads them back.
 */
package com.obraro.database;

import com.obraro.response.ActivityItem;

import java.util.ArrayList;

public interface BannerStore {

    void saveBanners(ArrayList<ActivityItem> bannerList);

    ArrayList<ActivityItem> loadBanners();
}
