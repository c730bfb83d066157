/*
 * Loads one typeface from the app's assets when constructed and exposes it in a public field.
 */
package com.welritia.doteenpanch;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontLoader
{

    public Typeface typeface;

    public FontLoader(AssetManager assets)
    {
        this.typeface = Typeface.createFromAsset(assets, "PoetsenOne-Regular.ttf");
    }

}
