/*
 * When the grow-and-move animation on an opponent hand slot's overlay ends, hides that overlay,
 * writes the replacement name into the hand list, redraws the card images and asks the game to
 * advance the turn.
 */
package com.welritia.doteenpanch;

import android.view.View;
import android.view.animation.Animation;

class ChipFlyEndListener implements Animation.AnimationListener {
    final ChipFlyListener outer;
    final int animId;
    final int tableAnimId;
    ChipFlyEndListener(ChipFlyListener chipflylistener, int i, int j)
    {
        outer = chipflylistener;
        animId = i;
        tableAnimId = j;
    }

    public void onAnimationEnd(Animation animation)
    {
        outer.game.cardOverlays[animId].setVisibility(View.GONE);
        // The index comes from the third constructor argument; ChipFlyListener passes the same
        // slot for both.
        outer.game.gameState.hand.set(tableAnimId, outer.replacementName);
        outer.game.refreshCardImages();
        outer.game.tryAdvanceTurn();
    }
    
    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
