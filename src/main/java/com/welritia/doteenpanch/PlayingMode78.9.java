package com.welritia.doteenpanch;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.Timer;

public class PlayingMode78 extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public static int currentBet;
    ImageView cardImage;
    TextView handScoreText;
    TextView handCountText;
    FontLoader fonts;
    TextView requiredPointBottom;
    AudioManager soundManager;
    TextView requiredPointLeft;
    TextView defeatText;
    TextView chipsView;
    TextView dealerNameText;
    BoardState gameState;
    TextView defeatLeftText;
    GameState gameStats;
    TextView roundLabelView;
    TextView infoText;
    TextView nextRoundButton;
    TextView messageText;
    TextView helpText;
    Timer countdownTimer;
    FrameLayout backgroundFrame;
    FrameLayout topFrame;
    FrameLayout tableFrame;
    ImageView backImage;
    FrameLayout roundButtonsFrame;
    FrameLayout buttonLayout;
    FrameLayout winBottomFrame;
    FrameLayout winLeftFrame;
    LinearLayout tableLayout;
    LinearLayout firstRowFirstLayout;
    LinearLayout firstRowSecondLayout;
    LinearLayout firstRowThirdLayout;
    LinearLayout secondRowFirstLayout;
    LinearLayout secondRowSecondLayout;
    LinearLayout secondRowThirdLayout;
    LinearLayout thirdRowFirstLayout;
    LinearLayout thirdRowSecondLayout;
    LinearLayout thirdRowThirdLayout;
    LinearLayout fourthRowFirstLayout;
    LinearLayout fourthRowSecondLayout;
    LinearLayout fourthRowThirdLayout;
    ImageView lineView1;
    ImageView trumpImage;
    ObjectAnimator scaleAnimator;
    ImageView previousButton;
    TextView hintText;
    ImageView nextButton;
    FrameLayout holderFrame;
    ImageView backCardView;
    ImageView bottomWinCrownImage;
    ImageView leftWinCrownImage;
    int turnCounter;
    ImageView closeScoreImage;
    TextView continueText;
    Dialog confirmDialog;
    TextView statusText;
    RoundedImageView bottomUserImage;
    Dialog confirmDialog2;
    RoundedImageView leftUserImage;
    TextView titleText2;
    TextView roundNumberText;
    TextView bottomNameText;
    TextView leftNameText;
    TextView pointsTitleText;
    TextView bottomTricksText;
    TextView bottomTricksText1;
    TextView leftTricksText;
    TextView dealerTotalText;
    final int screenWidth = GameConfig.screenWidth;
    final int screenHeight = GameConfig.screenHeight;
    public ArrayList<String> cardNames = new ArrayList<>();
    int playerCount = 3;
    int roundIndex = 0;
    boolean hasSelection = false;
    int bonusIndex = 0;
    int displayedRound = 0;
    GameConfig config = GameConfig.getInstance();
    String lastResult = "";
    int[] scores = new int[]{0, 0};
    int lastTapIndex = 0;
    int[] frameSizes = new int[2];
    int enabledColor;
    ImageView[] rightHand;
    ImageView[] bottomCardImages;
    boolean videoLoaded;
    private boolean congratulated;

    private void setCardImage(String identifier, int seat, int handIndex) {
        String suit = gameState.suitOf(identifier);
        int rank = gameState.rankOf(identifier);
        // Every code containing both the suit and the rank text sets the image, so the last match
        // in the array wins. Seats other than 0 and 1 draw nothing.
        for (int k = 0; k < gameState.defaultCardImages.length; k++) {
            if (gameState.cardCodes[k].contains(suit)) {
                if (gameState.cardCodes[k].contains(String.valueOf(rank))) {
                    if (seat == 1) {
                        // Suits containing the placeholder character use the hukum artwork instead
                        // of the default set.
                        if (suit.contains(String.valueOf(gameState.placeholder))) {
                            rightHand[handIndex].setImageResource(gameState.hukumCardImages[k]);
                        } else {
                            rightHand[handIndex].setImageResource(gameState.defaultCardImages[k]);
                        }
                    }
                    if (seat == 0) {
                        if (suit.contains(String.valueOf(gameState.placeholder))) {
                            bottomCardImages[handIndex].setImageResource(gameState.hukumCardImages[k]);
                        } else {
                            bottomCardImages[handIndex].setImageResource(gameState.defaultCardImages[k]);
                        }
                    }

                }
            }
        }
    }

    private void showScoreboard(final boolean gameOver) {
        // Any scoreboard still showing is closed first, so only one is open at a time.
        if (confirmDialog2 != null) {
            if (confirmDialog2.isShowing()) {
                confirmDialog2.dismiss();
            }
        }
        confirmDialog2 = new Dialog(PlayingMode78.this,
                R.style.Theme_Transparent);
        confirmDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog2.setContentView(R.layout.scoreboard_new78);

        confirmDialog2.setCancelable(true);


        // Must be set before bindViews and the score update, which read it to pick the page shown
        // first.
        displayedRound = roundIndex;

        if (gameOver) {
            // The interstitial is shown only when the game is over, never for intermediate rounds.
            PreferenceManager.showInterstitialAd();
        }

        bindViews(gameOver);
        loadProfileImages();

        layoutViews();

        applyTextStyles();

        int round = roundIndex;

        // The initial page is filled only for a real round index. Any exception while filling it
        // is swallowed and leaves the layout defaults.
        if (round >= 0 && round < playerCount) {
            try {
                updateScoreTexts(displayedRound);
            } catch (Exception e) {
                // TODO: handle exception
            }
        }

        // Next is disabled while the current round is shown, except after the last round of a
        // finished game, when the extra page follows.
        if (roundIndex == displayedRound) {
            nextButton.setEnabled(false);
        }
        if (roundIndex == playerCount - 1 && gameOver) {
            nextButton.setEnabled(true);
        }
        chipsView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing happens unless a rewarded video is already loaded.
                if (DashBoard.rewardedVideoAd != null) {
                    if (DashBoard.rewardedVideoAd.isLoaded()) {
                        GameConfig.isVideoShowing = true;
                        DashBoard.rewardedVideoAd.show();
                        GameConfig.getInstance().logEvent("Result", "Screen Video");

                    }
                }

            }
        });
        // The close image, the continue text and the next-round button all lead to onRoundResult
        // with the same gameOver flag.
        closeScoreImage.setOnClickListener(v -> onRoundResult(gameOver));
        nextButton.setOnClickListener(v -> {
            soundManager.playButtonClick();
            int T = displayedRound;
            // Pages run from 0 up to and including playerCount. Next can step onto playerCount,
            // while previous stops at 0.
            if (T < playerCount) {
                T = T + 1;
                try {
                    displayedRound = T;
                    updateScoreTexts(T);
                } catch (Exception e) {
                    // TODO: handle exception
                }

            }
            if (roundIndex == displayedRound) {
                nextButton.setEnabled(false);
            }
            if (roundIndex == playerCount - 1 && gameOver) {
                nextButton.setEnabled(true);
            }
        });

        previousButton.setOnClickListener(v -> {
            soundManager.playButtonClick();
            int T = displayedRound;
            if (T > 0) {
                T = T - 1;
                try {
                    displayedRound = T;
                    updateScoreTexts(T);
                } catch (Exception e) {
                    // TODO: handle exception
                }

            }
        });
        continueText.setOnClickListener(v -> onRoundResult(gameOver));

        helpText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                chipsView.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);

                // Tapping hides the video offer before the bet is settled, so the offer cannot be
                // taken afterwards.
                settleBet();

            }
        });
        nextRoundButton.setOnClickListener(v -> onRoundResult(gameOver));
        // These totals of columns 0 and 1 across all players decide the outcome on the last round
        // of a finished game.
        int scoreT = 0, scoreC = 0;
        for (int F = 0; F < playerCount; F++) {
            scoreT = scoreT + gameState.targetCounts[F][0];
            scoreC = scoreC + gameState.targetCounts[F][1];
        }
        // Shows the consolation text when the round index is 1. The outcome branches below may
        // overwrite the same view.
        if (roundIndex == 1) {
            roundNumberText.setText(getResources().getString(R.string.better_luck));
            roundNumberText.setVisibility(View.VISIBLE);
        }

        // A win pays back twice the bet and a tie pays back the bet; a loss pays nothing. With a
        // bet of 100, a win adds 200 chips and a tie adds 100.
        if ((playerCount - 1) == roundIndex && scoreT > scoreC && gameOver) {
            PreferenceManager.setChips(PreferenceManager.getChips() + currentBet * 2);
            PreferenceManager.set78QuestWonCount(PreferenceManager.get78QuestWonCount() + 1);
            PreferenceManager.setSetWon78(PreferenceManager.getSetWon78() + 1);
            roundNumberText.setText("Congratulation");
            roundNumberText.setVisibility(View.VISIBLE);
            congratulated = true;
            bottomWinCrownImage.setVisibility(View.VISIBLE);
            firstRowSecondLayout.setBackgroundResource(R.drawable.bggreen);
            fourthRowSecondLayout.setBackgroundResource(R.drawable.bggreen1);
            soundManager.playWin();
            hasSelection = true;
            bonusIndex = currentBet;

        } else if ((playerCount - 1) == roundIndex && scoreT < scoreC && gameOver) {
            leftWinCrownImage.setVisibility(View.VISIBLE);
            firstRowThirdLayout.setBackgroundResource(R.drawable.bggreen);
            fourthRowThirdLayout.setBackgroundResource(R.drawable.bggreen1);
            soundManager.playLose();
            hasSelection = false;
            bonusIndex = currentBet;

        } else if ((playerCount - 1) == roundIndex && scoreT == scoreC && gameOver) {
            PreferenceManager.setChips(PreferenceManager.getChips() + currentBet);
            PreferenceManager.set78QuestWonCount(PreferenceManager.get78QuestWonCount() + 1);
            PreferenceManager.setSetWon78(PreferenceManager.getSetWon78() + 1);
            roundNumberText.setText("Congratulation");
            roundNumberText.setVisibility(View.VISIBLE);
            firstRowSecondLayout.setBackgroundResource(R.drawable.bggreen);
            fourthRowSecondLayout.setBackgroundResource(R.drawable.bggreen1);
            congratulated = true;
            bottomWinCrownImage.setVisibility(View.VISIBLE);
            leftWinCrownImage.setVisibility(View.VISIBLE);
            firstRowThirdLayout.setBackgroundResource(R.drawable.bggreen);
            fourthRowThirdLayout.setBackgroundResource(R.drawable.bggreen1);
            soundManager.playWin();
            hasSelection = true;
            bonusIndex = currentBet;

        }

        if (gameOver) {
            if ((playerCount - 1) == roundIndex) {
                try {

                    // The pre-increment moves displayedRound to playerCount, one past the last
                    // round. That is why the next button is re-enabled below even though
                    // roundIndex equals the last round.
                    updateScoreTexts(++displayedRound);

                    backCardView.setVisibility(View.GONE);
                    winBottomFrame = (FrameLayout) confirmDialog2.findViewById(R.id.frm1WinBTM);
                    winLeftFrame = (FrameLayout) confirmDialog2.findViewById(R.id.frm1WinLFT);

                    LinearLayout.LayoutParams bottomWinParams = (LinearLayout.LayoutParams) winBottomFrame.getLayoutParams();
                    bottomWinParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    bottomWinParams.height = scaleByFactor(134, 164, 134);
                    bottomWinParams.width = scaleX(164);

                    LinearLayout.LayoutParams leftWinParams = (LinearLayout.LayoutParams) winLeftFrame.getLayoutParams();
                    leftWinParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    leftWinParams.height = scaleByFactor(134, 164, 134);
                    leftWinParams.width = scaleX(164);

                    FrameLayout.LayoutParams bottomUserParams = (FrameLayout.LayoutParams) bottomUserImage.getLayoutParams();
                    bottomUserParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    bottomUserParams.height = scaleByFactor(114, 114, 114);
                    bottomUserParams.width = scaleX(114);
                    bottomUserImage.setPadding(scaleX(30), scaleByFactor(30, 114, 114), scaleX(30), 0);

                    FrameLayout.LayoutParams leftUserParams = (FrameLayout.LayoutParams) leftUserImage.getLayoutParams();
                    leftUserParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    leftUserParams.height = scaleByFactor(114, 114, 114);
                    leftUserParams.width = scaleX(114);
                    leftUserImage.setPadding(scaleX(30), scaleByFactor(30, 114, 114), scaleX(30), 0);

                    // This counter sits inside the try, so it is skipped if any lookup or cast
                    // above throws.
                    gameStats.completedGames++;
                } catch (Exception e) {
                    // TODO: handle exception
                }

            }
        }
        // Overrides the earlier setCancelable(true); back presses and outside taps no longer
        // dismiss the board.
        confirmDialog2.setCancelable(false);

        // Not focusable while shown so the system UI flags can be copied without the bars appearing
        confirmDialog2.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        GameConfig.applyFullScreen(confirmDialog2, PlayingMode78.this);
        confirmDialog2.getWindow().getDecorView()
                .setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        confirmDialog2.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);


        if (congratulated) {
            // The rate prompt needs a win on this board and a counter above 3. The counter is
            // reset only when the prompt is actually shown.
            if (gameStats.rateDialogCounter > 3) {
                if (!PreferenceManager.isRateUsNeverClick()) {
                    gameStats.rateDialogCounter = 0;
                    GameConfig.showRateDialog(PlayingMode78.this, "Result screen");
                }
            }
        }
        // Reset here so a later board does not reuse this win for the rate prompt.
        congratulated = false;


    }  // end showScoreBoard

    /**
     * Stores a card name in the given slot; slot 1 also redraws the matching hand card.
     *
     * @param i     The slot to set.
     * @param name  The name of the card.
     * @param index The index stored for the slot.
     */
    private void setPlayedCard(int i, String name, int index) {
        if (i == 0) {
            // ArrayList.set needs cardNames to already hold at least two entries. On an empty list
            // it throws IndexOutOfBoundsException.
            cardNames.set(0, name);
            frameSizes[0] = index;
            System.out.println("..-----------------" + cardNames);
            // Re-enables and tints only as many bottom cards as playedCards has entries. The loop
            // assumes bottomCardImages is at least that long.
            for (int j = 0; j < gameState.playedCards.size(); j++) {
                bottomCardImages[j].setEnabled(true);
                bottomCardImages[j].setColorFilter(enabledColor);
            }

        }
        if (i == 1) {
            cardNames.set(1, name);
            frameSizes[1] = index;
            // Slot 1 draws into the hand position stored by slot 0, so slot 0 must be set first.
            // Otherwise frameSizes[0] still holds the earlier index.
            setCardImage(cardNames.get(1), 1, frameSizes[0]);
            if (lastTapIndex == 1) {
                // The hand is only rewritten when the last tap was on index 1. Otherwise only the
                // image changes.
                gameState.hand.set(frameSizes[0], cardNames.get(1));
            }
        }

    }


    public int scaleSize(int dp, int oldWidth) {
        // Maps a size designed for a 1280-wide screen onto oldWidth, truncating. For example 40 on
        // a 1920-wide screen gives 1920*40/1280 = 60.
        return ((oldWidth * dp) / 1280);
    }

    /**
     * Binds the scoreboard dialog views and sets up its buttons for the current game state.
     *
     * @param gameOver Boolean stating whether the game is finished or not.
     */
    private void bindViews(boolean gameOver) {
        bottomUserImage = (RoundedImageView) confirmDialog2.findViewById(R.id.userBtm);
        leftUserImage = (RoundedImageView) confirmDialog2.findViewById(R.id.userLft);

        backgroundFrame = (FrameLayout) confirmDialog2.findViewById(R.id.bkg_frame);

        topFrame = (FrameLayout) confirmDialog2
                .findViewById(R.id.frmTop);
        tableFrame = (FrameLayout) confirmDialog2.findViewById(R.id.frame_table);
        roundButtonsFrame = (FrameLayout) confirmDialog2
                .findViewById(R.id.frame_RoundBTNs);
        buttonLayout = (FrameLayout) confirmDialog2
                .findViewById(R.id.btnLayout);
        titleText2 = (TextView) confirmDialog2
                .findViewById(R.id.title);
        roundNumberText = (TextView) confirmDialog2
                .findViewById(R.id.txtTrump);
        // Hidden by default; showScoreboard reveals it only for the consolation or win text.
        roundNumberText.setVisibility(View.GONE);
        bottomNameText = (TextView) confirmDialog2
                .findViewById(R.id.nameBtm);
        leftNameText = (TextView) confirmDialog2
                .findViewById(R.id.nameLft);
        pointsTitleText = (TextView) confirmDialog2
                .findViewById(R.id.txtTricksMade);
        bottomTricksText = (TextView) confirmDialog2
                .findViewById(R.id.txtTrickBtm);
        bottomTricksText1 = (TextView) confirmDialog2
                .findViewById(R.id.txtTrickBtm1);
        leftTricksText = (TextView) confirmDialog2
                .findViewById(R.id.txtTrickLft);
        dealerTotalText = (TextView) confirmDialog2
                .findViewById(R.id.txtTrickLft1);
        handScoreText = (TextView) confirmDialog2
                .findViewById(R.id.txtReqPoint);
        handCountText = (TextView) confirmDialog2
                .findViewById(R.id.txtReqPointMSG);
        requiredPointBottom = (TextView) confirmDialog2
                .findViewById(R.id.txtReqP_Btm);
        requiredPointLeft = (TextView) confirmDialog2
                .findViewById(R.id.txtReqP_Lft);
        defeatText = (TextView) confirmDialog2
                .findViewById(R.id.txtDef);
        dealerNameText = (TextView) confirmDialog2
                .findViewById(R.id.txtDefBTM);
        defeatLeftText = (TextView) confirmDialog2
                .findViewById(R.id.txtDefLFT);
        roundLabelView = (TextView) confirmDialog2
                .findViewById(R.id.txtRoundNo);
        nextRoundButton = (TextView) confirmDialog2
                .findViewById(R.id.btnnextRound);
        helpText = (TextView) confirmDialog2
                .findViewById(R.id.btnNewGame);
        lineView1 = (ImageView) confirmDialog2
                .findViewById(R.id.line1);
        closeScoreImage = (ImageView) confirmDialog2
                .findViewById(R.id.imgclosescore);

        continueText = (TextView) confirmDialog2.findViewById(R.id.imgContinue);

        trumpImage = (ImageView) confirmDialog2
                .findViewById(R.id.imgTrump);
        trumpImage.setVisibility(View.GONE);
        previousButton = (ImageView) confirmDialog2
                .findViewById(R.id.btnPre);
        nextButton = (ImageView) confirmDialog2
                .findViewById(R.id.btnNext);
        backCardView = (ImageView) confirmDialog2
                .findViewById(R.id.tagYou);
        bottomWinCrownImage = (ImageView) confirmDialog2
                .findViewById(R.id.imgWinCrownBTM);

        leftWinCrownImage = (ImageView) confirmDialog2.findViewById(R.id.imgWinCrownLFT);

        continueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0F));
        continueText.setTypeface(fonts.mainTypeface);

        firstRowFirstLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_1_1);
        firstRowSecondLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_1_2);
        firstRowThirdLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_1_3);
        secondRowFirstLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_2_1);
        secondRowSecondLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_2_2);
        secondRowThirdLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_2_3);
        thirdRowFirstLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_3_1);
        thirdRowSecondLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_3_2);
        thirdRowThirdLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_3_3);
        fourthRowFirstLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_4_1);
        fourthRowSecondLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_4_2);
        fourthRowThirdLayout = (LinearLayout) confirmDialog2.findViewById(R.id.linLay_4_3);
        tableLayout = (LinearLayout) confirmDialog2.findViewById(R.id.lin_Lay_table);


        hintText = (TextView) confirmDialog2.findViewById(R.id.video_textAdVideo);

        // The reward amount is put into the string by replacing its ### marker.
        hintText.setText(getResources().getString(R.string.earn_chips_150).replace("###", "500"));
        chipsView = (TextView) confirmDialog2.findViewById(R.id.btnScoreVideoCollect78);
        handCountText.setVisibility(View.GONE);

        bottomTricksText1.setVisibility(View.GONE);

        dealerTotalText.setVisibility(View.GONE);

        if (gameOver) {


            // After the last round of a finished game, the board offers lobby and next game.
            // Mid-game it offers only continue, and before the game ends only the close image.
            if (roundIndex == playerCount - 1) {

                nextRoundButton.setText(R.string.back_to_lobby);
                helpText.setText(R.string.next_game);

                helpText.setVisibility(View.VISIBLE);


                // The video offer appears only when a video is loaded and enabled in config.
                if (videoLoaded && config.isVideoEnabled) {
                    Log.e("load", "Video Load and visibility");
                    chipsView.setVisibility(View.VISIBLE);
                    hintText.setVisibility(View.VISIBLE);
                    // Posted so the animation starts after the view has been laid out.
                    chipsView.post(this::startChipsAnimation);

                }
                continueText.setVisibility(View.GONE);

            } else {

                nextRoundButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0F));

                helpText.setVisibility(View.GONE);
                nextRoundButton.setVisibility(View.GONE);
                continueText.setVisibility(View.VISIBLE);

            }

        } else if (!gameOver) {
            nextRoundButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleTextSize(25.0F));
            helpText.setVisibility(View.GONE);

            nextRoundButton.setVisibility(View.GONE);
            closeScoreImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Scales a value by the screen width against a 1280 base, rounding as integers.
     *
     * @param value         The pixel value that should be scaled.
     * @param heightDefault The reference size used in the intermediate step.
     * @param dpFactor      The factor used in the intermediate step.
     */
    public int scaleByFactor(int value, int heightDefault, int dpFactor) {

        // Integer division truncates at each step, so the result tracks value * screenWidth / 1280
        // but can fall a pixel short. With width 1920, heightDefault 164, dpFactor 134 and value
        // 134: 1920*164/1280 = 246, 246*134/164 = 201, 134*201/134 = 201.
        return value * ((((GameConfig.screenWidth * heightDefault) / 1280) * dpFactor) / heightDefault) / dpFactor;

    }

}
