/*
 * Defers PlayingMode78's drawn-card step until the thread receiving this task runs it.
 */
package com.welritia.doteenpanch;

/*
 * Posted task that calls processDrawnCard().
 */
class ModeRefreshRunnable implements Runnable {

    final PlayingMode78 mode;

    ModeRefreshRunnable(PlayingMode78 s) {
        this.mode = s;
    }

    @Override
    public void run() {
        mode.processDrawnCard();
    }
}
