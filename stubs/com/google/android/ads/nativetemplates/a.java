// Stand-in for the Google native-ads template style (obfuscated here as `a`, its builder as `a.a_2`),
// written from this app's calls: a style with the template's background colour.
package com.google.android.ads.nativetemplates;

import android.graphics.Color;

public class a {
    final int backgroundColor;

    a(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public static class a_2 {
        /** build() */
        public a a() {
            return new a(Color.WHITE);
        }
    }
}
