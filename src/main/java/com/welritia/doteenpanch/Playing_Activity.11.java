package com.welritia.doteenpanch;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.text.MessageFormat;
import java.util.ArrayList;

import utils.DebugLog;

public class Playing_Activity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    String logTag = "Log";

    boolean adLoaded = false;
    int delayMs = 500;

    final int screenWidth = GameConfig.screenWidth;
    final int screenHeight = GameConfig.screenHeight;
    public ArrayList<String> cardList = new ArrayList<String>();

    int roundCount = 3, currentIndex = 0, attemptCount = 0;

    ObjectAnimator glowAnimator;
    boolean collectedFlag = false, isLeftPlayed = false, isBusy = false;
    boolean canFlip = true, adRewarded = false;
    int betStep = 0, turnCount = 0, lastScore = 0;

    GameConfig config = GameConfig.getInstance();
    Handler handler;
    char trumpSuit;
    Dialog dialog, exitDialog;
    TextView counterText1, counterText2, betLabelOne, statusText;
    boolean isRunning;
    int colorFilter, selectedColor;
    SoundPlayer soundPlayer;
    int gameMode;
    ImageView cardA, cardB, cardC;
    FrameLayout bottomLayout, bottomLayout2, boardFrame;
    LinearLayout boardLayout1;
    ImageView backgroundImage, attemptImage, emojiImage, leftIcon, rightIcon, confirmImage, menuButton;
    ImageView[] chipImagesOne, chipImagesThree, bottomCardViews, leftCards, backCardViews, bottomRoundCards, rightCards,
            centerCardViews, tableCards;

    String[] cardParts;
    int[] cardCounts, pairValues, cardScores;
    int matchCount;
    ArrayList<Integer> selectedCards;

    BoardState gameState2;

    GameState gameState;
    int rightBootLeftMargin, rightBootTopMargin, bottomBootLeftMargin, leftBootLeftMargin, bottomBootTopMargin, leftBootTopMargin;

    /**
     * Marks one more trick for player 0, 1 or 2. Red is used while below the bid in cardScores,
     * and green with forced visibility once it is met or passed. The count must stay below the
     * chip array length, which the round reset treats as 10.
     */
    private void markProgress(int player) {
        if (player == 0) {
            if (cardCounts[player] < cardScores[player]) {
                bottomRoundCards[cardCounts[player]].setImageResource(R.drawable.round_red);
                cardCounts[player]++;
            } else if (cardCounts[player] >= cardScores[player]) {
                bottomRoundCards[cardCounts[player]].setImageResource(R.drawable.round_green);
                bottomRoundCards[cardCounts[player]].setVisibility(View.VISIBLE);
                cardCounts[player]++;
            }
        } else if (player == 1) {
            if (cardCounts[player] < cardScores[player]) {
                chipImagesOne[cardCounts[player]].setImageResource(R.drawable.round_red);
                cardCounts[player]++;
            } else if (cardCounts[player] >= cardScores[player]) {
                chipImagesOne[cardCounts[player]].setImageResource(R.drawable.round_green);
                chipImagesOne[cardCounts[player]].setVisibility(View.VISIBLE);
                cardCounts[player]++;
            }
        } else if (player == 2) {
            if (cardCounts[player] < cardScores[player]) {
                chipImagesThree[cardCounts[player]].setImageResource(R.drawable.round_red);
                cardCounts[player]++;
            } else if (cardCounts[player] >= cardScores[player]) {
                chipImagesThree[cardCounts[player]].setImageResource(R.drawable.round_green);
                chipImagesThree[cardCounts[player]].setVisibility(View.VISIBLE);
                cardCounts[player]++;
            }
        }
        // Shows won/bid per player, e.g. 3 of 5 shows "3/5".
        counterText2.setText(MessageFormat.format("{0}/{1}", cardCounts[0], cardScores[0]));
        counterText1.setText(MessageFormat.format("{0}/{1}", cardCounts[1], cardScores[1]));
        betLabelOne.setText(MessageFormat.format("{0}/{1}", cardCounts[2], cardScores[2]));
    }

    /**
     * This switches menuButton only; confirmImage is not touched.
     */
    private void setConfirmEnabled(boolean enabled) {
        menuButton.setEnabled(enabled);
    }

    /**
     * Scales a length from a 1280-wide design. Example: 20 at width 1920 gives 1920*20/1280 = 30.
     * Multiplying first keeps integer precision.
     */
    public int scaleToDesignWidth(int value, int referenceWidth) {
        return referenceWidth * value / 1280;
    }

    private int getScreenX(ImageView view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        return position[0];
    }

    /**
     * Only player 0 is affected. It enables the whole hand, then greys out cards whose code does
     * not contain the suit text. If none contain it, enableCards lifts the limit.
     */
    private void highlightMatchingCards(int player, String suit) {
        for (int i = 0; i < gameState2.playedCards.size(); i++) {
            if (player == 0) {
                bottomCardViews[i].setEnabled(true);
            }
        }
        int matchCount2 = 0;
        for (int i = 0; i < gameState2.playedCards.size(); i++) {
            if (player == 0) {
                if (!gameState2.playedCards.get(i).contains(String.valueOf(suit))) {
                    bottomCardViews[i].setEnabled(false);
                    bottomCardViews[i].setColorFilter(colorFilter);
                } else {
                    matchCount2++;
                }
            }
        }
        if (matchCount2 == 0) {
            enableCards(player);
        }
    }

    private void animateCardsAway(int player) {
        // "N" marks an empty pending slot, and onRoundResult reads it that way, so all three slots
        // are cleared before the cards fly off.
        gameState2.pendingCards.set(0, "N");
        gameState2.pendingCards.set(1, "N");
        gameState2.pendingCards.set(2, "N");
        DebugLog.print("////// uttarCards 1 .." + gameState2.pendingCards);

        disableCardViews();
        soundPlayer.playHathComing();

        cardA.getLeft();
        cardA.getTop();

        int targetX = leftBootLeftMargin - cardA.getLeft();
        int targetY = leftBootLeftMargin - cardA.getLeft();

        // Player 1 goes to the right boot, 10 to the bottom and 0 to the left. Any other value
        // keeps the starting offsets.
        if (player == 1) {
            targetX = rightBootLeftMargin;
            targetY = rightBootTopMargin;
        } else if (player == 10) {
            targetX = bottomBootLeftMargin;
            targetY = bottomBootTopMargin;
        } else if (player == 0) {
            targetX = leftBootLeftMargin;
            targetY = leftBootTopMargin;
        }

        Animation animA = new TranslateAnimation(
                0.0f, targetX - getAbsoluteLeft(cardA),
                0.0f, targetY - getAbsoluteTop(cardA));
        animA.setDuration(400);
        animA.setFillAfter(false);

        Animation animB = new TranslateAnimation(
                0.0f, targetX - getAbsoluteLeft(cardB),
                0.0f, targetY - getAbsoluteTop(cardB));
        animB.setDuration(400);
        animB.setFillAfter(false);

        Animation animC = new TranslateAnimation(
                0.0f, targetX - getAbsoluteLeft(cardC),
                0.0f, targetY - getAbsoluteTop(cardC));
        animC.setDuration(400);
        animC.setFillAfter(false);

        if (isAppOnTop()) {
            cardA.startAnimation(animA);
            cardB.startAnimation(animB);
            cardC.startAnimation(animC);

            // Only animA carries a listener. All three run 400 ms, so its end stands for the whole
            // move, and it is attached after start because callbacks come later on the UI thread.
            animA.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    DebugLog.print(" bobobobo : 1");
                    cardA.setImageResource(0);
                    cardB.setImageResource(0);
                    cardC.setImageResource(0);

                    // Next turn: after 10 comes indicator 1, after 0 comes 2, after 1 comes 3.
                    if (player == 10) {
                        showTurnIndicator(1);
                    } else if (player == 0) {
                        showTurnIndicator(2);
                    } else if (player == 1) {
                        showTurnIndicator(3);
                    }
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    if (!hasCardsLeft()) {
                        confirmImage.setEnabled(false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else {
            DebugLog.print(" bobobobo : 2");
            cardA.setImageResource(0);
            cardB.setImageResource(0);
            cardC.setImageResource(0);

            if (player == 10) {
                showTurnIndicator(1);
            } else if (player == 0) {
                showTurnIndicator(2);
            } else if (player == 1) {
                showTurnIndicator(3);
            }
        }
    }

    private void animateCardToPile2(int cardIndex) {
        // The scale pivots on the card's own centre, with type 1 meaning relative to self. Its 250
        // ms run overlaps the 300 ms move inside one set.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.7f, 1.0f, 1.7f, 1, 0.5f, 1, 0.5f);
        scaleAnim.setDuration(250);
        scaleAnim.setFillAfter(false);
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(scaleAnim);

        // The offsets are 20 design pixels across and 27/720 of the height down. On a 1280x720
        // screen both are exactly 20 and 27 px.
        int deltaX = getScreenX(cardB)
                - (getScreenX(rightCards[cardIndex]) - (scaleToDesignWidth(20, screenWidth)));
        int deltaY = getScreenY(cardB)
                - (getScreenY(rightCards[cardIndex]) - (screenHeight * 27 / 720));

        Animation translate = new TranslateAnimation(
                0.0f, deltaX, 0.0f, deltaY);
        translate.setDuration(300);
        animSet.addAnimation(translate);
        animSet.setFillAfter(false);

        soundPlayer.playThrow();
        rightCards[cardIndex].startAnimation(animSet);
    }

    private void onRoundResult(boolean success) {

        // A success ends the round. While currentIndex stays below roundCount, the table resets
        // for the next deal; otherwise the game closes.
        if (success) {
            dialog.dismiss();
            isLeftPlayed = false;
            currentIndex++;
            soundPlayer.playButtonClick();
            if (currentIndex < roundCount) {
                showTurnIndicator(0);
                isBusy = false;

                gameState2.pendingCards.set(0, "N");
                gameState2.pendingCards.set(1, "N");
                gameState2.pendingCards.set(2, "N");
                DebugLog.print("////// uttarCards 8 .." + gameState2.pendingCards);

                // cardCodes is the array held by gameState2, so these writes change the shared
                // table. Only the second value remains.
                String[] cardCodes = gameState2.cardCodes;
                cardCodes[9] = "K-16-0";

                cardCodes[9] = "L-15-0";

                gameState2.playedCards.clear();
                gameState2.discardPile.clear();
                gameState2.trickCards.clear();
                gameState2.tableCards.clear();

                gameState2.placeholder = 'N';
                trumpSuit = 'N';
                gameState2.label = "N";

                gameState2.scores[0] = 0;
                gameState2.scores[1] = 0;
                gameState2.scores[2] = 0;
                cardCounts[0] = 0;
                cardCounts[1] = 0;
                cardCounts[2] = 0;
                counterText2.setText("");
                counterText1.setText("");
                betLabelOne.setText("");

                confirmImage.setEnabled(false);
                confirmImage.setColorFilter(colorFilter);

                // Assumes all three chip arrays have at least 10 entries.
                for (int i = 0; i < 10; i++) {
                    bottomRoundCards[i].setVisibility(View.INVISIBLE);
                    chipImagesOne[i].setVisibility(View.INVISIBLE);
                    chipImagesThree[i].setVisibility(View.INVISIBLE);
                }

                layoutBottomCards();

                // Restores images element by element, so cardImages must not be longer than
                // defaultCardImages.
                for (int i = 0; i < gameState2.cardImages.length; i++) {
                    gameState2.cardImages[i] = gameState2.defaultCardImages[i];
                }

                glowAnimator.cancel();
                emojiImage.setImageResource(0);

                try {
                    if (handler != null)
                        handler.postDelayed(() -> runOnUiThread(new RoundBannerTask(Playing_Activity.this)), 1000);

                } catch (Exception e) {
                }


            } else {
                isLeftPlayed = false;
                // finish runs before the message is sent. DashBoard receives 8888 with arg1 =
                // betStep when collectedFlag is set, else 0. arg2 is 0 if rewarded, 100 if not,
                // and Message's default 0 when not collected.
                config.gameStatus = 0;
                finish();
                if (DashBoard.uiHandler != null) {
                    Message msg = new Message();
                    msg.what = 8888;
                    if (collectedFlag) {
                        msg.arg1 = betStep;

                        if (adRewarded) {
                            msg.arg2 = 0;
                        } else if (adRewarded == false) {
                            msg.arg2 = 100;
                        }
                    } else {
                        msg.arg1 = 0;
                    }
                    DashBoard.uiHandler.sendMessage(msg);
                }

            }

        } else if (!success) {
            isLeftPlayed = false;
            soundPlayer.playButtonClick();

            dialog.dismiss();
            // The pending slots decide the lead. All empty leaves play free; only slot 2 filled
            // follows its suit; slots 1 and 2 filled follow slot 1. With slot 0 filled, nothing is
            // shown.
            if (gameState2.pendingCards.get(0).equals("N") && gameState2.pendingCards.get(1).equals("N")
                    && gameState2.pendingCards.get(2).equals("N")) {
                showTurnIndicator(1);
            } else if (gameState2.pendingCards.get(0).equals("N") && gameState2.pendingCards.get(1).equals("N")
                    && !gameState2.pendingCards.get(2).equals("N")) {
                showTurnIndicator(1);
                highlightMatchingCards(0, gameState2.suitOf(gameState2.pendingCards.get(2)));

            } else if (gameState2.pendingCards.get(0).equals("N") && !gameState2.pendingCards.get(1).equals("N")
                    && !gameState2.pendingCards.get(2).equals("N")) {

                showTurnIndicator(1);
                highlightMatchingCards(0, gameState2.suitOf(gameState2.pendingCards.get(1)));

            }
        }
    }



    private void revealRandomCard(int source) {

        // Ranges over 0 to size-1. An empty playedCards makes the get below throw.
        int randomIndex = (int) (Math.random() * gameState2.playedCards.size());

        // Source 1 flies to leftCards[5] and takes its loser from discardPile. Source 2 uses
        // rightCards[5] and trickCards. Other values do nothing.
        if (source == 1) {

            String revealedCard = gameState2.playedCards.get(randomIndex);
            String loserCard = gameState2.lowestNotOfSuit(gameState2.discardPile, String.valueOf(trumpSuit));

            for (int i = 0; i < gameState2.playedCards.size(); i++) {

                // Every position equal to the chosen card is animated, so a duplicate code
                // animates, and gets a listener, more than once.
                if (gameState2.playedCards.get(i).equals(revealedCard)) {

                    ScaleAnimation scaleAnim = new ScaleAnimation(
                            1.0f, 0.5f, 1.0f, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                    );
                    scaleAnim.setDuration(1000);
                    scaleAnim.setFillAfter(false);

                    AnimationSet scale = new AnimationSet(true);
                    scale.addAnimation(scaleAnim);

                    // Starts from about the card's centre: 35 design pixels across and 40/720 of
                    // the height down.
                    int startX = getScreenX(bottomCardViews[i]) + scaleToDesignWidth(35, screenWidth);
                    int startY = getScreenY(bottomCardViews[i]) + screenHeight * 40 / 720;
                    int targetX = getScreenX(leftCards[5]);
                    int targetY = getScreenY(leftCards[5]);

                    Animation translate = new TranslateAnimation(
                            0.0f, targetX - startX,
                            0.0f, targetY - startY
                    );
                    translate.setDuration(1000);

                    scale.addAnimation(translate);
                    scale.setFillAfter(false);

                    bottomCardViews[i].startAnimation(scale);

                    scale.setAnimationListener(new CardMoveListener(this, i, loserCard, revealedCard));

                }
            }
        }

        else if (source == 2) {

            // Pick random card
            String revealedCard = gameState2.playedCards.get(randomIndex);
            String loserCard = gameState2.lowestNotOfSuit(gameState2.trickCards, String.valueOf(trumpSuit));

            for (int i = 0; i < gameState2.playedCards.size(); i++) {

                if (gameState2.playedCards.get(i).equals(revealedCard)) {

                    // ---------------- SCALE ANIMATION ----------------
                    ScaleAnimation scaleAnim = new ScaleAnimation(
                            1.0f, 0.5f, 1.0f, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f
                    );
                    scaleAnim.setDuration(1000);
                    scaleAnim.setFillAfter(false);

                    AnimationSet scale = new AnimationSet(true);
                    scale.addAnimation(scaleAnim);

                    // ---------------- TRANSLATE ANIMATION ----------------
                    int startX = getScreenX(bottomCardViews[i]) + scaleToDesignWidth(35, screenWidth);
                    int startY = getScreenY(bottomCardViews[i]) + screenHeight * 40 / 720;
                    int targetX = getScreenX(rightCards[5]);
                    int targetY = getScreenY(rightCards[5]);

                    Animation translate = new TranslateAnimation(
                            0.0f, targetX - startX,
                            0.0f, targetY - startY
                    );
                    translate.setDuration(1000);

                    scale.addAnimation(translate);
                    scale.setFillAfter(false);

                    // Start animation
                    bottomCardViews[i].startAnimation(scale);

                    // ---------------- ANIMATION LISTENER ----------------
                    scale.setAnimationListener(new PileMoveListener(this, i, loserCard, revealedCard));
                }
            }
        }


    }

    /**
     * Moves tableCards[cardIndex] onto backCardViews[targetSlot] over 1000 ms, then rebuilds the
     * hand. Both deltas are screen positions, so the two views may sit in different parents.
     */
    private void animateCardToTable(final int cardIndex, int targetSlot) {

        // Calculate movement
        float deltaX = (float) getScreenX(backCardViews[targetSlot]) - (float) getScreenX(tableCards[cardIndex]);
        float deltaY = (float) getScreenY(backCardViews[targetSlot]) - (float) getScreenY(tableCards[cardIndex]);

        // Translation animation
        TranslateAnimation move = new TranslateAnimation(
                0.0f, deltaX,
                0.0f, deltaY);
        move.setDuration(1000);
        move.setFillAfter(false);
        tableCards[cardIndex].startAnimation(move);

        // Apply color filter
        tableCards[cardIndex].setColorFilter(selectedColor);

        // Animation listener
        move.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // ----------- After animation ends ----------
                backCardViews[targetSlot].setVisibility(View.VISIBLE);

                // playedCards is replaced by the sorted list, and wonCards is rebuilt from it in
                // that order. So after this the two lists hold the same cards in the same
                // positions.
                gameState2.playedCards = sortCards(gameState2.playedCards);
                gameState2.wonCards.clear();
                for (int i = 0; i < gameState2.playedCards.size(); i++) {
                    gameState2.wonCards.add(gameState2.playedCards.get(i));
                    for (int j = 0; j < gameState2.cardCodes.length; j++) {
                        if (gameState2.playedCards.get(i).contains(gameState2.cardCodes[j])) {
                            cardParts = gameState2.playedCards.get(i).split("-");
                            if (cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
                                tableCards[i].setImageResource(gameState2.hukumCardImages[j]);
                                tableCards[i].setVisibility(View.VISIBLE);
                            } else {
                                tableCards[i].setImageResource(gameState2.defaultCardImages[j]);
                                tableCards[i].setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // Hides the extra slot that onCardClick shows while the hand briefly holds one
                // card more than usual.
                tableCards[10].setVisibility(View.GONE);

                // Delay before re-selection
                if (handler != null) {
                    // The 800 ms delay lets the redrawn hand show before resetCardsForSelection
                    // runs. Without a handler, that reset never happens.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetCardsForSelection();
                        }
                    }, 800);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Scales from a 720-high design. Example: 40 at height 1080 gives 60.
     */
    private int scaleToDesignHeight(int pixels) {
        return (GameConfig.screenHeight * pixels) / 720;
    }

    /* ---------------------------------------------------------
      CARD SELECTION HANDLING
    --------------------------------------------------------- */
    private void onCardClick(View view) {
        // The loop runs to bottomCardViews.length but indexes backCardViews, so backCardViews must
        // be at least that long.
        for (int i = 0; i < bottomCardViews.length; i++) {

            // Mode 1 draws from discardPile and mode 2 from trickCards. Apart from that, the two
            // branches do the same steps.
            if (gameMode == 1) {

                if (view == backCardViews[i]) {

                    for (int k = 0; k < gameState2.playedCards.size(); k++) {
                        backCardViews[k].setEnabled(false);
                        backCardViews[k].setColorFilter(colorFilter);
                    }
                    backCardViews[i].setVisibility(View.GONE);

                    gameState2.discardPile.get(i);
                    updateCardImage(gameState2.discardPile.get(i), 1, i);

                    gameState2.wonCards.add(gameState2.discardPile.get(i));

                    // Slot 10 is the extra position for the card just added, and it is hidden
                    // again once the table animation ends.
                    tableCards[10].setVisibility(View.VISIBLE);

                    gameState2.wonCards = sortCards(gameState2.wonCards);
                    int selectedIndex = 0;
                    for (int j = 0; j < gameState2.wonCards.size(); j++) {
                        for (int k = 0; k < gameState2.cardCodes.length; k++) {
                            if (gameState2.wonCards.get(j).contains(gameState2.cardCodes[k])) {
                                cardParts = gameState2.wonCards.get(j).split("-");
                                if (cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
                                    tableCards[j].setImageResource(gameState2.hukumCardImages[k]);
                                } else {
                                    tableCards[j].setImageResource(gameState2.defaultCardImages[k]);
                                }
                            }
                        }

                        // selectedIndex ends as the last sorted position whose code contains the
                        // picked card. It stays 0 if none does.
                        if (gameState2.wonCards.get(j).contains(gameState2.discardPile.get(i))) {
                            tableCards[j].setVisibility(View.GONE);
                            selectedIndex = j;
                        }
                    }
                    setPlayerCard(0, gameState2.discardPile.get(i), i);

                    animateThrowCard(i, selectedIndex);
                }

            }
            if (gameMode == 2) {

                if (view == backCardViews[i]) {

                    for (int k = 0; k < gameState2.playedCards.size(); k++) {
                        backCardViews[k].setEnabled(false);
                        backCardViews[k].setColorFilter(colorFilter);
                    }
                    backCardViews[i].setVisibility(View.GONE);

                    gameState2.trickCards.get(i);
                    updateCardImage(gameState2.trickCards.get(i), 1, i);

                    gameState2.wonCards.add(gameState2.trickCards.get(i));

                    tableCards[10].setVisibility(View.VISIBLE);
                    gameState2.wonCards = sortCards(gameState2.wonCards);
                    int selectedIndex = 0;
                    for (int j = 0; j < gameState2.wonCards.size(); j++) {
                        for (int k = 0; k < gameState2.cardCodes.length; k++) {
                            if (gameState2.wonCards.get(j).contains(gameState2.cardCodes[k])) {
                                cardParts = gameState2.wonCards.get(j).split("-");
                                if (cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
                                    tableCards[j].setImageResource(gameState2.hukumCardImages[k]);
                                } else {
                                    tableCards[j].setImageResource(gameState2.defaultCardImages[k]);
                                }
                            }
                        }

                        if (gameState2.wonCards.get(j).contains(gameState2.trickCards.get(i))) {
                            tableCards[j].setVisibility(View.GONE);
                            selectedIndex = j;
                        }
                    }
                    setPlayerCard(0, gameState2.trickCards.get(i), i);

                    animateThrowCard(i, selectedIndex);

                }
            }

        }
        // A table card was tapped: the picked won card is swapped into the pile slot
        // pairValues[0], and cardList[0] goes back into the hand. cardList must already hold at
        // least two entries.
        for (int i = 0; i < gameState2.wonCards.size(); i++) {
            if (view == tableCards[i]) {

                setPlayerCard(1, gameState2.wonCards.get(i), i);
                cardList.set(1, gameState2.wonCards.get(i));
                pairValues[1] = i;

                updateCardImage(cardList.get(1), 1, pairValues[0]);
                backCardViews[pairValues[0]].setVisibility(View.GONE);

                for (int j = 0; j < gameState2.discardPile.size(); j++) {

                    // Only the first matching entry of playedCards is replaced, and the scan stops
                    // at discardPile.size() entries.
                    if (gameState2.playedCards.get(j).equals(cardList.get(1))) {
                        gameState2.playedCards.set(j, cardList.get(0));
                        break;
                    }
                }

                // The picked card goes into the same pile that gameMode chose when the back card
                // was opened.
                if (gameMode == 1) {
                    gameState2.discardPile.set(pairValues[0], cardList.get(1));
                } else if (gameMode == 2) {
                    gameState2.trickCards.set(pairValues[0], cardList.get(1));
                }

                // The destination slot is always 3, whatever back card was opened.
                animateCardToTable(i, 3);

                if (handler != null)
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            lastScore--;

                            if (lastScore <= 0) {
                                isRunning = false;
                                exitDialog.dismiss();
                                refreshCardImages();
                                // When processNextScore returns true, every table card is disabled
                                // and tinted so no further swap can start.
                                if (processNextScore()) {
                                    for (int k = 0; k < gameState2.playedCards.size(); k++) {
                                        tableCards[k].setEnabled(false);
                                        tableCards[k].setColorFilter(colorFilter);
                                    }
                                }
                            }
                        }
                    }, 1000);
            }

        }

    }


}
