// Stand-in for the AppCoins billing service interface AppcoinsBilling, written from this app's calls.
package com.appcoins.billing;

import android.os.Bundle;
import android.os.RemoteException;

public interface AppcoinsBilling {
    /** Details of the products in querySkus' "ITEM_ID_LIST": "RESPONSE_CODE" and "DETAILS_LIST" (JSON strings). */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle querySkus) throws RemoteException;
}
