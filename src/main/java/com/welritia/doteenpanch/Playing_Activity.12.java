package com.welritia.doteenpanch;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;
import java.text.MessageFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import utils.DebugLog;

/**
 * Game table screen that also hosts the card-withdraw dialog and the score summary.
 */
public class Playing_Activity extends BaseActivity implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    ImageView continueButton;
    FontHolder fonts;
    TextView betLabelTwo;
    TextView bottomScoreLabel;
    BoardState gameState2;
    TextView leftCountLabel;
    ImageView topCardImage;
    Handler handler;
    TextView bottomCountLabel;
    TextView centerCountLabel;
    TextView centerBonusLabel;
    LinearLayout emojiLayout;
    LinearLayout bottomUserCardLayout;
    TextView bottomBonusLabel;
    TextView centerTimeLabel;
    TextView centerRankLabel;
    TextView dealerLabel;
    TextView centerTitleLabel;
    TextView balanceLabel;
    TextView playerLabelThree;
    TextView btmUserNameTxt;
    ImageView cardA;
    ImageView cardB;
    FrameLayout backMenuFrame;
    Dialog exitDialog;
    FrameLayout bottomFrame;
    LinearLayout bottomLayout;
    ImageView bottomLine;
    LinearLayout centerLayout;
    ImageView bottomIcon;
    String logTag = "Log";
    boolean statusFlag = false;

    // Screen sizes
    final int screenWidth = GameConfig.designWidth;
    final int screenHeight = GameConfig.designHeight;

    public ArrayList<String> cardList = new ArrayList<>();
    int roundCount = 3;
    int currentIndex = 0;
    int attemptCount = 0;
    boolean firstFlag = false;
    boolean secondFlag = false;
    GameConfig config = GameConfig.getInstance();
    int colorFilter;
    int selectedColor;
    char trumpSuit;
    int[] cardCounts;
    int gameMode;
    ImageView[] leftCards;
    ImageView[] rightCards;
    ImageView[] backCardViews;
    ImageView[] tableCards;
    ArrayList<Integer> selectedCards;
    FrameLayout[] framesArray;
    ImageView[] centerCardViews;
    private View.OnClickListener cardClickListener;
    ArrayList<Integer> playerIndexes;
    JSONArray pendingJson;

    /**
     * Counts each card under the first of K, L, F, S its text contains, checked in that order, so
     * a card holding two of these letters counts once. A card with none of them, such as the
     * "N-50-0" placeholder, is not counted.
     */
    private char pickDominantSuit(ArrayList<String> pendingCards) {
        int cardKCount = 0;
        int cardLCount = 0;
        int cardFCount = 0;
        int cardSCount = 0;

        for (int i = 0; i < pendingCards.size(); i++) {
            if (pendingCards.get(i).contains("K")) {
                cardKCount++;
            } else if (pendingCards.get(i).contains("L")) {
                cardLCount++;
            } else if (pendingCards.get(i).contains("F")) {
                cardFCount++;
            } else if (pendingCards.get(i).contains("S")) {
                cardSCount++;
            }
        }
        ArrayList<Integer> CDS = new ArrayList<>();
        CDS.add(cardKCount);
        CDS.add(cardLCount);
        CDS.add(cardFCount);
        CDS.add(cardSCount);
        char hookham = 'F';
        // A strict maximum wins outright. On a tie for the top count, K is preferred, then L, then
        // S, so F is returned only when it is strictly highest. For example, K=3, S=3, L=1, F=0
        // gives 'K'. An empty list ties everything at zero and also gives 'K'.
        if (cardKCount > cardLCount && cardKCount > cardFCount && cardKCount > cardSCount) {
            hookham = 'K';
        } else if (cardLCount > cardKCount && cardLCount > cardFCount && cardLCount > cardSCount) {
            hookham = 'L';
        }  else if (cardSCount > cardKCount && cardSCount > cardLCount && cardSCount > cardFCount) {
            hookham = 'S';
        } else if (cardFCount > cardKCount && cardFCount > cardLCount && cardFCount > cardSCount) {
            hookham = 'F';
        } else if (cardKCount >= cardLCount && cardKCount >= cardFCount && cardKCount >= cardSCount) {
            hookham = 'K';
        } else if (cardLCount >= cardKCount && cardLCount >= cardFCount && cardLCount >= cardSCount) {
            hookham = 'L';
        } else if (cardSCount >= cardKCount && cardSCount >= cardLCount && cardSCount >= cardFCount) {
            hookham = 'S';
        }
        return hookham;
    }

    // Moves a card from the top row of the withdraw dialog to a slot in the bottom row
    private void animateWithdrawnCard(final int fromIndex, final int toIndex) {
        float dx = getScreenX(tableCards[toIndex]) - getScreenX(backCardViews[fromIndex]);
        float dy = getScreenY(tableCards[toIndex]) - getScreenY(backCardViews[fromIndex]);
        TranslateAnimation animation = new TranslateAnimation(0, dx, 0, dy);
        animation.setDuration(1000);
        // Without fill-after, the moving view snaps back when the animation ends. The end listener
        // then hides the source and shows the target slot, so the card appears to have landed
        // there.
        animation.setFillAfter(false);

        backCardViews[fromIndex].startAnimation(animation);
        // The tint goes on at the start, so the card shows as selected while it is in flight.
        backCardViews[fromIndex].setColorFilter(selectedColor);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation endedAnimation) {
                backCardViews[fromIndex].setVisibility(View.GONE);
                tableCards[toIndex].setVisibility(View.VISIBLE);
                // This writes to the dialog's label, because showWithdrawDialog points
                // balanceLabel at the dialog's view.
                balanceLabel.setText(R.string.select_card_from_your_card_to_give_card);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    public void showWithdrawDialog(final int cardIndex) {

        // Only 1 and 2 are handled; they pick playerIndexes.get(0) or get(1). Any other value
        // leaves the opponent image, name and prompt unset.
        gameMode = cardIndex;
        exitDialog = new Dialog(this, R.style.Theme_Transparent);

        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.withdraw_card);


        FrameLayout withdrawFrm = (FrameLayout) exitDialog.findViewById(R.id.main_frm_withdraw);
        withdrawFrm.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        CircularImageView imgPlayer1 = (CircularImageView) exitDialog.findViewById(R.id.user_image1);
        CircularImageView imgPlayer2 = (CircularImageView) exitDialog.findViewById(R.id.user_image2);

        LinearLayout.LayoutParams imgPlayer1Params = (LinearLayout.LayoutParams) imgPlayer1
                .getLayoutParams();
        // Sizes scale from a 1280-wide design. With screenWidth 1920, 1920*176/1280 gives a 264 px
        // square avatar. Integer division truncates.
        int width = screenWidth * 176 / 1280;
        int height = width * 176 / 176;
        imgPlayer1Params.width = width;
        imgPlayer1Params.height = height;

        LinearLayout.LayoutParams imgPlayer2Params = (LinearLayout.LayoutParams) imgPlayer2
                .getLayoutParams();
        int width2 = screenWidth * 176 / 1280;
        int height2 = width2 * 176 / 176;
        imgPlayer2Params.width = width2;
        imgPlayer2Params.height = height2;
        if (PreferenceManager.getUserPicture() == "")
            imgPlayer2.setImageResource(PreferenceManager.getProfilePic());
        else {
            try {
                imgPlayer2.setImageDrawable(Drawable.createFromPath(PreferenceManager.getUserPicture()));
            } catch (OutOfMemoryError e1) {
                e1.printStackTrace();
            }
        }

        try {
            if (cardIndex == 1) {
                imgPlayer1.setImageResource(config.cardImages[playerIndexes.get(0)]);

            } else if (cardIndex == 2) {
                imgPlayer1.setImageResource(config.cardImages[playerIndexes.get(1)]);
            }
        } catch (Exception e) {

        }
        //################...  TOP FRAME look screen bottom .................. //
        FrameLayout topFrm = (FrameLayout) exitDialog.findViewById(R.id.frm_top);
        LinearLayout.LayoutParams topFrmPrams = (LinearLayout.LayoutParams) topFrm.getLayoutParams();
        int width1 = screenWidth * 690 / 1280;
        // Keeps the 690:216 design ratio. With screenWidth 1280 this gives 690x216.
        int height1 = width1 * 216 / 690;
        topFrmPrams.width = width1;
        topFrmPrams.height = height1;
        //##########################################################///

        //################...  bottom FRAME look screen bottom .................. //
        FrameLayout bottomFrm = (FrameLayout) exitDialog.findViewById(R.id.frm_bottom);
        LinearLayout.LayoutParams bottomFrmPrams = (LinearLayout.LayoutParams) bottomFrm.getLayoutParams();
        int widthbtm = screenWidth * 690 / 1280;
        int hieghtbtm = widthbtm * 216 / 690;
        bottomFrmPrams.width = widthbtm;
        bottomFrmPrams.height = hieghtbtm;
        //##############################################################///

        //################...  left LAYOUT  .................. //
        LinearLayout cenLayout = (LinearLayout) exitDialog.findViewById(R.id.cen_Layout);
        LinearLayout.LayoutParams cenLyoutParams = (LinearLayout.LayoutParams) cenLayout.getLayoutParams();
        cenLyoutParams.width = screenWidth * 176 / 1280;
        cenLyoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        //###############################################################///
        //################...  center LAYOUT  .................. //
        LinearLayout centerLayout = (LinearLayout) exitDialog.findViewById(R.id.center_L_Layout);
        LinearLayout.LayoutParams centerLyoutParams = (LinearLayout.LayoutParams) centerLayout.getLayoutParams();

        int widthc = screenWidth * 700 / 1280;
        int hieghtc = widthc * 150 / 700;
        centerLyoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        centerLyoutParams.height = hieghtc;

        //###############################################################///
        //################...  center bottom LAYOUT  .................. //
        LinearLayout bottomCLayout = (LinearLayout) exitDialog.findViewById(R.id.ctr_bottom);
        LinearLayout.LayoutParams bottomCLyoutParams = (LinearLayout.LayoutParams) bottomCLayout.getLayoutParams();
        bottomCLyoutParams.width = screenWidth * 720 / 1280;
        bottomCLyoutParams.gravity = Gravity.BOTTOM;
        bottomCLyoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        bottomCLyoutParams.leftMargin = (screenWidth * 35 / 1280);
        //###############################################################///

        dealerLabel = (TextView) exitDialog.findViewById(R.id.turn_txt);
        // From here on, dealerLabel and balanceLabel refer to views inside the withdraw dialog,
        // not the game screen.
        balanceLabel = (TextView) exitDialog.findViewById(R.id.selection_txt);

        ((LinearLayout.LayoutParams) dealerLabel.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        ((LinearLayout.LayoutParams) balanceLabel.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        emojiLayout = (LinearLayout) exitDialog.findViewById(R.id.top_user_card_linear);
        bottomUserCardLayout = (LinearLayout) exitDialog.findViewById(R.id.bottom_user_card_linear);

        playerLabelThree = (TextView) exitDialog.findViewById(R.id.user_name);
        btmUserNameTxt = (TextView) exitDialog.findViewById(R.id.btm_user_name);
        dealerLabel = (TextView) exitDialog.findViewById(R.id.turn_txt);
        balanceLabel = (TextView) exitDialog.findViewById(R.id.selection_txt);

        dealerLabel = (TextView) exitDialog.findViewById(R.id.turn_txt);
        balanceLabel = (TextView) exitDialog.findViewById(R.id.selection_txt);
        playerLabelThree.setTypeface(fonts.typeface);
        btmUserNameTxt.setTypeface(fonts.typeface);
        dealerLabel.setTypeface(fonts.typeface);
        balanceLabel.setTypeface(fonts.typeface);

        if (cardIndex == 1) {
            try {
                String usernameJs = pendingJson.getJSONObject(playerIndexes.get(0)).getString("un").toString();
                // In MessageFormat, '' produces one apostrophe. A lone ' would start a quoted
                // section and print {0} literally.
                balanceLabel.setText(MessageFormat.format("Select a card from {0}''s cards to withdraw card", usernameJs));
                playerLabelThree.setText("" + usernameJs);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (cardIndex == 2) {
            try {
                String usernameJs = pendingJson.getJSONObject(playerIndexes.get(1)).getString("un").toString();
                balanceLabel.setText(MessageFormat.format("Select a card from {0}''s cards to withdraw card", usernameJs));
                playerLabelThree.setText(usernameJs);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        btmUserNameTxt.setText(MessageFormat.format("{0}", PreferenceManager.getUserName()));


        balanceLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleSize(30));
        dealerLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleSize(30));
        playerLabelThree.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleSize(30));
        btmUserNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaleSize(30));




        emojiLayout.setOnClickListener(this);
        bottomUserCardLayout.setOnClickListener(this);

        emojiLayout.bringToFront();
        bottomUserCardLayout.bringToFront();

        cardList.add(" ");
        cardList.add(" ");
        int width4 = screenWidth*119/1280;
        int height4= width4*180/119;

        // Builds two rows of 10 cards, each card after the first overlapping the previous one by
        // half its width. Both arrays need at least 10 slots, and playedCards needs at least 10
        // entries.
        for (int i = 0; i < 10; i++) {
            LinearLayout.LayoutParams cardsParms;
            if (i == 0) {
                cardsParms = new LinearLayout.LayoutParams(width4, height4);

            } else {
                cardsParms = new LinearLayout.LayoutParams(width4, height4);
                cardsParms.leftMargin = -(width4/2);
            }
            backCardViews[i] = new ImageView(getApplicationContext());
            backCardViews[i].setLayoutParams(cardsParms);

            backCardViews[i].setImageResource(R.drawable.back_card);
            emojiLayout.addView(backCardViews[i]);
            backCardViews[i].setOnClickListener(cardClickListener);
            backCardViews[i].setVisibility(View.VISIBLE);


            tableCards[i] = new ImageView(getApplicationContext());
            tableCards[i].setLayoutParams(cardsParms);
            tableCards[i].setImageResource(R.drawable.back_card);
            bottomUserCardLayout.addView(tableCards[i]);
            tableCards[i].setOnClickListener(cardClickListener);
            tableCards[i].setVisibility(View.VISIBLE);
            updateCardImage(gameState2.playedCards.get(i), 0, i);

        }
        LinearLayout.LayoutParams cardsParms2 = new LinearLayout.LayoutParams(width4, height4);
        cardsParms2.leftMargin = -(width4/2);

        // An eleventh slot with no image is added to the bottom row, so tableCards needs 11 slots.
        tableCards[10] = new ImageView(getApplicationContext());
        tableCards[10].setLayoutParams(cardsParms2);
        bottomUserCardLayout.addView(tableCards[10]);
        tableCards[10].setOnClickListener(cardClickListener);
        tableCards[10].setVisibility(View.VISIBLE);

        gameState2.wonCards.clear();
        // wonCards is rebuilt as a copy of playedCards. Every own card is disabled and tinted, so
        // only the top row reacts to taps. playedCards must not exceed 11 entries, or
        // tableCards[i] goes out of range.
        for (int i = 0; i < gameState2.playedCards.size(); i++) {
            tableCards[i].setEnabled(false);
            tableCards[i].setColorFilter(colorFilter);
            gameState2.wonCards.add(gameState2.playedCards.get(i));
        }

        // Back presses and outside touches do not dismiss the dialog; code must close it.
        exitDialog.setCancelable(false);

        // Nothing is styled on a finishing activity or a dialog without a window.
        if (!isFinishing()&&exitDialog.getWindow()!=null) {
            Window dialogFlags = exitDialog.getWindow();
            dialogFlags.setFlags(8, 8);
            GameConfig.styleDialog(exitDialog, this);
            // Copying the activity's system UI visibility keeps the dialog's decor in the same bar
            // state as the game screen.
            exitDialog.getWindow().getDecorView()
                    .setSystemUiVisibility(getWindow().getDecorView()
                            .getSystemUiVisibility());
            exitDialog.getWindow().clearFlags(8);
        }
    }

    private void showLeftCardOnScreen(final int clickedCardIndex, final int cardImage, final String throwdcard) {

        highlightCard(clickedCardIndex);
        DebugLog.print(" settingLeftCardOnScreen throwdcard >>  " + throwdcard);
        // Without a handler only the highlight happens, and the model and the played-card image
        // stay unchanged.
        if (handler != null) {
            handler.postDelayed(() -> {
                {
                    DebugLog.print(" settingLeftCardOnScreen throwdcard after   >>  " + throwdcard);
                    // Trump cards draw from hukumCardImages and the rest from defaultCardImages,
                    // both indexed by cardImage.
                    if (throwdcard.contains(String.valueOf(trumpSuit))) {
                        cardA.setImageResource(gameState2.hukumCardImages[cardImage]);
                    } else {
                        cardA.setImageResource(gameState2.defaultCardImages[cardImage]);
                    }
                    // The list is read when the delayed task runs, 300 ms after the click, not
                    // when it is posted. Anything that changes discardPile in that window changes
                    // which card is moved.
                    gameState2.tableCards.add(gameState2.discardPile.get(clickedCardIndex));
                    // Slot 1 of pendingCards holds the left player's card and slot 2 the right
                    // player's, so pendingCards needs at least three entries.
                    gameState2.pendingCards.set(1, gameState2.discardPile.get(clickedCardIndex));
                    DebugLog.print("////// errorororor .." + gameState2.discardPile.get(clickedCardIndex) + "....." + clickedCardIndex + "...");
                    DebugLog.print("UTTAR CARD AFTER LEFT ... " + gameState2.pendingCards);
                    DebugLog.print("......btm.. VISIBILITI 3 " + gameState2.discardPile.get(clickedCardIndex));
                    // The entry is overwritten with the "N-50-0" placeholder rather than removed.
                    // This keeps the remaining discard entries at the same indexes as their
                    // leftCards views.
                    gameState2.discardPile.set(clickedCardIndex, "N-50-0");
                    // Slot 0 turns INVISIBLE so it keeps its space and the row does not shift.
                    // Later slots turn GONE and collapse.
                    if (clickedCardIndex == 0) {
                        leftCards[clickedCardIndex].setVisibility(View.INVISIBLE);
                    } else {
                        leftCards[clickedCardIndex].setVisibility(View.GONE);
                    }

                }
            }, 300);
        }
    }

    /**
     * Same flow as the left side: the card animates at once and the model and image update 300 ms
     * later.
     */
    private void showRightCardOnScreen(final int clickedCardIndex, final int cardImage, final String throwdcard) {

        animateCardToPile2(clickedCardIndex);
        DebugLog.print(" settingRightCardOnScreen throwdcard >>  " + throwdcard);

        if (handler != null) {
            handler.postDelayed(() -> {
                {
                    DebugLog.print(" settingRightCardOnScreen throwdcard after   >>  " + throwdcard);
                    if (throwdcard.contains(String.valueOf(trumpSuit))) {
                        cardB.setImageResource(gameState2.hukumCardImages[cardImage]);
                    } else {
                        cardB.setImageResource(gameState2.defaultCardImages[cardImage]);
                    }
                    // Mirrors the left-side flow using trickCards, slot 2 of pendingCards and
                    // cardB, with the same placeholder and visibility rules.
                    gameState2.tableCards.add(gameState2.trickCards.get(clickedCardIndex));
                    gameState2.pendingCards.set(2, gameState2.trickCards.get(clickedCardIndex));
                    DebugLog.print("////// uttarCards 2 .." + gameState2.pendingCards);

                    gameState2.trickCards.set(clickedCardIndex, "N-50-0");

                    if (clickedCardIndex == 0) {
                        rightCards[clickedCardIndex].setVisibility(View.INVISIBLE);
                    } else {
                        rightCards[clickedCardIndex].setVisibility(View.GONE);
                    }

                }
            }, 300);
        }
    }

    /**
     * Pads single-digit values, e.g. 7 becomes "07" and 12 stays "12".
     */
    private String formatTwoDigits(long value) {
        return value < 10 ? "0" + value : "" + value;
    }

    private void updateScoreTexts(int round) {
        // The button is only ever enabled here, never disabled.
        if (!(currentIndex == attemptCount)) {
            continueButton.setEnabled(true);
        }
        // While rounds remain, this shows one round's columns under a 1-based title. attemptCount
        // 0 shows "Round 1".
        if (!(attemptCount == roundCount)) {
            centerTitleLabel.setText(MessageFormat.format("Round {0}", attemptCount + 1));
            // "{0}" with an int uses locale grouping, so 1234 may show as "1,234". The
            // String.valueOf differences below are not grouped.
            bottomCountLabel.setText(MessageFormat.format("{0}", gameState2.currentCounts[round][0]));
            centerCountLabel.setText(MessageFormat.format("{0}", gameState2.currentCounts[round][1]));
            centerBonusLabel.setText(MessageFormat.format("{0}", gameState2.currentCounts[round][2]));

            betLabelTwo.setText(MessageFormat.format("{0}", gameState2.targetCounts[round][0]));
            bottomScoreLabel.setText(MessageFormat.format("{0}", gameState2.targetCounts[round][1]));
            leftCountLabel.setText(MessageFormat.format("{0}", gameState2.targetCounts[round][2]));

            int[][] firstCounts;
            // Shows target minus current. A "+" appears only when the target is higher: target 5,
            // current 3 gives "+2". Target 3, current 5 gives "-2", and equal values give "0".
            if (gameState2.currentCounts[round][0] == gameState2.targetCounts[round][0]) {
                bottomBonusLabel.setText(MessageFormat.format("{0}", String.valueOf(gameState2.targetCounts[round][0] - gameState2.currentCounts[round][0])));
            } else {
                firstCounts = gameState2.currentCounts;
                if (firstCounts[round][0] > gameState2.targetCounts[round][0]) {
                    bottomBonusLabel.setText(MessageFormat.format("{0}", String.valueOf(gameState2.targetCounts[round][0] - gameState2.currentCounts[round][0])));
                } else if (firstCounts[round][0] < gameState2.targetCounts[round][0]) {
                    bottomBonusLabel.setText(MessageFormat.format("+{0}", String.valueOf(gameState2.targetCounts[round][0] - gameState2.currentCounts[round][0])));
                }
            }

            if (gameState2.currentCounts[round][1] == gameState2.targetCounts[round][1]) {
                centerTimeLabel.setText(MessageFormat.format("{0}", String.valueOf(gameState2.targetCounts[round][1] - gameState2.currentCounts[round][1])));
            } else {
                int[][] secondCounts = gameState2.currentCounts;
                if (secondCounts[round][1] > gameState2.targetCounts[round][1]) {
                    centerTimeLabel.setText(MessageFormat.format("{0}", String.valueOf(gameState2.targetCounts[round][1] - gameState2.currentCounts[round][1])));
                } else if (secondCounts[round][1] < gameState2.targetCounts[round][1]) {
                    centerTimeLabel.setText(MessageFormat.format("+{0}", String.valueOf(gameState2.targetCounts[round][1] - gameState2.currentCounts[round][1])));
                }
            }

            if (gameState2.currentCounts[round][2] == gameState2.targetCounts[round][2]) {
                centerRankLabel.setText(MessageFormat.format("{0}", String.valueOf(gameState2.targetCounts[round][2] - gameState2.currentCounts[round][2])));
            } else {
                int[][] thirdCounts = gameState2.currentCounts;
                if (thirdCounts[round][2] > gameState2.targetCounts[round][2]) {
                    centerRankLabel.setText(MessageFormat.format("{0}", String.valueOf(gameState2.targetCounts[round][2] - gameState2.currentCounts[round][2])));
                } else if (thirdCounts[round][2] < gameState2.targetCounts[round][2]) {

                    centerRankLabel.setText(MessageFormat.format("+{0}", String.valueOf(gameState2.targetCounts[round][2] - gameState2.currentCounts[round][2])));

                }
            }

        } else {
            centerTitleLabel.setText(R.string.final_score);

            int cA = 0;
            int dC = 0;
            int pE = 0;

            int a = 0;
            int b = 0;
            int c = 0;

            // Totals all roundCount rows, so both count arrays need at least roundCount rows.
            for (int i = 0; i < roundCount; i++) {
                cA += gameState2.targetCounts[i][0];
                dC += gameState2.targetCounts[i][1];
                pE += gameState2.targetCounts[i][2];

                a += gameState2.currentCounts[i][0];
                b += gameState2.currentCounts[i][1];
                c += gameState2.currentCounts[i][2];

            }
            bottomCountLabel.setText(MessageFormat.format("{0}", a));
            centerCountLabel.setText(MessageFormat.format("{0}", b));
            centerBonusLabel.setText(MessageFormat.format("{0}", c));

            betLabelTwo.setText(MessageFormat.format("{0}", cA));
            bottomScoreLabel.setText(MessageFormat.format("{0}", dC));
            leftCountLabel.setText(MessageFormat.format("{0}", pE));

            // The sign and prefix here depend on whether the total target is below, at or above
            // 10, not on the score. cA=12, a=9 gives "+3"; cA=8, a=9 gives "-1"; cA=10, a=9 gives
            // "-1".
            if (cA == 10) {
                bottomBonusLabel.setText(MessageFormat.format("{0}", a - cA));
            } else if (10 > cA) {
                bottomBonusLabel.setText(MessageFormat.format("{0}", cA - a));
            } else if (10 < cA) {
                bottomBonusLabel.setText(MessageFormat.format("+{0}", cA - a));
            }

            if (10 == dC) {
                centerTimeLabel.setText(MessageFormat.format("{0}", b - dC));
            } else if (10 > dC) {
                centerTimeLabel.setText(MessageFormat.format("{0}", dC - b));
            } else if (10 < dC) {
                centerTimeLabel.setText(MessageFormat.format("+{0}", dC - b));
            }
            if (10 == pE) {
                centerRankLabel.setText(MessageFormat.format("{0}", c - pE));
            } else if (10 > pE) {
                centerRankLabel.setText(MessageFormat.format("{0}", pE - c));
            } else if (10 < pE) {
                centerRankLabel.setText(MessageFormat.format("+{0}", pE - c));
            }

        }

    }

}
