package com.welritia.doteenpanch;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import utils.DebugLog;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class PlayingMode78 extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	
	final int screenWidth = GameConfig.screenWidth;
	final int screenHeight = GameConfig.screenHeight;
	BoardState gameState;
	String[] splitParts = new String[5];
	String[] currentParts = new String[5];
	String selectedCard = "";
	ImageView firstCardView;
	ImageView backCardView;
	int flipState = 0;
	LinearLayout.LayoutParams cardLayoutParams;
	FrameLayout holderFrame;
	int cardIndex = 0;
	FrameLayout backMenuFrame;
	ImageView arrowLeft;
	ImageView mainImage;
	ImageView iconImage;
	TextView selectionText;
	TextView chipsView;
	TextView hintText;
	FrameLayout cardHolder;
	int[] handCounts = new int[3];
	int turnCounter;
	ImageView bottomCardImages[];
	ImageView leftUserBootAmount;
	ImageView bottomUserBootAmount;
	ImageView cardOverlays[];
	ImageView actionButton;
	ImageView bottomHandCards[];
	ImageView bottomRoundImages[];
	ImageView leftRoundImages[];
	ImageView cardBack;
	ImageView infoImage;
	ImageView rightHand[];
	int[] filledCounts = new int[3];
	ImageView accentImage;
	ObjectAnimator pulseAnimator;
	ImageView potRings[];
	ImageView potGlows[];
	int[] scores = {0, 0};
	TextView bottomNameText2;
	TextView bottomUserName2;
	TextView bottomText;
	CircularImageView bottomAvatar;
	int pendingCount = 0;
	int matchCount = 0;
	int lastTapIndex = 0;
	TextView[] countLabels;
	int collectIndex;
	int[] collectedValues;
	int[] coinCounts;
	TextView[] coinTexts;
	FrameLayout collectFrame;
	TextView leftUserName;
	CircularImageView avatarImage;
	int[] frameSizes = new int[2];
	Dialog exitDialog2;
	Dialog confirmDialog;
	Dialog confirmDialog2;
	LinearLayout bootValueFrame;
	int enabledColor;
	int disabledColor;
	HashMap<String, String> userInfo;
	int[] cardIndexes;
	int ringRadius;
	int firstRadius;
	int secondRadius;
	int centerRadius;
	FontLoader fonts;
	int bottomWidth;
	int missedCode;
	char playerSuit;
	public static Handler messageHandler;
	int playerCount = 3;
	public static TextView balanceText;
	JSONArray jsonAnswers;
	ArrayList<Integer> opponentIndexes;
	int pendingChips;
	int roundIndex = 0;
	int cardsPerHand = 15;
	boolean isPaused = false;
	boolean isPaused2 = false;
	boolean videoLoaded;
	GameConfig config = GameConfig.getInstance();
	/**
	 * An even roundIndex gives turn 0: bottom holds 8 and left 7, with the action button disabled.
	 * An odd roundIndex gives turn 1: the counts swap and the trump suit is picked from the hand.
	 */
	private void toggleTurn() {
		int[] turnStates = {0, 1};
		int turnIndex = 0;

		if (roundIndex % 2 == 0) {
			turnIndex = 0;
			actionButton.setEnabled(false);
			actionButton.setColorFilter(disabledColor);
		}
		if (roundIndex % 2 != 0) {
			turnIndex = 1;
			actionButton.setEnabled(true);
			actionButton.setColorFilter(enabledColor);
		}
		if (turnStates[turnIndex] == 0) {
			handCounts[0] = 8;
			handCounts[1] = 7;

			bottomNameText2.setText(MessageFormat.format("{0}/{1}", filledCounts[0], handCounts[0]));
			bottomText.setText(MessageFormat.format("{0}/{1}", filledCounts[1], handCounts[1]));
			gameState.turn = 0;

			// The loop always touches 10 slots, so both round image arrays need at least 10
			// entries. Slots past a side's count stay hidden.
			for (int j = 0; j < 10; j++) {
				bottomRoundImages[j].setVisibility(View.GONE);
				leftRoundImages[j].setVisibility(View.GONE);
				if (j < handCounts[0]) {
					bottomRoundImages[j].setImageResource(R.drawable.round_yellow);
					bottomRoundImages[j].setVisibility(View.VISIBLE);
				}

				if (j < handCounts[1]) {
					leftRoundImages[j].setImageResource(R.drawable.round_yellow);
					leftRoundImages[j].setVisibility(View.VISIBLE);
				}
			}

			saveRoundState();
			cardHolder.setVisibility(View.VISIBLE);
			balanceText.setEnabled(false);
			iconImage.setEnabled(false);
		}

		if (turnStates[turnIndex] == 1) {
			handCounts[1] = 8;
			handCounts[0] = 7;

			bottomNameText2.setText(MessageFormat.format("{0}/{1}", filledCounts[0], handCounts[0]));
			bottomText.setText(MessageFormat.format("{0}/{1}", filledCounts[1], handCounts[1]));
			gameState.turn = 1;

			for (int i = 0; i < 10; i++) {
				bottomRoundImages[i].setVisibility(View.GONE);
				leftRoundImages[i].setVisibility(View.GONE);
				if (i < handCounts[0]) {
					bottomRoundImages[i].setImageResource(R.drawable.round_yellow);
					bottomRoundImages[i].setVisibility(View.VISIBLE);
				}

				if (i < handCounts[1]) {
					leftRoundImages[i].setImageResource(R.drawable.round_yellow);
					leftRoundImages[i].setVisibility(View.VISIBLE);
				}
			}
			// playerSuit is set before the result is shown, and the card images use it to tell
			// hukum cards apart.
			playerSuit = dominantSuitOf(gameState.hand);
			saveRoundState();
			showHukamResult();
		}
	}

	/**
	 * Only the slot equal to collectIndex is shown. The others become INVISIBLE so they keep their
	 * layout space. If collectIndex is outside 0..3, all four are hidden.
	 */
	private void highlightPot() {
		for (int i = 0; i < 4; i++) {
			if (i == collectIndex) {
				potRings[collectIndex].setVisibility(View.VISIBLE);
				potGlows[collectIndex].setVisibility(View.VISIBLE);
			} else {
				potRings[i].setVisibility(View.INVISIBLE);
				potGlows[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	private void animateCardsOut() {
		bottomUserBootAmount.setVisibility(View.VISIBLE);
		leftUserBootAmount.setVisibility(View.VISIBLE);
		int cardWidth = screenWidth * 48 / 1280;
		int cardHeight = cardWidth * 48 / 48;
		int centerX = screenWidth / 2 - cardWidth / 2;
		int centerY = (screenHeight - cardHeight) / 2 + cardHeight - cardHeight / 2;
		firstCardView.getLeft();
		firstCardView.getTop();

		// Worked example at 1280x720: cardWidth 48, centerX 616, centerY 360, so the two boot
		// amounts move 606 px apart horizontally with no vertical shift.
		TranslateAnimation leftAnimation = new TranslateAnimation(0.0F, (float) (10 - centerX), 0.0F, (float) (centerY - screenHeight / 2));
		leftAnimation.setDuration(700L);
		leftAnimation.setFillAfter(false);

		TranslateAnimation rightAnimation = new TranslateAnimation(0.0F, (float) (centerX - 10), 0.0F, (float) (centerY - screenHeight / 2));
		rightAnimation.setDuration(700L);
		rightAnimation.setFillAfter(false);
		leftUserBootAmount.startAnimation(leftAnimation);
		bottomUserBootAmount.startAnimation(rightAnimation);

		// Only the left animation has a listener. Both animations run 700 ms, so its end starts
		// the round for both.
		leftAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				bottomUserBootAmount.setVisibility(View.INVISIBLE);
				leftUserBootAmount.setVisibility(View.INVISIBLE);
				startRound();
				bootValueFrame.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	private void showCardBacks() {
		for (int i = 0; i < gameState.playedCards.size(); i++) {
			bottomCardImages[i].setEnabled(false);
			bottomCardImages[i].setColorFilter(disabledColor);
			rightHand[i].setEnabled(false);
			rightHand[i].setColorFilter(disabledColor);
			rightHand[i].setImageResource(R.drawable.back_card);

			if (i == 0) {
				rightHand[i].setVisibility(View.VISIBLE);
			} else {
				rightHand[i].setVisibility(View.GONE);
			}
		}

		// Only the first back is shown at once. After 800 ms every back is shown and enabled,
		// counting playedCards as it is at that moment.
		new Handler().postDelayed(() -> {
			for (int k = 0; k < gameState.playedCards.size(); k++) {
				rightHand[k].setVisibility(View.VISIBLE);
				rightHand[k].setEnabled(true);
				rightHand[k].setColorFilter(enabledColor);
			}
		}, 800L);

		if (lastTapIndex == 1) {
			// Java turns '\' into a plain quote, so MessageFormat sees {0}''s; a doubled quote
			// prints as one apostrophe, giving "Name's". A single quote would instead start a
			// quoted section and stop {0} from being filled.
			selectionText.setText(MessageFormat.format("Select a card from {0}'\'s cards to withdraw card", leftUserName.getText()));
		}
	}

	final void refreshCardImages() {

		// Sorting comes first so each view index j shows the card at sorted position j.
		gameState.playedCards = sortCardList(gameState.playedCards);

		for (int j = 0; j < gameState.playedCards.size(); j++) {

			for (int k = 0; k < gameState.cardCodes.length; k++) {
				if (gameState.playedCards.get(j).contains(gameState.cardCodes[k])) {
					splitParts = gameState.playedCards.get(j).split("-");
					// Cards containing "15" or "16" get their own images before the suit check,
					// whatever their suit.
					if (gameState.playedCards.get(j).contains("15")) {
						bottomHandCards[j].setImageResource(R.drawable.card_hukum_l_15);
					} else if (gameState.playedCards.get(j).contains("16")) {
						bottomHandCards[j].setImageResource(R.drawable.card_hukum_k_16);
					} else if (splitParts[0].equalsIgnoreCase(String.valueOf(playerSuit))) {
						bottomHandCards[j].setImageResource(gameState.hukumCardImages[k]);
					} else {
						bottomHandCards[j].setImageResource(gameState.defaultCardImages[k]);
					}
				}
			}
		}
		for (int j = 0; j < gameState.hand.size(); j++) {
			for (int k = 0; k < gameState.cardCodes.length; k++) {
				if (gameState.hand.get(j).contains(gameState.cardCodes[k])) {
					splitParts = gameState.hand.get(j).split("-");

					if (splitParts[0].equalsIgnoreCase(String.valueOf(playerSuit))) {
						System.out.println("rrrrrrrrrrrrrrrrrrr" + j + "..hukam selected..." + k + "...." + splitParts[0] +
								"................" + gameState.playedCards.get(j));
					} else {
                        System.out.println("rand11111111111111om" + j + "..." + k + "...." + gameState.defaultCardImages[k] +
								"................" + gameState.playedCards.get(j));

					}
				}
			}
		}
        System.out.println("rand11111111111111om" + gameState.playedCards);
        System.out.println("rand11111111111111om" + gameState.hand);
        System.out.println("rand11111111111111om" + gameState.trickCards);
		for (int j = 0; j < gameState.playedCards.size(); j++) {
			System.out.println("visisiivbiblitytytyr .... " + j);
			bottomHandCards[j].setVisibility(View.VISIBLE);
			cardOverlays[j].setVisibility(View.VISIBLE);
		}
	}

	final void processDrawnCard() {
		String card = gameState.helper.nextCard();
		// Ends at hand.size() when no card in the hand matches
		int handIndex = 0;
		while (handIndex < gameState.hand.size() && !gameState.hand.get(handIndex).contains(card)) {
			handIndex++;
		}

		int k = 0;
		while (k < gameState.cardCodes.length) {
			if (card.contains(gameState.cardCodes[k])) {
				System.out.println("card is gone or not ... " + handIndex);
				if (isGameInForeground()) {
					playCardWithDelay(handIndex, k, card);
				} else {
					if (card.contains(String.valueOf(playerSuit))) {
						firstCardView.setImageResource(gameState.hukumCardImages[k]);
					} else {
						firstCardView.setImageResource(gameState.defaultCardImages[k]);
					}
					gameState.tableCards.add(gameState.hand.get(handIndex));
					gameState.pendingCards.set(1, gameState.hand.get(handIndex));
					// The played slot becomes the "N-50-0" placeholder instead of being removed,
					// so the hand keeps its size and the later indexes still line up with their
					// views.
					gameState.hand.set(handIndex, "N-50-0");
				}

				break;
			}
			k++;
		}

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				System.out.println("utterererere ... " + gameState.pendingCards);
				// A pending slot containing "N" still holds the empty placeholder, so the round is
				// evaluated only once both sides have played, one second after this card.
				if (!gameState.pendingCards.get(0).contains("N") && !gameState.pendingCards.get(1).contains("N")) {
					showResultIndicator(0);

					System.out.println("utterere        counter1");

					evaluateRound();
				}
			}
		}, 1000L);
	}

	private void processSelectedCard() {
		String card = gameState.helper.chooseCard(gameState.hand, 78);

		// Ends at hand.size() when no card in the hand matches
		int handIndex = 0;
		while (handIndex < gameState.hand.size() && !gameState.hand.get(handIndex).contains(card)) {
			handIndex++;
		}

		int k = 0;
		while (k < gameState.cardCodes.length) {
			if (card.contains(gameState.cardCodes[k])) {
				if (isGameInForeground()) {
					playCardWithDelay(handIndex, k, card);
				} else {
					if (card.contains(String.valueOf(playerSuit))) {
						firstCardView.setImageResource(gameState.hukumCardImages[k]);
					} else {
						firstCardView.setImageResource(gameState.defaultCardImages[k]);
					}
					gameState.tableCards.add(gameState.hand.get(handIndex));
					gameState.pendingCards.set(1, gameState.hand.get(handIndex));
					gameState.hand.set(handIndex, "N-50-0");
				}
				break;
			}
			k++;
		}

		// After one second, the suit of the card in pending slot 1 is passed on to enable side 0's
		// cards.
		new Handler().postDelayed(() -> {
			showResultIndicator(1);

			updateCardEnabled(0, gameState.suitOf(gameState.pendingCards.get(1)));
		}, 1000L);
	}

	private void setupPlayers() {
		try {
			jsonAnswers = new JSONArray(readLeaderJson());
			int playersIndex = 0;
			while (playersIndex < config.avatars.length) {

				// The list is appended to, not cleared, so each call adds another run of indexes.
				opponentIndexes.add(playersIndex);
				playersIndex++;
			}

			Collections.shuffle(opponentIndexes);
			Collections.shuffle(opponentIndexes);
			bottomUserName2.setText(MessageFormat.format("{0}", PreferenceManager.formatName(PreferenceManager.getUserName())));
			userInfo.put("bottom_user_name", PreferenceManager.getUserName());
			userInfo.put("bottom_user_id", PreferenceManager.getUserId());

			if (PreferenceManager.getProfilePath().equals("")) {
				bottomAvatar.setImageResource(PreferenceManager.getAvatarResource());
			} else if (PreferenceManager.getProfilePath().equals("")) {
				bottomAvatar.setImageResource(PreferenceManager.getAvatarResource());
			} else {

				try {
					File file = new File(PreferenceManager.getProfilePath());
					if (file.exists()) {
						try {
							Drawable d = Drawable.createFromPath(PreferenceManager.getProfilePath());
							bottomAvatar.setImageDrawable(d);
						} catch (OutOfMemoryError e) {
						}
					} else {
						bottomAvatar.setImageResource(R.drawable.robo);
					}
				} catch (Exception e) {
					bottomAvatar.setImageResource(R.drawable.robo);
				}
			}

			// The first shuffled index picks the opponent's name and id from leader.json and the
			// matching avatar. leader.json must have an entry for every avatar index.
			leftUserName.setText(MessageFormat.format("{0}", jsonAnswers.getJSONObject(opponentIndexes.get(0)).getString("un")));
			userInfo.put("left_user_name", jsonAnswers.getJSONObject(opponentIndexes.get(0)).getString("un"));
			userInfo.put("left_user_id", jsonAnswers.getJSONObject(opponentIndexes.get(0)).getString("_id"));

			avatarImage.setImageResource(config.avatars[opponentIndexes.get(0)]);
			config.missedCode = missedCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void createMessageHandler() {
		// The handler is static, so messages sent from elsewhere reach the most recently created
		// activity.
		messageHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				try {
					if (msg.what == 1067) {
						for (int j = 0; j < countLabels.length; j++) {
							countLabels[j].setText("" + formatTime(collectedValues[j]));
						}

						coinTexts[collectIndex].setText(R.string.collected);
				        if (collectFrame.getAnimation() != null) {
					        collectFrame.clearAnimation();
				        }
						// Coins of the current slot are credited before the index moves on. After
						// slot 3 it wraps to 0 and all four labels reset.
						config.coins += coinCounts[collectIndex];
						collectIndex = collectIndex + 1;

						if (PlayingMode78.this.collectIndex >= 4) {
							PlayingMode78.this.collectIndex = 0;

							int index = 0;
							while (index < 4) {
								PlayingMode78.this.countLabels[index].setText("" + PlayingMode78.this.formatTime(PlayingMode78.this.collectedValues[index]));
								PlayingMode78.this.coinTexts[index].setText("" + PlayingMode78.this.coinCounts[index] + " Coins");

								index++;
							}
						}

						PreferenceManager.setCollectIndex(collectIndex);
						// The timer starts with the duration of the new slot, after the index has
						// been saved.
						startCollectTimer((long) collectedValues[collectIndex]);
						DebugLog.print(":<<<<<< print magic time 11111" + collectIndex);
					} else {
						if (msg.what == 3333378) {
							Log.e("load", "watchvideoloaded78");
							videoLoaded = true;
							// The chips offer is revealed only if the confirm dialog is already on
							// screen.
							if (confirmDialog2 != null && confirmDialog2.isShowing()) {
								chipsView.setVisibility(View.VISIBLE);
								hintText.setVisibility(View.VISIBLE);
							}
						} else if (msg.what == 33333785) {
							Log.e("load", "watchvideo78complete");
							videoLoaded = false;
							addChips(pendingChips);
							GameConfig.showMessage(PlayingMode78.this, pendingChips + " " + "Chips Added", "Claim", 0);
						} else if (msg.what == 333337858) {
							Log.e("notCompletevideo78", "avyu");
							chipsView.setVisibility(View.GONE);
							hintText.setVisibility(View.GONE);
						}

					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Returning false lets the Handler's own handleMessage run as well.
				return false;
			}
		});
	}

	private boolean isNetworkAvailable() {
		// "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
		NetworkInfo networkInfo = ((ConnectivityManager) connectivityManager).getActiveNetworkInfo();
		// No active network counts as unavailable.
		return networkInfo != null && networkInfo.isConnected();
	}

	private boolean hasSingleActiveCard() {
		boolean isSingle = false;
		int activeCount = 0;
		int i = 0;
		while (i < gameState.playedCards.size()) {
			// Played slots hold "N-50-0", so only real cards are counted.
			if (!gameState.playedCards.get(i).equals("N-50-0")) {
				activeCount++;
			}
			i++;
		}

		if (activeCount == 1) {
			isSingle = true;
		}

		return isSingle;
	}

	private String readLeaderJson() {
		try {
			InputStream ins = getAssets().open("tutorial/leader.json");
			int size = ins.available();
			byte[] buffer = new byte[size];
			ins.read(buffer);
			ins.close();
			return new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			// Returns null on read failure. The caller's JSONArray constructor then fails inside
			// its catch.
			return null;
		}
	}

	private void layoutCardViews() {
		// At 1280 px wide each card is 132x182.
		int cardWidth = screenWidth * 132 / 1280;
		int cardHeight = cardWidth * 182 / 132;

		int i = 0;
		while (i < 15) {
			if (i == 0) {
				cardLayoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
			} else {
				cardLayoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
				// Every card after the first overlaps the previous one by half its width.
				cardLayoutParams.leftMargin = -(cardWidth / 2);
			}

			// 80 is Gravity.BOTTOM, so cards of the row align on their bottom edge.
			cardLayoutParams.gravity = 80;
			bottomHandCards[i].setLayoutParams(cardLayoutParams);
			i++;
		}
	}

	private void computeLayoutSizes() {
		int cardWidth = screenWidth * 132 / 1280;
		int cardHeight = cardWidth * 182 / 132;
		bottomWidth = screenWidth * 59 / 1280;
		int bottomheight = bottomWidth * 49 / 59;
		double cardSize = (double) cardWidth;
		ringRadius = (int) (cardSize / 1.5);
		// Worked example at 1280x720 with a 132 px card: ringRadius 88, firstRadius 184,
		// secondRadius 1010.
		firstRadius = (int) ((double) (screenHeight / 2) - 1.33 * cardSize);
		secondRadius = (int) ((double) (screenWidth - cardHeight) - cardSize / 1.5);
		centerRadius = firstRadius;
		int frame = screenWidth / 2;
		int frame1 = screenHeight / 2;
		int halfCard = cardWidth / 2;
		int halfWidth = screenWidth / 2;
		int cardFifth = cardHeight / 5;
		cardIndexes[0] = (int) ((double) screenWidth / 5.3);

		for (int i = 1; i < cardIndexes.length; i++) {
			double cardCount = (double) i;
			// cardIndexes[0] is 241 at 1280 px, and each further slot adds 73.3 px (cardSize /
			// 1.8), so slot 1 is 314.
			cardIndexes[i] = (int) ((double) cardIndexes[0] + cardCount * (cardSize / 1.8));

		}
	}

	private void saveRoundState() {
		try {
			// Stores this round's scores and hand counts. If roundIndex is outside the arrays, the
			// error is only logged and the round goes unrecorded.
			gameState.targetCounts[roundIndex][0] = gameState.scores[0];
			gameState.targetCounts[roundIndex][1] = gameState.scores[1];
			gameState.currentCounts[roundIndex][0] = handCounts[0];
			gameState.currentCounts[roundIndex][1] = handCounts[1];
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
