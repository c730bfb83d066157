// Stand-in for the Google native-ads template style, written from this app's calls: a style with the template's
// background colour.
package com.google.android.ads.nativetemplates;

import android.graphics.Color;

public class NativeTemplateStyle {
    final int backgroundColor;

    NativeTemplateStyle(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle(Color.WHITE);
        }
    }
}
