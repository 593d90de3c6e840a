/*
 * A Callable that does one of two jobs, picked by `taskType`, which is fixed by whichever
 * constructor ran. In mode 0 it sends a SKU list to the billing service in chunks of 20 and parses
 * the returned JSON into SkuDetails. It then passes each result to the purchase screen's price
 * updater, hides the loading card and shows the four purchase cards. In mode 1 it builds a
 * NativeAdTemplate from response JSON and throws AdException when the template id is not in the
 * request's allow-lists. The four untyped fields carry different objects in each mode and are cast
 * back inside `call()`.
 */
package app.billing;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import app.ads.AdRequestOptions;
import app.ads.AdException;
import app.ads.AdResponseData;
import app.ads.TemplateConfig;
import app.ads.NativeAdTemplate;

import app.dispatch.ActivityCallback;

import com.android.billingclient.api.SkuDetails;
import com.pritano.clickforme.android.R;
import com.pritano.clickforme.android.view.PurchaseActivity;
import com.google.android.gms.internal.ads.h1_2;

import app.model.EntityConsumer;
import app.ipc.BillingLog;
import app.ipc.ServiceInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.billingclient.api.BillingClientImpl;

public final class SkuQueryTask  implements Callable
{

   // 0 queries sku details, any other value parses a native ad template.
   public final int taskType;
   /**
    * In mode 0 `key` is the SKU type string, `kind` the SKU list, `source` the billing client and
    * `target` the ActivityCallback; in mode 1 `key`, `kind` and `target` are the ad response,
    * request options and JSON.
    */
   public final Object key;
   public final Object kind;
   public final Object source;
   public final Object target;

