package com.welritia.doteenpanch;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import utils.DebugLog;

/**
 * Game table screen. It sets up rounds with per-seat targets, lays out and paints cards, loads
 * opponents, and owns a static handler for timer and reward-ad messages.
 */
public class Playing_Activity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static Handler messageHandler;
    public static TextView actionButton2;
    ImageView bottomIcon;
    int leftBootTopMargin;
    int offsetY2;
    int bottomBootLeftMargin;
    int bottomBootTopMargin;
    CircularImageView leftProfileImage;
    CircularImageView rightProfileImage;
    CircularImageView bottomProfileImage;
    TextView infoText;
    TextView counterText1;
    TextView counterText2;
    FontLoader fonts;
    TextView betLabelOne;
    TextView leftNameText;
    TextView rightNameText;
    private CountDownTimer countDownTimer;
    DataStore store;
    TextView bottomNameText3;
    CardGame gameState2;
    LinearLayout.LayoutParams cardLayoutParams;
    ImageView leftIcon;
    ImageView rightIcon;
    Handler handler;
    ObjectAnimator cardAnimator;
    ImageView bottomBootAmount;
    ImageView collectCardA;
    ImageView chatImage;
    int collectedIndex;
    ImageView confirmImage;
    FrameLayout boardFrame;
    TextView balanceLabel;
    TextView bottomValueText;
    LinearLayout panelLayout;
    FrameLayout dealerFrame;
    ImageView cardA;
    FrameLayout boardLayout;
    FrameLayout coinFrame;
    TextView titleText;
    FrameLayout collectLayout;
    LinearLayout bottomLayout;
    TextView adText;
    LinearLayout bottomBar;
    ImageView menuButton;
    Dialog dialog;
    ImageView coverImage;
    FrameLayout cardsLayer;
    ImageView collectHintImage;
    int leftBootLeftMargin;
    int gapOffset;
    String logTag = "Log";
    boolean adLoaded = false;
    /**
     * Besides a delay, this value is also the chip reward paid out and shown when a reward video
     * completes.
     */
    int delayMs = 500;
    /**
     * These are copied once when the activity object is built. Later changes to
     * GameConfig.screenWidth or screenHeight are not seen here.
     */
    final int screenWidth = GameConfig.screenWidth;
    final int screenHeight = GameConfig.screenHeight;
    int roundCount = 3;
    int currentIndex = 0;
    boolean isPaused2 = false;
    GameConfig config = GameConfig.getInstance();
    HashMap<String, String> chipMap;
    int colorFilter;
    int selectedColor;
    char trumpSuit;
    String[] cardParts;
    int[] cardScores;
    int[] cardCounts;
    int gameMode;
    ImageView[] leftCards;
    ImageView[] bottomCardViews;
    ImageView[] rightCards;
    ImageView[] chipImagesOne;
    ImageView[] bottomRoundCards;
    ImageView[] chipImagesThree;
    ImageView[] backCardViews;
    ImageView[] tableCards;
    ArrayList<Integer> selectedCards;
    ImageView[] centerCardViews;
    ImageView[] playerHighlightA;
    TextView[] playerNameViews;
    TextView[] coinTexts;
    int[] potValues;
    int[] betLimits;
    ArrayList<Integer> playerIndexes;
    JSONArray pendingJson;

    private void setupRound() {
        final int[] roundPlan = {0, 1, 2};
        // Any currentIndex outside 0..8 falls through to phase 0.
        int planIndex = 0;
        // map the round index to a phase (0, 1, 2)
        if (currentIndex == 0 || currentIndex == 3 || currentIndex == 6) planIndex = 0;
        else if (currentIndex == 1 || currentIndex == 4 || currentIndex == 7) planIndex = 1;
        else if (currentIndex == 2 || currentIndex == 5 || currentIndex == 8) planIndex = 2;

        DebugLog.print("xxxjxjxjxjxjxj : " + currentIndex);
        // Confirm is greyed out and disabled only on the very first round.
        if (currentIndex == 0) {
            confirmImage.setEnabled(false);
            confirmImage.setColorFilter(colorFilter);
        } else {
            confirmImage.setEnabled(true);
            confirmImage.setColorFilter(selectedColor);
        }

        final int currentPlan = roundPlan[planIndex];

        // configure targets for that phase
        if (currentPlan == 0) {
            // Each phase hands the targets 5, 3 and 2 to the three seats in rotation, so they
            // always add up to 10, the number of marker views per seat. Phase 0 gives seat 0 five,
            // seat 1 three and seat 2 two.
            cardScores[0] = 5;
            cardScores[1] = 3;
            cardScores[2] = 2;
            // Labels read "collected/target", so 0 cards against a target of 5 shows "0/5".
            betLabelOne.setText(MessageFormat.format("{0}/{1}", cardCounts[0], cardScores[0]));
            counterText1.setText(MessageFormat.format("{0}/{1}", cardCounts[1], cardScores[1]));
            counterText2.setText(MessageFormat.format("{0}/{1}", cardCounts[2], cardScores[2]));
            gameState2.turn = 0;
            for (int k = 0; k < 10; k++) {
                // hide all markers, then show one per target
                bottomRoundCards[k].setVisibility(View.GONE);
                chipImagesOne[k].setVisibility(View.GONE);
                chipImagesThree[k].setVisibility(View.GONE);

                if (k < cardScores[0]) {
                    bottomRoundCards[k].setImageResource(R.drawable.round_yellow);
                    bottomRoundCards[k].setVisibility(View.VISIBLE);
                }
                if (k < cardScores[1]) {
                    chipImagesOne[k].setImageResource(R.drawable.round_yellow);
                    chipImagesOne[k].setVisibility(View.VISIBLE);
                }
                if (k < cardScores[2]) {
                    chipImagesThree[k].setImageResource(R.drawable.round_yellow);
                    chipImagesThree[k].setVisibility(View.VISIBLE);
                }
            }

            DebugLog.print("random number ...." + currentPlan + "...." + cardScores[0] + "...." + cardScores[1] + "...." + cardScores[2]);
            copyDefaultPositions();
            cardsLayer.setVisibility(View.VISIBLE);
            actionButton2.setEnabled(false);
            menuButton.setEnabled(false);

        } else if (currentPlan == 1) {
            cardScores[1] = 5;
            cardScores[2] = 3;
            cardScores[0] = 2;
            betLabelOne.setText(MessageFormat.format("{0}/{1}", cardCounts[0], cardScores[0]));
            counterText1.setText(MessageFormat.format("{0}/{1}", cardCounts[1], cardScores[1]));
            counterText2.setText(MessageFormat.format("{0}/{1}", cardCounts[2], cardScores[2]));
            gameState2.turn = 1;
            for (int k = 0; k < 10; k++) {
                bottomRoundCards[k].setVisibility(View.GONE);
                chipImagesOne[k].setVisibility(View.GONE);
                chipImagesThree[k].setVisibility(View.GONE);

                if (k < cardScores[0]) {
                    bottomRoundCards[k].setImageResource(R.drawable.round_yellow);
                    bottomRoundCards[k].setVisibility(View.VISIBLE);
                }
                if (k < cardScores[1]) {
                    chipImagesOne[k].setImageResource(R.drawable.round_yellow);
                    chipImagesOne[k].setVisibility(View.VISIBLE);
                }
                if (k < cardScores[2]) {
                    chipImagesThree[k].setImageResource(R.drawable.round_yellow);
                    chipImagesThree[k].setVisibility(View.VISIBLE);
                }
            }

            DebugLog.print("random number ...." + currentPlan + "...." + cardScores[0] + "...." + cardScores[1] + "...." + cardScores[2]);
            // Phase 1 takes the trump from the discard pile and phase 2 from the trick cards,
            // while phase 0 leaves trumpSuit as it was. It is set before startRound so that call
            // sees the new suit.
            trumpSuit = pickDominantSuit(gameState2.discardPile);
            copyDefaultPositions();
            startRound();

        } else if (currentPlan == 2) {
            cardScores[2] = 5;
            cardScores[0] = 3;
            cardScores[1] = 2;
            betLabelOne.setText(MessageFormat.format("{0}/{1}", cardCounts[0], cardScores[0]));
            counterText1.setText(MessageFormat.format("{0}/{1}", cardCounts[1], cardScores[1]));
            counterText2.setText(MessageFormat.format("{0}/{1}", cardCounts[2], cardScores[2]));
            gameState2.turn = 2;
            for (int k = 0; k < 10; k++) {
                bottomRoundCards[k].setVisibility(View.GONE);
                chipImagesOne[k].setVisibility(View.GONE);
                chipImagesThree[k].setVisibility(View.GONE);

                if (k < cardScores[0]) {
                    bottomRoundCards[k].setImageResource(R.drawable.round_yellow);
                    bottomRoundCards[k].setVisibility(View.VISIBLE);
                }
                if (k < cardScores[1]) {
                    chipImagesOne[k].setImageResource(R.drawable.round_yellow);
                    chipImagesOne[k].setVisibility(View.VISIBLE);
                }
                if (k < cardScores[2]) {
                    chipImagesThree[k].setImageResource(R.drawable.round_yellow);
                    chipImagesThree[k].setVisibility(View.VISIBLE);
                }
            }

            DebugLog.print("random number ...." + currentPlan + "...." + cardScores[0] + "...." + cardScores[1] + "...." + cardScores[2]);
            trumpSuit = pickDominantSuit(gameState2.trickCards);
            copyDefaultPositions();
            startRound();
        }
    }


    private void highlightSelectedPlayer()
    {
        for(int slot=0;slot<4;slot++)
        {
            // Exactly one slot shows its highlight, and INVISIBLE keeps the others' layout space.
            // An index outside 0..3 hides all four.
            if(slot==collectedIndex)
            {
                playerHighlightA[collectedIndex].setVisibility(View.VISIBLE);
                centerCardViews[collectedIndex].setVisibility(View.VISIBLE);
            }
            else
            {
                playerHighlightA[slot].setVisibility(View.INVISIBLE);
                centerCardViews[slot].setVisibility(View.INVISIBLE);
            }
        }
    }
    private void animateCollectCards() {
        bottomBootAmount.setVisibility(View.VISIBLE);
        collectCardA.setVisibility(View.VISIBLE);
        chatImage.setVisibility(View.VISIBLE);
        // This scales a 48 px size from a 1280-wide design, so a 1920-wide screen gives
        // 48*1920/1280 = 72. The height equals the width.
        int imageViewWidth = (screenWidth * 48) / 1280;
        int imageViewHeight = (imageViewWidth * 48) / 48;
        // screen centre that the three images fly to
        final int targetX = screenWidth / 2 - imageViewWidth / 2;
        // For an even height this lands on half the screen height. For example, 720 high with a 72
        // image gives 324 + 72 - 36 = 360.
        final int targetY = (screenHeight - imageViewHeight) / 2 + imageViewHeight - imageViewHeight / 2;
        cardA.getLeft();
        cardA.getTop();
        // The deltas assume each image starts at its stored margins. If it actually sits
        // elsewhere, it lands off centre.
        float dx1 = targetX - leftBootLeftMargin;
        float dy1 = targetY - leftBootTopMargin;
        TranslateAnimation t1 = new TranslateAnimation(0f, dx1, 0f, dy1);
        long duration = 700;
        t1.setDuration(duration);
        // With fillAfter false the views snap back when done, which is why the end handler hides
        // them.
        t1.setFillAfter(false);
        float dx2 = targetX - gapOffset;
        float dy2 = targetY - offsetY2;
        TranslateAnimation t2 = new TranslateAnimation(0f, dx2, 0f, dy2);
        t2.setDuration(duration);
        t2.setFillAfter(false);
        float dx3 = targetX - bottomBootLeftMargin;
        float dy3 = targetY - bottomBootTopMargin;
        TranslateAnimation t3 = new TranslateAnimation(0f, dx3, 0f, dy3);
        t3.setDuration(duration);
        t3.setFillAfter(false);
        collectCardA.startAnimation(t1);
        chatImage.startAnimation(t2);
        bottomBootAmount.startAnimation(t3);
        // Only t1 has a listener. The three animations share one duration, so its end also stands
        // for the other two.
        t1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                bottomBootAmount.setVisibility(View.INVISIBLE);
                collectCardA.setVisibility(View.INVISIBLE);
                chatImage.setVisibility(View.INVISIBLE);
                panelLayout.setVisibility(View.VISIBLE);
                playCollectAnimation();
                panelLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void resetCardsForSelection() {
        for (int k = 0; k < gameState2.playedCards.size(); k++) {

            tableCards[k].setEnabled(false);
            tableCards[k].setColorFilter(colorFilter);

            backCardViews[k].setEnabled(false);
            backCardViews[k].setColorFilter(colorFilter);
            backCardViews[k].setImageResource(R.drawable.back_card);
            // Until the delay ends, only the first back card is visible.
            if (k != 0)
            {
                backCardViews[k].setVisibility(View.GONE);
            } else
            {
                backCardViews[k].setVisibility(View.VISIBLE);
            }
        }

        if (handler != null) {
            // After 800 ms every slot is shown and enabled. The count is read again when the delay
            // ends, not taken from the loop above. If handler is null, the cards stay disabled.
            handler.postDelayed(() -> {
                for (int k1 = 0; k1 < gameState2.playedCards.size(); k1++) {
                    backCardViews[k1].setVisibility(View.VISIBLE);
                    backCardViews[k1].setEnabled(true);
                    backCardViews[k1].setColorFilter(selectedColor);
                }
            }, 800);
        }

        // Any other gameMode leaves balanceLabel unchanged.
        if (gameMode == 1)
        {
            // The doubled apostrophe is MessageFormat's escape for one literal quote. A single one
            // would open a quoted section and print "{0}" instead of the name.
            balanceLabel.setText(MessageFormat.format("Select a card from {0}''s cards to withdraw card", leftNameText.getText()));
        }
        else if (gameMode == 2)
        {
            balanceLabel.setText(MessageFormat.format("Select a card from {0}''s cards to withdraw card", rightNameText.getText()));
        }
    }
    final void refreshCardImages() {
        // Sorting first makes bottomCardViews[j] follow the sorted order of playedCards.
        gameState2.playedCards = sortCards(gameState2.playedCards);
        for (int j = 0; j < gameState2.playedCards.size(); j++) {
            // When one card string contains several codes, the image from the last matching code
            // wins.
            for (int i = 0; i < gameState2.cardCodes.length; i++) {
                if (gameState2.playedCards.get(j).contains(gameState2.cardCodes[i])) {
                    cardParts = gameState2.playedCards.get(j).split("-");
                    // The "15" and "16" cards get fixed images before the trump test, whatever
                    // suit prefix they carry.
                    if (gameState2.playedCards.get(j).contains("15"))
                    {
                        DebugLog.print("rrrrrrrrrrrrrjdgngjdrrrrrr" + j + "..hukam selected.." + i + "...." + cardParts[0] + "................"+ gameState2.playedCards.get(j));
                        bottomCardViews[j].setImageResource(R.drawable.card_hukum_l_15);
                    } else if (gameState2.playedCards.get(j).contains("16"))
                    {
                        bottomCardViews[j].setImageResource(R.drawable.card_hukum_k_16);
                    } else if (cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit)))
                    {
                        bottomCardViews[j].setImageResource(gameState2.hukumCardImages[i]);
                    } else
                    {
                        bottomCardViews[j].setImageResource(gameState2.defaultCardImages[i]);
                    }
                }
            }
        }
        for (int j = 0; j < gameState2.discardPile.size(); j++) {
            for (int i = 0; i < gameState2.cardCodes.length; i++) {
                if (gameState2.discardPile.get(j).contains(gameState2.cardCodes[i])) {
                    cardParts = gameState2.discardPile.get(j).split("-");
                    cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit));
                }
            }
        }
        for (int j = 0; j < gameState2.trickCards.size(); j++) {
            for (int i = 0; i < gameState2.cardCodes.length; i++) {
                if (gameState2.trickCards.get(j).contains(gameState2.cardCodes[i])) {
                    cardParts = gameState2.trickCards.get(j).split("-");
                    cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit));
                }
            }
        }
        // Each of these view arrays must have at least playedCards.size() entries.
        for (int j = 0; j < gameState2.playedCards.size(); j++) {
            bottomCardViews[j].setVisibility(View.VISIBLE);
            leftCards[j].setVisibility(View.VISIBLE);
            rightCards[j].setVisibility(View.VISIBLE);
        }
    }
    private void loadPlayers()
    {
        try {
            pendingJson = new JSONArray(readLeaderJson());
            for (int i = 0; i < config.avatarImages.length; i++) {
                playerIndexes.add(i);
            }
            // Drawing two distinct shuffled indices always makes the left and right opponents
            // different entries. This needs at least two avatars and a JSON array with at least as
            // many entries as avatar images.
            Collections.shuffle(playerIndexes);
            Collections.shuffle(playerIndexes);
            bottomNameText3.setText(MessageFormat.format("{0}", PreferenceManager.formatUserName(PreferenceManager.getUserName())));
            chipMap.put("bottom_user_name",PreferenceManager.getUserName());
            chipMap.put("bottom_user_id",PreferenceManager.getUserId());
            // An empty path uses the default avatar. A missing file, or any exception while
            // checking it, shows robo instead.
            if (PreferenceManager.getProfileImagePath().equals("")){
                bottomProfileImage.setImageResource(PreferenceManager.getDefaultAvatar());
            } else {
                if (PreferenceManager.getProfileImagePath().equals("")) {
                    bottomProfileImage.setImageResource(PreferenceManager.getDefaultAvatar());
                } else {
                    try {
                        if (new File(PreferenceManager.getProfileImagePath()).exists()) {
                            try {
                                // If decoding runs out of memory, the error is swallowed and the
                                // view keeps its previous image.
                                Drawable drawable = Drawable.createFromPath(PreferenceManager.getProfileImagePath());
                                bottomProfileImage.setImageDrawable(drawable);
                            } catch (OutOfMemoryError ignored) {
                            }
                        } else {
                            bottomProfileImage.setImageResource(R.drawable.robo);
                        }
                    } catch (Exception e) {
                        bottomProfileImage.setImageResource(R.drawable.robo);
                    }
                }
            }
            // A JSONException at any of these reads leaves the remaining names, ids and seats
            // unset.
            leftNameText.setText(MessageFormat.format("{0}", pendingJson.getJSONObject(playerIndexes.get(0)).getString("un")));
            chipMap.put("left_user_name",pendingJson.getJSONObject(playerIndexes.get(0)).getString("un"));
            chipMap.put("left_user_id",pendingJson.getJSONObject(playerIndexes.get(0)).getString("_id"));
            leftProfileImage.setImageResource(config.avatarImages[playerIndexes.get(0)]);
            config.leftPlayerSeat = 2;
            rightNameText.setText(MessageFormat.format("{0}", pendingJson.getJSONObject(playerIndexes.get(1)).getString("un")));
            chipMap.put("right_user_name",pendingJson.getJSONObject(playerIndexes.get(1)).getString("un"));
            chipMap.put("right_user_id",pendingJson.getJSONObject(playerIndexes.get(1)).getString("_id"));
            rightProfileImage.setImageResource(config.avatarImages[playerIndexes.get(1)]);
            config.rightPlayerSeat = 3;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void createMessageHandler() {
        // This constructor binds to the calling thread's Looper, so it must be called on a thread
        // that has one.
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Message 1067 closes the current slot: it stops the countdown, marks the slot
                // collected and starts the next slot's timer.
                if (msg.what == 1067)
                {

                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    for (int j = 0; j < playerNameViews.length; j++) {
                        playerNameViews[j].setText(""+formatTime(potValues[j]));

                    }
                    coinTexts[collectedIndex].setText(R.string.collected);
                    if (collectLayout.getAnimation() != null) {
                        collectLayout.clearAnimation();
                    }
                    // Coins are credited for the slot that just finished, before collectedIndex
                    // moves on. Swapping these two lines would pay the next slot's amount.
                    config.coins += betLimits[collectedIndex];
                    collectedIndex++;

                    // after the last slot, start over and reset every slot's texts
                    if (collectedIndex >= 4) {
                        collectedIndex = 0;

                        for (int j = 0; j < 4; j++) {
                            playerNameViews[j].setText(""+formatTime(potValues[j]));
                            coinTexts[j].setText(betLimits[j] + " Coins");
                        }

                    }

                    DebugLog.print("<<<<<< print magic time:"+collectedIndex);

                    // This is stored after the wrap, so the saved index is always 0..3.
                    PreferenceManager.setMagicTimeIndex(collectedIndex);
                    startCountdown(potValues[collectedIndex]);
                }
                else if (msg.what == 333335) {
                    Log.e("load", "CompeteResponceWatchvideo");
                    adLoaded = false;
                    addChips(delayMs);
                    GameConfig.showMessage(Playing_Activity.this, delayMs + " Chips Added", "Claim", 0);

                } else if (msg.what == 331212221) {
                    Log.e("notCompletevideo235", "avyu");
                    adText.setVisibility(View.GONE);
                    titleText.setVisibility(View.GONE);

                } else if (msg.what == 33333) {
                    Log.e("load", "LoadRequestloadedComePlayingActivity"+adText);
                    adLoaded = true;
                    // Ad views are shown only if the dialog is already up when the ad finishes
                    // loading. adLoaded records the load either way.
                    if (dialog != null && dialog.isShowing()) {
                        adText.setVisibility(View.VISIBLE);
                        titleText.setVisibility(View.VISIBLE);
                    }
                }
                // Returning false leaves the message unconsumed, so Handler still passes it on to
                // its own handleMessage after this callback.
                return false;
            }
        });
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) connectivityManager).getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    private boolean hasOneRemainingCard() {
        boolean b = false;
        int count = 0;
        for (int i = 0; i < gameState2.playedCards.size(); i++) {
            // Cards containing "N" are not counted. The result is true only when exactly one other
            // card is left, and false for zero or two or more.
            if (!gameState2.playedCards.get(i).contains("N")) {
                count++;
            }
        }
        if (count == 1) {
            b = true;
        }
        return b;
    }

    private String readLeaderJson() {
        String str = null;
        try {
            InputStream inputStream = getAssets().open("tutorial/leader.json");
            // available() is taken as the whole asset size and read in one call. Any IOException
            // makes this return null.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            str = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }
    private void layoutBottomCards() {
        // A card is 132 by 182 on a 1280-wide screen, keeping that ratio. A 1920-wide screen gives
        // 198 by 273.
        int imageViewWidth = (screenWidth * 132) / 1280;
        int imageViewHeight = (imageViewWidth * 182) / 132;
        for (int k = 0; k < 10; k++) {
            if (k == 0) {
                cardLayoutParams = new LinearLayout.LayoutParams(imageViewWidth, imageViewHeight);
            } else {
                // cards after the first overlap the previous one by half a width
                cardLayoutParams = new LinearLayout.LayoutParams(imageViewWidth, imageViewHeight);
                // With 132-wide cards this margin is -66, so each card covers the previous one's
                // right half.
                cardLayoutParams.leftMargin = -(imageViewWidth / 2);
            }
            cardLayoutParams.gravity = Gravity.BOTTOM;
            bottomCardViews[k].setLayoutParams(cardLayoutParams);
        }
    }

}
