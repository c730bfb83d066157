package com.welritia.doteenpanch;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;

public class PlayingMode78 extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener
{

    FontLoader fonts;
    SoundManager soundManager;
    BoardState gameState;
    TextView messageText;
    TextView betLabel;
    LinearLayout topCardLinear;
    ImageView cardImage;
    LinearLayout bottomCardLinear;
    ImageView imgArrowBack;
    ImageView iconImage;
    ImageView firstCardView;
    TextView turnText, selectionText, topUserName, bottomUserName;
    FrameLayout topFrame3;
    FrameLayout holderFrame;
    ImageView cardBack;
    ObjectAnimator pulseAnimator;
    TextView txtPlaying;
    FrameLayout backMenuFrame;
    ImageView imgCardStand;
    ImageView upperCenterCard;
    TextView tvMeScore, tvRightScore;
    Dialog confirmDialog, exitDialog3, confirmDialog2;
    FrameLayout lowerCenterCard;
    ImageView placementCtr;
    TextView bottomText, bottomNameText2;
    ImageView accentImage;
    ImageView backImage2;
    final int screenWidth = GameConfig.screenWidth;
    final int screenHeight = GameConfig.screenHeight;

    public ArrayList<String> cardNames = new ArrayList<>();
    /**
     * Also the number of rounds; see onRoundResult.
     */
    int playerCount = 3;
    int roundIndex = 0;

    boolean isPaused = false;
    boolean gameEnded = false;
    boolean isPaused2 = false;
    boolean hasSelection = false;
    int bonusIndex = 0;
    GameConfig config = GameConfig.getInstance();

    String[] splitParts = new String[5];
    String lastPlayedCard = "";
    int firstX = 0;
    int cardIndex = 0;
    int[] playerPoints = {0, 0, 0};
    int[] filledCounts = {0, 0, 0};
    /**
     * Counted down once per bottom-card pick in onCardClicked.
     */
    int pendingCount = 0;
    int lastTapIndex = 0;
    /**
     * [0] is the hand slot written back in withdraw mode 1, and [1] is the bottom slot last
     * picked.
     */
    int[] imgList = {0, 0};

    int disabledColor;
    int enabledColor;
    int dealIndex;
    char playerSuit;
    ImageView[] bottomHandCards;
    ImageView[] leftRoundImages;
    ImageView[] bottomRoundImages;
    ImageView[] rightHand;
    ImageView[] bottomCardImages;
    TextView[] countLabels;
    int collectedCount;
    private View.OnClickListener cardClickListener2;
    ArrayList<Integer> opponentIndexes;
    JSONArray jsonAnswers;


