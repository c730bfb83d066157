package com.welritia.doteenpanch;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;

import utils.DebugLog;

public class Playing_Activity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    TextView btmUserNameTxt;
    ImageView backgroundImage;
    ImageView cardA;
    ImageView cardB;
    ImageView cardC;
    FrameLayout boardFrame;
    FrameLayout dealerFrame;
    ImageView emojiImage;
    ImageView coverImage;
    ObjectAnimator glowAnimator;
    Handler handler;
    boolean isRunning;
    boolean collectedFlag = false;
    boolean isPaused2 = false;
    LinearLayout bottomBar2;
    GameState gameState;
    ArrayList<Integer> selectedCards;
    public static TextView actionButton2;
    final int screenWidth = GameConfig.screenWidth;
    ImageView menuButton;
    Dialog exitDialog;
    Dialog dialog;
    private LinearLayout statsPanel;
    boolean adRewarded = false;
    int roundCount = 3;
    private TextView bootAmountText;
    int betStep = 0;
    int turnCount = 0;
    int countdownSeconds = 5;
    private TextView bonusLabel;
    private TextView minChipsText;
    char trumpSuit;
    int lastScore = 0;
    int currentIndex = 0;
    int animLimit;
    BoardState gameState2;
    int[] doubleScores;
    int[] betPair;
    int colorFilter;
    int[] cardCounts;
    ImageView[] bottomCardViews;
    LinearLayout panelLayout;


    /**
     * Runs one round: sets the trump-suit picture, throws the first card, then settles the
     * previous round's counts two seconds later. 'N' locks the action and menu buttons and shows
     * the dealer frame; the picture chain below still runs, and 'N' matches none of its branches.
     */
    private void startRound() {
        if (trumpSuit == 'N') {
            dealerFrame.setVisibility(View.VISIBLE);
            actionButton2.setEnabled(false);
            menuButton.setEnabled(false);
        }
        char c = trumpSuit;
        if (c == 'S') {
            emojiImage.setImageResource(R.drawable.hukam_1);

        } else if (c == 'L') {
            emojiImage.setImageResource(R.drawable.hukam_2);

        } else if (c == 'K') {
            emojiImage.setImageResource(R.drawable.hukam_4);

        } else if (c == 'F') {
            emojiImage.setImageResource(R.drawable.hukam_3);

        }
        emojiImage.setVisibility(View.VISIBLE);
        // Only configured here: a linear 3.6 s full turn about the Y axis, repeating forever.
        // Nothing in this method starts it.
        glowAnimator = ObjectAnimator.ofFloat(emojiImage, "rotationY",
                new float[]{0.0F, 360.0F});
        glowAnimator.setDuration(3600L);
        glowAnimator.setRepeatCount(ValueAnimator.INFINITE);
        glowAnimator.setInterpolator(new LinearInterpolator());
        // The board state gets the suit before the first card is thrown, so the throw and the
        // later settlement see the same trump.
        gameState2.trumpSuit = trumpSuit;
        animateCardThrow(1);
        // Settlement compares row currentIndex - 1 of currentCounts with targetCounts. It only
        // runs while 0 < currentIndex < roundCount. Otherwise, or when all three columns already
        // match, it goes straight to the next turn stage.
        Runnable scoreRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    refreshCardImages();
                    if (currentIndex > 0 && currentIndex < roundCount) {
                        // all three counts of the previous round match: nothing to settle
                        if (gameState2.currentCounts[currentIndex - 1][0] == gameState2.targetCounts
                                [currentIndex - 1][0]
                                && gameState2.currentCounts[currentIndex - 1][1] == gameState2.
                                targetCounts[currentIndex - 1][1]
                                && gameState2.currentCounts[currentIndex - 1][2] == gameState2.
                                targetCounts[currentIndex - 1][2]) {
                            advanceTurnStage();
                        } else {
                            // Column 0 over target and column 1 under: betPair[0] gets the smaller
                            // of the two gaps. For example, current 7/target 5 gives firstDiff -2,
                            // and current 2/target 5 gives secondDiff 3, so betPair[0] = 2.
                            if (gameState2.currentCounts[currentIndex - 1][0] > gameState2.targetCounts
                                    [currentIndex - 1][0]
                                    && gameState2.currentCounts[currentIndex - 1][1] < gameState2
                                    .targetCounts[currentIndex - 1][1]) {
                                int firstDiff = gameState2.targetCounts[currentIndex - 1][0] - gameState2
                                        .currentCounts[currentIndex - 1][0];
                                int secondDiff = gameState2.targetCounts[currentIndex - 1][1] - gameState2
                                        .currentCounts[currentIndex - 1][1];
                                if (secondDiff == Math.abs(firstDiff)) {
                                    betPair[0] = Math.abs(secondDiff);

                                    DebugLog.print("need to comp1111111111lete score---cardFrmBtm-00-- .22.." +
                                            " equals " + betPair[0]);
                                } else if (secondDiff > Math.abs(firstDiff)) {
                                    betPair[0] = Math.abs(firstDiff);

                                    DebugLog.print("need to comp1111111111lete score----cardFrmBtm-00-" +
                                            " .22.. >>>> " + betPair[0]);
                                } else if (secondDiff < Math.abs(firstDiff)) {
                                    betPair[0] = Math.abs(secondDiff);

                                    DebugLog.print("need to comp1111111111lete score--cardFrmBtm---0-" +
                                            " .22..<<<<< " + betPair[0]);
                                }
                            }
                            // Column 0 under and column 1 over is the mirror case. The smaller gap
                            // goes to lastResult[0] and lastScore. For example, firstDiff 4 and
                            // secondDiff -1 give 1.
                            if (gameState2.currentCounts[currentIndex - 1][0] < gameState2
                                    .targetCounts[currentIndex - 1][0]
                                    && gameState2.currentCounts[currentIndex - 1][1] > gameState2
                                    .targetCounts[currentIndex - 1][1]) {
                                lastScore = 0;
                                int firstDiff = gameState2.targetCounts[currentIndex - 1][0] - gameState2
                                        .currentCounts[currentIndex - 1][0];
                                int secondDiff = gameState2.targetCounts[currentIndex - 1][1] - gameState2
                                        .currentCounts[currentIndex - 1][1];
                                if (firstDiff == Math.abs(secondDiff)) {
                                    lastScore = Math.abs(firstDiff);
                                    gameState2.lastResult[0] = lastScore;

                                    DebugLog.print("need to comp1111111111lete score---gam---" +
                                            " .22.. equals " + (gameState2.lastResult[0]));
                                }
                                if (firstDiff > Math.abs(secondDiff)) {
                                    lastScore = Math.abs(secondDiff);
                                    gameState2.lastResult[0] = lastScore;

                                    DebugLog.print("need to comp1111111111lete score--gam----" +
                                            " .22.. >>>> " + (gameState2.lastResult[0]));
                                }
                                if (firstDiff < Math.abs(secondDiff)) {
                                    lastScore = Math.abs(firstDiff);
                                    gameState2.lastResult[0] = lastScore;

                                    DebugLog.print("need to comp1111111111lete score--gam----" +
                                            " .22.. <<<< " + (gameState2.lastResult[0]));
                                }
                                DebugLog.print("need to comp1111111111lete score------" +
                                        " .22.. "
                                        + (gameState2.currentCounts[currentIndex - 1][0]) + "...." +
                                        gameState2.targetCounts[currentIndex - 1][0] + "...." + gameState2
                                        .currentCounts[currentIndex - 1][1] + "...." + gameState2.
                                        targetCounts[currentIndex - 1][1] + "....." +
                                        "////////////////......" + lastScore);
                            }
                            // Same rule as the column 0/1 case, with column 2 in place of column
                            // 1, writing betPair[1].
                            if (gameState2.currentCounts[currentIndex - 1][0] > gameState2
                                    .targetCounts[currentIndex - 1][0]
                                    && gameState2.currentCounts[currentIndex - 1][2] < gameState2
                                    .targetCounts[currentIndex - 1][2]) {
                                int firstDiff = gameState2.targetCounts[currentIndex - 1][0] - gameState2.
                                        currentCounts[currentIndex - 1][0];
                                int secondDiff = gameState2.targetCounts[currentIndex - 1][2] - gameState2.
                                        currentCounts[currentIndex - 1][2];
                                if (secondDiff == Math.abs(firstDiff)) {
                                    betPair[1] = Math.abs(secondDiff);

                                    DebugLog.print("need to comp1111111111lete score----cardFrmBtm-11-" +
                                            " .22.. equals " + betPair[1]);
                                } else if (secondDiff > Math.abs(firstDiff)) {
                                    betPair[1] = Math.abs(firstDiff);

                                    DebugLog.print("need to comp1111111111lete score---cardFrmBtm-11--" +
                                            " .22.. >>>> " + betPair[1]);
                                } else if (secondDiff < Math.abs(firstDiff)) {
                                    betPair[1] = Math.abs(secondDiff);

                                    DebugLog.print("need to comp1111111111lete score---cardFrmBtm11---" +
                                            " .22.. <<< " + betPair[1]);
                                }
                            }
                            // Mirror of the case above, writing lastResult[1]. The cases are not
                            // exclusive, so lastScore keeps the value of whichever case ran last.
                            if (gameState2.currentCounts[currentIndex - 1][0] < gameState2
                                    .targetCounts[currentIndex - 1][0]
                                    && gameState2.currentCounts[currentIndex - 1][2] > gameState2
                                    .targetCounts[currentIndex - 1][2]) {
                                int firstDiff = gameState2.targetCounts[currentIndex - 1][0] - gameState2
                                        .currentCounts[currentIndex - 1][0];
                                int secondDiff = gameState2.targetCounts[currentIndex - 1][2] - gameState2
                                        .currentCounts[currentIndex - 1][2];
                                if (firstDiff == Math.abs(secondDiff)) {
                                    lastScore = Math.abs(firstDiff);
                                    gameState2.lastResult[1] = lastScore;
                                }
                                if (firstDiff > Math.abs(secondDiff)) {
                                    lastScore = Math.abs(secondDiff);
                                    gameState2.lastResult[1] = lastScore;
                                }
                                if (firstDiff < Math.abs(secondDiff)) {
                                    lastScore = Math.abs(firstDiff);
                                    gameState2.lastResult[1] = lastScore;
                                }
                                DebugLog.print("need to comp22222222222222lete score------" +
                                        " ..33. "
                                        + (gameState2.currentCounts[currentIndex - 1][0]) + "...." +
                                        gameState2.targetCounts[currentIndex - 1][0] + "...." + gameState2
                                        .currentCounts[currentIndex - 1][2] + "...." + gameState2.
                                        targetCounts[currentIndex - 1][2] + "....." +
                                        "////////////////......" + lastScore);
                            }
                            // Column 2 over and column 1 under: twice the smaller gap goes to
                            // doubleScores[0]. For example, firstDiff 3 and secondDiff -1 give 2.
                            if (gameState2.currentCounts[currentIndex - 1][2] > gameState2
                                    .targetCounts[currentIndex - 1][2]
                                    && gameState2.currentCounts[currentIndex - 1][1] < gameState2
                                    .targetCounts[currentIndex - 1][1]) {
                                DebugLog.print("need to complete score"
                                        + " ..44. "
                                        + (gameState2.currentCounts[currentIndex - 1][2]) + "...." +
                                        gameState2.targetCounts[currentIndex - 1][2] + "...." + gameState2
                                        .currentCounts[currentIndex - 1][1] + "...." + gameState2.
                                        targetCounts[currentIndex - 1][1]);
                                int firstDiff = gameState2.targetCounts[currentIndex - 1][1] - gameState2.
                                        currentCounts[currentIndex - 1][1];
                                int secondDiff = gameState2.targetCounts[currentIndex - 1][2] - gameState2.
                                        currentCounts[currentIndex - 1][2];
                                if (firstDiff == Math.abs(secondDiff)) {
                                    doubleScores[0] = Math.abs(firstDiff) * 2;
                                }
                                if (firstDiff > Math.abs(secondDiff)) {
                                    doubleScores[0] = Math.abs(secondDiff) * 2;
                                }
                                if (firstDiff < Math.abs(secondDiff)) {
                                    doubleScores[0] = Math.abs(firstDiff) * 2;
                                }
                            }
                            // Mirror of the case above. Twice the smaller gap goes to
                            // doubleScores[1].
                            if (gameState2.currentCounts[currentIndex - 1][2] < gameState2
                                    .targetCounts[currentIndex - 1][2]
                                    && gameState2.currentCounts[currentIndex - 1][1] > gameState2
                                    .targetCounts[currentIndex - 1][1]) {
                                DebugLog.print("need to complete score"
                                        + "---------- ..44. "
                                        + (gameState2.currentCounts[currentIndex - 1][2]) + "...." +
                                        gameState2.targetCounts[currentIndex - 1][2] + "...." + gameState2
                                        .currentCounts[currentIndex - 1][1] + "...." + gameState2.
                                        targetCounts[currentIndex - 1][1]);
                                int firstDiff = gameState2.targetCounts[currentIndex - 1][1] - gameState2.
                                        currentCounts[currentIndex - 1][1];
                                int secondDiff = gameState2.targetCounts[currentIndex - 1][2] - gameState2.
                                        currentCounts[currentIndex - 1][2];
                                if (Math.abs(firstDiff) == secondDiff) {
                                    doubleScores[1] = Math.abs(firstDiff) * 2;
                                }
                                if (Math.abs(firstDiff) > Math.abs(secondDiff)) {
                                    doubleScores[1] = Math.abs(secondDiff) * 2;
                                }
                                if (Math.abs(firstDiff) < Math.abs(secondDiff)) {
                                    doubleScores[1] = Math.abs(firstDiff) * 2;
                                }
                            }
                            // Card taps are blocked while the queued settlement steps play out.
                            // processNextScore then drains them one at a time.
                            disableCardViews();
                            DebugLog.print("need to complete score---------11111");
                            if (handler != null) {
                                Runnable processRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        processNextScore();
                                    }
                                };
                                handler.postDelayed(processRunnable, 1000);
                            }
                        }
                    } else {
                        advanceTurnStage();
                    }
                } catch (Exception e) {
                    DebugLog.print("errorororor " + e);
                }
            }

        };
        // Without a handler nothing is scheduled, so neither settlement nor the next turn stage
        // runs.
        if (handler != null) {
            handler.postDelayed(scoreRunnable, 2000);
        }
    }

    /**
     * Vibrates for 500 ms. This requires the VIBRATE permission.
     */
    private void vibrate3() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(500);
    }

    /**
     * Starts at most one pending settlement step per call, in a fixed order: doubleScores[0],
     * doubleScores[1], betPair[0], betPair[1], lastResult[0], lastResult[1]. Returns true when a
     * step was started. Returns false when nothing is pending, after scheduling the next turn
     * stage 800 ms later.
     */
    final boolean processNextScore() {
        int[] doubles = doubleScores;
        if (doubles[0] != 0) {
            // A doubled slot is used up in one step. Its whole count goes to animLimit for the
            // animation, and the slot is cleared.
            animLimit = doubles[0];
            animateCardsToTable(1);
            doubleScores[0] = 0;
            return true;
        }
        int[] doublesNext = doubleScores;
        if (doublesNext[1] != 0) {
            animLimit = doublesNext[1];
            animateCardsToTable(2);
            doubleScores[1] = 0;
            return true;
        }
        int[] pairs = betPair;
        // betPair counts drain by one per call, one revealed card each. Only positive counts are
        // drained.
        if (pairs[0] != 0 && pairs[0] > 0) {
            revealRandomCard(1);
            int[] pairsLeft = betPair;
            pairsLeft[0] = pairsLeft[0] - 1;
            return true;
        }
        int[] pairsNext = betPair;
        if (pairsNext[1] != 0 && pairsNext[1] > 0) {
            revealRandomCard(2);
            betPair[1] = betPair[1] - 1;
            return true;
        }
        int[] results = gameState2.lastResult;
        if (results[0] != 0) {
            // lastScore is set before the dialog so it holds this step's amount. The slot is then
            // cleared so the next call moves on.
            lastScore = results[0];
            showWithdrawDialog(1);
            gameState2.lastResult[0] = 0;
            return true;
        }
        int[] resultsNext = gameState2.lastResult;
        if (resultsNext[1] != 0) {
            lastScore = resultsNext[1];
            showWithdrawDialog(2);
            gameState2.lastResult[1] = 0;
            return true;
        }
        if (handler != null) {
            Runnable advanceRunnable = new Runnable() {
                @Override
                public void run() {
                    DebugLog.print("need to complete score---------11111");

                    advanceTurnStage();
                }
            };
            handler.postDelayed(advanceRunnable, 800);
        }
        return false;
    }

    /**
     * Sizes the table-info texts for the screen. Text sizes are in raw pixels from scaleWidth(28),
     * so they follow screen width rather than the user's font scale. Vertical padding follows
     * design height.
     */
    private void setupTableInfo() {
        // table information

        ImageView gtiLine = (ImageView) findViewById(R.id.ivLineGti);
        LinearLayout.LayoutParams layParams30 = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layParams30.bottomMargin = GameConfig.scale(15);
        gtiLine.setLayoutParams(layParams30);
        TextView tableInfoText = (TextView) findViewById(R.id.tvTitleGti);
        tableInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        tableInfoText.setPadding(0, scaleToDesignHeight(6), 0, scaleToDesignHeight(6));

        tableInfoText.setTypeface(gameState.typeface, Typeface.BOLD);
        //boot amount
        TextView bootAmtText = (TextView) findViewById(R.id.tvBootAmtGtiText);
        bootAmtText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        bootAmtText.setPadding(0, scaleToDesignHeight(6), 0, scaleToDesignHeight(6));

        bootAmtText.setTypeface(gameState.typeface, Typeface.BOLD);
        bootAmountText = (TextView) findViewById(R.id.tvBootAmtGti);
        bootAmountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        bootAmountText.setPadding(0, scaleToDesignHeight(6), 0, scaleToDesignHeight(6));

        bootAmountText.setTypeface(gameState.typeface, Typeface.BOLD);
        //table name
        TextView tableNameText = (TextView) findViewById(R.id.tvTableNameGtiText);
        tableNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        tableNameText.setPadding(0, scaleToDesignHeight(6), 0, scaleToDesignHeight(6));

        tableNameText.setTypeface(gameState.typeface, Typeface.BOLD);
        bonusLabel = (TextView) findViewById(R.id.tvTableNameGti);
        bonusLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        // Value texts get top padding only, unlike their labels.
        bonusLabel.setPadding(0, scaleToDesignHeight(6), 0, 0);

        bonusLabel.setTypeface(gameState.typeface, Typeface.BOLD);
        //min chips
        TextView minChipsText = (TextView) findViewById(R.id.tvMinChipsGtiText);
        minChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        minChipsText.setPadding(0, scaleToDesignHeight(6), 0, scaleToDesignHeight(6));

        minChipsText.setTypeface(gameState.typeface, Typeface.BOLD);
        this.minChipsText = (TextView) findViewById(R.id.tvMinChipsGti);
        this.minChipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        this.minChipsText.setPadding(0, scaleToDesignHeight(6), 0, 0);

        this.minChipsText.setTypeface(gameState.typeface, Typeface.BOLD);
        //points
        TextView tablePointText = (TextView) findViewById(R.id.tvPointsTextGti);
        tablePointText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        tablePointText.setPadding(0, scaleToDesignHeight(6), 0, scaleToDesignHeight(6));

        tablePointText.setTypeface(gameState.typeface, Typeface.BOLD);
        TextView pointText = (TextView) findViewById(R.id.tvPointsGti);
        pointText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
        // GONE, so the points value takes no space in the row.
        pointText.setVisibility(View.GONE);
        pointText.setPadding(0, scaleToDesignHeight(6), 0, 0);

        pointText.setTypeface(gameState.typeface, Typeface.BOLD);
        statsPanel = (LinearLayout) findViewById(R.id.llTableInfo);
        // INVISIBLE keeps the panel's space in the layout while hidden.
        statsPanel.setVisibility(View.INVISIBLE);
        statsPanel.setPadding(scaleWidth(60), 0, scaleWidth(60), 0);


    }

    /**
     * Greys out and disables one bottom card view per played card. bottomCardViews must have at
     * least playedCards.size() entries.
     */
    private void disableCardViews() {
        for (int i = 0; i < gameState2.playedCards.size(); i++) {
            bottomCardViews[i].setEnabled(false);
            bottomCardViews[i].setColorFilter(colorFilter);
        }
    }

    /**
     * Hands the turn to seat i (0 to 2) and shows its indicator numbered i + 1. Each bringToFront
     * moves a card above its siblings, so the last call in each branch ends on top: cardC for 0,
     * cardA for 1, cardB for 2.
     */
    private int rotateLayers(int i) {
        if (i == 0) {
            markProgress(i);
            gameState2.turn = 0;
            showTurnIndicator(1);
            cardA.bringToFront();
            cardB.bringToFront();
            cardC.bringToFront();
            return 10;
        } else if (i == 1) {
            markProgress(i);
            gameState2.turn = 1;
            showTurnIndicator(2);
            cardB.bringToFront();
            cardC.bringToFront();
            cardA.bringToFront();
            return 0;
        } else if (i != 2) {
            return 10;
        } else {
            markProgress(i);
            gameState2.turn = 2;
            showTurnIndicator(3);
            cardC.bringToFront();
            cardA.bringToFront();
            cardB.bringToFront();
            return 1;
        }
    }


}
