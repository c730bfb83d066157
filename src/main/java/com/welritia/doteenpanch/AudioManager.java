/*
 * Loads a fixed set of raw sound resources into one static SoundPool on a background AsyncTask and
 * plays them on request, each play gated by the sound setting in PreferenceManager. getInstance or
 * init creates the single instance, whose constructor stores the application context and starts
 * the load. The pool, the context and every sound ID are static, so all callers share them. Play
 * methods may be called before loading finishes; until then the pool can be null, and the call is
 * skipped through the caught exception.
 */
package com.welritia.doteenpanch;

import android.content.Context;
import android.media.SoundPool;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class AudioManager {

    /**
     * Set only by init, and only while still null, so later getInstance calls return the first
     * instance created.
     */
    public static AudioManager instance;
    /**
     * Assigned on the background thread in createSoundPool; it stays null until that task has run.
     */
    public static SoundPool soundPool;
    /**
     * The application context taken from whatever context was passed in; loadSounds resolves every
     * raw resource through it.
     */
    static Context appContext;

    /**
     * IDs returned by SoundPool.load; they keep their default 0 until the background task has
     * loaded them.
     */
    static int buttonClickId;
    static int dealtCardId;
    static int throwCardId;
    static int hukumOpenId;
    static int winSoundId;
    static int loseSoundId;
    static int magicCollectId;
    static int hathComingId;

    /**
     * Each construction overwrites the static context and starts a new load that replaces the
     * shared pool, so callers go through init to keep it to one load.
     */
    public AudioManager(Context context) {
        appContext = context.getApplicationContext();
        new LoadSoundsTask(this).execute();
    }

    // Singleton access
    public static AudioManager getInstance(Context context) {
        // Creates the instance lazily on first use; the context argument is only read on that
        // first call.
        if (instance == null)
            init(context);
        return instance;
    }

    public static void init(Context context) {
        if (instance == null)
            instance = new AudioManager(context);
    }

    /**
     * Holds the manager through a WeakReference, so the pending task by itself does not keep it
     * reachable.
     */
    private static class LoadSoundsTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<AudioManager> managerRef;

        LoadSoundsTask(AudioManager manager) {
            this.managerRef = new WeakReference<>(manager);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AudioManager manager = managerRef.get();
            // The pool must exist before loadSounds runs, because loadSounds checks soundPool and
            // loads nothing while it is null.
            manager.createSoundPool();      // Create pool in background
            manager.loadSounds();           // Load sounds in background
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    private void createSoundPool() {
        // At most 12 sounds play at once, on the music stream; the last argument is the source
        // quality.
        soundPool = new SoundPool(12, android.media.AudioManager.STREAM_MUSIC, 1);
    }

    private void loadSounds() {
        if (soundPool != null) {
            buttonClickId = soundPool.load(appContext, R.raw.button_click, 1);
            dealtCardId = soundPool.load(appContext, R.raw.dealt_card, 1);
            soundPool.load(appContext, R.raw.daily_bouns_rotate, 1);
            throwCardId = soundPool.load(appContext, R.raw.throw_card, 1);
            hukumOpenId = soundPool.load(appContext, R.raw.hukum_open, 1);
            // chipsId is declared further down, next to playChips; it takes the ID of the
            // mindi_won resource.
            chipsId = soundPool.load(appContext, R.raw.mindi_won, 1);
            winSoundId = soundPool.load(appContext, R.raw.win_sound, 1);
            loseSoundId = soundPool.load(appContext, R.raw.lose_sound, 1);
            magicCollectId = soundPool.load(appContext, R.raw.magic_collect, 1);
            soundPool.load(appContext, R.raw.user_turns_come, 1);
            hathComingId = soundPool.load(appContext, R.raw.hath_coming, 1);
        }
    }

    /**
     * Plays once at 0.99 volume on both channels, priority 1, no loop (0) and normal rate (1f);
     * the other play methods use the same arguments. A call before the pool exists throws
     * NullPointerException, which is printed and swallowed, so the sound is dropped.
     */
    public void playButtonClick() {
        try {
            if (PreferenceManager.isSound()) {
                soundPool.play(buttonClickId, 0.99f, 0.99f, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void playDealtCard() {
        try {
            if (PreferenceManager.isSound()) {
                soundPool.play(dealtCardId, 0.99f, 0.99f, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playThrow() {
        try {
            if (PreferenceManager.isSound()) {
                soundPool.play(throwCardId, 0.99f, 0.99f, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playHukumOpen() {
        try {
            if (PreferenceManager.isSound()) {
                soundPool.play(hukumOpenId, 0.99f, 0.99f, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playWin() {
        try {
            if (PreferenceManager.isSound()) {
                soundPool.play(winSoundId, 0.99f, 0.99f, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playLose() {
        try {
            if (PreferenceManager.isSound()) {
                soundPool.play(loseSoundId, 0.99f, 0.99f, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playMagicCollect() {
        try {
            if (PreferenceManager.isSound()) {
                soundPool.play(magicCollectId, 0.99f, 0.99f, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playHathComing() {
        try {
            if (PreferenceManager.isSound()) {
                soundPool.play(hathComingId, 0.99f, 0.99f, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static int chipsId;

    /**
     * Plays the sound loaded from the mindi_won resource.
     */
    public void playChips() {
        try {
            if (PreferenceManager.isSound()) {
                soundPool.play(chipsId, 0.99f, 0.99f, 1, 0, 1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same effect as playChips; it only delegates.
     */
    public void playChipsSound() {
        playChips();
    }
}