    private void animateCardMove(final int fromIndex, final int toIndex)
    {
        // Screen coordinates are used because the two rows sit in different layouts. Both views
        // must already be laid out for the offsets to be right.
        float deltaX = getViewX(bottomCardImages[toIndex]) - getViewX(rightHand[fromIndex]);
        float deltaY = getViewY(bottomCardImages[toIndex]) - getViewY(rightHand[fromIndex]);
        TranslateAnimation fromX = new TranslateAnimation(0, deltaX, 0, deltaY);
        fromX.setDuration(1000);
        // With fillAfter off, the moving view snaps back when the animation ends. So it is hidden
        // and the target slot is shown in its place.
        fromX.setFillAfter(false);
        rightHand[fromIndex].startAnimation(fromX);
        rightHand[fromIndex].setColorFilter(enabledColor);
        fromX.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                rightHand[fromIndex].setVisibility(View.GONE);
                bottomCardImages[toIndex].setVisibility(View.VISIBLE);
                selectionText.setText(R.string.select_card_from_your_card_to_give_card);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });

    }

    private void showPickedCard(int slot, int cardPos)
    {
        // Keeps the slot and card position for the steps that follow the pick.
        firstX = slot;
        cardIndex = cardPos;
        bottomHandCards[slot].setImageResource(gameState.selectCardImages[cardPos]);
    }

    /**
     * Every oldId in playedCards becomes newId, and every newId in hand becomes oldId, so the two
     * lists trade the card. All matches change, not only the first.
     */
    private void swapCardId(String oldId, String newId)
    {
        int i;
        for (i = 0; i < gameState.playedCards.size(); i++)
        {
            if (gameState.playedCards.get(i).equals(oldId))
            {
                gameState.playedCards.set(i, newId);

            }
        }
        for (i = 0; i < gameState.hand.size(); i++)
        {
            if (gameState.hand.get(i).equals(newId))
            {
                gameState.hand.set(i, oldId);
            }
        }
    }

    // Groups the cards by suit (S, F, L, K), each suit ordered by descending value
    private ArrayList<String> sortCardList(ArrayList<String> list)
    {
        int i5;
        ArrayList<Integer> numbers;
        ArrayList<String> sorted = new ArrayList<String>();
        int i4;
        // Any code containing "15" or "16" is rewritten to the placeholder suit with last part 0,
        // and cardCodes[9] or [1] is updated to match. The same rewrite is applied to
        // gameState.hand so both lists hold equal codes.
        for (i4 = 0; i4 < list.size(); i4++)
        {
            if (list.get(i4).contains("15"))
            {
                gameState.cardCodes[9] = gameState.placeholder + "-15-0";
                list.set(i4, gameState.cardCodes[9]);
            } else if (list.get(i4).contains("16"))
            {
                gameState.cardCodes[1] = gameState.placeholder + "-16-0";
                list.set(i4, gameState.cardCodes[1]);
            }
        }
        for (i4 = 0; i4 < gameState.hand.size(); i4++)
        {
            if (gameState.hand.get(i4).contains("15"))
            {
                gameState.cardCodes[9] = gameState.placeholder + "-15-0";
                gameState.hand.set(i4, gameState.cardCodes[9]);
            } else if (gameState.hand.get(i4).contains("16"))
            {
                gameState.cardCodes[1] = gameState.placeholder + "-16-0";
                gameState.hand.set(i4, gameState.cardCodes[1]);
            }
        }
        try
        {
            // Sorts the caller's list in place. The result is a new list built only from codes
            // starting with S, F, L or K, so any other code is left out of it.
            Collections.sort(list);
            numbers = new ArrayList<Integer>();
            for (i4 = 0; i4 < list.size(); i4++)
            {
                if (list.get(i4).startsWith("S"))
                {
                    // Strips the dashes and the suit letter so each code sorts as one number.
                    // "S-12-3" becomes 123 and "S-9-2" becomes 92, so after the reverse 123 comes
                    // first.
                    numbers.add(Integer.valueOf(list.get(i4).replace("-", "").replace("S", "")));
                }
            }
            Collections.sort(numbers);
            Collections.reverse(numbers);// Sort the numeric values

            for (i5 = 0; i5 < numbers.size(); i5++)
            {
                String x = String.valueOf(numbers.get(i5));
                // Rebuilds the code from that number. Three digits split as two plus one (123
                // gives "S-12-3") and two digits as one plus one (92 gives "S-9-2"). This gives
                // back the same code only for a one- or two-digit value followed by a one-digit
                // last part.
                if (x.length() == 3)
                {
                    sorted.add("S-" + x.substring(0, 2) + "-" + x.charAt(2));
                } else
                {
                    sorted.add("S-" + x.charAt(0) + "-" + x.charAt(1));
                }
            }   // separate them by "-"

            numbers = new ArrayList<Integer>();
            for (i4 = 0; i4 < list.size(); i4++)
            {
                if (list.get(i4).startsWith("F"))
                {
                    numbers.add(Integer.valueOf(list.get(i4).replace("-", "").replace("F", "")));
                }
            }
            Collections.sort(numbers);
            Collections.reverse(numbers);// Sort the numeric values

            for (i5 = 0; i5 < numbers.size(); i5++)
            {
                String x = String.valueOf(numbers.get(i5));
                if (x.length() == 3)
                {
                    sorted.add("F-" + x.substring(0, 2) + "-" + x.charAt(2));
                } else
                {
                    sorted.add("F-" + x.charAt(0) + "-" + x.charAt(1));
                }
            }   // separate them by "-"

            numbers = new ArrayList<Integer>();
            for (i4 = 0; i4 < list.size(); i4++)
            {
                if (list.get(i4).startsWith("L"))
                {
                    numbers.add(Integer.valueOf(list.get(i4).replace("-", "").replace("L", "")));
                }
            }
            Collections.sort(numbers);
            Collections.reverse(numbers);// Sort the numeric values

            for (i5 = 0; i5 < numbers.size(); i5++)
            {
                String x = String.valueOf(numbers.get(i5));
                if (x.length() == 3)
                    sorted.add("L-" + x.substring(0, 2) + "-" + x.charAt(2));
                else
                    sorted.add("L-" + x.charAt(0) + "-" + x.charAt(1));

            }   // separate them by "-"

            numbers = new ArrayList<Integer>();
            for (i4 = 0; i4 < list.size(); i4++)
            {
                if (list.get(i4).startsWith("K"))
                {
                    numbers.add(Integer.valueOf(list.get(i4).replace("-", "").replace("K", "")));
                }
            }
            Collections.sort(numbers);
            Collections.reverse(numbers);// Sort the numeric values

            for (i5 = 0; i5 < numbers.size(); i5++)
            {
                String x = String.valueOf(numbers.get(i5));
                if (x.length() == 3)
                    sorted.add("K-" + x.substring(0, 2) + "-" + x.charAt(2));
                else
                    sorted.add("K-" + x.charAt(0) + "-" + x.charAt(1));

            }   // separate them by "-"
        } catch (Exception e)
        {
            // On a parse failure the suits gathered so far are returned and the remaining suits
            // are dropped.
            System.out.println("right11     " + e);
        }

        return sorted;
    }


    private void updateCardEnabled(int playerIndex, String suit)
    {
        int i;
        for (i = 0; i < gameState.playedCards.size(); i++)
        {
            // Only index 0 touches any card. For any other index enabledCount stays 0, so
            // enableCards is always called.
            if (playerIndex == 0)
            {
                bottomHandCards[i].setEnabled(true);
            }
        }
        int enabledCount = 0;
        for (i = 0; i < gameState.playedCards.size(); i++)
        {
            if (playerIndex == 0)
            {
                // A card stays playable only if its code contains the led suit letter.
                if (!gameState.playedCards.get(i).contains(String.valueOf(suit)))
                {
                    bottomHandCards[i].setEnabled(false);
                    bottomHandCards[i].setColorFilter(disabledColor);
                } else
                {
                    enabledCount++;
                }

            }

        }
        // When no card matches the suit, the choice is handed to enableCards.
        if (enabledCount == 0)
        {
            enableCards(playerIndex);
        }
    }


    private void onRoundResult(boolean roundOver)
    {

        if (roundOver)
        {
            confirmDialog2.dismiss();
            gameEnded = false;
            roundIndex++;
            soundManager.playButtonClick();
            // playerCount also sets the number of rounds. With 3, rounds are indexed 0 to 2 and
            // the game ends when roundIndex reaches 3.
            if (roundIndex < playerCount)
            {
                showResultIndicator(0);
                isPaused2 = false;
                // "N" marks an empty pending slot; the branch for a round not yet over tests for
                // it.
                gameState.pendingCards.set(0, "N");
                gameState.pendingCards.set(1, "N");
                gameState.cardCodes[9] = "K-16-0";
                gameState.cardCodes[9] = "L-15-0";

                collectedCount = 0;


                gameState.playedCards.clear();
                gameState.hand.clear();
                gameState.tableCards.clear();
                gameState.placeholder = 'N';
                playerSuit = 'N';
                gameState.label = "N";
                gameState.scores[0] = 0;
                gameState.scores[1] = 0;
                gameState.scores[2] = 0;
                filledCounts[0] = 0;
                filledCounts[1] = 0;
                filledCounts[2] = 0;

                imgArrowBack.setEnabled(false);
                imgArrowBack.setColorFilter(disabledColor);
                bottomNameText2.setText("");
                bottomText.setText("");
                // Both round-image arrays must hold at least 15 views.
                for (int i = 0; i < 15; i++)
                {
                    bottomRoundImages[i].setVisibility(View.GONE);
                    leftRoundImages[i].setVisibility(View.GONE);
                }

                layoutCardViews();

                for (int i = 0; i < gameState.cardImages.length; i++)
                {
                    gameState.cardImages[i] = gameState.defaultCardImages[i];

                }
                pulseAnimator.cancel();
                cardImage.setImageResource(0);

                try
                {
                    // Timing from the tap: the round text appears at 1000 ms. Both inner delays
                    // start from that mark, so the card flight runs at 2200 ms and dealing at 4000
                    // ms.
                    new Handler().postDelayed(() ->
                    {

                        runOnUiThread(() ->
                        {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(MessageFormat.format("Round {0}", roundIndex + 1));

                            betLabel.setVisibility(View.VISIBLE);
                            betLabel.setText(MessageFormat.format("Round : {0}", roundIndex + 1));
                            // The last round (roundIndex 2 when playerCount is 3) shows the
                            // final-round text instead of its number.
                            if (roundIndex == playerCount - 1)
                            {
                                messageText.setText(R.string.final_round);
                                betLabel.setVisibility(View.VISIBLE);
                                betLabel.setText(R.string.final_round);
                            }
                            new Handler().postDelayed(() ->

                                    runOnUiThread(() ->
                                    {
                                        messageText.setVisibility(View.INVISIBLE);
                                        animateCardFlight(dealIndex);

                                    }), 1200);
                            new Handler().postDelayed(() -> runOnUiThread(this::dealCards), 3000);

                        });
                    }, 1000);

                } catch (Exception ignored)
                {
                }

            }

            else
            {
                gameEnded = false;
                config.gameMode = 0;
                // finish() does not end this method, so the result message below is still sent to
                // DashBoard.
                finish();

                if (DashBoard.uiHandler != null)
                {
                    Message msg = new Message();
                    msg.what = 8888;
                    // arg1 carries bonusIndex only when isPaused is set. arg2 is 0 when
                    // hasSelection is set and 100 otherwise.
                    if (isPaused)
                    {
                        msg.arg1 = bonusIndex;
                    } else
                    {
                        msg.arg1 = 0;
                    }
                    if (hasSelection)
                    {
                        msg.arg2 = 0;
                    } else if (!hasSelection)
                    {

                        msg.arg2 = 100;
                    }

                    DashBoard.uiHandler.sendMessage(msg);
                }

            }
        }
        else if (!roundOver)
        {
            gameEnded = false;
            soundManager.playButtonClick();
            confirmDialog2.dismiss();
            // Nothing beyond closing the dialog happens once pendingCards[0] is filled. If only
            // slot 1 is filled, the hand is limited to that card's suit.
            if (gameState.pendingCards.get(0).equals("N") && gameState.pendingCards.get(1).equals("N"))
            {
                showResultIndicator(1);
            } else if (gameState.pendingCards.get(0).equals("N") && !gameState.pendingCards.get(1).equals("N"))
            {
                showResultIndicator(1);
                updateCardEnabled(0, gameState.suitOf(gameState.pendingCards.get(1)));
            }
        }
    }


    /**
     * Left edge of the view in screen pixels; it is meaningful only after layout.
     */
    private int getViewX(ImageView viewId)
    {
        int[] xy ={0,0};
        viewId.getLocationOnScreen(xy);
        int bottomCardX = xy[0];
        return bottomCardX;
    }


    private int getViewY(ImageView viewId)
    {
        int[] xy ={0,0};
        viewId.getLocationOnScreen(xy);
        int bottomCardY= xy[1];
        return bottomCardY;
    }

    private void playCardWithDelay(final int cardSlot, final int cardPos, String cardCode)
    {
        collectCard(cardSlot, cardPos);
        new Handler().postDelayed(() ->
        {
            // Cards whose code contains playerSuit get the hukum image. The image is indexed by
            // cardPos, while the code is read from hand slot cardSlot.
            if (cardCode.contains(String.valueOf(playerSuit)))
            {

                firstCardView.setImageResource(gameState.hukumCardImages[cardPos]);
            } else
            {
                firstCardView.setImageResource(gameState.defaultCardImages[cardPos]);
            }
            // Both the table and pending slot 1 read the card before its hand slot is overwritten
            // below. The reads happen 300 ms later, so they see whatever hand holds then.
            gameState.tableCards.add(gameState.hand.get(cardSlot));

            gameState.pendingCards.set(1, gameState.hand.get(cardSlot));
            System.out.println("////// errorororor .." + gameState.hand.get(cardSlot) + "....." + cardSlot + "...");
            // "N-50-0" marks an emptied hand slot.
            gameState.hand.set(cardSlot, "N-50-0");

            System.out.println("////// card is gone or not  .. 000     " + gameState.hand + "..............." + cardSlot);


        }, 300);
    }


    private void onCardClicked(final View view)
    {
        int index;
        for (index = 0; index < bottomHandCards.length; index++)
        {

            // Top card row click
            if ((lastTapIndex == 1) && (view == rightHand[index]))
            {
                // Only one card is taken per pick, so the top row is locked before anything else
                // changes.
                for (int i = 0; i < gameState.playedCards.size(); i++)
                {
                    rightHand[i].setEnabled(false);
                    rightHand[i].setColorFilter(disabledColor);
                }

                rightHand[index].setVisibility(View.GONE);
                gameState.hand.get(index);
                setCardImage(gameState.hand.get(index), 1, index);
                gameState.wonCards.add(gameState.hand.get(index));

                bottomCardImages[15].setVisibility(View.VISIBLE);

                // Sorting moves the new card to its place within its suit, so its slot is searched
                // for below rather than assumed to be the last one.
                gameState.wonCards = sortCardList(gameState.wonCards);

                int targetSlot = 0;

                // Every bottom card is redrawn because the sort shifted them. Cards of playerSuit
                // use hukumCardImages.
                for (int i = 0; i < gameState.wonCards.size(); i++)
                {
                    for (int l = 0; l < gameState.cardCodes.length; l++)
                    {
                        if (gameState.wonCards.get(i).contains(gameState.cardCodes[l]))
                        {
                            splitParts = gameState.wonCards.get(i).split("-");
                            if (splitParts[0].equalsIgnoreCase(String.valueOf(playerSuit)))
                            {
                                bottomCardImages[i].setImageResource(gameState.hukumCardImages[l]);
                            } else
                            {
                                bottomCardImages[i].setImageResource(gameState.defaultCardImages[l]);
                            }
                        }
                    }

                    // The slot that now holds the taken card stays hidden until animateCardMove
                    // reveals it. targetSlot stays 0 if no code matches.
                    if (gameState.wonCards.get(i).contains(gameState.hand.get(index)))
                    {
                        bottomCardImages[i].setVisibility(View.GONE);
                        targetSlot = i;
                    }

                }

                setPlayedCard(0, gameState.hand.get(index), index);
                animateCardMove(index, targetSlot);
            }
        }

        for (index = 0; index < gameState.wonCards.size(); index++)
        {

            if (view == bottomCardImages[index])
            {
                setPlayedCard(1, gameState.wonCards.get(index), index);
                // cardNames must already hold two entries; showWithdrawDialog adds them.
                cardNames.set(1, gameState.wonCards.get(index));

                imgList[1] = index;
                setCardImage(cardNames.get(1), 1, imgList[0]);
                rightHand[imgList[0]].setVisibility(View.GONE);

                // The card from cardNames[0] goes back into playedCards in place of the picked
                // card. Only the first match is replaced.
                for (int i = 0; i < gameState.hand.size(); i++)
                {
                    if (gameState.playedCards.get(i).equals(cardNames.get(1)))
                    {
                        gameState.playedCards.set(i, cardNames.get(0));
                        break;
                    }

                }
                // Only in withdraw mode 1 is the picked card written into hand at slot imgList[0].
                if (lastTapIndex == 1)
                {
                    gameState.hand.set(imgList[0], cardNames.get(1));
                }

                animateSlotToTable(index, 3);

                new Handler().postDelayed(() ->
                {
                    // Each pick counts pendingCount down. The dialog closes and the turn moves on
                    // only when it reaches zero or below, 1000 ms after the pick so the card
                    // animation has ended.
                    pendingCount--;
                    if (pendingCount <= 0)
                    {
                        exitDialog3.dismiss();
                        refreshCardImages();


                        boolean gameOver = tryAdvanceTurn();
                        if (gameOver)
                        {
                            for (int i = 0; i < gameState.playedCards.size(); i++)
                            {
                                bottomCardImages[i].setEnabled(false);
                                bottomCardImages[i].setColorFilter(disabledColor);
                            }
                        }
                    }


                }, 1000);


            }
        }


    }

    public void showWithdrawDialog(int withdrawMode)
    {

        // The mode is kept in lastTapIndex. onCardClicked acts on top-row taps only when it is 1.
        lastTapIndex = withdrawMode;

        exitDialog3 = new Dialog(this, R.style.Theme_Transparent);
        exitDialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog3.setContentView(R.layout.withdraw_card);
        FrameLayout mainFrm = exitDialog3.findViewById(R.id.main_frm_withdraw);
        mainFrm.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CircularImageView userImage1 = exitDialog3.findViewById(R.id.user_image1);
        CircularImageView userImage = exitDialog3.findViewById(R.id.user_image2);


        LinearLayout.LayoutParams userImage1Params = (LinearLayout.LayoutParams) userImage1.getLayoutParams();
        // Sizes follow a 1280-wide design, so on a 1920-pixel screen 176 becomes 264. The height
        // equals the width, so the avatar is square.
        int size1 = screenWidth * (176) / 1280;
        int newSize11 = size1 * (176) / 176;
        userImage1Params.width = (size1);
        userImage1Params.height = (newSize11);

        LinearLayout.LayoutParams userImage2Params = (LinearLayout.LayoutParams) userImage.getLayoutParams();
        int size2 = screenWidth * (176) / 1280;
        int newSize12 = size2 * (176) / 176;
        userImage2Params.width = (size2);
        userImage2Params.height = (newSize12);


        // An empty stored path means no custom picture, so the bundled profile image is used.
        if (PreferenceManager.getUserPicture().equals(""))
        {
            userImage.setImageResource(PreferenceManager.getProfilePic());
        } else
        {
            try
            {
                // An OutOfMemoryError while decoding leaves the view's current image.
                Drawable image = Drawable.createFromPath(PreferenceManager.getUserPicture());
                userImage.setImageDrawable(image);
            } catch (OutOfMemoryError e)
            {
            }
        }

        if (withdrawMode == 1)
        {
            try
            {
                // If the opponent's avatar lookup fails, the layout's default image stays.
                userImage1.setImageResource(config.avatarImages[opponentIndexes.get(0)]);
            } catch (Exception e)
            {

            }
        }

        topFrame3 = exitDialog3.findViewById(R.id.frm_top);

        LinearLayout.LayoutParams topFrameParams = (LinearLayout.LayoutParams) topFrame3.getLayoutParams();

        int topWidth = (screenWidth * (990)) / 1280;
        // Keeps the 990:205 ratio. At 1920 width this gives 1485 by 307 after integer division.
        int topHeight = topWidth * (205) / 990;
        topFrameParams.width = topWidth;
        topFrameParams.height = topHeight;
        topFrameParams.leftMargin = screenWidth * (25) / 1280;

        FrameLayout bottomFrame = exitDialog3.findViewById(R.id.frm_bottom);
        LinearLayout.LayoutParams bottomFrameParams = (LinearLayout.LayoutParams) bottomFrame.getLayoutParams();
        int bottomWidth = (screenWidth * (990)) / 1280;
        int bottomHeight = bottomWidth * (205) / 990;
        bottomFrameParams.width = (bottomWidth);
        bottomFrameParams.height = (bottomHeight);
        bottomFrameParams.leftMargin = (screenWidth * (35) / 1280);


        LinearLayout centerImage = exitDialog3.findViewById(R.id.cen_Layout);
        LinearLayout.LayoutParams centerImageParams = (LinearLayout.LayoutParams) centerImage.getLayoutParams();
        centerImageParams.width = (screenWidth * (176)) / 1280;
        centerImageParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        LinearLayout centerImage1 = exitDialog3.findViewById(R.id.center_L_Layout);
        LinearLayout.LayoutParams centerImage1Params = (LinearLayout.LayoutParams) centerImage1.getLayoutParams();
        // At 1920 width, 1485 * 150 / 990 gives 225.
        int centerHeight = (screenWidth * (990)) / 1280 * (150) / 990;
        centerImage1Params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        centerImage1Params.height = (centerHeight);

        LinearLayout centerBottom = exitDialog3.findViewById(R.id.ctr_bottom);
        LinearLayout.LayoutParams centerBottomParams = (LinearLayout.LayoutParams) centerBottom.getLayoutParams();
        int centerBottomWidth = (screenWidth * (990)) / 1280;
        int centerBottomHeight = centerBottomWidth * (150) / 990;
        centerBottomParams.width = (centerBottomWidth);
        centerBottomParams.gravity = Gravity.BOTTOM;
        centerBottomParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        centerBottomParams.leftMargin = (screenWidth * (35) / 1280);


        turnText = exitDialog3.findViewById(R.id.turn_txt);
        selectionText = exitDialog3.findViewById(R.id.selection_txt);


        LinearLayout.LayoutParams turnTextParams = (LinearLayout.LayoutParams) turnText.getLayoutParams();

        turnTextParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        LinearLayout.LayoutParams selectionTextParams = (LinearLayout.LayoutParams) selectionText.getLayoutParams();
        selectionTextParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;


        topCardLinear = exitDialog3.findViewById(R.id.top_user_card_linear);
        bottomCardLinear = exitDialog3.findViewById(R.id.bottom_user_card_linear);
        topUserName = exitDialog3.findViewById(R.id.user_name);
        bottomUserName = exitDialog3.findViewById(R.id.btm_user_name);
        turnText = exitDialog3.findViewById(R.id.turn_txt);
        selectionText = exitDialog3.findViewById(R.id.selection_txt);


        turnText.setTypeface(fonts.typeface);
        selectionText.setTypeface(fonts.typeface);
        topUserName.setTypeface(fonts.typeface);
        bottomUserName.setTypeface(fonts.typeface);


        if (withdrawMode == 1)
        {
            try

            {
                String p1 = jsonAnswers.getJSONObject(opponentIndexes.get(0)).getString("un").toString();
                // In MessageFormat a doubled quote prints one apostrophe, whereas a single quote
                // would start a quoted section.
                selectionText.setText(MessageFormat.format("Select a card from {0}''s cards to withdraw card", p1));
                topUserName.setText("" + p1);


            } catch (JSONException e1)
            {
                e1.printStackTrace();
            }


        }

        bottomUserName.setText(MessageFormat.format("{0}", PreferenceManager.getUserName()));

        selectionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledSize(35.0F));
        turnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledSize(35.0F));
        topUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledSize(30.0F));
        bottomUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scaledSize(30.0F));

        topCardLinear.setOnClickListener(this);
        bottomCardLinear.setOnClickListener(this);
        topCardLinear.bringToFront();
        bottomCardLinear.bringToFront();

        // Each call appends two more entries, but only indexes 0 and 1 are ever read.
        cardNames.add(" ");
        cardNames.add(" ");
        // Cards keep a 119:180 ratio, so at 1920 width they are 178 by 269. From the second card
        // on, a negative left margin of half a width makes them overlap.
        int cardWidth = (screenWidth * (119)) / 1280;
        int newHeight = cardWidth * (180) / 119;

        // Both rows get 15 slots, so playedCards must hold at least 15 codes.
        for (int i = 0; i < 15; i++)
        {
            LinearLayout.LayoutParams btnSlotsParams;
            if (i == 0)
            {
                btnSlotsParams = new LinearLayout.LayoutParams(cardWidth, newHeight);
            } else
            {
                btnSlotsParams = new LinearLayout.LayoutParams(cardWidth, newHeight);
                btnSlotsParams.leftMargin = -(cardWidth / 2);
            }


            rightHand[i] = new ImageView(getApplicationContext());

            rightHand[i].setLayoutParams(btnSlotsParams);
            rightHand[i].setImageResource(R.drawable.back_card);
            topCardLinear.addView(rightHand[i]);
            rightHand[i].setOnClickListener(cardClickListener2);
            rightHand[i].setVisibility(View.VISIBLE);

            bottomCardImages[i] = new ImageView(getApplicationContext());
            bottomCardImages[i].setLayoutParams(btnSlotsParams);
            bottomCardImages[i].setImageResource(R.drawable.back_card);
            bottomCardLinear.addView(bottomCardImages[i]);
            bottomCardImages[i].setOnClickListener(cardClickListener2);
            bottomCardImages[i].setVisibility(View.VISIBLE);


            setCardImage(gameState.playedCards.get(i), 0, i);


        }

        LinearLayout.LayoutParams btnSlotsParams = new LinearLayout.LayoutParams(cardWidth, newHeight);

        btnSlotsParams.leftMargin = -(cardWidth / 2);
        // Extra bottom slot 15 receives the taken card, so bottomCardImages needs 16 entries.
        bottomCardImages[15] = new ImageView(getApplicationContext());
        bottomCardImages[15].setLayoutParams(btnSlotsParams);
        bottomCardLinear.addView(bottomCardImages[15]);
        bottomCardImages[15].setOnClickListener(cardClickListener2);
        bottomCardImages[15].setVisibility(View.VISIBLE);


        // wonCards starts as a copy of playedCards. The bottom cards stay disabled until a top
        // card is taken.
        gameState.wonCards.clear();
        for (int i = 0; i < gameState.playedCards.size(); i++)
        {
            bottomCardImages[i].setEnabled(false);
            bottomCardImages[i].setColorFilter(disabledColor);
            gameState.wonCards.add(gameState.playedCards.get(i));
        }


        exitDialog3.setCancelable(false);
        if (!isFinishing() && exitDialog3.getWindow() != null)
        {
            // The window is made non-focusable while it is set up and given the activity's system
            // UI flags, then made focusable again so it can take input. This is the usual Android
            // way to keep immersive mode's bars hidden when a dialog opens.
            exitDialog3.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            GameConfig.applyDialogWindow(exitDialog3, this);
            exitDialog3.getWindow().getDecorView().setSystemUiVisibility(PlayingMode78.this.getWindow().getDecorView().getSystemUiVisibility());
            exitDialog3.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }


    private void setSubmitEnabled(boolean enabled)
    {
        iconImage.setEnabled(enabled);
    }


}
