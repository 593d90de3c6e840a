/*
 * One product id of a details request, as SkuQueryTask reads it.
 */
package app.billing;

public final class SkuRecord {
    public final String sku;

    public SkuRecord(String sku) {
        this.sku = sku;
    }
}
