/*
 * Runs the first half of a two-step card animation. When a bottom card's animation ends, it hides
 * that view, records cardName in playedCards at bottomIndex, and finds the same card in
 * discardPile. It then grows the matching left-pile view to 2.3 times its size while sliding it
 * toward the sixth bottom view, over one second. A CardMoveEndListener given this object finishes
 * the move by reading playingActivity and newName from it.
 */
package com.welritia.doteenpanch;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

class CardMoveListener implements Animation.AnimationListener {

    final Playing_Activity playingActivity;

    final int bottomIndex;
    final String cardName;
    final String newName;

    CardMoveListener(Playing_Activity activity, int bottomIndex, String cardName, String newName) {
        this.playingActivity = activity; this.bottomIndex = bottomIndex; this.cardName = cardName; this.newName = newName;
    }

    public void onAnimationStart(Animation arg0) {
    }

    public void onAnimationRepeat(Animation arg0) {
    }

    public void onAnimationEnd(Animation arg0) {
        playingActivity.bottomCardViews[bottomIndex].setVisibility(View.GONE);
        playingActivity.gameState2.playedCards.set(bottomIndex,cardName);
        // Scales from 1x to 2.3x about the view's centre (pivot 0.5, 0.5 of its own size).
        ScaleAnimation scale = new ScaleAnimation(1,2.3f,1,2.3f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f,ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(1000);
        scale.setFillAfter(false);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scale);

        // j stops at the first discardPile entry equal to cardName, and the same j selects
        // leftCards, so the two must stay index-aligned.
        int j=0;
        for(j=0;j<playingActivity.gameState2.discardPile.size();j++) {
            String leftCard =playingActivity.gameState2.discardPile.get(j);
            if(leftCard.equals(cardName)) break;
        }

        // The target is the sixth bottom view's screen position shifted by 20 and 45 pixels on a
        // 1280x720 reference; on a 2560x1440 screen these become 40 and 90.
        float resX=playingActivity.getScreenX(playingActivity.bottomCardViews[5])-(playingActivity.getScreenX(playingActivity.leftCards[j])+20*playingActivity.screenWidth/1280);
        float resY=playingActivity.getScreenY(playingActivity.bottomCardViews[5])-(playingActivity.getScreenY(playingActivity.leftCards[j])- 45*playingActivity.screenHeight/720);
        // ABSOLUTE deltas starting at 0 move the view from where it is now by resX and resY.
        TranslateAnimation translate = new TranslateAnimation(Animation.ABSOLUTE,0,Animation.ABSOLUTE, resX,Animation.ABSOLUTE,0,Animation.ABSOLUTE, resY);
        translate.setDuration(1000);
        set.addAnimation(translate);

        set.setFillAfter(false);
        playingActivity.leftCards[j].startAnimation(set);
        // View index and list index are both j, so the end listener hides leftCards[j] and
        // overwrites discardPile[j].
        set.setAnimationListener(new CardMoveEndListener(this, j, j));
    }
}
