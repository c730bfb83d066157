package com.welritia.doteenpanch;

import android.view.View;

/*
 * Hides the message text on the UI thread and calls perform().
 */
class ModeHideRunnable implements Runnable {

    final PlayingMode78 mode;

    ModeHideRunnable(PlayingMode78 s) {
        this.mode = s;
    }

    @Override
    public void run() {
        // The view change must happen on the UI thread. dealIndex is read when this inner task
        // runs, not when it is posted.
        mode.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mode.messageText.setVisibility(View.INVISIBLE);
                mode.animateCardFlight(mode.dealIndex);
            }
        });
    }
}
