package com.welritia.doteenpanch;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import java.util.ArrayList;
import utils.DebugLog;

/**
 * Game screen; handles the scoreboard dialog, card picks and card sizing.
 */
public class Playing_Activity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Base chip amount for the result payouts; a win pays a multiple of it.
     */
    public static int adThreshold;
    LinearLayout layoutRow4Col4;
    ImageView balanceIcon;
    RoundedImageView bigAvatar;
    ImageView bottomBar;
    ImageView cardImage;
    RoundedImageView avatarTwo;
    ImageView potImage;
    RoundedImageView avatarThree;
    ImageView lastCardImage;
    TextView footerText;
    ImageView continueButton;
    TextView leftTitleLabel;
    ImageView cornerIconLeft;
    TextView bottomNameText;
    ImageView bottomWinCrown;
    TextView labelTwo;
    ImageView cornerIconRightTwo;
    TextView balanceLabel;
    TextView bottomNameText2;
    ImageView cornerIconRightThree;
    TextView resultLabelTwo;
    ImageView closeScoreImage;
    FontLoader fonts;
    TextView betLabelTwo;
    TextView actionButton;
    AudioManager soundPlayer;
    TextView bottomTricksCountText;
    TextView bottomScoreLabel;
    GameState gameState;
    TextView centerScoreLabel;
    BoardState gameState2;
    LinearLayout.LayoutParams cardLayoutParams;
    TextView leftCountLabel;
    TextView rightCountLabel;
    ImageView collectHintImage;
    TextView leftBonusLabel;
    ImageView cardBackImage;
    TextView hiddenTipLabel;
    Handler handler;
    TextView bottomCountLabel;
    TextView centerCountLabel;
    TextView centerBonusLabel;
    TextView defeatText;
    TextView bottomBonusLabel;
    FrameLayout cardsLayer;
    TextView centerTimeLabel;
    TextView centerRankLabel;
    TextView centerTitleLabel;
    TextView infoText;
    TextView bottomTitleLabel;
    TextView bottomHintLabel;
    FrameLayout backgroundFrame;
    FrameLayout headerLayout;
    FrameLayout boardLayout;
    LinearLayout contentLayout;
    FrameLayout playerFrameFour;
    FrameLayout buttonsFrame;
    FrameLayout bottomWinFrame;
    FrameLayout bottomFrame;
    FrameLayout dealerFrame;
    FrameLayout playerFrameEleven;
    TextView titleText;
    LinearLayout centerFrame;
    FrameLayout backMenuFrame;
    LinearLayout layoutRow1Col1;
    TextView adText;
    LinearLayout layoutRow1Col2;
    LinearLayout layoutRow1Col3;
    ImageView bottomLine;
    LinearLayout layoutRow1Col4;
    LinearLayout layoutRow2Col1;
    LinearLayout layoutRow2Col2;
    Dialog confirmDialog;
    FrameLayout bannerFrame;
    LinearLayout cenLayout;
    Dialog dialog;
    LinearLayout centerLayout;
    LinearLayout layoutRow3Col1;
    LinearLayout layoutRow3Col2;
    LinearLayout layoutRow3Col3;
    FrameLayout overlayFrame;
    LinearLayout layoutRow3Col4;
    LinearLayout layoutRow4Col1;
    ImageView chipImage;
    LinearLayout layoutRow4Col2;
    LinearLayout layoutRow4Col3;
    String logTag = "Log";
    boolean adLoaded = false;
    int delayMs = 500;
    final int screenWidth = GameConfig.screenWidth;
    public ArrayList<String> cardList = new ArrayList<>();
    int roundCount = 3;
    int currentIndex = 0;
    int attemptCount = 0;
    boolean adRewarded = false;
    int betStep = 0;
    int turnCount = 0;
    Dialog exitDialog = null;
    int countdownSeconds = 5;
    GameConfig config = GameConfig.getInstance();
    int selectedColor;
    int gameMode;
    ImageView[] bottomCardViews;
    ImageView[] tableCards;
    int[] pairValues;
    private boolean isPaused;

    /**
     * Builds and shows a new scoreboard dialog, dismissing any one still open. Stats and chip
     * payouts happen only when z is true; outcome checks need currentIndex to be the last round.
     */
    private void showScoreboard(boolean z) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        this.dialog = new Dialog(this, R.style.Theme_Transparent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.scoreboard_new);
        dialog.setCancelable(true);
        // The score viewer starts on the current round, and Next is disabled while it shows that
        // round.
        attemptCount = currentIndex;

        if (z) {
            PreferenceManager.updateStats();
        }
        bindScoreboardViews(z);
        refreshAvatars();
        layoutViews();
        setupTextStyles();

        closeScoreImage.setOnClickListener(view -> onRoundResult(z));

        // Score texts are filled only for an index inside 0..roundCount-1; any exception is
        // swallowed and the texts stay as bound.
        if (currentIndex >= 0 && currentIndex < roundCount) {
            try {
                updateScoreTexts(attemptCount);
            } catch (Exception unused) {
            }
        }

        if (currentIndex == attemptCount) {
            continueButton.setEnabled(false);
        }
        // On the final round with z, Next stays enabled so the page after the last round can be
        // reached.
        if (currentIndex == roundCount - 1 && z) {
            continueButton.setEnabled(true);
        }

        adText.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (DashBoard.rewardedVideoAd != null && DashBoard.rewardedVideoAd.isLoaded()) {
                    Log.e(logTag, "onClick: show ad video ");
                    // adVideoShowing is set before show(), and nothing happens unless the rewarded
                    // ad exists and is loaded.
                    GameConfig.adVideoShowing = true;
                    DashBoard.rewardedVideoAd.show();
                    GameConfig.getInstance().logEvent("Result", "Screen Video");
                }
            }
        });

        continueButton.setOnClickListener(view -> {
            soundPlayer.playButtonClick();

            // Next advances one page and is capped at 3, one past the last index when roundCount
            // is 3.
            if (attemptCount < roundCount) {
                try {
                    int i2 = attemptCount + 1;
                    attemptCount = i2;
                    if (i2 > 3) {
                        attemptCount = 3;
                    }
                    updateScoreTexts(attemptCount);

                } catch (Exception unused2) {
                }
            }
            if (currentIndex == attemptCount) {
                continueButton.setEnabled(false);
            }
            if (currentIndex == roundCount - 1 && z) {
                continueButton.setEnabled(true);
            }

        });

        lastCardImage.setOnClickListener(view -> {
            soundPlayer.playButtonClick();

            int i2 = attemptCount;
            // Previous never goes below page 0.
            if (i2 > 0) {
                try {
                    int i3 = i2 - 1;
                    attemptCount = i3;
                    updateScoreTexts(i3);
                } catch (Exception unused2) {
                }
            }
        });
        bottomHintLabel.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Next Game hides the video offer first, then settles the round.
                adText.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                settleRound();
            }
        });

        bottomTitleLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRoundResult(z);
                // Back to Lobby settles the result through onRoundResult before starting the
                // banner screen.
                Intent intent = new Intent(Playing_Activity.this, Banner_activity.class);
                startActivity(intent);
            }
        });

        actionButton.setOnClickListener(view -> onRoundResult(z));

        // Totals per player (bottom, left, right) over all rounds
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;

        // targetCounts needs at least roundCount rows and three columns, one per player.
        for (int i5 = 0; i5 < roundCount; i5++) {
            i2 += gameState2.targetCounts[i5][0];
            i3 += gameState2.targetCounts[i5][1];
            i4 += gameState2.targetCounts[i5][2];
        }
        DebugLog.print("<<<<<< print round no:" + currentIndex);

        // On round index 2 the label gets this text before the outcome checks, and a winning
        // branch may overwrite it.
        if (currentIndex == 2) {
            leftTitleLabel.setText(getResources().getString(R.string.better_luck));
            leftTitleLabel.setVisibility(View.VISIBLE);
        }

        // The outcome branches below only run on the last round with z set. Bottom strictly ahead
        // pays 3 * adThreshold and sets betStep to 2 * adThreshold; with adThreshold 100 that is
        // +300 chips and betStep 200.
        if (roundCount - 1 == currentIndex && i2 > i3 && i2 > i4 && z) {
            PreferenceManager.setChips(PreferenceManager.getChips() + (adThreshold * 3));
            PreferenceManager.setQuestWonGame(PreferenceManager.getQuestWonGame() + 1);
            PreferenceManager.set235Won(PreferenceManager.get235Won() + 1);
            leftTitleLabel.setText("Congratulation");
            leftTitleLabel.setVisibility(View.VISIBLE);
            this.isPaused = true;
            bottomWinCrown.setVisibility(0);
            soundPlayer.playWin();
            this.adRewarded = true;
            this.betStep = adThreshold * 2;
        } else if (roundCount - 1 == currentIndex && i2 < i3 && i3 > i4 && z) {
            Handler handler2 = this.handler;
            if (handler2 != null) {
                // The left crown and lose sound appear 3000 ms later, and only if a handler
                // exists; adRewarded and betStep are set at once either way.
                handler2.postDelayed(() -> {
                    cornerIconRightTwo.setVisibility(View.VISIBLE);
                    soundPlayer.playLose();
                }, 3000L);
            }
            this.adRewarded = false;
            this.betStep = adThreshold;
        } else if (roundCount - 1 == currentIndex && i2 < i4 && i3 < i4 && z) {
            cornerIconRightThree.setVisibility(View.VISIBLE);
            soundPlayer.playLose();
            this.adRewarded = false;
            this.betStep = adThreshold;
        } else if (roundCount - 1 == currentIndex && i2 == i4 && i3 < i4 && i3 < i2 && z) {
            // The tie for first between bottom and right pays half of three stakes with integer
            // division: adThreshold 101 gives (303) / 2 = 151.
            PreferenceManager.setChips(PreferenceManager.getChips() + ((adThreshold * 3) / 2));
            PreferenceManager.setQuestWonGame(PreferenceManager.getQuestWonGame() + 1);
            PreferenceManager.set235Won(PreferenceManager.get235Won() + 1);
            leftTitleLabel.setText("Congratulation");
            leftTitleLabel.setVisibility(View.VISIBLE);
            this.isPaused = true;
            bottomWinCrown.setVisibility(0);
            cornerIconRightThree.setVisibility(View.VISIBLE);
            soundPlayer.playWin();
            this.adRewarded = true;
            this.betStep = (adThreshold * 3) / 2;
        } else if (roundCount - 1 == currentIndex && i2 == i3 && i3 > i4 && i4 < i2 && z) {
            PreferenceManager.setChips(PreferenceManager.getChips() + ((adThreshold * 3) / 2));
            PreferenceManager.setQuestWonGame(PreferenceManager.getQuestWonGame() + 1);
            PreferenceManager.set235Won(PreferenceManager.get235Won() + 1);
            leftTitleLabel.setText("Congratulation");
            leftTitleLabel.setVisibility(View.VISIBLE);
            this.isPaused = true;
            bottomWinCrown.setVisibility(0);
            cornerIconRightTwo.setVisibility(View.VISIBLE);
            soundPlayer.playWin();
            this.adRewarded = true;
            this.betStep = (adThreshold * 3) / 2;
        } else if (roundCount - 1 == currentIndex && i4 == i3 && i3 > i2 && i4 > i2 && z) {
            cornerIconRightTwo.setVisibility(View.VISIBLE);
            cornerIconRightThree.setVisibility(View.VISIBLE);
            soundPlayer.playLose();
            this.adRewarded = false;
            this.betStep = adThreshold;
        } else if (roundCount - 1 == currentIndex && i4 == i3 && i3 == i2 && i4 == i2 && z) {
            // A three-way tie counts as a won game and pays one adThreshold, but it plays the lose
            // sound.
            PreferenceManager.setQuestWonGame(PreferenceManager.getQuestWonGame() + 1);
            PreferenceManager.setChips(PreferenceManager.getChips() + adThreshold);
            PreferenceManager.set235Won(PreferenceManager.get235Won() + 1);
            leftTitleLabel.setText("Congratulation");
            leftTitleLabel.setVisibility(View.VISIBLE);
            this.isPaused = true;
            bottomWinCrown.setVisibility(0);
            cornerIconRightTwo.setVisibility(View.VISIBLE);
            cornerIconRightThree.setVisibility(View.VISIBLE);
            soundPlayer.playLose();
            this.adRewarded = true;
            this.betStep = adThreshold;
        }

        if (z && roundCount - 1 == currentIndex) {
            try {
                // This moves attemptCount one past the last round index, so the viewer opens on
                // the page after the final round. On the last round with z, that is why Next stays
                // enabled.
                updateScoreTexts(++this.attemptCount);
                this.cornerIconLeft.setVisibility(View.GONE);
                this.bottomWinFrame = (FrameLayout) this.dialog.findViewById(R.id.frm1WinBTM);
                this.bottomFrame = (FrameLayout) this.dialog.findViewById(R.id.frm1WinLFT);
                this.playerFrameEleven = (FrameLayout) this.dialog.findViewById(R.id.frm1WinRGT);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.bottomWinFrame.getLayoutParams();
                // Gravity 49 is TOP | CENTER_HORIZONTAL; the avatars below use 81, BOTTOM |
                // CENTER_HORIZONTAL.
                layoutParams.gravity = 49;
                layoutParams.height = scaleDimension(134, 164, 134);
                layoutParams.width = scaleWidth(164);

                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) this.bottomFrame.getLayoutParams();
                layoutParams1.gravity = 49;
                layoutParams1.height = scaleDimension(134, 164, 134);
                layoutParams1.width = scaleWidth(164);

                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.playerFrameEleven.getLayoutParams();
                layoutParams2.gravity = 49;
                layoutParams2.height = scaleDimension(134, 164, 134);
                layoutParams2.width = scaleWidth(164);

                FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) bigAvatar.getLayoutParams();
                layoutParams3.gravity = 81;
                layoutParams3.height = scaleDimension(114, 114, 114);
                layoutParams3.width = scaleWidth(114);

                bigAvatar.setPadding(scaleWidth(30), scaleDimension(30, 114, 114), scaleWidth(30), 0);

                FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) avatarTwo.getLayoutParams();
                layoutParams4.gravity = 81;
                layoutParams4.height = scaleDimension(114, 114, 114);
                layoutParams4.width = scaleWidth(114);
                avatarTwo.setPadding(scaleWidth(30), scaleDimension(30, 114, 114), scaleWidth(30), 0);

                FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) avatarThree.getLayoutParams();
                layoutParams5.gravity = 81;
                layoutParams5.height = scaleDimension(114, 114, 114);
                layoutParams5.width = scaleWidth(114);
                avatarThree.setPadding(scaleWidth(30), scaleDimension(30, 114, 114), scaleWidth(30), 0);
                // gameCount is incremented last inside the try, so an exception in any earlier
                // resize skips it.
                gameState.gameCount++;
            } catch (Exception unused3) {
            }
        }
        // The dialog is made non-cancelable before showing, which overrides the
        // setCancelable(true) set earlier.
        dialog.setCancelable(false);
        if (!isFinishing() && dialog.getWindow() != null) {
            // Flag 8 is FLAG_NOT_FOCUSABLE. The dialog is shown unfocusable and copies the
            // activity's system UI visibility before the flag is cleared, so showing it does not
            // bring back bars the activity hides.
            dialog.getWindow().addFlags(8);

            GameConfig.showDialog(dialog, this);
            dialog.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(8);
        }
        // isPaused is set only by the winning branches above, so the rate prompt only follows a
        // win. The counter must exceed 3, and it resets once the prompt is shown.
        if (this.isPaused && gameState.rateUsCounter > 3 && !PreferenceManager.isRateUsNeverClick()) {
            gameState.rateUsCounter = 0;
            GameConfig.showRateUsDialog(this, "Result screen");
        }
        // isPaused is reset here, so the win marker never carries over to the next call.
        this.isPaused = false;

    }

    /**
     * Slot 0 stores the first pick and enables and tints one table card per played card, so
     * tableCards needs at least that many entries. Slot 1 stores the second pick and writes it
     * into the pile chosen by gameMode. It uses the first pick's value as the index.
     */
    private void setPlayerCard(int i, String str, int i2) {
        if (i == 0) {
            cardList.set(0, str);
            pairValues[0] = i2;
            DebugLog.print("..-----------------" + cardList);
            for (int i3 = 0; i3 < gameState2.playedCards.size(); i3++) {
                tableCards[i3].setEnabled(true);
                tableCards[i3].setColorFilter(selectedColor);
            }
        }
        if (i == 1) {
            cardList.set(1, str);
            pairValues[1] = i2;
            updateCardImage(cardList.get(1), 1, pairValues[0]);
            int i4 = gameMode;
            if (i4 == 1) {
                // pairValues[0] must be a valid index into discardPile here, or trickCards in mode
                // 2; other modes only update the image.
                gameState2.discardPile.set(pairValues[0], cardList.get(1));
            } else if (i4 == 2) {
                gameState2.trickCards.set(pairValues[0], cardList.get(1));
            }
        }
    }

    public void refreshChips() {
        PreferenceManager.updateStats();
    }

    /**
     * Must run after setContentView, since every field is re-pointed to views of the current
     * dialog, replacing views from any earlier one.
     */
    private void bindScoreboardViews(boolean z) {
        bigAvatar = (RoundedImageView) this.dialog.findViewById(R.id.userBtm);
        avatarTwo = (RoundedImageView) this.dialog.findViewById(R.id.userLft);
        avatarThree = (RoundedImageView) this.dialog.findViewById(R.id.userRgt);
        backgroundFrame = (FrameLayout) this.dialog.findViewById(R.id.bkg_frame);
        headerLayout = (FrameLayout) this.dialog.findViewById(R.id.frmTop);
        boardLayout = (FrameLayout) this.dialog.findViewById(R.id.frame_table);
        playerFrameFour = (FrameLayout) this.dialog.findViewById(R.id.frame_RoundBTNs);
        buttonsFrame = (FrameLayout) this.dialog.findViewById(R.id.btnLayout);
        footerText = (TextView) this.dialog.findViewById(R.id.title);
        leftTitleLabel = (TextView) this.dialog.findViewById(R.id.txtTrump);
        this.leftTitleLabel.setVisibility(View.GONE);
        bottomNameText = (TextView) this.dialog.findViewById(R.id.nameBtm);
        labelTwo = (TextView) this.dialog.findViewById(R.id.nameLft);
        bottomNameText2 = (TextView) this.dialog.findViewById(R.id.nameRgt);
        resultLabelTwo = (TextView) this.dialog.findViewById(R.id.txtTricksMade);
        betLabelTwo = (TextView) this.dialog.findViewById(R.id.txtTrickBtm);
        bottomTricksCountText = (TextView) this.dialog.findViewById(R.id.txtTrickBtm1);
        bottomScoreLabel = (TextView) this.dialog.findViewById(R.id.txtTrickLft);
        centerScoreLabel = (TextView) this.dialog.findViewById(R.id.txtTrickLft1);
        leftCountLabel = (TextView) this.dialog.findViewById(R.id.txtTrickRgt);
        rightCountLabel = (TextView) this.dialog.findViewById(R.id.txtTrickRgt1);
        leftBonusLabel = (TextView) this.dialog.findViewById(R.id.txtReqPoint);
        hiddenTipLabel = (TextView) this.dialog.findViewById(R.id.txtReqPointMSG);
        bottomCountLabel = (TextView) this.dialog.findViewById(R.id.txtReqP_Btm);
        centerCountLabel = (TextView) this.dialog.findViewById(R.id.txtReqP_Lft);
        centerBonusLabel = (TextView) this.dialog.findViewById(R.id.txtReqP_Rgt);
        defeatText = (TextView) this.dialog.findViewById(R.id.txtDef);
        bottomBonusLabel = (TextView) this.dialog.findViewById(R.id.txtDefBTM);
        centerTimeLabel = (TextView) this.dialog.findViewById(R.id.txtDefLFT);
        centerRankLabel = (TextView) this.dialog.findViewById(R.id.txtDefRGT);
        centerTitleLabel = (TextView) this.dialog.findViewById(R.id.txtRoundNo);
        bottomTitleLabel = (TextView) this.dialog.findViewById(R.id.btnnextRound);
        adText = (TextView) this.dialog.findViewById(R.id.btnScoreVideoCollect);
        bottomHintLabel = (TextView) this.dialog.findViewById(R.id.btnNewGame);
        cornerIconLeft = (ImageView) this.dialog.findViewById(R.id.tagYou);
        bottomWinCrown = (ImageView) this.dialog.findViewById(R.id.imgWinCrownBTM);
        cornerIconRightTwo = (ImageView) this.dialog.findViewById(R.id.imgWinCrownLFT);
        cornerIconRightThree = (ImageView) this.dialog.findViewById(R.id.imgWinCrownRGT);
        this.bottomWinCrown.setVisibility(View.GONE);
        this.cornerIconRightTwo.setVisibility(View.GONE);
        this.cornerIconRightThree.setVisibility(View.GONE);
        leftTitleLabel.setText(getResources().getString(R.string.better_luck_next_time));
        bottomBar = (ImageView) this.dialog.findViewById(R.id.line1);
        closeScoreImage = (ImageView) this.dialog.findViewById(R.id.imgclosescore);
        actionButton = (TextView) this.dialog.findViewById(R.id.imgContinue);
        potImage = (ImageView) this.dialog.findViewById(R.id.imgTrump);
        potImage.setVisibility(View.GONE);
        lastCardImage = (ImageView) this.dialog.findViewById(R.id.btnPre);
        continueButton = (ImageView) this.dialog.findViewById(R.id.btnNext);
        // Unit 0 is pixels, so the size passed is already scaled to the screen.
        actionButton.setTextSize(0, config.scaledTextSize(25.0f));
        actionButton.setTypeface(this.fonts.typeface);
        layoutRow1Col1 = (LinearLayout) this.dialog.findViewById(R.id.linLay_1_1);
        layoutRow1Col2 = (LinearLayout) this.dialog.findViewById(R.id.linLay_1_2);
        layoutRow1Col3 = (LinearLayout) this.dialog.findViewById(R.id.linLay_1_3);
        layoutRow1Col4 = (LinearLayout) this.dialog.findViewById(R.id.linLay_1_4);
        layoutRow2Col1 = (LinearLayout) this.dialog.findViewById(R.id.linLay_2_1);
        layoutRow2Col2 = (LinearLayout) this.dialog.findViewById(R.id.linLay_2_2);
        cenLayout = (LinearLayout) this.dialog.findViewById(R.id.linLay_2_3);
        centerLayout = (LinearLayout) this.dialog.findViewById(R.id.linLay_2_4);
        layoutRow3Col1 = (LinearLayout) this.dialog.findViewById(R.id.linLay_3_1);
        layoutRow3Col2 = (LinearLayout) this.dialog.findViewById(R.id.linLay_3_2);
        layoutRow3Col3 = (LinearLayout) this.dialog.findViewById(R.id.linLay_3_3);
        layoutRow3Col4 = (LinearLayout) this.dialog.findViewById(R.id.linLay_3_4);
        layoutRow4Col1 = (LinearLayout) this.dialog.findViewById(R.id.linLay_4_1);
        layoutRow4Col2 = (LinearLayout) this.dialog.findViewById(R.id.linLay_4_2);
        layoutRow4Col3 = (LinearLayout) this.dialog.findViewById(R.id.linLay_4_3);
        layoutRow4Col4 = (LinearLayout) this.dialog.findViewById(R.id.linLay_4_4);
        titleText = (TextView) this.dialog.findViewById(R.id.video_textAdVideo);
        // The placeholder ### in the resource string is replaced with 500.
        titleText.setText(getResources().getString(R.string.earn_chips_150).replace("###", "500"));
        centerFrame = (LinearLayout) this.dialog.findViewById(R.id.lin_Lay_table);
        if (z) {
            if (currentIndex == roundCount - 1) {
                this.bottomTitleLabel.setText("Back to Lobby");
                this.bottomHintLabel.setText("Next Game");
                this.bottomHintLabel.setVisibility(View.VISIBLE);
                // The video offer appears only when an ad is loaded and video ads are enabled in
                // config.
                if (this.adLoaded && this.config.videoAdEnabled) {
                    Log.e("load", "Video Load and visibility");
                    this.adText.setVisibility(View.VISIBLE);
                    this.titleText.setVisibility(View.VISIBLE);
                    // Posting delays the chips animation until the view has been laid out.
                    this.adText.post(() -> startChipsAnimation());
                }
                this.actionButton.setVisibility(View.GONE);
            } else {
                this.bottomTitleLabel.setTextSize(0, this.config.scaledTextSize(25.0f));
                this.bottomHintLabel.setVisibility(View.GONE);
                this.bottomTitleLabel.setVisibility(View.GONE);
                this.actionButton.setVisibility(View.VISIBLE);
            }
        } else if (!z) {
            this.bottomTitleLabel.setTextSize(0, this.config.scaledTextSize(25.0f));
            this.bottomHintLabel.setVisibility(View.GONE);
            this.bottomTitleLabel.setVisibility(View.GONE);
            // Without z, only the close image is offered, and the lobby and next-game buttons stay
            // hidden.
            this.closeScoreImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Converts milliseconds to mm:ss without wrapping minutes: 125000 gives 02:05, 3600000 gives
     * 60:00.
     */
    private String formatTime(long j) {
        long j2 = (j / 1000) / 60;
        long j3 = (j / 1000) % 60;
        return formatTwoDigits(j2) + ":" + formatTwoDigits(j3);
    }

    // Scales a size from the 1280-wide reference layout to the current screen width
    public int scaleDimension(int i, int i2, int i3) {
        // All integer math. For width 1920 with (134, 164, 134): 1920 * 164 / 1280 = 246, 246 *
        // 134 / 164 = 201, 134 * 201 / 134 = 201, matching 134 * 1920 / 1280.
        return (i * ((((GameConfig.screenWidth * i2) / 1280) * i3) / i2)) / i3;
    }

    /**
     * The card width is 132/1280 of the screen and the height keeps the 132:182 ratio. Width 1920
     * gives 198 x 273.
     */
    private void setupCardLayout(int i) {
        int i2 = (this.screenWidth * 132) / 1280;
        int i3 = (i2 * 182) / 132;
        if (i == 0) {
            this.cardLayoutParams = new LinearLayout.LayoutParams(i2, i3);
        } else {
            this.cardLayoutParams = new LinearLayout.LayoutParams(i2, i3);
            LinearLayout.LayoutParams layoutParams = this.cardLayoutParams;
            // Every card after the first overlaps the previous one by half a card width.
            layoutParams.leftMargin = -(i2 / 2);
        }
        // bottomCardViews must have an entry at index i.
        this.bottomCardViews[i].setLayoutParams(this.cardLayoutParams);
    }

    /**
     * Returns 0 when i is 10 or 20, whatever i2 is. Otherwise mode 101 gives i - 10 and mode 110
     * gives i - 20, so (15, 101) is 5 and (23, 110) is 3. Any other mode gives 1.
     */
    private int getSlotOffset(int i, int i2) {
        if (i != 10 && i != 20) {
            // The 10/20 check runs first, so (20, 101) gives 0, not 10.
            return i2 == 101 ? i - 10 : i2 == 110 ? i - 20 : 1;
        }
        return 0;
    }
}
