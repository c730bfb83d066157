package animation.tween;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import lib.effects.animation.TweenTarget;

/** Tween interpolating between integer values.
 *
 */
public class IntTween implements Tween {

    /**
     * Bounds are kept so that values before startTime and after endTime can be clamped in update.
     */
    private int startValue;
    private int endValue;
    private long startTime;
    private long endTime;

    private float duration;
    private float delta;

    private Interpolator interpolator;

    /** Init tween
     *
     * @param startValue  start value
     * @param endValue    end value
     * @param startTime   start time in milliseconds
     * @param endTime     end time in milliseconds
     * @param interpolator interpolator applied to the normalized time
     */
    public IntTween(int startValue, int endValue, long startTime, long endTime, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;

        this.startTime = startTime;
        this.endTime = endTime;

        // Kept as a float so the division in update is floating point. For example, a span of 1000
        // to 2000 ms gives 1000f.
        this.duration = (endTime - startTime);
        this.delta = (endValue - startValue);

        this.interpolator = interpolator;
    }

    /** Init tween with default Linear Interpolator
     *
     * @param startValue  start value
     * @param endValue    end value
     * @param startTime   start time in milliseconds
     * @param endTime     end time in milliseconds
     */
    public IntTween(int startValue, int endValue, long startTime, long endTime) {
        this(startValue, endValue, startTime, endTime, new LinearInterpolator());
    }

    /**
     * Sets the target's value interpolated from start (inclusive) to end (inclusive).
     */
    @Override
    public void update(TweenTarget information, long timeInMillis) {
        // Times before the start hold startValue, and times after the end hold endValue. At
        // exactly endTime, a linear interpolator gives a norm of 1, so the value equals endValue.
        if (timeInMillis < startTime) {
            information.intValue = startValue;
        } else if (timeInMillis > endTime) {
            information.intValue = endValue;
        } else {
            float norm = ((timeInMillis - startTime) * 1f / duration);
            norm = interpolator.getInterpolation(norm);
            // The cast truncates toward zero. For example, 0 to 10 over 1000 to 2000 ms at 1250 ms
            // gives a norm of 0.25 and 2.5, which sets 2.
            information.intValue = (int) (startValue + norm * delta);
        }
    }

}