   /**
    * The list items must be SkuRecord instances, because `call()` casts each one to read its
    * `sku`.
    */
   public SkuQueryTask(BillingClientImpl source, String key, List kind, ActivityCallback target)
   {
      this.taskType = 0;
      this.source = source;
      this.key = key;
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object call() throws AdException
   {
      // Only taskType 0 has its own case; the value 1 set by the other constructor falls to
      // default.
      switch (this.taskType)
      {
         default:
         {
            AdResponseData response = (AdResponseData)this.key;
            AdRequestOptions options = (AdRequestOptions)this.kind;
            JSONObject json = (JSONObject)this.target;
            NativeAdTemplate template = new NativeAdTemplate();
            // A missing template_id gives -1, which passes the check below only if the template's
            // type string is in the allow-list.
            int templateId = json.optInt("template_id", -1);
            synchronized (template)
            {
               template.templateId = templateId;
            }
            String customTemplateId = json.optString("custom_template_id");
            synchronized (template)
            {
               template.customTemplateId = customTemplateId;
            }
            // The partner name stays null without an omid_settings object; with one, optString
            // gives "" when the name key is absent.
            JSONObject omidSettings = json.optJSONObject("omid_settings");
            String omidPartnerName;
            if (omidSettings != null)
            {
               omidPartnerName = omidSettings.optString("omid_partner_name");
            } else {
               omidPartnerName = null;
            }
            synchronized (template)
            {
               template.omidPartnerName = omidPartnerName;
            }

            TemplateConfig config = response.request.config;
            // The type is compared as its decimal string, so a type of 3 must appear as "3" in
            // allowedTemplateIds.
            if (!config.allowedTemplateIds.contains(Integer.toString(template.getType())))
            {
               int type = template.getType();
               String message = new StringBuilder(32).append("Invalid template ID: ").append(type).toString();
               throw new AdException(1, message);
            }

            // The exception messages treat type 3 as a custom template, which must also carry an
            // id that the config allows.
            if (template.getType() == 3) {
               if (template.getCustomTemplateId() == null) {
                  throw new AdException(1, "No custom template id for custom template ad response.");
               }

               if (!config.allowedCustomTemplateIds.contains(template.getCustomTemplateId())) {
                  throw new AdException(1, "Unexpected custom template id in the response.");
               }
            }

            // Without a rating key the template keeps -1.0.
            double rating = json.optDouble("rating", -1.0D);
            synchronized (template)
            {
               template.rating = rating;
            }

            String headline = json.optString("headline", (String)null);
            // String.valueOf lets a null headline become "null". For example, prefix "X" and
            // headline "Sale" give capacity 1+3+4=8 and the text "X : Sale".
            if (options.includePrefix)
            {
               String prefix = com.google.android.gms.ads.internal.util.g_2.b();
               int capacity = String.valueOf(prefix).length() + 3 + String.valueOf(headline).length();
               headline = new StringBuilder(capacity).append(prefix).append(" : ").append(headline).toString();
            }

            template.setAsset("headline", headline);
            // The explicit null default passes null, not "", to setAsset for absent keys.
            template.setAsset("body", json.optString("body", (String) null));
            template.setAsset("call_to_action", json.optString("call_to_action", (String) null));
            template.setAsset("store", json.optString("store", (String) null));
            template.setAsset("price", json.optString("price", (String) null));
            template.setAsset("advertiser", json.optString("advertiser", (String) null));
            return template;
         }

         case 0:
         {
            BillingClientImpl billingClient = (BillingClientImpl)this.source;
            String skuType = (String)this.key;
            List skus = (List)this.kind;
            ActivityCallback callback = (ActivityCallback)this.target;
            // This fails fast with NullPointerException before any request is built.
            Objects.requireNonNull(billingClient);
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            int size = skus.size();
            int start = 0;

            // Skus are sent to the billing service in chunks of 20.
            chunks:
            while (start < size) {
               // With 45 SKUs the chunks are [0,20), [20,40) and [40,45); after the last chunk
               // `start` becomes 60 and the loop ends.
               int end = start + 20;
               List chunk = skus.subList(start, Math.min(end, size));
               // subList is a view backed by `skus`, and the copy gives an independent list that
               // also goes to buildSkuExtras.
               ArrayList chunkCopy = new ArrayList(chunk);
               ArrayList<String> skuIds = new ArrayList<>();

               int count = chunkCopy.size();
               for (int index = 0; index < count; ++index) {
                  String sku = ((SkuRecord)chunkCopy.get(index)).sku;
                  skuIds.add(sku);
               }

               Bundle request = new Bundle();
               request.putStringArrayList("ITEM_ID_LIST", skuIds);
               String version = billingClient.version;
               request.putString("playBillingLibraryVersion", version);
               Bundle details;
               // The flag on the client chooses the call: exchangeBundles with 10 plus extras, or
               // pushBundle with 3 and no extras.
               if (billingClient.extraParamsSupported) {
                  try {
                     ServiceInterface service = billingClient.service;
                     String packageName = billingClient.context.getPackageName();
                     Bundle extras = BillingLog.buildSkuExtras(billingClient.enablePendingPurchases, billingClient.subscriptionsSupported, billingClient.version, (String) null, chunkCopy);
                     details = service.exchangeBundles(10, packageName, skuType, request, extras);
                  } catch (Exception e) {
                     String error = String.valueOf(e);
                     String message = new StringBuilder(error.length() + 63)
                           .append("querySkuDetailsAsync got a remote exception (try to reconnect).")
                           .append(error).toString();
                     BillingLog.warn("BillingClient", message);
                     // A remote failure drops every detail gathered so far, and the break leaves
                     // the chunk loop.
                     skuDetailsList = null;
                     break;
                  }
               } else {
                  try {
                     ServiceInterface service = billingClient.service;
                     String packageName = billingClient.context.getPackageName();
                     details = service.pushBundle(3, packageName, skuType, request);
                  } catch (Exception e) {
                     String error = String.valueOf(e);
                     String message = new StringBuilder(error.length() + 63)
                           .append("querySkuDetailsAsync got a remote exception (try to reconnect).")
                           .append(error).toString();
                     BillingLog.warn("BillingClient", message);
                     skuDetailsList = null;
                     break;
                  }
               }

               // A null bundle also discards earlier chunks, unlike the error branch below.
               if (details == null) {
                  BillingLog.warn("BillingClient", "querySkuDetailsAsync got null sku details list");
                  skuDetailsList = null;
                  break;
               }

               // An error response keeps the details gathered so far.
               if (!details.containsKey("DETAILS_LIST")) {
                  // Whatever the response code, this branch only logs and stops, so later chunks
                  // are never requested.
                  int responseCode = BillingLog.getResponseCode(details, "BillingClient");
                  BillingLog.dumpBundle(details, "BillingClient");
                  if (responseCode != 0) {
                     String message = new StringBuilder(50).append("getSkuDetails() failed. Response code: ").append(responseCode).toString();
                     BillingLog.warn("BillingClient", message);
                  } else {
                     BillingLog.warn("BillingClient", "getSkuDetails() returned a bundle with neither an error nor a detail list.");
                  }

                  break;
               }

               ArrayList<String> detailsJson = details.getStringArrayList("DETAILS_LIST");
               // The key may be present with a null value, and that case discards all results.
               if (detailsJson == null) {
                  BillingLog.warn("BillingClient", "querySkuDetailsAsync got null response list");
                  skuDetailsList = null;
                  break;
               }

               for (int index = 0; index < detailsJson.size(); ++index) {
                  String json = detailsJson.get(index);
                  SkuDetails skuDetails;
                  try {
                     skuDetails = new SkuDetails(json);
                  } catch (JSONException e) {
                     BillingLog.warn("BillingClient", "Got a JSON exception trying to decode SkuDetails.");
                     skuDetailsList = null;
                     // The labeled break is needed because a plain break would only leave the
                     // inner loop and go on to the next chunk.
                     break chunks;
                  }

                  String text = String.valueOf(skuDetails);
                  String message = new StringBuilder(text.length() + 17).append("Got sku details: ").append(text).toString();
                  BillingLog.debug("BillingClient", message);
                  skuDetailsList.add(skuDetails);
               }

               // This advances to the next chunk; `end` may pass `size`, which simply ends the
               // loop.
               start = end;
            }

            // The callback's listener must be the purchase screen's PriceTextUpdater, or the cast
            // fails.
            PurchaseActivity.PriceTextUpdater listener = (PurchaseActivity.PriceTextUpdater)callback.target;
            Objects.requireNonNull(listener);
            // After any failure the list is null, so no prices are updated, but the cards below
            // are still revealed.
            if (skuDetailsList != null) {
               // Each SkuDetails goes to an EntityConsumer built around the listener, in service
               // order.
               skuDetailsList.forEach(new EntityConsumer(listener));
            }

            CardView loading = (CardView)listener.activity.findViewById(R.id.purchase_loading);
            CardView card1 = (CardView)listener.activity.findViewById(R.id.purchase_card_1);
            CardView card3 = (CardView)listener.activity.findViewById(R.id.purchase_card_3);
            CardView card6 = (CardView)listener.activity.findViewById(R.id.purchase_card_6);
            CardView card12 = (CardView)listener.activity.findViewById(R.id.purchase_card_12);
            // The values 8 and 0 are View.GONE and View.VISIBLE, so loading always gives way to
            // the four cards, whatever the query returned.
            loading.setVisibility(View.GONE);
            card1.setVisibility(View.VISIBLE);
            card3.setVisibility(View.VISIBLE);
            card6.setVisibility(View.VISIBLE);
            card12.setVisibility(View.VISIBLE);
            // Mode 0 returns no value; its result reaches the screen only through the listener.
            return null;
         }
      }

   }

   /**
    * This builds mode 1; call() reads the response, options and JSON from key, kind and target.
    */
   public SkuQueryTask(h1_2 source, AdResponseData key, AdRequestOptions kind, JSONObject target)
   {
      this.taskType = 1;
      this.source = source;
      this.key = key;
      this.kind = kind;
      this.target = target;
   }
}
