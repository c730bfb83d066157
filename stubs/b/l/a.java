// Stand-in for AndroidX MultiDex (obfuscated here as b.l.a), written from this app's calls: `c(Context)` is install.
// Android 5.0 and later load every dex file of an app themselves, so there is nothing to install.
package b.l;

import android.content.Context;

public class a {
    /** install */
    public static void c(Context context) {
    }
}
