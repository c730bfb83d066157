/*
 * When the first animation on a bottom-hand card ends, hides that card view, records cardName in
 * playedCards at the same index, then plays a second animation on the overlay of the hand slot
 * holding cardName. That overlay grows to 2.3 times its size about its centre while moving toward
 * the sixth bottom-hand card, both over one second. Its end is handled by ChipFlyEndListener,
 * which reads game and replacementName from this object to finish the swap.
 */
package com.welritia.doteenpanch;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

class ChipFlyListener implements Animation.AnimationListener {
    final PlayingMode78 game;
    final int index;
    final String cardName;
    final String replacementName;

    ChipFlyListener(PlayingMode78 game, int index, String cardName, String replacementName)
    {
        this.game = game;
        this.index = index;
        this.cardName = cardName;
        this.replacementName = replacementName;
    }

    public void onAnimationEnd(Animation animation)
    {
        game.bottomHandCards[index].setVisibility(View.GONE);
        game.gameState.playedCards.set(index, cardName);

        // ScaleAnimation for card grow from normal to large
        ScaleAnimation scaleAnim = new ScaleAnimation(
                1f,   // fromXScale
                2.3f,   // toXScale
                1f,   // fromYScale
                2.3f,   // toYScale
                Animation.RELATIVE_TO_SELF,
                0.5f, // pivotXValue
                Animation.RELATIVE_TO_SELF,
                0.5f  // pivotYValue
        );

        scaleAnim.setDuration(1000);
        scaleAnim.setFillAfter(false);        // Don't keep it after animation ends

        // Passing true makes the scale and the translate share one interpolator and run together.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnim);
        int animId = 0;

        // Linear search for the opponent hand slot holding cardName. If no slot holds it, animId ends
        // equal to hand.size(), past the last hand slot.
        while(animId < game.gameState.hand.size() && !game.gameState.hand.get(animId).equals(cardName)) 
        {
            animId++;
        }

        int handX = game.getViewX(game.bottomHandCards[5]);
        // The overlay's x is shifted right by 20/1280 of the screen width before the delta is
        // taken, e.g. +30 px on a 1920-wide screen.
        int tableX = game.getViewX(game.cardOverlays[animId]) + game.screenWidth * 20 / 1280;
        float toXDelta = handX - tableX;

        int handY = game.getViewY(game.bottomHandCards[5]);
        // Subtracting 45/720 of the screen height makes toYDelta larger, so on a 720-high screen
        // the overlay travels 45 px further down than a plain difference.
        int tableYWithOffset = game.getViewY(game.cardOverlays[animId]) - game.screenHeight * 45 / 720;
        float toYDelta = handY - tableYWithOffset;

        TranslateAnimation translateAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, toXDelta,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, toYDelta
        );
        translateAnim.setDuration(1000);
        animationSet.addAnimation(translateAnim);
        animationSet.setFillAfter(false);

        game.cardOverlays[animId].startAnimation(animationSet);
        // The found slot is passed as both indices, so ChipFlyEndListener hides and updates the
        // same slot.
        animationSet.setAnimationListener(new ChipFlyEndListener(this, animId, animId));
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
