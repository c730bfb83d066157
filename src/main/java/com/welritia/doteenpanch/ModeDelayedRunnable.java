package com.welritia.doteenpanch;

import android.os.Handler;

/*
 * Posted task that processes a turn and, unless all cards match, continues after a short delay.
 */
class ModeDelayedRunnable implements Runnable {

    final PlayingMode78 mode;
    final int index;

    ModeDelayedRunnable(PlayingMode78 s, int k) {
        this.mode = s;
        this.index = k;
    }

    @Override
    public void run() {
        mode.processTurn(index);
        if (!mode.isAllMatched()) {
            try {
                mode.showResultIndicator(0);
                mode.isPaused2 = true;
                // isPaused2 is already true when endRound runs 500 ms later. new Handler()
                // uses the calling thread's Looper; without one it throws, and the round end is
                // skipped.
                new Handler().postDelayed(() -> mode.endRound(true), 500);
            } catch (Exception e) { /* ignore */ }
        }
    }
}
