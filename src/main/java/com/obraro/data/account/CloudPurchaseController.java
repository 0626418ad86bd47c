/*
 * Creates a cloud purchase order at /cloudpurchase/createOrder. It sends the product id and the
 * caller's cash amount string, which is put under the key cashAmount.
 */
package com.obraro.data.account;

import android.content.Context;

import com.obraro.data.net.BaseDataController;
import com.obraro.data.net.DataCallback;

public class CloudPurchaseController extends BaseDataController {

    public CloudPurchaseController(Context context, DataCallback callback) {
        super(context, callback);
    }

    public void createCloudPurchaseOrder(
            String productId,
            String cashAmountInCents
    ){
        params.put("productId", productId);
        params.put("cashAmount", cashAmountInCents);
        request(params, "/cloudpurchase/createOrder", true);
    }
}
