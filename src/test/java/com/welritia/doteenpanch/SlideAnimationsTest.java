/*
 * Checks that SlideAnimations, after allocate(3) and prepare(100, 300, 50, 20), holds three
 * animations: the first starts at 400 ms and the third at 480 ms, so neighbours are 40 ms apart,
 * and the second lasts 500 ms.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideAnimationsTest {

    @Test
    public void eachSlideStartsFortyMillisecondsAfterThePrevious() {
        SlideAnimations slides = new SlideAnimations();
        slides.allocate(3);
        slides.prepare(100, 300, 50, 20);
        assertEquals(3, slides.animations.length);
        assertEquals(400, slides.animations[0].getStartOffset());
        assertEquals(480, slides.animations[2].getStartOffset());
        assertEquals(500, slides.animations[1].getDuration());
    }
}
