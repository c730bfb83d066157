/*
 * Runs the first half of a two-step pile animation, mirroring the left-pile flow for the right
 * pile. When a bottom card's animation ends, it hides that view, stores cardName in playedCards at
 * bottomIndex, and finds the card's slot in trickCards. The matching rightCards view then scales
 * to 2.3 times its size while translating toward the sixth bottom view, over one second.
 * PileMoveEndListener, given this object, completes the move using its playingActivity and
 * newName.
 */
package com.welritia.doteenpanch;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

class PileMoveListener implements Animation.AnimationListener {
    final Playing_Activity playingActivity;
    final int bottomIndex;
    final String cardName;
    final String newName;

    PileMoveListener(Playing_Activity activity, int bottomIndex, String cardName, String newName) {
        playingActivity = activity;
        this.bottomIndex = bottomIndex;
        this.cardName = cardName;
        this.newName = newName;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        playingActivity.bottomCardViews[bottomIndex].setVisibility(View.GONE);
        // playedCards is updated before the next animation starts, so the slot already holds
        // cardName while the right-pile card is moving.
        playingActivity.gameState2.playedCards.set(bottomIndex, cardName);

        ScaleAnimation scale = new ScaleAnimation(1f, 2.3f, 1f, 2.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(1000);
        scale.setFillAfter(false);

        // Passing true makes the scale and translate share the set's interpolator, so both
        // progress in step over the same 1000 ms.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scale);

        // matchedIndex ends at the first trickCards entry equal to cardName; it is then used
        // directly as an index into rightCards, which relies on the list and the view array
        // sharing positions.
        int matchedIndex = 0;
        for (; matchedIndex < playingActivity.gameState2.trickCards.size(); matchedIndex++) {
            if (playingActivity.gameState2.trickCards.get(matchedIndex).equals(cardName)) {
                break;
            }
        }

        // The offsets of 20 and 45 pixels are scaled from a 1280x720 reference; for example, a
        // 2560x1440 screen gives 40 and 90.
        float translateX = playingActivity.getScreenX(playingActivity.bottomCardViews[5])
                - (playingActivity.getScreenX(playingActivity.rightCards[matchedIndex]) + 20 * playingActivity.screenWidth / 1280);
        float translateY = playingActivity.getScreenY(playingActivity.bottomCardViews[5])
                - (playingActivity.getScreenY(playingActivity.rightCards[matchedIndex]) - 45 * playingActivity.screenHeight / 720);

        // Deltas are ABSOLUTE and start at 0, so the card slides from its current spot by
        // translateX and translateY.
        TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, translateX,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, translateY);
        translate.setDuration(1000);
        set.addAnimation(translate);

        set.setFillAfter(false);
        playingActivity.rightCards[matchedIndex].startAnimation(set);

        // Both indices are matchedIndex, so the end listener hides rightCards[matchedIndex] and
        // replaces trickCards[matchedIndex] with newName.
        set.setAnimationListener(new PileMoveEndListener(this, matchedIndex, matchedIndex));
    }
}
