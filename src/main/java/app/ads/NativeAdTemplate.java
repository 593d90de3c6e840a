/*
 * A native ad built from a response: template ids, OMID partner, rating and text assets.
 */
package app.ads;

import java.util.HashMap;
import java.util.Map;

public class NativeAdTemplate {
    public int templateId;
    public String customTemplateId, omidPartnerName;
    public double rating;
    public final Map<String, String> assets = new HashMap<>();

    public synchronized int getType() {
        return templateId;
    }

    public synchronized String getCustomTemplateId() {
        return customTemplateId;
    }

    /** A null value removes the asset. */
    public synchronized void setAsset(String name, String value) {
        if (value == null) {
            assets.remove(name);
        } else {
            assets.put(name, value);
        }
    }
}
