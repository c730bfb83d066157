// Stand-in for the in-app billing helper IabHelper (DashBoard's obfuscated c.c.a.d_2 is the same helper), written from
// this app's calls. It answers unpaid: setup succeeds, the inventory owns nothing, every purchase flow and every consume
// ends in a failed result. Every answer reaches its listener on the main looper.
package iab.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugLogging;
    private boolean disposed;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        post("setup", () -> {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
        });
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        post("queryInventory", () -> listener.onQueryInventoryFinished(
                new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory()));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        post("launchPurchaseFlow", () -> listener.onIabPurchaseFinished(
                new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, "Item is not available for purchase: " + sku), null));
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        post("consume", () -> listener.onConsumeFinished(purchase,
                new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku())));
    }

    /** No purchase flow ever starts an activity, so no result is this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        disposed = true;
    }

    /** Answers are dropped once the helper is disposed, as its owner is gone. */
    private void post(String operation, Runnable answer) {
        mainHandler.post(() -> {
            if (disposed) return;
            if (debugLogging) Log.d("IabHelper", "Finished " + operation);
            answer.run();
        });
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
