// Stand-in for the AppCoins migrator's BillingUtils, written from this app's calls: names the wallet's billing service.
// WalletBinderUtil never binds a connection, so there is none to unbind.
package com.appcoins.migrator;

import android.content.Context;
import android.content.ServiceConnection;

public class BillingUtils {
    public static String getBillingServiceActionProxy() {
        return "com.appcoins.wallet.iab.action.BIND";
    }

    public static String getBillingServicePackageProxy() {
        return "com.appcoins.wallet";
    }

    public static void unbindServiceProxyWallet(Context context, ServiceConnection connection) {
    }
}
