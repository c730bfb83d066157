package com.welritia.doteenpanch;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import java.util.ArrayList;
import java.util.Collections;
import utils.DebugLog;

public class Playing_Activity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    FrameLayout headerLayout, buttonsFrame;
    LinearLayout layoutRow3Col2 ;
    LinearLayout centerLayout, centerFrame;
    LinearLayout layoutRow1Col4, layoutRow1Col3, layoutRow1Col2, layoutRow1Col1, cenLayout;
    LinearLayout layoutRow2Col2, layoutRow2Col1;
    LinearLayout layoutRow3Col1;
    LinearLayout layoutRow3Col3;
    LinearLayout layoutRow3Col4;
    LinearLayout layoutRow4Col1;
    LinearLayout layoutRow4Col2;
    LinearLayout layoutRow4Col3;
    LinearLayout layoutRow4Col4;
    FrameLayout bottomFrame, boardFrame;
    FrameLayout boardLayout;
    RoundedImageView bigAvatar;
    RoundedImageView avatarTwo;
    RoundedImageView avatarThree;
    TextView actionButton;
    ImageView bottomBar,bottomWinCrown,cornerIconLeft,cornerIconRightTwo,cornerIconRightThree;
    TextView footerText;
    TextView chipsLabel,labelTwo,bottomNameText;
    TextView bottomNameText2;
    TextView centerTitleLabel,bottomTitleLabel,bottomHintLabel;
    ImageView closeScoreImage;
    ImageView cardA;
    ImageView cardB;
    /**
     * Each view array is indexed like its list: bottomCardViews by playedCards, leftCards by
     * discardPile, rightCards by trickCards.
     */
    ImageView[] bottomCardViews;
    ImageView[] backCardViews;
    ImageView[] rightCards;
    ImageView[] leftCards;
    ImageView[] tableCards;
    ImageView bottomIcon;
    boolean adLoaded = false;
    int currentIndex = 0;
    int delayMs = 500;
    boolean collectedFlag = false;
    String[] cardParts;
    int[] cardCounts;
    BoardState gameState2;
    int betStep = 0;
    int turnCount = 0;
    String logTag = "Log";
    ArrayList<Integer> selectedCards;
    int dealerScore;
    boolean adRewarded = false;
    char trumpSuit;
    Handler handler;
    int pendingCol;
    boolean isRunning;

    /**
     * Applies the image of every card code containing both the suit text and the rank digits: to
     * backCardViews for flag 1, to tableCards for flag 0, and to nothing for other flags. Matching
     * uses contains, so rank 1 also matches codes holding 11 or 12. With no break, the last
     * match's image is the one left.
     */
    private void updateCardImage(String cardCode, int cardTypeFlag, int slotIndex) {
        String suitAbbr = gameState2.suitOf(cardCode);
        int cardValue = gameState2.rankOf(cardCode);
        for (int i = 0; i < gameState2.defaultCardImages.length; i++) {
            if (gameState2.cardCodes[i].contains(suitAbbr) && gameState2.cardCodes[i].contains(String.valueOf(cardValue))) {
                if (cardTypeFlag == 1) {
                    // Trump artwork is used when the suit text contains gameState2.placeholder.
                    if (suitAbbr.contains(String.valueOf(gameState2.placeholder))) {
                        backCardViews[slotIndex].setImageResource(gameState2.hukumCardImages[i]);
                    } else {
                        backCardViews[slotIndex].setImageResource(gameState2.defaultCardImages[i]);
                    }
                }
                if (cardTypeFlag == 0) {
                    if (suitAbbr.contains(String.valueOf(gameState2.placeholder))) {
                        tableCards[slotIndex].setImageResource(gameState2.hukumCardImages[i]);
                    } else {
                        tableCards[slotIndex].setImageResource(gameState2.defaultCardImages[i]);
                    }
                }
            }
        }
    }

    private void setTrumpSuit(char suit) {
        trumpSuit = suit;
    }

    /**
     * Shows the selected artwork for a hand slot and keeps slot and image index in dealerScore and
     * pendingCol.
     */
    private void selectCard(int slot, int imageIndex) {
        dealerScore = slot;
        pendingCol = imageIndex;
        bottomCardViews[slot].setImageResource(gameState2.selectCardImages[imageIndex]);
    }



    /**
     * Exchanges a card between the played hand and another list. Every original in playedCards
     * becomes replacement, and every replacement in discardPile (flag 1) or trickCards (flag 2)
     * becomes original. Any other flag changes nothing. All equal entries are swapped, not just
     * the first.
     */
    private void swapCardName(int flag, String original, String replacement) {
        if (flag == 1) {
            for (int i = 0; i < gameState2.playedCards.size(); i++) {
                if (gameState2.playedCards.get(i).equals(original)) {
                    gameState2.playedCards.set(i, replacement);
                }
            }
            for (int i = 0; i < gameState2.discardPile.size(); i++) {
                if (gameState2.discardPile.get(i).equals(replacement)) {
                    gameState2.discardPile.set(i, original);
                }
            }
        } else if (flag == 2) {
            for (int i = 0; i < gameState2.playedCards.size(); i++) {
                if (gameState2.playedCards.get(i).equals(original)) {
                    gameState2.playedCards.set(i, replacement);
                }
            }
            for (int i = 0; i < gameState2.trickCards.size(); i++) {
                if (gameState2.trickCards.get(i).equals(replacement)) {
                    gameState2.trickCards.set(i, original);
                }
            }
        }
    }

    /**
     * Sizes are given in design units and converted by scaleWidth and scaleToDesignHeight. Each
     * cast assumes the view's current parent type, so moving a view into a different kind of
     * container throws ClassCastException here.
     */
    private void layoutViews() {
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        headerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // Later assignments in this method override this one, so the header's top margin ends as
        // scaleToDesignHeight(10).
        headerParams.topMargin = scaleToDesignHeight(20);


        FrameLayout.LayoutParams bottomBarParams = (FrameLayout.LayoutParams) this.bottomBar.getLayoutParams();
        bottomBarParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        int bottomBarWidth = this.scaleWidth(880);
        int bottomBarHeight = this.scaleToDesignHeight(8);
        bottomBarParams.width = bottomBarWidth;
        bottomBarParams.height = bottomBarHeight;
        headerParams.topMargin = scaleToDesignHeight(10);
        FrameLayout.LayoutParams closeScoreParams = (FrameLayout.LayoutParams) closeScoreImage.getLayoutParams();
        closeScoreParams.gravity = Gravity.END | Gravity.TOP;
        int closeScoreWidth = scaleWidth(80);
        int closeScoreHeight = scaleToDesignHeight(80);
        closeScoreParams.width = closeScoreWidth;
        closeScoreParams.height = closeScoreHeight;
        headerParams.topMargin = scaleToDesignHeight(10);
        headerParams.rightMargin = scaleToDesignHeight(10);
        FrameLayout.LayoutParams centerFrameParams = (FrameLayout.LayoutParams) centerFrame.getLayoutParams();
        centerFrameParams.gravity = Gravity.CENTER_HORIZONTAL;
        FrameLayout.LayoutParams footerParams = (FrameLayout.LayoutParams) footerText.getLayoutParams();
        footerParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        footerParams.topMargin = scaleToDesignHeight(20);
        LinearLayout.LayoutParams boardParams = (LinearLayout.LayoutParams) boardLayout.getLayoutParams();
        boardParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        boardParams.topMargin = scaleToDesignHeight(40);
        boardParams.height = scaleToDesignHeight(400);
        boardParams.width = scaleWidth(1140);
        FrameLayout.LayoutParams bigAvatarParams = (FrameLayout.LayoutParams) bigAvatar.getLayoutParams();
        bigAvatarParams.gravity = Gravity.CENTER;
        bigAvatarParams.height = (int) scaleToDesignHeight(114);
        bigAvatarParams.width = (int) scaleWidth(114);
        FrameLayout.LayoutParams actionButtonParams = (FrameLayout.LayoutParams) actionButton.getLayoutParams();
        actionButtonParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        int actionButtonWidth = scaleWidth(196);
        int actionButtonHeight = scaleToDesignHeight(75);
        actionButtonParams.width = actionButtonWidth;
        actionButtonParams.height = actionButtonHeight;
        LinearLayout.LayoutParams buttonsFrameParams = (LinearLayout.LayoutParams) buttonsFrame.getLayoutParams();
        buttonsFrameParams.gravity = Gravity.CENTER_HORIZONTAL;
        // This margin uses GameConfig.scaledPixels, a different helper from the rest of this
        // method.
        buttonsFrameParams.topMargin = GameConfig.scaledPixels(50);

        FrameLayout.LayoutParams avatarTwoParams = (FrameLayout.LayoutParams) avatarTwo.getLayoutParams();
        avatarTwoParams.gravity = Gravity.CENTER;
        avatarTwoParams.height = (int) scaleToDesignHeight(114);
        avatarTwoParams.width = (int) scaleWidth(114);

        FrameLayout.LayoutParams avatarThreeParams = (FrameLayout.LayoutParams) avatarThree.getLayoutParams();
        avatarThreeParams.gravity = Gravity.CENTER;
        avatarThreeParams.height = (int) scaleToDesignHeight(114);
        avatarThreeParams.width = (int) scaleWidth(114);


        LinearLayout.LayoutParams bottomNameParams = (LinearLayout.LayoutParams) bottomNameText.getLayoutParams();
        bottomNameParams.gravity = Gravity.CENTER;
        bottomNameParams.topMargin = scaleToDesignHeight(10);
        LinearLayout.LayoutParams labelTwoParams = (LinearLayout.LayoutParams) labelTwo.getLayoutParams();
        labelTwoParams.gravity = Gravity.CENTER;
        labelTwoParams.topMargin = scaleToDesignHeight(10);
        LinearLayout.LayoutParams bottomNameParams2 = (LinearLayout.LayoutParams) bottomNameText2.getLayoutParams();
        bottomNameParams2.gravity = Gravity.CENTER;
        bottomNameParams2.topMargin = scaleToDesignHeight(10);
        LinearLayout.LayoutParams layoutRow1Col1Params = (LinearLayout.LayoutParams) layoutRow1Col1.getLayoutParams();
        layoutRow1Col1Params.gravity = Gravity.CENTER_VERTICAL;
        layoutRow1Col1Params.height = (int) scaleToDesignHeight(180);
        layoutRow1Col1Params.width = (int) scaleWidth(260);
        // Only the first column of each row gets the 85-unit left margin, which shifts the whole
        // row.
        layoutRow1Col1Params.leftMargin = scaleWidth(85);
        LinearLayout.LayoutParams layoutRow1Col2Params = (LinearLayout.LayoutParams) layoutRow1Col2.getLayoutParams();
        layoutRow1Col2Params.gravity = Gravity.CENTER_VERTICAL;
        layoutRow1Col2Params.height = (int) scaleToDesignHeight(205);
        layoutRow1Col2Params.width = (int) scaleWidth(260);
        LinearLayout.LayoutParams layoutRow1Col3Params = (LinearLayout.LayoutParams) layoutRow1Col3.getLayoutParams();
        layoutRow1Col3Params.gravity = Gravity.CENTER_VERTICAL;
        layoutRow1Col3Params.height = (int) scaleToDesignHeight(205);
        layoutRow1Col3Params.width = (int) scaleWidth(260);
        LinearLayout.LayoutParams layoutRow1Col4Params = (LinearLayout.LayoutParams) layoutRow1Col4.getLayoutParams();
        layoutRow1Col4Params.gravity = Gravity.CENTER_VERTICAL;
        layoutRow1Col4Params.height = (int) scaleToDesignHeight(205);
        layoutRow1Col4Params.width = (int) scaleWidth(260);

        LinearLayout.LayoutParams layoutRow2Col1Params = (LinearLayout.LayoutParams) layoutRow2Col1.getLayoutParams();
        layoutRow2Col1Params.gravity = Gravity.CENTER_VERTICAL;
        layoutRow2Col1Params.height = (int) scaleToDesignHeight(60);
        layoutRow2Col1Params.width = (int) scaleWidth(260);
        layoutRow2Col1Params.leftMargin = scaleWidth(85);
        LinearLayout.LayoutParams layoutRow2Col2Params = (LinearLayout.LayoutParams) layoutRow2Col2.getLayoutParams();
        layoutRow2Col2Params.gravity = Gravity.CENTER_VERTICAL;
        layoutRow2Col2Params.height = (int) scaleToDesignHeight(60);
        layoutRow2Col2Params.width = (int) scaleWidth(260);

        LinearLayout.LayoutParams cenLayoutParams = (LinearLayout.LayoutParams) cenLayout.getLayoutParams();
        cenLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        cenLayoutParams.height = (int) scaleToDesignHeight(60);
        cenLayoutParams.width = (int) scaleWidth(260);


        LinearLayout.LayoutParams centerLayoutParams = (LinearLayout.LayoutParams) centerLayout.getLayoutParams();
        centerLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        centerLayoutParams.height = (int) scaleToDesignHeight(60);
        centerLayoutParams.width = (int) scaleWidth(260);


        LinearLayout.LayoutParams row3Col1Params = (LinearLayout.LayoutParams) layoutRow3Col1.getLayoutParams();
        row3Col1Params.gravity = Gravity.CENTER_VERTICAL;
        row3Col1Params.height = (int) scaleToDesignHeight(60);
        row3Col1Params.width = (int) scaleWidth(260);
        row3Col1Params.leftMargin = scaleWidth(85);
        LinearLayout.LayoutParams row3Col2Params = (LinearLayout.LayoutParams) layoutRow3Col2.getLayoutParams();
        row3Col2Params.gravity = Gravity.CENTER_VERTICAL;
        row3Col2Params.height = (int) scaleToDesignHeight(60);
        row3Col2Params.width = (int) scaleWidth(260);
        LinearLayout.LayoutParams row3Col3Params = (LinearLayout.LayoutParams) layoutRow3Col3.getLayoutParams();
        row3Col3Params.gravity = Gravity.CENTER_VERTICAL;
        row3Col3Params.height = (int) scaleToDesignHeight(60);
        row3Col3Params.width = (int) scaleWidth(260);
        LinearLayout.LayoutParams row3Col4Params = (LinearLayout.LayoutParams) layoutRow3Col4.getLayoutParams();
        row3Col4Params.gravity = Gravity.CENTER_VERTICAL;
        row3Col4Params.height = (int) scaleToDesignHeight(60);
        row3Col4Params.width = (int) scaleWidth(260);


        LinearLayout.LayoutParams row4Col1Params = (LinearLayout.LayoutParams) layoutRow4Col1.getLayoutParams();
        row4Col1Params.gravity = Gravity.CENTER_VERTICAL;
        // Row 4 adds a 10-unit top margin that the rows above do not have.
        row4Col1Params.topMargin = scaleToDesignHeight(10);
        row4Col1Params.height = (int) scaleToDesignHeight(60);
        row4Col1Params.width = (int) scaleWidth(260);
        row4Col1Params.leftMargin = scaleWidth(85);
        LinearLayout.LayoutParams row4Col2Params = (LinearLayout.LayoutParams) layoutRow4Col2.getLayoutParams();
        row4Col2Params.gravity = Gravity.CENTER_VERTICAL;
        row4Col2Params.topMargin = scaleToDesignHeight(10);
        row4Col2Params.height = (int) scaleToDesignHeight(60);
        row4Col2Params.width = (int) scaleWidth(260);
        LinearLayout.LayoutParams row4Col3Params = (LinearLayout.LayoutParams) layoutRow4Col3.getLayoutParams();
        row4Col3Params.gravity = Gravity.CENTER_VERTICAL;
        row4Col3Params.topMargin = scaleToDesignHeight(10);
        row4Col3Params.height = (int) scaleToDesignHeight(60);
        row4Col3Params.width = (int) scaleWidth(260);
        LinearLayout.LayoutParams row4Col4Params = (LinearLayout.LayoutParams) layoutRow4Col4.getLayoutParams();
        row4Col4Params.gravity = Gravity.CENTER_VERTICAL;
        row4Col4Params.topMargin = scaleToDesignHeight(10);
        row4Col4Params.height = (int) scaleToDesignHeight(60);
        row4Col4Params.width = (int) scaleWidth(260);
        LinearLayout.LayoutParams centerTitleParams = (LinearLayout.LayoutParams) centerTitleLabel.getLayoutParams();
        centerTitleParams.gravity = Gravity.CENTER_VERTICAL;
        centerTitleParams.leftMargin = scaleWidth(30);
        centerTitleParams.rightMargin = scaleWidth(30);
        LinearLayout.LayoutParams bottomTitleParams = (LinearLayout.LayoutParams) bottomTitleLabel.getLayoutParams();
        bottomTitleParams.gravity = Gravity.CENTER;
        int bottomTitleWidth = scaleWidth(230);
        int bottomTitleHeight = scaleToDesignHeight(75);
        bottomTitleParams.width = bottomTitleWidth;
        bottomTitleParams.height = bottomTitleHeight;
        bottomTitleParams.rightMargin = scaleWidth(25);
        LinearLayout.LayoutParams bottomHintParams = (LinearLayout.LayoutParams) bottomHintLabel.getLayoutParams();
        bottomHintParams.gravity = Gravity.CENTER;
        int bottomHintWidth = scaleWidth(230);
        int bottomHintHeight = scaleToDesignHeight(75);
        bottomHintParams.width = bottomHintWidth;
        bottomHintParams.height = bottomHintHeight;
        bottomHintParams.leftMargin = scaleWidth(25);
        FrameLayout.LayoutParams cornerLeftParams = (FrameLayout.LayoutParams) cornerIconLeft.getLayoutParams();
        cornerLeftParams.gravity = Gravity.TOP | Gravity.START;
        cornerLeftParams.height = (int) scaleDimension(64, 64, 64);
        cornerLeftParams.width = (int) scaleWidth(64);

        FrameLayout.LayoutParams cornerRightWinParams = (FrameLayout.LayoutParams) bottomWinCrown.getLayoutParams();
        cornerRightWinParams.gravity = Gravity.TOP | Gravity.END;
        cornerRightWinParams.height = (int) scaleDimension(62, 64, 62);
        cornerRightWinParams.width = (int) scaleWidth(64);

        FrameLayout.LayoutParams cornerRightTwoParams = (FrameLayout.LayoutParams) cornerIconRightTwo.getLayoutParams();
        cornerRightTwoParams.gravity = Gravity.TOP | Gravity.END;
        cornerRightTwoParams.height = (int) scaleDimension(62, 64, 62);
        cornerRightTwoParams.width = (int) scaleWidth(64);

        FrameLayout.LayoutParams cornerRightThreeParams = (FrameLayout.LayoutParams) cornerIconRightThree.getLayoutParams();
        cornerRightThreeParams.gravity = Gravity.TOP | Gravity.END;
        cornerRightThreeParams.height = (int) scaleDimension(62, 64, 62);
        cornerRightThreeParams.width = (int) scaleWidth(64);


    }


    /**
     * Returns the cards grouped by suit in the order S, F, L, K, with the highest rank first in
     * each group. Entries starting with any other letter are left out. The method also changes
     * beforeList, discardPile, trickCards, cardCodes[1] and cardCodes[9].
     */
    private ArrayList<String> sortCards(ArrayList<String> beforeList) {


        for (int m = 0; m < beforeList.size(); m++) {

            // Any code containing "15" or "16" anywhere is rewritten to the placeholder suit with
            // last part 0. The shared cardCodes slot 9 or 1 is rewritten to match, so image
            // lookups against cardCodes still find it.
            if (beforeList.get(m).contains("15")) {
                gameState2.cardCodes[9] = gameState2.placeholder + "-15-" + 0;
                beforeList.set(m, gameState2.cardCodes[9]);
            } else if (beforeList.get(m).contains("16")) {
                gameState2.cardCodes[1] = gameState2.placeholder + "-16-" + 0;
                beforeList.set(m, gameState2.cardCodes[1]);
            }

        }
        // The same rewrite is applied to discardPile and trickCards, so all three lists spell
        // these cards the same way.
        for (int m = 0; m < gameState2.discardPile.size(); m++) {

            if (gameState2.discardPile.get(m).contains("15")) {
                gameState2.cardCodes[9] = gameState2.placeholder + "-15-" + 0;
                gameState2.discardPile.set(m, gameState2.cardCodes[9]);
            } else if (gameState2.discardPile.get(m).contains("16")) {
                gameState2.cardCodes[1] = gameState2.placeholder + "-16-" + 0;
                gameState2.discardPile.set(m, gameState2.cardCodes[1]);
            }

        }
        for (int m = 0; m < gameState2.trickCards.size(); m++) {

            if (gameState2.trickCards.get(m).contains("15")) {
                gameState2.cardCodes[9] = gameState2.placeholder + "-15-" + 0;
                gameState2.trickCards.set(m, gameState2.cardCodes[9]);
            } else if (gameState2.trickCards.get(m).contains("16")) {
                gameState2.cardCodes[1] = gameState2.placeholder + "-16-" + 0;
                gameState2.trickCards.set(m, gameState2.cardCodes[1]);
            }

        }

        ArrayList<String> sorted = new ArrayList<>();
        try {
            // Sorts the caller's list in place. The grouping below does not depend on this order.
            Collections.sort(beforeList);


            ArrayList<Integer> list = new ArrayList<>();

            for (int j = 0; j < beforeList.size(); j++) {
                if (beforeList.get(j).startsWith("S")) {
                    // Dropping the dashes compares rank and last part as one number. "S-13-2"
                    // becomes 132 and "S-9-1" becomes 91, so a higher rank sorts higher.
                    list.add(Integer.valueOf(beforeList.get(j).replace("-", "").replace("S", "")));
                }
            }

            Collections.sort(list);
            // Reversed after the ascending sort to get highest first.
            Collections.reverse(list);

            for (int i = 0; i < list.size(); i++) {
                String cardStr = String.valueOf(list.get(i));
                String formatted;
                // Rebuilds the code from the number. Three digits mean a two-digit rank (132 gives
                // "13-2"); two digits mean a one-digit rank (91 gives "9-1"). This assumes the
                // last part is a single digit.
                if (cardStr.length() == 3) {
                    formatted = cardStr.substring(0, 2) + "-" + cardStr.charAt(2);
                } else {
                    formatted = cardStr.charAt(0) + "-" + cardStr.charAt(1);
                }
                sorted.add("S-" + formatted);
            }


            ArrayList<Integer> list2 = new ArrayList<>();

            for (int j = 0; j < beforeList.size(); j++) {
                if (beforeList.get(j).startsWith("F")) {
                    list2.add(Integer.valueOf(beforeList.get(j).replace("-", "").replace("F", "")));
                }
            }

            Collections.sort(list2);
            Collections.reverse(list2);

            for (int i = 0; i < list2.size(); i++) {
                String cardStr = String.valueOf(list2.get(i));
                String formatted;
                if (cardStr.length() == 3) {
                    formatted = cardStr.substring(0, 2) + "-" + cardStr.charAt(2);
                } else {
                    formatted = cardStr.charAt(0) + "-" + cardStr.charAt(1);
                }
                sorted.add("F-" + formatted);
            }


            ArrayList<Integer> list3 = new ArrayList<>();

            for (int j = 0; j < beforeList.size(); j++) {
                if (beforeList.get(j).startsWith("L")) {
                    list3.add(Integer.valueOf(beforeList.get(j).replace("-", "").replace("L", "")));
                }
            }

            Collections.sort(list3);
            Collections.reverse(list3);

            for (int i = 0; i < list3.size(); i++) {
                String cardStr = String.valueOf(list3.get(i));
                String formatted;
                if (cardStr.length() == 3) {
                    formatted = cardStr.substring(0, 2) + "-" + cardStr.charAt(2);
                } else {
                    formatted = cardStr.charAt(0) + "-" + cardStr.charAt(1);
                }
                sorted.add("L-" + formatted);
            }


            ArrayList<Integer> list4 = new ArrayList<>();

            for (int j = 0; j < beforeList.size(); j++) {
                if (beforeList.get(j).startsWith("K")) {
                    list4.add(Integer.valueOf(beforeList.get(j).replace("-", "").replace("K", "")));
                }
            }

            Collections.sort(list4);
            Collections.reverse(list4);

            for (int i = 0; i < list4.size(); i++) {
                String cardStr = String.valueOf(list4.get(i));
                String formatted;
                if (cardStr.length() == 3) {
                    formatted = cardStr.substring(0, 2) + "-" + cardStr.charAt(2);
                } else {
                    formatted = cardStr.charAt(0) + "-" + cardStr.charAt(1);
                }
                sorted.add("K-" + formatted);
            }


        } catch (Exception e) {

        }
        // Empty input gives an empty list. After a parse failure the catch leaves only the suit
        // groups finished before it, so the result can be shorter than the input.
        return sorted;
    }

    /**
     * Uses trump artwork when the part before the first dash of playedCards[slot] equals
     * trumpSuit, ignoring case. Also leaves the split parts in cardParts. cardNumber must be a
     * valid index into both image arrays.
     */
    private void setCardImage(int slot, int cardNumber) {
        cardParts = gameState2.playedCards.get(slot).split("-");
        if (cardParts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
            bottomCardViews[slot].setImageResource(gameState2.hukumCardImages[cardNumber]);
        } else {
            bottomCardViews[slot].setImageResource(gameState2.defaultCardImages[cardNumber]);
        }
    }

    /**
     * For slot 0, places the card helper chooses from discardPile on cardA and fills pendingCards
     * slot 1. For slot 1, places a card from trickCards on bottomIcon and fills pendingCards slot
     * 2. Any other slot only schedules the turn check.
     */
    private void getSecondCard(int slot) {
        try {
            DebugLog.print("uttercard ...get2ndCard...." + gameState2.pendingCards);
            DebugLog.print("uttercard ...get2ndCard  after getcard...." + gameState2.pendingCards);
            DebugLog.print("......btm.. VISIBILITI 3  FLAG 3");
            if (slot == 0) {


                String card1 = gameState2.helper.chooseCard(0);

                String cardStr = card1;

                int discardIndex;

                DebugLog.print("////// errorororor " + gameState2.discardPile);
                // Stops at the first entry containing the chosen card. If nothing matches,
                // discardIndex ends equal to discardPile.size().
                for (discardIndex = 0; discardIndex < gameState2.discardPile.size(); discardIndex++) {

                    DebugLog.print("////// errorororor " + gameState2.discardPile.get(discardIndex) + "...." + cardStr);
                    if (gameState2.discardPile.get(discardIndex).contains(cardStr)) {
                        break;
                    }
                }
                // Uses the first card code that the chosen card contains. The break below allows
                // only one placement per call.
                for (int i = 0; i < gameState2.cardCodes.length; i++) {
                    if (cardStr.contains(gameState2.cardCodes[i])) {
                        // In the foreground the placement is handed to showLeftCardOnScreen.
                        // Otherwise it runs here after 300 ms, and it is skipped entirely when
                        // handler is null.
                        if (isAppOnTop()) {
                            showLeftCardOnScreen(discardIndex, i, cardStr);
                        } else if (handler != null) {
                            // Copied into effectively final locals so the lambda can capture them.
                            int cIdx = i;
                            int dIdx = discardIndex;
                            handler.postDelayed(() -> {
                                if (cardStr.contains(String.valueOf(trumpSuit))) {
                                    cardA.setImageResource(gameState2.hukumCardImages[cIdx]);
                                } else {
                                    cardA.setImageResource(gameState2.defaultCardImages[cIdx]);
                                }
                                // Both of these lines read the discard entry, so they must run
                                // before the marker below overwrites it.
                                gameState2.tableCards.add(gameState2.discardPile.get(dIdx));
                                gameState2.pendingCards.set(1, gameState2.discardPile.get(dIdx));
                                DebugLog.print("////// uttarCards 5 .." + gameState2.pendingCards);

                                DebugLog.print("////// errorororor .." + gameState2.discardPile.get(dIdx) + "....." + dIdx + "...");
                                // Overwrites the used discard entry with an "N" marker instead of
                                // removing it, so the indexes of the remaining entries still line
                                // up with the leftCards views they match.
                                gameState2.discardPile.set(dIdx, "N-" + 50 + "-0");

                                // Hide the played card from the hand
                                if (dIdx == 0) {
                                    // Slot 0 becomes INVISIBLE and keeps its layout space, while
                                    // later slots become GONE and collapse.
                                    leftCards[dIdx].setVisibility(View.INVISIBLE);
                                } else {
                                    leftCards[dIdx].setVisibility(View.GONE);
                                }


                            }, 300);


                        }
                        break;
                    }
                }
            } else if (slot == 1) {
                DebugLog.print("......btm.. VISIBILITI 3  FLAG 4");

                Log.e(logTag, "get2ndCard: ////// uttarCards final  .." + gameState2.pendingCards);

                String card2 = gameState2.helper.chooseCard(1);
                String cardStr = card2;

                int trickIndex;

                DebugLog.print("////// errorororor " + gameState2.trickCards);
                // Stops at the first entry containing the chosen card. If nothing matches,
                // trickIndex ends equal to trickCards.size().
                for (trickIndex = 0; trickIndex < gameState2.trickCards.size(); trickIndex++) {

                    DebugLog.print("////// errorororor " + gameState2.trickCards.get(trickIndex) + "...." + cardStr);
                    if (gameState2.trickCards.get(trickIndex).contains(cardStr)) {
                        break;
                    }
                }
                for (int i = 0; i < gameState2.cardCodes.length; i++) {
                    if (cardStr.contains(gameState2.cardCodes[i])) {
                        // In the foreground showRightCardOnScreen does the placement. Otherwise it
                        // runs here after 300 ms, and not at all when handler is null.
                        if (isAppOnTop()) {
                            showRightCardOnScreen(trickIndex, i, cardStr);
                        } else if (handler != null) {
                            int cIdx = i;
                            int tIdx = trickIndex;
                            handler.postDelayed(() -> {
                                if (cardStr.contains(String.valueOf(trumpSuit))) {
                                    bottomIcon.setImageResource(gameState2.hukumCardImages[cIdx]);
                                } else {
                                    bottomIcon.setImageResource(gameState2.defaultCardImages[cIdx]);
                                }
                                // Both of these lines read the trick entry, so they must run
                                // before the marker below overwrites it.
                                gameState2.tableCards.add(gameState2.trickCards.get(tIdx));
                                gameState2.pendingCards.set(2, gameState2.trickCards.get(tIdx));
                                DebugLog.print("////// uttarCards 6 .." + gameState2.pendingCards);
                                DebugLog.print("////// errorororor .." + gameState2.trickCards.get(tIdx) + "....." + tIdx + "...");
                                // Overwrites the entry with an "N" marker instead of removing it,
                                // keeping trickCards indexes aligned with the rightCards views.
                                gameState2.trickCards.set(tIdx, "N-" + 50 + "-0");

                                // Hide the played card from the hand
                                if (tIdx == 0) {
                                    // Slot 0 keeps its space (INVISIBLE), while later slots
                                    // collapse (GONE).
                                    rightCards[tIdx].setVisibility(View.INVISIBLE);
                                } else {
                                    rightCards[tIdx].setVisibility(View.GONE);
                                }


                            }, 300);
                        }
                        break;
                    }
                }
            }
            // Delayed action after brief pause to continue game flow
            if (handler != null) {
                // Runs 1000 ms after the card handling above, later than the 300 ms callbacks
                // posted on the same handler. A card placed through the delayed path is therefore
                // already in pendingCards when this check reads it.
                handler.postDelayed(() -> {
                    Log.e(logTag, "get2ndCard: in side handler..................");
                    Log.e(logTag, "utterererere ... " + gameState2.pendingCards);
                    Log.e(logTag, "utterererere ... " + gameState2.pendingCards.get(0).contains("N") + "..." + gameState2.pendingCards.get(1).contains("N") + "..." + gameState2.pendingCards.get(2).contains("N"));
                    // Continue once all three played slots hold a card
                    if (!(gameState2.pendingCards.get(0).contains("N") || gameState2.pendingCards.get(1).contains("N") || gameState2.pendingCards.get(2).contains("N"))) {
                        showTurnIndicator(0);
                        Log.e(logTag, "utterere      counter1");
                        computeNextTurn();
                    }
                }, 1000);
            }
        } catch (Exception e) {
            // This catch covers only the code that runs during this call. Exceptions thrown inside
            // the posted callbacks happen later on the handler and are not caught here.
            DebugLog.print("////// errorororor " + e);
        }
    }



}
