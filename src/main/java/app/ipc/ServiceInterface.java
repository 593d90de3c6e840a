/*
 * The store's billing service as the billing client calls it: a product details request with extra
 * parameters (exchangeBundles, API 10) or without (pushBundle, API 3). The answer holds
 * RESPONSE_CODE and, on success, DETAILS_LIST with one JSON text per product.
 */
package app.ipc;

import android.os.Bundle;

public interface ServiceInterface {
    Bundle exchangeBundles(int apiVersion, String packageName, String skuType, Bundle request, Bundle extras) throws Exception;

    Bundle pushBundle(int apiVersion, String packageName, String skuType, Bundle request) throws Exception;
}
