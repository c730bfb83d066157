/*
 * Finishes the second step of a card move: when the enlarged left-pile card animation ends, it
 * hides that view, writes the outer listener's newName into discardPile at listIndex, redraws the
 * card images and advances to the next score step.
 */
package com.welritia.doteenpanch;

import android.view.View;
import android.view.animation.Animation;

class CardMoveEndListener implements Animation.AnimationListener {
    final CardMoveListener outer;
    final int viewIndex;
    final int listIndex;

    CardMoveEndListener(CardMoveListener outer, int viewIndex, int listIndex) {
        this.outer = outer;
        this.viewIndex = viewIndex;
        this.listIndex = listIndex;
    }

    public void onAnimationStart(Animation arg0) {
    }

    public void onAnimationRepeat(Animation arg0) {
    }

    public void onAnimationEnd(Animation arg0) {
        // The set was started with fill-after off, so the view snaps back to its layout spot when
        // the animation ends; hiding it stops the card from reappearing there.
        outer.playingActivity.leftCards[viewIndex].setVisibility(View.GONE);
        outer.playingActivity.gameState2.discardPile.set(listIndex, outer.newName);
        outer.playingActivity.refreshCardImages();
        outer.playingActivity.processNextScore();
    }
}
