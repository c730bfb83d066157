package lib.effects.animation;

/**
 * The value a tween writes: intValue for integer tweens (a particle's alpha, 0-255) and floatValue
 * for float tweens (a particle's scale).
 */
public class TweenTarget {
    public int intValue = 255;
    public float floatValue = 1f;
}
