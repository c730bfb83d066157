/*
 * Finishes the second step of a pile move: when the enlarged right-pile card animation ends, it
 * hides that view, writes the outer listener's newName into trickCards at listIndex, redraws the
 * card images and advances to the next score step.
 */
package com.welritia.doteenpanch;

import android.view.View;
import android.view.animation.Animation;

class PileMoveEndListener implements Animation.AnimationListener {
    final PileMoveListener outer;
    final int viewIndex;
    final int listIndex;

    PileMoveEndListener(PileMoveListener outer, int viewIndex, int listIndex) {
        this.outer = outer;
        this.viewIndex = viewIndex;
        this.listIndex = listIndex;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Fill-after is off, so the view returns to its layout position at the end; hiding it
        // keeps the card from showing there again.
        outer.playingActivity.rightCards[viewIndex].setVisibility(View.GONE);
        outer.playingActivity.gameState2.trickCards.set(listIndex, outer.newName);
        outer.playingActivity.refreshCardImages();
        outer.playingActivity.processNextScore();
    }
}
