package animation.tween;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import lib.effects.animation.TweenTarget;

/** Tween interpolating between floating point values
 *
 */
public class FloatTween implements Tween {

    private float startValue;
    private float endValue;
    private long startTime;
    private long endTime;

    /**
     * Unlike IntTween this is a long, so update must widen to float before dividing.
     */
    private long duration;
    private float delta;

    private Interpolator interpolator;

    /** Inits tween with float values
     *
     * @param startValue  start value
     * @param endValue    end value
     * @param startTime   start time in milliseconds
     * @param endTime     end time in milliseconds
     * @param interpolator interpolator applied to the normalized time
     */
    public FloatTween(float startValue, float endValue, long startTime, long endTime, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;

        this.startTime = startTime;
        this.endTime = endTime;

        this.duration = (endTime - startTime);
        this.delta = (endValue - startValue);

        this.interpolator = interpolator;
    }

    /** Inits tween with float values and default Linear Interpolator
     *
     * @param startValue  start value
     * @param endValue    end value
     * @param startTime   start time in milliseconds
     * @param endTime     end time in milliseconds
     */
    public FloatTween(float startValue, float endValue, long startTime, long endTime) {
        this(startValue, endValue, startTime, endTime, new LinearInterpolator());
    }

    /**
     * Sets the target's value interpolated from start (inclusive) to end (inclusive).
     */
    @Override
    public void update(TweenTarget information, long timeInMillis) {
        // Outside the time range the value is clamped to the matching end value, so calls may come
        // before start or after end.
        if (timeInMillis < startTime) {
            information.floatValue = startValue;
        } else if (timeInMillis > endTime) {
            information.floatValue = endValue;
        } else {
            // The multiplication by 1f makes the division floating point. Long by long division
            // would give 0 for every time before endTime, so nothing would move until the end.
            float norm = ((timeInMillis - startTime) * 1f / duration);
            norm = interpolator.getInterpolation(norm);
            // For example, 0f to 1f over 0 to 400 ms at 100 ms gives a norm of 0.25 and sets
            // 0.25f.
            information.floatValue =  (startValue + norm * delta);
        }
    }
}
