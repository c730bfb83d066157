package com.welritia.doteenpanch;

/*
 * Posted task that resets the result indicator and evaluates the round.
 */
class ModeResumeRunnable implements Runnable {

    final PlayingMode78 mode;

    ModeResumeRunnable(PlayingMode78 s) {
        this.mode = s;
    }

    @Override
    public void run() {
        // Same two calls as ModeStartRunnable and ModeRestartRunnable.
        mode.showResultIndicator(0);
        mode.decideTrickWinner();
    }
}
