/*
 * Wraps a PlayingMode78 so its drawn-card processing runs later, on whatever thread executes this
 * task.
 */
package com.welritia.doteenpanch;

/*
 * Posted task that calls processDrawnCard().
 */
class ModeUpdateRunnable implements Runnable {

    final PlayingMode78 mode;

    ModeUpdateRunnable(PlayingMode78 mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        mode.processDrawnCard();
    }
}
