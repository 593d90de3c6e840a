/*
 * Stand-in for Play Billing's SkuDetailsParams: the product type (a) and the product ids (b).
 */
package b2;

import java.util.List;

public final class e_2 {
    public String a;
    public List<String> b;
}
