/*
 * Emits dust, capped at four particles and tweened in alpha and scale, plus ten fading coins from
 * one source view. It then steps the main looper to check the tween values, the movement, and that
 * every particle is gone after its lifetime.
 */
package lib.effects.particles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welritia.doteenpanch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import animation.tween.FloatTween;
import animation.tween.IntTween;

@RunWith(RobolectricTestRunner.class)
public class ParticleEmitterTest {

    @Test
    public void tweensFadeAndScaleParticlesThatMoveAndVanishAfterTheirLifetime() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout content = activity.findViewById(android.R.id.content);
        View source = new View(activity);
        content.addView(source, new FrameLayout.LayoutParams(100, 100));
        // Runs the pending layout so the source has its size and place before particles are
        // emitted from it.
        shadowOf(Looper.getMainLooper()).idle();

        ParticleEmitter dust = new ParticleEmitter(activity, 4, R.drawable.dust, 1000L);
        dust.setSpeedRange(-0.025f, 0.025f, -0.06f, -0.08f);
        dust.addModifier(new IntTween(255, 0, 750L, 1250L));
        dust.addModifier(new FloatTween(0.5f, 1.5f, 0L, 1250L));
        dust.emit(source, 10);
        ParticleEmitter coins = new ParticleEmitter(activity, 10, R.drawable.coin_icon, 1000L);
        coins.setFadeOut(250L);
        coins.emit(source, 10);
        // At most maxParticles of the first, all ten of the second.
        assertEquals(1 + 4 + 10, content.getChildCount());
        View particle = content.getChildAt(1);
        View coin = content.getChildAt(5);
        float startY = particle.getTranslationY();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // At 500 ms the alpha tween has not started, since it begins at 750 ms. The scale tween
        // from 0.5 to 1.5 over 1250 ms gives 0.5 + 1.0 × 500/1250 = 0.9.
        assertEquals(1f, particle.getAlpha(), 0.01f);
        assertEquals(0.9f, particle.getScaleX(), 0.03f);
        assertNotEquals(startY, particle.getTranslationY(), 1f);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(375));
        // At 875 ms the alpha is 125 ms into its 500 ms run from 255 to 0, so 0.75, and the coin
        // is halfway through its 250 ms fade, so 0.5.
        assertEquals(0.75f, particle.getAlpha(), 0.05f);
        assertEquals(0.5f, coin.getAlpha(), 0.1f);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // At 1175 ms, past the 1000 ms lifetime, only the source view remains.
        assertEquals(1, content.getChildCount());
    }
}
