// Stand-in for AndroidX MultiDex, written from this app's calls.
// Android 5.0 and later load every dex file of an app themselves, so there is nothing to install.
package androidx.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) {
    }
}
