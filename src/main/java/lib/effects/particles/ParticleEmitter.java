/*
 * Builds a short-lived burst of image views on top of the activity's content view. The setters
 * turn dp values into pixels with the density read in the constructor, and addModifier collects
 * tweens that write alpha and scale into each particle. emit places the particles at the emitter's
 * centre, then a main-thread runnable recomputes every particle from elapsed time alone until
 * timeToLive passes, and then removes the views.
 */
package lib.effects.particles;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import animation.tween.IntTween;
import animation.tween.Tween;
import lib.effects.animation.TweenTarget;

/**
 * One-shot particle burst: each particle is an image view laid over the activity's content,
 * started at the centre of the emitting view and moved, turned, faded and scaled for timeToLive
 * ms. Modifiers write alpha (0-255) into intValue and scale into floatValue of each particle.
 * Speeds are in dp per ms, acceleration in dp per ms², rotation speed in degrees per second.
 */
public class ParticleEmitter {

    private final Activity activity;
    private final int maxParticles;
    private final int drawableRes;
    private final long timeToLive;
    /**
     * Pixels per dp: at density 2, a speed of 0.1 dp/ms becomes 0.2 px/ms.
     */
    private final float dpToPx;
    private final Random random = new Random();
    private final List<Tween> modifiers = new ArrayList<>();

    private float speedMinX, speedMaxX, speedMinY, speedMaxY;
    private float accelerationX, accelerationY;
    private int rotationMin, rotationMax;
    private float rotationSpeed;

    private static class Particle extends TweenTarget {
        ImageView view;
        float startX, startY, speedX, speedY, rotation;
    }

    public ParticleEmitter(Activity activity, int maxParticles, int drawableRes, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableRes = drawableRes;
        this.timeToLive = timeToLive;
        this.dpToPx = activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Call before emit, since emit reads these fields when it creates the particles.
     */
    public void setSpeedRange(float minX, float maxX, float minY, float maxY) {
        speedMinX = minX * dpToPx;
        speedMaxX = maxX * dpToPx;
        speedMinY = minY * dpToPx;
        speedMaxY = maxY * dpToPx;
    }

    /** angle in degrees, 0 = right, 90 = down */
    public void setAcceleration(float acceleration, int angle) {
        // At angle 90, cos gives 0 and sin gives 1, so the whole magnitude goes to accelerationY.
        double radians = Math.toRadians(angle);
        accelerationX = (float) (acceleration * Math.cos(radians)) * dpToPx;
        accelerationY = (float) (acceleration * Math.sin(radians)) * dpToPx;
    }

    public void setRotationRange(int min, int max) {
        rotationMin = min;
        rotationMax = max;
    }

    public void setRotationSpeed(float degreesPerSecond) {
        rotationSpeed = degreesPerSecond;
    }

    /** Fades each particle out over its last fadeOut ms. */
    public void setFadeOut(long fadeOut) {
        // With timeToLive 1000 and fadeOut 300, the tween gets the bounds 700 and 1000.
        addModifier(new IntTween(255, 0, timeToLive - fadeOut, timeToLive));
    }

    public void addModifier(Tween modifier) {
        modifiers.add(modifier);
    }

    /** Emits count particles (at most maxParticles) from the centre of the view at once. */
    public void emit(View emitter, int count) {
        final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] rootLocation = new int[2];
        int[] location = new int[2];
        root.getLocationInWindow(rootLocation);
        emitter.getLocationInWindow(location);
        // Both locations are window coordinates, so subtracting the content view's own position
        // gives a point inside it: an emitter at window x 300 with width 100, over content at x 0,
        // gives centerX 350.
        float centerX = location[0] - rootLocation[0] + emitter.getWidth() / 2f;
        float centerY = location[1] - rootLocation[1] + emitter.getHeight() / 2f;

        final List<Particle> particles = new ArrayList<>();
        for (int i = 0; i < Math.min(count, maxParticles); i++) {
            Particle particle = new Particle();
            particle.view = new ImageView(activity);
            particle.view.setImageResource(drawableRes);
            root.addView(particle.view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The new view has not been laid out yet, so it is measured here to centre the image,
            // not its corner, on the emitter.
            particle.view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            particle.startX = centerX - particle.view.getMeasuredWidth() / 2f;
            particle.startY = centerY - particle.view.getMeasuredHeight() / 2f;
            particle.speedX = speedMinX + random.nextFloat() * (speedMaxX - speedMinX);
            particle.speedY = speedMinY + random.nextFloat() * (speedMaxY - speedMinY);
            // The bound is the range size plus one so that both ends can come out; the defaults 0
            // and 0 give nextInt(1), which always yields 0, and max must not be below min.
            particle.rotation = rotationMin + random.nextInt(rotationMax - rotationMin + 1);
            particles.add(particle);
            update(particle, 0);
        }

        // Every frame measures time from this start, so a late frame skips ahead instead of
        // slowing the motion.
        final long start = SystemClock.uptimeMillis();
        final Handler handler = new Handler(Looper.getMainLooper());
        // About 60 frames a second until the particles' time is up.
        handler.post(new Runnable() {
            @Override
            public void run() {
                long time = SystemClock.uptimeMillis() - start;
                if (time >= timeToLive) {
                    for (Particle particle : particles) root.removeView(particle.view);
                    return;
                }
                for (Particle particle : particles) update(particle, time);
                handler.postDelayed(this, 16);
            }
        });
    }

    private void update(Particle particle, long time) {
        // Reset every frame so the modifiers start from full values, not from the previous
        // frame's.
        particle.intValue = 255;
        particle.floatValue = 1f;
        for (Tween modifier : modifiers) modifier.update(particle, time);
        // With FrameLayout parameters and no gravity, the view sits at the top left, so the
        // translation alone sets its position; time is in ms, matching the per-ms speed and
        // acceleration.
        particle.view.setTranslationX(particle.startX + particle.speedX * time + accelerationX * time * time);
        particle.view.setTranslationY(particle.startY + particle.speedY * time + accelerationY * time * time);
        // 90 degrees per second at 500 ms adds 45 degrees.
        particle.view.setRotation(particle.rotation + rotationSpeed * time / 1000f);
        particle.view.setAlpha(particle.intValue / 255f);
        particle.view.setScaleX(particle.floatValue);
        particle.view.setScaleY(particle.floatValue);
    }
}
