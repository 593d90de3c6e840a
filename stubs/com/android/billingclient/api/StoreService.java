/*
 * Stand-in for the Play Store's billing service that BillingClientImpl talks to. It answers product
 * details requests from products.json beside this file (on the class path), one JSON object per
 * product with productId and type, and holds no purchases.
 */
package com.android.billingclient.api;

import android.os.Bundle;

import app.ipc.ServiceInterface;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class StoreService implements ServiceInterface {
    private final JSONArray products;

    StoreService() {
        try (InputStream in = StoreService.class.getResourceAsStream("products.json")) {
            products = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("products.json of the billing stand-in is not readable", e);
        }
    }

    @Override
    public Bundle exchangeBundles(int apiVersion, String packageName, String type, Bundle request, Bundle extras) {
        return pushBundle(apiVersion, packageName, type, request);
    }

    @Override
    public Bundle pushBundle(int apiVersion, String packageName, String type, Bundle request) {
        ArrayList<String> ids = request.getStringArrayList("ITEM_ID_LIST");
        ArrayList<String> details = new ArrayList<>();
        for (int index = 0; index < products.length(); index++) {
            JSONObject product = products.optJSONObject(index);
            if (type.equals(product.optString("type")) && ids.contains(product.optString("productId"))) {
                details.add(product.toString());
            }
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }
}
