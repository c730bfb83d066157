package com.welritia.doteenpanch;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import utils.DebugLog;

/**
 * Game screen for a three-seat trick game: the player's hand in bottomCardViews, the left seat in
 * leftCards and the right seat in rightCards. pendingCards holds the current trick: slot 0 is the
 * bottom card, 1 the left card, 2 the right card, with "N" for a seat that has not played yet.
 */
public class Playing_Activity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static TextView coinText;
    FontLoader fonts;
    AudioManager soundPlayer;
    BoardState gameState2;
    Handler handler;
    ImageView cardA;
    ImageView cardB;
    ImageView cardC;
    FrameLayout dealerFrame;
    FrameLayout bottomFrame;
    TextView chipsLabel;
    FrameLayout bottomLayout2;
    HashMap<String, String> chipMap;
    ImageView bottomIcon;
    TextView magicTimeText;
    ImageView chatImage;
    Dialog dialog;
    boolean activityVisible;
    boolean stateFlag;
    ImageView cardBackView;
    int delayMs = 500;
    /**
     * Offsets in this class treat the design size as the screen size.
     */
    final int screenWidth = GameConfig.designWidth;
    final int screenHeight = GameConfig.designHeight;
    public ArrayList<String> cardList = new ArrayList<String>();
    int roundCount = 3;
    int currentIndex = 0;
    int attemptCount = 0;
    boolean collectedFlag = false;
    FrameLayout collectLayout;
    boolean collectReady;
    boolean isPaused2 = false;
    boolean isLeftPlayed = false;
    boolean isBusy = false;
    boolean canFlip = true;
    int turnCount = 0;
    String logTag = "Log";
    int selectedColor;
    int collectedIndex;
    int animLimit;
    int pendingCode;
    char trumpSuit;
    int animIndex;
    int pendingCol;
    int dealerScore;
    String[] cardParts;
    String lastCard;
    /**
     * 0 means no card is selected, 1 means one card is waiting for a second tap.
     */
    int pendingIndex;
    GameConfig config = GameConfig.get();
    public static int adThreshold;
    private CountDownTimer countDownTimer;
    TextView[] playerNameViews;
    ImageView[] leftCards;
    ImageView[] rightCards;
    ImageView[] tableCards;
    ImageView[] bottomCardViews;
    int[] cardCounts;
    ArrayList<Integer> selectedCards;
    /**
     * Time of the last play, used by the 1000 ms tap guard.
     */
    private long lastClickTime;
    boolean adLoaded = false;

    private void handleCardClick(View v) {
        // count slots already emptied ("N-50-0")
        int lastCardCount = 0;
        for (int i = 0; i < gameState2.playedCards.size(); i++) {
            if (gameState2.playedCards.get(i).equals("N-50-0")) {
                lastCardCount++;
            }
        }
        Log.e(logTag, "On_Click_Card_EventFunction: lastcard " + lastCardCount);
        for (int a = 0; a < bottomCardViews.length; a++) {
            if (v == bottomCardViews[a]) {
                // When exactly one unplayed card is left in the hand, a click is ignored here. Any
                // other count lets the click select or play a card.
                if ((gameState2.playedCards.size() - lastCardCount) != 1) {
                    layoutBottomCards();
                    setupCardLayout(a);
                    // Codes are matched with contains. The index b also picks the artwork from
                    // hukumCardImages or defaultCardImages, so those arrays follow the order of
                    // cardCodes.
                    for (int b = 0; b < gameState2.cardCodes.length; b++) {
                        if (gameState2.playedCards.get(a).contains(gameState2.cardCodes[b])) {
                            // Playing takes two taps. With pendingIndex 0 nothing is selected, so
                            // the first tap only selects. A second tap on the same card (matched
                            // through lastCard) plays it, and a tap on a different card moves the
                            // selection.
                            if (pendingIndex == 0) {
                                pendingIndex++;
                                lastCard = gameState2.playedCards.get(a);
                                selectCard(a, b);
                            } else if (lastCard.equals(gameState2.playedCards.get(a))) {
                                // A play tap within 1000 ms of the previous play is dropped, so a
                                // double tap cannot throw twice.
                                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                                    return;
                                }
                                lastClickTime = SystemClock.elapsedRealtime();
                                disableCardViews();
                                soundPlayer.playThrow();
                                bottomCardViews[a].setColorFilter(selectedColor);
                                cardParts = gameState2.playedCards.get(a).split("-");
                                // The first dash-separated part of a card string is its suit. A
                                // match with trumpSuit, ignoring case, selects the hukum artwork.
                                if (cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
                                    bottomCardViews[a].setImageResource(gameState2.hukumCardImages[b]);
                                } else {
                                    bottomCardViews[a].setImageResource(gameState2.defaultCardImages[b]);
                                }
                                animateCardToPile(a);
                                if (handler != null) {
                                    final int slot = a;
                                    final int code = b;
                                    // The 300 ms delay matches the 300 ms pile animation. The view
                                    // is hidden and its slot cleared only after the card has
                                    // reached cardC.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            cardParts = gameState2.playedCards.get(slot).split("-");
                                            if (cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
                                                cardC.setImageResource(gameState2.hukumCardImages[code]);
                                            } else {
                                                cardC.setImageResource(gameState2.defaultCardImages[code]);
                                            }
                                            DebugLog.print("counter of screennnnsnsns ... 4");

                                            gameState2.tableCards.add(gameState2.cardCodes[code]);
                                            gameState2.pendingCards.set(0, gameState2.playedCards.get(slot));
                                            DebugLog.print("UTTAR CARD BOTTOM ... " + gameState2.pendingCards);

                                            // Slot 0 goes INVISIBLE and keeps its layout space,
                                            // while later slots go GONE and collapse. The
                                            // remaining cards close up toward the first position.
                                            if (slot == 0) {
                                                bottomCardViews[slot].setVisibility(View.INVISIBLE);
                                            } else {
                                                bottomCardViews[slot].setVisibility(View.GONE);
                                            }

                                            try {
                                                // "N-50-0" marks an emptied hand slot. The slot is
                                                // overwritten rather than removed, so list indexes
                                                // keep matching bottomCardViews and the empty count
                                                // at the top of this method stays valid.
                                                gameState2.playedCards.set(slot, "N-50-0");

                                            } catch (Exception e) {
                                                DebugLog.print("NULL POINTER EXCEPTION   rrrr.............." + e);
                                            }
                                            try {

                                                Log.e(logTag, "run: " + gameState2.pendingCards.toString());
                                                // Left and right both empty means the bottom card
                                                // led, so the left seat plays next after 1000 ms. If
                                                // left has played and right has not, none of these
                                                // branches schedules anything.
                                                if (gameState2.pendingCards.get(1).equals("N") && gameState2.pendingCards.get(2).equals("N")) {
                                                    showTurnIndicator(2);
                                                    if (handler != null) {
                                                        new Handler().postDelayed(() -> {
                                                            Log.e(logTag, "run: get 1st card");
                                                            pickNextCard(0);
                                                        }, 1000);
                                                    }

                                                } else if (!(gameState2.pendingCards.get(1).equals("N")) && !(gameState2.pendingCards.get(2).equals("N")) && !(gameState2.pendingCards.get(0).equals("N"))) {
                                                    // All three seats are filled, so the trick is
                                                    // complete and computeNextTurn runs after 500 ms.
                                                    if (handler != null) {
                                                        handler.postDelayed(() -> {
                                                            Log.e(logTag, "run: show winner of round");
                                                            showTurnIndicator(0);
                                                            DebugLog.print("utterererere ... 1...." + gameState2.pendingCards.get(0).contains("N") + "..." + gameState2.pendingCards.get(1).contains("N") + "..." + gameState2.pendingCards.get(2).contains("N"));
                                                            computeNextTurn();
                                                        }, 500);
                                                    }

                                                } else if (gameState2.pendingCards.get(1).equals("N") && !(gameState2.pendingCards.get(2).equals("N"))) {
                                                    // Only the right seat played before the bottom card,
                                                    // so getSecondCard(0) follows after 1000 ms.
                                                    showTurnIndicator(2);
                                                    if (handler != null) {
                                                        handler.postDelayed(() -> {
                                                            Log.e(logTag, "run: get 2nd card");
                                                            getSecondCard(0);
                                                        }, 1000);
                                                    }

                                                }
                                                DebugLog.print("counter of screennnnsnsns ... 6");

                                            } catch (Exception e) {

                                            }
                                            // Failures in the trick branching are caught above, so
                                            // this reset is still reached and the next tap starts
                                            // a fresh selection.
                                            pendingIndex = 0;

                                        }
                                    }, 300);

                                }

                            } else {
                                // Another card was tapped while one is selected. The old highlight
                                // is undone through pendingCol and pendingCode before the new card
                                // is selected.
                                deselectCard(pendingCol, pendingCode);
                                pendingIndex = 1;
                                lastCard = gameState2.playedCards.get(a);
                                selectCard(a, b);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds getLeft up the parent chain until the parent is the root view, giving the offset inside
     * the root. Scroll offsets are not subtracted.
     */
    private int getAbsoluteLeft(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getLeft();
        else
            return myView.getLeft() + getAbsoluteLeft((View) myView.getParent());
    }

    /**
     * The two cards move back and forth: leftCards[9] moves to rightCards[0] and back, and each
     * finished move starts the opposite one. A move starts only while animIndex ≤ animLimit. From
     * animIndex 0 with animLimit 2 that gives three moves. The next call then resets both values
     * to 0 and calls processNextScore instead of starting a move, which ends the chain.
     */
    private void animateCardsToTable(int t) {
        if (t == 1) {
            TranslateAnimation ta = new TranslateAnimation(0, getScreenX(rightCards[0]) - getScreenX(leftCards[9]), 0, getScreenY(rightCards[0]) - getScreenY(leftCards[9]));
            ta.setDuration(1000);
            if (animIndex <= animLimit) {
                animIndex++;
                leftCards[9].startAnimation(ta);
            } else {
                animIndex = 0;
                animLimit = 0;
                processNextScore();
            }

            // The listener is attached after startAnimation and still fires, because it is read
            // when the animation ends.
            ta.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    animateCardsToTable(2);
                }
            });

        } else if (t == 2) {
            TranslateAnimation ta = new TranslateAnimation(0, getScreenX(leftCards[9]) - getScreenX(rightCards[0]), 0, getScreenY(leftCards[9]) - getScreenY(rightCards[0]));
            ta.setDuration(1000);

            if (animIndex <= animLimit) {
                animIndex++;
                rightCards[0].startAnimation(ta);
            } else {
                animIndex = 0;
                animLimit = 0;
                processNextScore();
            }

            ta.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animateCardsToTable(1);

                }
            });

        }
    }

    /**
     * The same walk as getAbsoluteLeft, for the top edge.
     */
    private int getAbsoluteTop(View myView) {
        if (myView.getParent() == myView.getRootView())
            return myView.getTop();
        else
            return myView.getTop() + getAbsoluteTop((View) myView.getParent());

    }

    private void highlightCard(int index) {
        //Cards scales to this width

        float toXScale = 1.7f;
        //Cards scales to this height
        float toYScale = 1.7f;
        ScaleAnimation scaleAnimation = new ScaleAnimation(

                1.0f, toXScale,//Start and end values for the X axis scaling
                1.0f, toYScale,//Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f,//Pivoting on X axis is central
                Animation.RELATIVE_TO_SELF, 0.5f);
        //Pivoting on Y axis is central
        scaleAnimation.setDuration(250);
        scaleAnimation.setFillAfter(false);


        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);


        // Offsets are given in 1280x720 design units and scaled to the screen. With screenWidth
        // 1920, 20*1920/1280 = 30 px. Multiplying before dividing keeps integer precision. The
        // card lands this far right of cardA and 27/720 of the height below it.
        float toXDelta = getScreenX(cardA) - ((getScreenX(leftCards[index])) - ((screenWidth * 20 / 1280)));
        //Cards moves at this height
        float toYDelta = getScreenY(cardA) - ((getScreenY(leftCards[index])) - ((screenHeight * 27 / 720)));
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0, toXDelta,//Start and end values for the X axis translation
                0, toYDelta);//Start and end values for the Y axis translation
        translateAnimation.setDuration(300);
        set.addAnimation(translateAnimation);
        // With fillAfter false the card returns to its place when the set ends (scale 250 ms, move
        // 300 ms).
        set.setFillAfter(false);
        soundPlayer.playThrow();
        leftCards[index].startAnimation(set);

    }

    /**
     * Leads a trick from an AI seat. For seat 0 (left) the card comes from discardPile and goes
     * into pendingCards[1]. For seat 1 (right) it comes from trickCards and goes into
     * pendingCards[2]. The loop stops at the first entry that contains value.
     */
    private void getStartingCard(int user) {
        DebugLog.print("........getGameStartingCard ..user.." + user);
        if (user == 0) {
            String value = gameState2.helper.pickCard(gameState2.discardPile, 0);
            DebugLog.print("........value ...." + value);
            int index;
            for (index = 0; index < gameState2.discardPile.size(); index++) {
                if (gameState2.discardPile.get(index).contains(value)) {
                    break;
                }
            }
            for (int a = 0; a < gameState2.cardCodes.length; a++) {
                if (value.contains(gameState2.cardCodes[a])) {
                    // In the foreground the show*CardOnScreen helpers are used. Otherwise the
                    // image, tableCards, the pending slot and the "N-50-0" marker are written
                    // directly after 300 ms.
                    if (isAppOnTop()) {
                        DebugLog.print("////// errorororor .    first      .. . . . .");

                        showLeftCardOnScreen(index, a, value);
                    } else {
                        DebugLog.print("////// errorororor .    first      .. . . . .else ");
                        if (handler != null) {
                            final int codeIdx = a;
                            final int listIdx = index;
                            handler.postDelayed(() -> {
                                if (value.contains(String.valueOf(trumpSuit))) {
                                    cardA.setImageResource(gameState2.hukumCardImages[codeIdx]);
                                } else {
                                    cardA.setImageResource(gameState2.defaultCardImages[codeIdx]);
                                }
                                gameState2.tableCards.add(gameState2.discardPile.get(listIdx));
                                gameState2.pendingCards.set(1, gameState2.discardPile.get(listIdx));
                                DebugLog.print("UTTAR CARD LEFT ... " + gameState2.pendingCards);

                                DebugLog.print("////// errorororor .." + gameState2.discardPile.get(listIdx) + "....." + listIdx + "...");

                                DebugLog.print("......btm.. VISIBILITI 3 " + gameState2.discardPile.get(listIdx));

                                gameState2.discardPile.set(listIdx, "N-50-0");
                                if (listIdx == 0) {
                                    leftCards[listIdx].setVisibility(View.INVISIBLE);
                                } else {
                                    leftCards[listIdx].setVisibility(View.GONE);
                                }

                            }, 300);
                        }
                    }
                    break;
                }
            }

            // The left seat led, so the right seat answers through pickNextCard(1) after 1000 ms.
            if (handler != null) {
                handler.postDelayed(() -> {
                    showTurnIndicator(3);
                    pickNextCard(1);
                }, 1000);
            }


        } else if (user == 1) {
            String value = gameState2.helper.pickCard(gameState2.trickCards, 1);
            int index;
            for (index = 0; index < gameState2.trickCards.size(); index++) {
                if (gameState2.trickCards.get(index).contains(value)) {
                    break;
                }
            }
            for (int a = 0; a < gameState2.cardCodes.length; a++) {
                if (value.contains(gameState2.cardCodes[a])) {
                    if (isAppOnTop()) {
                        DebugLog.print("////// errorororor .    first      .. . . . .");

                        showRightCardOnScreen(index, a, value);
                    } else {
                        DebugLog.print("////// errorororor .    first      .. . . . .else ");
                        if (handler != null) {
                            final int codeIdx = a;
                            final int listIdx = index;
                            handler.postDelayed(() -> {
                                if (value.contains(String.valueOf(trumpSuit))) {
                                    cardB.setImageResource(gameState2.hukumCardImages[codeIdx]);
                                } else {
                                    cardB.setImageResource(gameState2.defaultCardImages[codeIdx]);
                                }
                                gameState2.tableCards.add(gameState2.trickCards.get(listIdx));
                                gameState2.pendingCards.set(2, gameState2.trickCards.get(listIdx));
                                DebugLog.print("UTTAR CARD RIGHT ... " + gameState2.pendingCards);

                                DebugLog.print("////// errorororor .." + gameState2.trickCards.get(listIdx) + "....." + listIdx + "...");
                                gameState2.trickCards.set(listIdx, "N-50-0");
                                if (listIdx == 0) {
                                    rightCards[listIdx].setVisibility(View.INVISIBLE);
                                } else {
                                    rightCards[listIdx].setVisibility(View.GONE);
                                }

                            }, 300);
                        }
                    }
                    break;
                }
            }
            // The right seat led, so after 1000 ms highlightMatchingCards gets the suit of
            // pendingCards[2] for the bottom hand.
            if (handler != null) {
                handler.postDelayed(() -> {
                    showTurnIndicator(1);
                    highlightMatchingCards(0, gameState2.suitOf(gameState2.pendingCards.get(2)));
                }, 1000);
            }
        }
    }

    /**
     * An AI seat answers with the card chosen by helper.cardForUser. The seat-to-list mapping is
     * the same as in getStartingCard.
     */
    private void pickNextCard(int user) {
        if (user == 0) {
            String value = gameState2.helper.cardForUser(0);
            DebugLog.print("........value ...." + value);
            int index;
            for (index = 0; index < gameState2.discardPile.size(); index++) {
                if (gameState2.discardPile.get(index).contains(value)) {
                    break;
                }
            }
            for (int a = 0; a < gameState2.cardCodes.length; a++) {
                if (value.contains(gameState2.cardCodes[a])) {
                    if (isAppOnTop()) {
                        showLeftCardOnScreen(index, a, value);
                    } else {
                        if (handler != null) {
                            final int codeIdx = a;
                            final int slot = index;
                            handler.postDelayed(() -> {
                                if (value.contains(String.valueOf(trumpSuit))) {
                                    cardA.setImageResource(gameState2.hukumCardImages[codeIdx]);
                                } else {
                                    cardA.setImageResource(gameState2.defaultCardImages[codeIdx]);
                                }
                                gameState2.tableCards.add(gameState2.discardPile.get(slot));
                                gameState2.pendingCards.set(1, gameState2.discardPile.get(slot));
                                DebugLog.print("////// errorororor .." + gameState2.discardPile.get(slot) + "....." + slot + "...");

                                DebugLog.print("......btm.. VISIBILITI 3 " + gameState2.discardPile.get(slot));
                                DebugLog.print("////// uttarCards 3 .." + gameState2.pendingCards);
                                gameState2.discardPile.set(slot, "N-50-0");
                                if (slot == 0) {
                                    leftCards[slot].setVisibility(View.INVISIBLE);
                                } else {
                                    leftCards[slot].setVisibility(View.GONE);
                                }
                            }, 300);
                        }
                    }
                    break;
                }
            }
            DebugLog.print("......btm.. VISIBILITI 3  FLAG 1");

        } else if (user == 1) {

            String value = gameState2.helper.cardForUser(1);
            DebugLog.print("////// errorororor contain cardrdsrsdrdsrdsrds .." + value);
            int index;
            for (index = 0; index < gameState2.trickCards.size(); index++) {
                if (gameState2.trickCards.get(index).contains(value)) {
                    break;
                }
            }
            for (int a = 0; a < gameState2.cardCodes.length; a++) {
                if (value.contains(gameState2.cardCodes[a])) {
                    if (isAppOnTop()) {
                        showRightCardOnScreen(index, a, value);
                    } else {
                        if (handler != null) {
                            final int codeIdx = a;
                            final int slot = index;
                            handler.postDelayed(() -> {
                                if (value.contains(String.valueOf(trumpSuit))) {
                                    cardB.setImageResource(gameState2.hukumCardImages[codeIdx]);
                                } else {
                                    cardB.setImageResource(gameState2.defaultCardImages[codeIdx]);
                                }
                                gameState2.tableCards.add(gameState2.trickCards.get(slot));
                                gameState2.pendingCards.set(2, gameState2.trickCards.get(slot));
                                DebugLog.print("////// uttarCards 4 .." + gameState2.pendingCards);
                                gameState2.trickCards.set(slot, "N-50-0");
                                if (slot == 0) {
                                    rightCards[slot].setVisibility(View.INVISIBLE);
                                } else {
                                    rightCards[slot].setVisibility(View.GONE);
                                }

                            }, 300);
                        }
                    }
                    break;
                }
            }
            // The bottom hand is highlighted for the suit in pendingCards[1] 600 ms after the
            // right card.
            if (handler != null) {
                handler.postDelayed(() -> {
                    showTurnIndicator(1);
                    highlightMatchingCards(0, gameState2.suitOf(gameState2.pendingCards.get(1)));
                    DebugLog.print("Game uttercard change " + gameState2.pendingCards.get(1));
                }, 600);
            }
        }
        // This check runs right after the calls above. On the background path pendingCards is only
        // written 300 ms later, so here it still shows the state before this pick.
        if (gameState2.pendingCards.get(2).equals("N")) {
            showTurnIndicator(3);
            if (handler != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSecondCard(1);
                    }
                }, 1000);
            }

        }
    }

    /**
     * Maps an x from the 1280-wide design to designWidth. For example, with designWidth 1920, x
     * 640 gives 960.
     */
    private int scaleWidth(int x) {
        return GameConfig.designWidth * (x) / 1280;
    }

    /**
     * Screen coordinates include the status bar. Callers here only subtract two such values, so
     * that offset cancels.
     */
    private int getScreenY(ImageView cardA2) {
        int[] location = new int[2];
        cardA2.getLocationOnScreen(location);
        return location[1];

    }

    /**
     * Only index 0, the bottom hand, is handled. The loop runs to playedCards.size(), so
     * bottomCardViews needs at least that many entries.
     */
    private void enableCards(int index) {
        for (int a = 0; a < gameState2.playedCards.size(); a++) {
            if (index == 0) {
                bottomCardViews[a].setEnabled(true);
                bottomCardViews[a].setColorFilter(selectedColor);
            }
        }
    }

    /**
     * Counts coinText from fromScore to toScore over 500 ms, but only while activityVisible. At
     * 600 ms the text is replaced with adThreshold * 3, not toScore. Values under 10000 use
     * numberFormat and larger ones use formatLarge.
     */
    private void animateScore(int fromScore, int toScore) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(fromScore, toScore);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener((ValueAnimator valueAnimator1) -> {
            coinText.setText(MessageFormat.format(" {0}", valueAnimator1.getAnimatedValue()));
        });
        if (activityVisible) {
            valueAnimator.start();
        }
        handler.postDelayed(() -> {
            if (adThreshold * 3 < 10000) {
                coinText.setText(String.format("%s", config.numberFormat.format(adThreshold * 3)));
            } else {
                coinText.setText(String.format("%s", config.formatLarge((long) (adThreshold * 3))));
            }
        }, 600);
    }

    private void animateCardToPile(int slot) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 0.8f,//Start and end values for the X axis scaling
                1.0f, 0.8f,//Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f,//Pivoting on X axis is central
                Animation.RELATIVE_TO_SELF, 0.5f);//Pivoting on Y axis is central
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(false);
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setStartOffset(50);
        rotateAnimation.setDuration(300);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scaleAnimation);
        // The card lands 10/1280 of the width left of cardC and 25/720 of the height above it. For
        // example, a height of 720 gives 25 px.
        float toXDelta = getScreenX(cardC) - ((getScreenX(bottomCardViews[slot])) + (screenWidth * 10 / 1280));
        float toYDelta = getScreenY(cardC) - ((getScreenY(bottomCardViews[slot])) + (screenHeight * 25 / 720));

        TranslateAnimation translateAnimation = new TranslateAnimation(0, toXDelta, 0, toYDelta);
        translateAnimation.setDuration(300);
        set.addAnimation(translateAnimation);


        // The view snaps back when the set ends, and the 300 ms runnable in handleCardClick hides
        // it.
        set.setFillAfter(false);
        bottomCardViews[slot].startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {


            }
        });
    }

    /**
     * Any running timer is cancelled first, so only one countdown exists at a time. Each 1000 ms
     * tick writes the remaining time to magicTimeText and to playerNameViews[collectedIndex].
     */
    private void startCountdown(long timeInMillis) {
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new CountDownTimer(timeInMillis, 1000) {
                @Override
                public void onFinish() {
                    magicTimeText.setText(R.string.Collect);
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled 26 is applied in pixels.
                    magicTimeText.setTextSize(0, config.scale(26.0f));
                    // Marks the reward as collectable. The layout then pulses between 1.0 and 0.8
                    // with no end until another animation replaces it.
                    collectReady = true;
                    ScaleAnimation scaleAnimation = new ScaleAnimation(
                            1.0f, 0.8f,//Start and end values for the X axis scaling
                            1.0f, 0.8f,//Start and end values for the Y axis scaling
                            Animation.RELATIVE_TO_SELF, 0.5f,//Pivoting on X axis is central
                            Animation.RELATIVE_TO_SELF, 0.5f);//Pivoting on Y axis is central
                    scaleAnimation.setDuration(500);
                    scaleAnimation.setRepeatMode(Animation.REVERSE);
                    scaleAnimation.setRepeatCount(Animation.INFINITE);
                    collectLayout.startAnimation(scaleAnimation);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                }

                @Override
                public void onTick(long millisUntilFinished) {
                    magicTimeText.setText("" + formatTime(millisUntilFinished));
                    playerNameViews[collectedIndex].setText(formatTime(millisUntilFinished));
                    highlightSelectedPlayer();

                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
