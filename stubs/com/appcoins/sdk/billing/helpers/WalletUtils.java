// Stand-in for the AppCoins SDK's WalletUtils, written from this app's calls: it keeps the application context.
package com.appcoins.sdk.billing.helpers;

import android.content.Context;

public class WalletUtils {
    private static Context context;

    public static void setContext(Context context) {
        WalletUtils.context = context;
    }
}
