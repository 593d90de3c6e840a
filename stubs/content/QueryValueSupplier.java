/*
 * Stand-in for the ads SDK's supplier of one value read from a content provider.
 */
package content;

public interface QueryValueSupplier {
    Object queryValue();
}
