package animation.tween;

import lib.effects.animation.TweenTarget;

/**
 * Tween interpolates between values.
 *
 */
public interface Tween {

    /** Updates tweened value
     *
     * @param information object that is tweened must set value to this object
     * @param timeInMillis current time
     */
    void update(TweenTarget information, long timeInMillis);

}
