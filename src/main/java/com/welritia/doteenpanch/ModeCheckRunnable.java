/*
 * Refreshes the card images, then checks whether the current round's two counts have reached their
 * targets. If they have, the turn advances at once. Otherwise it records how far the counts are
 * off, disables every card, and retries the advance one second later on the UI thread. Rounds
 * outside 1 to playerCount - 1 skip the check and advance directly, and any exception ends the
 * check silently.
 */
package com.welritia.doteenpanch;

import android.os.Handler;

/*
 * Compares the current counts of the round with its targets.
 */
class ModeCheckRunnable implements Runnable {

    final PlayingMode78 mode;

    ModeCheckRunnable(PlayingMode78 s) {
        this.mode = s;
    }

    @Override
    public void run() {
        try {
            mode.refreshCardImages();

            // Row roundIndex - 1 of the count tables belongs to this round; roundIndex 0 would
            // index row -1, so it goes straight to advanceTurn.
            if (mode.roundIndex > 0 && mode.roundIndex < mode.playerCount) {
                // Both counts equal their targets
                if (mode.gameState.currentCounts[mode.roundIndex - 1][0] == mode.gameState.targetCounts[mode.roundIndex - 1][0]
                        && mode.gameState.currentCounts[mode.roundIndex - 1][1] == mode.gameState.targetCounts[mode.roundIndex - 1][1]) {
                    mode.advanceTurn();
                } else {
                    // Column 0 is over target and column 1 under it, so i is negative and j
                    // positive. Example: target {3, 2} and current {5, 1} give i = -2 and j = 1,
                    // so j > i and scores[0] becomes 2.
                    if ((mode.gameState.currentCounts[mode.roundIndex - 1][0] > mode.gameState.targetCounts[mode.roundIndex - 1][0])
                            && (mode.gameState.currentCounts[mode.roundIndex - 1][1] < mode.gameState.targetCounts[mode.roundIndex - 1][1])) {
                        int i = mode.gameState.targetCounts[mode.roundIndex - 1][0] - mode.gameState.currentCounts[mode.roundIndex - 1][0];
                        int j = mode.gameState.targetCounts[mode.roundIndex - 1][1] - mode.gameState.currentCounts[mode.roundIndex - 1][1];
                        if (j == i) {
                            mode.scores[0] = Math.abs(j);
                        } else if (j > i) {
                            mode.scores[0] = Math.abs(i);
                        } else if (j < i) {
                            mode.scores[0] = Math.abs(j);
                        }
                    }

                    // The opposite case, with column 0 under target and column 1 over it. Example:
                    // target {3, 2} and current {1, 4} give i = 2 and j = -2, so i > j and both
                    // pendingCount and lastResult[0] become 2.
                    if ((mode.gameState.currentCounts[mode.roundIndex - 1][0] < mode.gameState.targetCounts[mode.roundIndex - 1][0])
                            && (mode.gameState.currentCounts[mode.roundIndex - 1][1] > mode.gameState.targetCounts[mode.roundIndex - 1][1])) {
                        mode.pendingCount = 0;
                        int i = mode.gameState.targetCounts[mode.roundIndex - 1][0] - mode.gameState.currentCounts[mode.roundIndex - 1][0];
                        int j = mode.gameState.targetCounts[mode.roundIndex - 1][1] - mode.gameState.currentCounts[mode.roundIndex - 1][1];
                        if (i == j) {
                            mode.pendingCount = Math.abs(i);
                            mode.gameState.lastResult[0] = mode.pendingCount;
                        }
                        if (i > j) {
                            mode.pendingCount = Math.abs(j);
                            mode.gameState.lastResult[0] = mode.pendingCount;
                        }
                        if (i < j) {
                            mode.pendingCount = Math.abs(i);
                            mode.gameState.lastResult[0] = mode.pendingCount;
                        }
                    }

                    mode.disableAllCards();
                    // new Handler() binds to the current thread's Looper; on a thread without one
                    // it throws, and the catch below drops the retry. The delayed step is still
                    // moved to the UI thread through runOnUiThread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mode.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mode.tryAdvanceTurn();
                                }
                            });
                        }
                    }, 1000);
                }
            } else {
                mode.advanceTurn();
            }
        } catch (Exception e) { /* ignore */ }
    }
}
