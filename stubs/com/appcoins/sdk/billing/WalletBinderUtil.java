// Stand-in for the AppCoins SDK's WalletBinderUtil, written from this app's calls. No wallet billing service exists on
// this device, so nothing is bound: bindService answers false and the connection is never called.
package com.appcoins.sdk.billing;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class WalletBinderUtil {
    public static boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
        return false;
    }
}
