// Stand-in for the in-app billing helper's Purchase, written from this app's calls: an owned product.
package iab.billing.util;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
