// Stand-in for the Google native-ads TemplateView, written from this app's calls: a FrameLayout, inflatable from XML,
// that shows a native ad's headline on the style's background.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    private final TextView headlineView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headlineView = new TextView(context);
        headlineView.setGravity(Gravity.CENTER);
        headlineView.setTextColor(Color.BLACK);
        addView(headlineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setStyles(NativeTemplateStyle style) {
        setBackgroundColor(style.backgroundColor);
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        headlineView.setText(ad.getHeadline());
    }
}
