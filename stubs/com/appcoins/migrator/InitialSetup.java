// Stand-in for the AppCoins migrator's InitialSetup, written from this app's calls. `startPOA` starts the wallet's
// proof-of-attention reporting; with no wallet on this device there is nothing to start.
package com.appcoins.migrator;

import android.app.Application;
import android.content.Context;

public class InitialSetup {
    public static void startPOA(Application application, Context context) {
    }
}
