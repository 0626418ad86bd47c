/*
 * Supplies the credit home page's banners to BannerContainer by fetching them through
 * CreditBannerController and passing the raw success result to dealBannerData.
 */
package com.obraro.widgets.custom.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.obraro.database.BannerStore;
import com.obraro.data.credit.CreditBannerController;
import com.obraro.data.net.DataCallback;

/**
 * Banner banners container for credit home page
 */
public class BannerContainerCredit  extends BannerContainer {

    private CreditBannerController bannersController;

    public BannerContainerCredit(Context context) {
        super(context);
    }

    public BannerContainerCredit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerContainerCredit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void getBannersData() {
        /**
         * Request Banners Data and Deal Http return data
         */
        if (bannersController == null){
            // Built once and reused, so each later getBannersData call only issues a new fetch.
            bannersController = new CreditBannerController(getContext(),
                    new DataCallback() {
                        @Override
                        public void onGetDataSuccess(String result) {
                            dealBannerData(result);
                        }

                        // Failures are ignored, which leaves whatever banners the cache path or an
                        // earlier fetch already showed.
                        @Override
                        public void onGetDataFailed(int status, String message) {
                        }
                    });
        }
        bannersController.fetchBanner();
    }

    @Override
    protected BannerStore createDBControl() {
        // This subclass provides no BannerStore.
        return null;
    }
}
