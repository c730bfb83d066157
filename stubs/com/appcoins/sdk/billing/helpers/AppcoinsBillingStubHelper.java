// Stand-in for the AppCoins SDK's AppcoinsBillingStubHelper, written from this app's calls. With no wallet on the
// device, the billing interface it hands out answers unpaid: the request succeeds and no product has details.
package com.appcoins.sdk.billing.helpers;

import android.os.Bundle;
import android.os.IBinder;

import com.appcoins.billing.AppcoinsBilling;

import java.util.ArrayList;

public class AppcoinsBillingStubHelper {
    public static class Stub {
        public static AppcoinsBilling asInterface(IBinder binder) {
            return (apiVersion, packageName, type, querySkus) -> {
                Bundle reply = new Bundle();
                reply.putInt("RESPONSE_CODE", 0);
                reply.putStringArrayList("DETAILS_LIST", new ArrayList<>());
                return reply;
            };
        }
    }
}
