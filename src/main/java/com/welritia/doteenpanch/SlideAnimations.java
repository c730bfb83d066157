/*
 * Builds count translate animations that each move a view by the same offset over 500 ms, each
 * starting a little later than the one before.
 */
package com.welritia.doteenpanch;

import android.view.animation.TranslateAnimation;

public class SlideAnimations {
    public TranslateAnimation animations[];

    public int startOffset = 400;
    public int offsetStep = 40;
    public int count = 0; // count of animation

    public void allocate(int loop)
    {
        animations = new TranslateAnimation[loop];
        count = loop;
    }

    public void prepare(float fromX, float toX, float fromY, float toY)
    {
        for(int j=0; j<count; j++) {
            animations[j] = new TranslateAnimation(0, toX - fromX, 0, toY - fromY);
            animations[j].setFillAfter(false);
            animations[j].setDuration(500);
            animations[j].setStartOffset(startOffset);
            // startOffset is never reset, so the offsets run 400, 440, 480 and so on, and a later
            // prepare continues from where the last one ended.
            startOffset += offsetStep;
        }
    }
}
