package com.welritia.doteenpanch;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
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

import com.github.siyamed.shapeimageview.CircularImageView;
import java.text.MessageFormat;
import java.util.ArrayList;

import utils.DebugLog;

public class PlayingMode78 extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	SoundManager soundManager;
	final int screenWidth = GameConfig.screenWidth;
	final int screenHeight = GameConfig.screenHeight;
	ImageView[] bottomHandCards;
	ImageView[] bottomCardImages;
	ImageView[] rightHand;
	ImageView[] cardOverlays;
	TextView bottomTricksText;
	TextView leftTricksText;
	int turnCounter;
	TextView hintText;
	ImageView actionButton;
	ImageView nextButton;
	TextView[] countLabels;
	ImageView leftProgressRing;
	ImageView bottomProgressRing;
	public ArrayList<String> cardNames = new ArrayList<String>();
	FontLoader fonts;
	TextView dealerNameText;
	int playerCount = 3;
	int roundIndex = 0;
	int cardsPerHand = 15;
	ImageView bottomCardTurn;
	ImageView leftCardTurn;
	ImageView rightCardTurn;
	boolean isPaused = false;
	boolean isBusy = false;
	ImageView firstCardView;
	ImageView centerCard;
	ImageView arrowLeft;
	char playerSuit;
	boolean hasSelection = false;
	TextView roundLabelView;
	int bonusIndex = 0;
	BoardState gameState;
	int displayedRound = 0;
	GameConfig config = GameConfig.getInstance();
	String[] splitParts = new String[5];
	ImageView accentImage;
	ImageView cardBack;
	private long lastClickTime;
	String selectedCard = "";

	/**
	 * The first code in cardCodes that the card string contains sets the card image. The
	 * one-second debounce also ends the method if a later code matches in the same pass, because
	 * lastClickTime has just been set.
	 */
	private void onCardClicked(final int cardPosition) {
		selectedCard = gameState.playedCards.get(cardPosition);
			for (int codeIndex = 0; codeIndex < gameState.cardCodes.length;
				 codeIndex++) {
				if (gameState.playedCards.get(cardPosition).contains(gameState.cardCodes[codeIndex]) && selectedCard
						.equals(gameState.playedCards.get(cardPosition))) {
					if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
						return;
					}
					// Only an accepted play updates the stamp, so taps ignored by the one-second
					// window do not extend it.
					lastClickTime = SystemClock.elapsedRealtime();
					disableAllCards();
					soundManager.playThrow();
					bottomHandCards[cardPosition].setColorFilter(playedCardTint);
					splitParts =
							gameState.playedCards.get(cardPosition).split("-");
					// The card string's text before the first "-" is its suit. A case-insensitive
					// match with playerSuit selects the hukum image set.
					if (splitParts[0].equalsIgnoreCase(String.valueOf(playerSuit))) {
						bottomHandCards[cardPosition].setImageResource(
								gameState.hukumCardImages[codeIndex]);
					} else {
						bottomHandCards[cardPosition].setImageResource(
								gameState.defaultCardImages[codeIndex]);
					}
					animateHandCard(cardPosition);
					final int playedCodeIndex = codeIndex;
					// The 300 ms delay matches the 300 ms flight in animateHandCard, so the centre
					// card appears as the hand card lands.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							System.out.println(".................." + gameState.playedCards.get(cardPosition)
									+ "........" + gameState.cardCodes[playedCodeIndex] + "........" + cardPosition + "...." +
									"length " + playedCodeIndex);
							splitParts =
									gameState.playedCards.get(cardPosition).split("-");
							if (splitParts[0].equalsIgnoreCase(String.valueOf(playerSuit))) {
								centerCard.setImageResource(
										gameState.hukumCardImages[playedCodeIndex]);
							} else {
								centerCard.setImageResource(
										gameState.defaultCardImages[playedCodeIndex]);
							}
							gameState.tableCards.add(gameState.cardCodes[playedCodeIndex]);
							gameState.pendingCards.set(0, gameState.playedCards.get(cardPosition));
							// Slot 0 becomes INVISIBLE, which keeps its layout space, while other
							// slots become GONE and collapse.
							if (cardPosition == 0) {
								bottomHandCards[cardPosition].setVisibility(View.INVISIBLE);
							} else {
								bottomHandCards[cardPosition].setVisibility(View.GONE);
							}
							try {
								// "N-50-0" marks the hand slot as already played.
								gameState.playedCards.set(cardPosition, "N-50-0");
							} catch (Exception e) {
							}
							try {
								new Handler().postDelayed(new ModeRestartRunnable
										(PlayingMode78.this), 500);
							} catch (Exception e) {
							}
							flipState = 0;
						}
					}, 300);
				}
			}
	}

	private void animateCardFlight(int target) {
		setCardsVisible(false);

		computeLayoutSizes();
		// At 1280x720: card width o = 130 and height p = 178. turnCounter is 567, cardStartX is
		// 575, cardCenterY is 271, so the bottom leg moves the card 296 px down.
		int a = screenWidth;
		int b = screenHeight;
		int o = (a * 130 / 1280);
		int p = o * 178 / 130;
		turnCounter = b - p + p / 7;
		cardStartX = a / 2 - o / 2;
		cardCenterY = b / 2 - p / 2;
		float g = turnCounter - cardCenterY;
		final TranslateAnimation ti = new TranslateAnimation(0.0f, 0.0f, 0.0f, g);
		ti.setDuration(100);
		ti.setFillAfter(false);

		// The card width over 1.2 gives the lift offset, for example 130 / 1.2 ≈ 108, stored as
		// -108.
		double AngleDegree = o;
		AngleDegree = AngleDegree / 1.2;
		int ff = (int) -AngleDegree;
		liftOffset = ff;

		float hh = ff - cardCenterY;
		int aa = GameConfig.screenWidth / 2;
		liftOffset = ff;

		TranslateAnimation cc = new TranslateAnimation(0, 0f, 0.0f, hh);
		cc.setDuration(100);
		cc.setFillAfter(false);

		final AnimationSet animSet1 = new AnimationSet(true);
		// The card turns 90° about its centre, 50 ms into the move towards (secondRadius,
		// centerRadius).
		final RotateAnimation rotate = new RotateAnimation(0.0f, 90f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation
				.RELATIVE_TO_SELF, 0.5f);
		rotate.setStartOffset(50);
		rotate.setDuration(100);
		animSet1.addAnimation(rotate);

		float kk = secondRadius - cardStartX;
		float zz = centerRadius - cardCenterY;
		final TranslateAnimation move23 = new TranslateAnimation(0.0f, kk, 0.0f, zz);
		move23.setDuration(100);
		animSet1.addAnimation(move23);
		animSet1.setFillAfter(false);

		arrowLeft.bringToFront();
		if (arrowLeft.getAnimation() != null) {
			arrowLeft.clearAnimation();
		}
		arrowLeft.setAnimation(null);
		arrowLeft.setVisibility(View.VISIBLE);
		accentImage.setVisibility(View.VISIBLE);

		// Only dealIndex or missedCode starts a flight. Any other target leaves the arrow and
		// accent visible with nothing running.
		if (target == dealIndex) {
			soundManager.playDealtCard();
			arrowLeft.startAnimation(ti);
		} else if (target == missedCode) {
			soundManager.playDealtCard();
			arrowLeft.startAnimation(animSet1);
		}
		// The two listeners alternate the legs and share animationCount. Started with ti, the loop
		// ends after the 15th flight. Started with animSet1, the bottom-leg check ends it after
		// the 16th. Setting stopAnimating ends it at the next leg's end and resets the count.
		ti.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation arg0) {
				if (arrowLeft.getAnimation() != null) {
					arrowLeft.clearAnimation();
				}
				animationCount++;
				if (stopAnimating == false) {
					if (animationCount >= 15) {
						if (arrowLeft.getAnimation() != null) {
							arrowLeft.clearAnimation();
						}
						arrowLeft.setVisibility(View.GONE);
						accentImage.setVisibility(View.GONE);
						animationCount = 0;
					} else {
						soundManager.playDealtCard();
						arrowLeft.startAnimation(animSet1);
					}
				} else {
					animationCount = 0;
					if (arrowLeft.getAnimation() != null) {
						arrowLeft.clearAnimation();
					}
					arrowLeft.setVisibility(View.GONE);
					accentImage.setVisibility(View.GONE);
				}

			}

			public void onAnimationRepeat(Animation arg0) {
			}

			public void onAnimationStart(Animation arg0) {
				System.out.println("animation cards bottom");

			}
		});
		animSet1.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation arg0) {
				if (arrowLeft.getAnimation() != null) {
					arrowLeft.clearAnimation();
				}
				animationCount++;
				if (stopAnimating == false) {
					if (animationCount >= 40) {
						if (arrowLeft.getAnimation() != null) {
							arrowLeft.clearAnimation();
						}
						arrowLeft.setVisibility(View.GONE);
						accentImage.setVisibility(View.GONE);
						animationCount = 0;
					} else {
						soundManager.playDealtCard();
						arrowLeft.startAnimation(ti);
					}
				} else {
					animationCount = 0;
					if (arrowLeft.getAnimation() != null) {
						arrowLeft.clearAnimation();
					}
					arrowLeft.setVisibility(View.GONE);
					accentImage.setVisibility(View.GONE);
				}
			}

			public void onAnimationRepeat(Animation arg0) {
			}

			public void onAnimationStart(Animation arg0) {
				DebugLog.print("animation cards right");
			}
		});
	}

	int cardStartX;
	int cardCenterY;
	Animation cardAnimation;
	int liftOffset;
	int animationCount;
	int cardIndex = 0;
	int flipState = 0;
	ImageView cardBack2;

	/**
	 * A card counts only under the first of K, L, F, S it contains. A strict maximum wins. On a
	 * tie, K wins, then L, then S, then F. An empty list returns 'K'.
	 */
	private char dominantSuitOf(ArrayList<String> suits) {
		int k = 0, l = 0, f = 0, s = 0;
		for (int x = 0; x < suits.size(); x++) {
			if (suits.get(x).contains("K")) {
				k++;
			} else if (suits.get(x).contains("L")) {
				l++;
			} else if (suits.get(x).contains("F")) {
				f++;
			} else if (suits.get(x).contains("S")) {
				s++;
			}
		}
		ArrayList<Integer> arrayList = new ArrayList<Integer>();
		arrayList.add(k);
		arrayList.add(l);
		arrayList.add(f);
		arrayList.add(s);
		if (k > l && k > f && k > s) {
			return 'K';
		} else if (l > k && l > f && l > s) {
			return 'L';
		} else if (s > k && s > l && s > f) {
			return 'S';
		} else if (f > k && f > l && f > s) {
			return 'F';
		} else if (k >= l && k >= f && k >= s) {
			return 'K';
		} else if (l >= k && l >= f && l >= s) {
			return 'L';
		} else if (s >= k && s >= l && s >= f) {
			return 'S';
		} else {
			return 'F';
		}
	}

	// Top offset of the view summed over its parents up to the root view.
	private int getViewY(View view) {
		// Recurses through each parent and adds its top, giving the view's Y offset within the
		// root view.
		if ((view.getParent() != view.getRootView()))
			return view.getTop() + getViewY((View) view.getParent());
		else
			return view.getTop();

	}

	/**
	 * Pending animations are cleared first so they cannot keep drawing the turn cards after the
	 * visibility change.
	 */
	private void setCardsVisible(boolean visible) {
		if (leftCardTurn.getAnimation() != null) {
			leftCardTurn.clearAnimation();
		}
		if (bottomCardTurn.getAnimation() != null) {
			bottomCardTurn.clearAnimation();
		}
		if (rightCardTurn.getAnimation() != null) {
			rightCardTurn.clearAnimation();
		}
		if (visible) {
			leftCardTurn.setVisibility(View.VISIBLE);
			bottomCardTurn.setVisibility(View.VISIBLE);
			rightCardTurn.setVisibility(View.VISIBLE);
		} else {
			leftCardTurn.setVisibility(View.GONE);
			bottomCardTurn.setVisibility(View.GONE);
			rightCardTurn.setVisibility(View.GONE);

		}
	}

	private void animateSlotToTable(final int index, final int slot) {
		// The card flies from its own position to the rightHand slot over one second. The tint is
		// applied while it moves.
		final float getleft = (float) getImageX(rightHand[slot]) - getImageX(bottomCardImages[index]);
		float gettop = (float) getImageY(rightHand[slot]) - getImageY(bottomCardImages[index]);
		TranslateAnimation tg = new TranslateAnimation(0.0f, getleft, 0.0f, gettop);
		tg.setDuration(1000);
		tg.setFillAfter(false);
		bottomCardImages[index].startAnimation(tg);
		bottomCardImages[index].setColorFilter(playedCardTint);

		tg.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation paramAnonymousAnimation) {
				rightHand[slot].setVisibility(View.VISIBLE);
				// After the flight, the hand is re-sorted and wonCards is rebuilt as a copy of it.
				// bottomCardImages must have at least as many entries as playedCards, and at least
				// 16.
				gameState.playedCards = sortCardList(gameState.playedCards);
				gameState.wonCards.clear();
				for (int i = 0; i < gameState.playedCards.size(); i++) {
					gameState.wonCards.add(gameState.playedCards.get(i));
					for (int j = 0; j < gameState.cardCodes.length; j++) {
						if (gameState.playedCards.get(i).contains(gameState.cardCodes[j])) {
							splitParts =
									gameState.playedCards.get(i).split("-");
							if (splitParts[0].equalsIgnoreCase(String.valueOf(playerSuit))) {

								bottomCardImages[i].setImageResource(
										gameState.hukumCardImages[j]);
								bottomCardImages[i].setVisibility(View
										.VISIBLE);

							} else {

								bottomCardImages[i].setImageResource(
										gameState.defaultCardImages[j]);
								bottomCardImages[i].setVisibility(View
										.VISIBLE);

							}

						}
					}
				}

				bottomCardImages[15].setVisibility(View.GONE);
				// The card backs are shown 800 ms after the hand is redrawn.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						showCardBacks();
					}
				}, 800);
			}

			public void onAnimationRepeat(
					Animation paramAnonymousAnimation) {
			}

			public void onAnimationStart(
					Animation paramAnonymousAnimation) {
			}
		});
	}

	ImageView bottomIcon;

	/**
	 * Column 0 of each counts row feeds the bottom texts and column 1 the left texts. When
	 * displayedRound equals playerCount, the first playerCount rows are summed for the final score
	 * instead.
	 */
	private void updateScoreTexts(int roundNumber) {

		if (roundIndex != displayedRound) {
			nextButton.setEnabled(true);

		}
		if (displayedRound != playerCount) {
			roundLabelView.setText(MessageFormat.format("Round {0}", new Object[]
					{Integer.valueOf(displayedRound + 1)}));
			requiredPointBottom.setText(MessageFormat.format("{0}", gameState
					.currentCounts[roundNumber][0]));
			requiredPointLeft.setText(MessageFormat.format("{0}", gameState.currentCounts
					[roundNumber][1]));
			bottomTricksText.setText(MessageFormat.format("{0}", gameState.targetCounts
					[roundNumber][0]));
			leftTricksText.setText(MessageFormat.format("{0}", gameState.targetCounts[roundNumber]
					[1]));
			// The "+" prefix appears only when the target exceeds the current count. For example,
			// target 5 and current 3 show "+2", and target 3 and current 5 show "-2".
			if (gameState.currentCounts[roundNumber + 1 - 1][0] == gameState.targetCounts[roundNumber
					+ 1 - 1][0]) {
				dealerNameText.setText(MessageFormat.format("{0}", String.valueOf(gameState.targetCounts
						[roundNumber][0] - gameState.currentCounts[roundNumber][0])));
			} else if (gameState.currentCounts[roundNumber + 1 - 1][0] > gameState.targetCounts
					[roundNumber + 1 - 1][0]) {
				dealerNameText.setText(MessageFormat.format("{0}", String.valueOf(gameState.targetCounts
						[roundNumber][0] - gameState.currentCounts[roundNumber][0])));
			} else if (gameState.currentCounts[roundNumber + 1 - 1][0] < gameState.targetCounts
					[roundNumber + 1 - 1][0]) {
				dealerNameText.setText(MessageFormat.format("+{0}", String.valueOf(gameState.targetCounts
						[roundNumber][0] - gameState.currentCounts[roundNumber][0])));
			}

			if (gameState.currentCounts[roundNumber + 1 - 1][1] == gameState.targetCounts[roundNumber
					+ 1 - 1][1]) {
				defeatLeftText.setText(MessageFormat.format("{0}", String.valueOf(gameState.targetCounts
						[roundNumber][1] - gameState.currentCounts[roundNumber][1])));
			} else if (gameState.currentCounts[roundNumber + 1 - 1][1] > gameState.targetCounts
					[roundNumber + 1 - 1][1]) {
				defeatLeftText.setText(MessageFormat.format("{0}", String.valueOf(gameState.targetCounts
						[roundNumber][1] - gameState.currentCounts[roundNumber][1])));
			} else if (gameState.currentCounts[roundNumber + 1 - 1][1] < gameState.targetCounts
					[roundNumber + 1 - 1][1]) {
				defeatLeftText.setText(MessageFormat.format("+{0}", String.valueOf(gameState.targetCounts
						[roundNumber][1] - gameState.currentCounts[roundNumber][1])));
			}
		} else {
			int total = 0, currentTotal = 0, currentHandWins = 0, handWins = 0;
			roundLabelView.setText(R.string.final_score);
			for (int j = 0; j < playerCount; j++) {
				total = total + gameState.targetCounts[j][0];
				handWins = handWins + gameState.targetCounts[j][1];

				currentTotal = currentTotal + gameState.currentCounts[j][0];
				currentHandWins = currentHandWins + gameState.currentCounts[j][1];
			}
			requiredPointBottom.setText(MessageFormat.format("{0}", currentTotal));
			requiredPointLeft.setText(MessageFormat.format("{0}", currentHandWins));
			bottomTricksText.setText(MessageFormat.format("{0}", total));
			leftTricksText.setText(MessageFormat.format("{0}", handWins));

			// In the final view, the text depends on how the summed target compares with 15. A
			// total of 15 with current 12 shows "-3". A total of 12 with current 10 shows "2". A
			// total of 18 with current 14 shows "+4".
			if (total == 15) {
				dealerNameText.setText(MessageFormat.format("{0}", (currentTotal - total)));
			} else if (15 > total) {
				dealerNameText.setText(MessageFormat.format("{0}", (total - currentTotal)));
			} else if (15 < total) {
				dealerNameText.setText(MessageFormat.format("+{0}", (total - currentTotal)));
			}

			if (15 == handWins) {
				defeatLeftText.setText(MessageFormat.format("{0}", (currentHandWins - handWins)));
			} else if (15 > handWins) {
				defeatLeftText.setText(MessageFormat.format("{0}", (handWins - currentHandWins)));
			} else if (15 < handWins) {
				defeatLeftText.setText(MessageFormat.format("+{0}", (handWins - currentHandWins)));
			}


		}
	}

	FrameLayout backMenuFrame;

	private void setCardImage(int cardPosition, int i) {
		splitParts =
				gameState.playedCards.get(cardPosition).split("-");
		if (splitParts[0].equalsIgnoreCase(String.valueOf(playerSuit))) {
			bottomHandCards[cardPosition].setImageResource(
					gameState.hukumCardImages[i]);
		} else {
			bottomHandCards[cardPosition].setImageResource(
					gameState.defaultCardImages[i]);
		}
	}

	private void setDominantSuit(char suit) {
		playerSuit = suit;
	}

	ObjectAnimator pulseAnimator;
	TextView defeatLeftText;
	int secondRadius;
	ImageView leftDeck;
	int ringRadius;
	int centerRadius;
	private CountDownTimer collectTimer;

	private void startCollectTimer(final long duration) {
		try {
			// The running timer is cancelled first so only one countdown ticks and finishes.
			if (collectTimer != null) {
				collectTimer.cancel();
				collectTimer = null;
			}
			// The timer ticks once per second. Each tick writes the remaining time to the label
			// and countLabels[collectIndex], and advances the ring.
			collectTimer = new CountDownTimer(duration, 1000) {
				@Override
				public void onFinish() {
					collectLabel.setText(R.string.Collect);
					collectLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(26));
					// When the countdown ends, collecting is enabled and the frame pulses between
					// full and 0.8 scale, 500 ms each way, until another animation replaces it.
					collectReady = true;
					ScaleAnimation fadeIn1 = new ScaleAnimation(
							1.0f, 0.8f,
							1.0f, 0.8f,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);

					fadeIn1.setDuration(500);
					fadeIn1.setRepeatMode(Animation.REVERSE);
					fadeIn1.setRepeatCount(Animation.INFINITE);
					collectFrame.startAnimation(fadeIn1);
					if (collectTimer != null) {
						collectTimer.cancel();
						collectTimer = null;
					}
				}

				@Override
				public void onTick(long millisUntilFinished) {
					collectLabel.setText("" + formatTime(millisUntilFinished));
					collectLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.scale(30));
					countLabels[collectIndex].setText(formatTime(millisUntilFinished));
					updateTimerRing();
				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	int collectedCount;
	private void collectCard(int paramNumber, int paramNumber2) {
		ScaleAnimation scale = new ScaleAnimation(1.0f, 1.7f, 1.0f, 1.7f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		scale.setDuration(300);
		scale.setFillAfter(false);

		AnimationSet scaleRotate = new AnimationSet(true);
		scaleRotate.addAnimation(scale);
		// The fixed offsets scale with the screen. At 1280x720 they are 20 px left and 27 px up.
		float getleft = (float) getImageX(firstCardView) -
				((float) getImageX(cardOverlays[paramNumber]) - 20 * screenWidth / 1280);
		float gettop = (float) getImageY(firstCardView) -
				((float) getImageY(cardOverlays[paramNumber]) - 27 * screenHeight / 720);
		TranslateAnimation tg = new TranslateAnimation(0.0f, getleft, 0.0f, gettop);
		tg.setDuration(300);
		scaleRotate.addAnimation(tg);
		scaleRotate.setFillAfter(false);
		soundManager.playThrow();
		cardOverlays[paramNumber].startAnimation(scaleRotate);
		// cardCount is read before the increment. Once collectedCount reaches 14 it stops growing,
		// so hidden indexes stay within 0..14.
		int cardCount = collectedCount;
		if (cardCount < 14)
			collectedCount += 1;
		scaleRotate.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation paramAnonymousAnimation) {
				// The hidden overlay is chosen by cardCount, not paramNumber. Slot 0 becomes
				// INVISIBLE so it keeps its layout space.
				if (cardCount == 0) {
					cardOverlays[cardCount].setVisibility(View.INVISIBLE);
					return;
				}
				cardOverlays[cardCount].setVisibility(View.GONE);
			}

			public void onAnimationRepeat(
					Animation paramAnonymousAnimation) {
			}

			public void onAnimationStart(Animation paramAnonymousAnimation) {
			}
		});
	}

	int playedCardTint;
	private void moveCardToTarget(int paramNumber) {
		// Both pending slots are marked "N" before the cards leave the table.
		gameState.pendingCards.set(0, "N");
		gameState.pendingCards.set(1, "N");
		disableAllCards();
		soundManager.playHathComing();
		int lef = firstCardView.getLeft();
		int top = firstCardView.getTop();

		int modx = ringRadius - firstCardView.getLeft();
		int mody = ringRadius - firstCardView.getLeft();
		// paramNumber 10 sends the cards to the bottom ring and result 1. paramNumber 0 sends them
		// to the left ring and result 2.
		if (paramNumber == 10) {
			modx = getImageX(bottomProgressRing);
			mody = getImageY(bottomProgressRing);
		} else if (paramNumber == 0) {
			modx = getImageX(leftProgressRing);
			mody = getImageY(leftProgressRing);
		}

		float getleft = modx - getImageX(firstCardView);
		float gettop = mody - getImageY(firstCardView);

		TranslateAnimation tg = new TranslateAnimation(0, getleft, 0, gettop);
		tg.setDuration(400);
		tg.setFillAfter(false);

		// The centre card travels to the same point as firstCardView, with the same 400 ms
		// duration, so both arrive together.
		float bettotalNumber = modx - getImageX(centerCard);
		float getCardLeft = mody - getImageY(centerCard);
		TranslateAnimation ghotiAnima =
				new TranslateAnimation(0, bettotalNumber, 0, getCardLeft);
		ghotiAnima.setDuration(400);
		ghotiAnima.setFillAfter(false);

		// In the background the flight is skipped and the end state is applied at once. Only tg's
		// end clears both images, so the two durations must stay equal.
		if (isGameInForeground() == true) {
			firstCardView.startAnimation(tg);
			centerCard.startAnimation(ghotiAnima);
			tg.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation paramAnonymousAnimation) {
					firstCardView.setImageResource(0);
					centerCard.setImageResource(0);
					if (paramNumber == 10) {

						showResultIndicator(1);
					} else if (paramNumber == 0) {

						showResultIndicator(2);
					}
				}

				public void onAnimationRepeat(
						Animation paramAnonymousAnimation) {
				}

				public void onAnimationStart(
						Animation paramAnonymousAnimation) {
					// The action button is disabled while the cards travel, unless every card is
					// matched.
					if (isAllMatched() == false) {
						actionButton.setEnabled(false);
					}
				}
			});
		} else {
			firstCardView.setImageResource(0);
			centerCard.setImageResource(0);
			if (paramNumber == 10) {

				showResultIndicator(1);
			} else if (paramNumber == 0) {

				showResultIndicator(2);
			}
		}
	}
	Dialog confirmDialog2;
				private void animateHandCard(int index) {
					ScaleAnimation scale = new ScaleAnimation(1.f, 0.8f, 1.f, 0.8f, ScaleAnimation
							.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
					scale.setDuration(300);
					scale.setFillAfter(false);

					RotateAnimation rotate = new RotateAnimation(0.0f, 180f,
							RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation
							.RELATIVE_TO_SELF, 0.5f);
					rotate.setStartOffset(50);
					rotate.setDuration(300);
					AnimationSet animSet1 = new AnimationSet(true);
					animSet1.addAnimation(scale);

							// The fixed offsets are 10 px and 25 px at 1280x720 and scale with the
							// screen. The 300 ms duration pairs with the 300 ms delay in
							// onCardClicked.
							float getleft = ((float) getImageX(centerCard) -
									((float) getImageX(bottomHandCards[index]) + 10 * screenWidth / 1280));
							float gettop = ((float) getImageY(centerCard) -
									((float) getImageY(bottomHandCards[index]) + 25 * screenHeight / 720));
							TranslateAnimation ti = new TranslateAnimation(0, getleft, 0, gettop);
							ti.setDuration(300);
							animSet1.addAnimation(ti);
							animSet1.setFillAfter(false);

							bottomHandCards[index].startAnimation(animSet1);

				}

	boolean collectReady;
	TextView requiredPointLeft;
	TextView requiredPointBottom;
	FrameLayout collectFrame;
	TextView collectLabel;

	int missedCode;
	int dealIndex;
	int collectIndex;

	Dialog confirmDialog;
	CircularImageView avatarImage;

	Dialog exitDialog;

	boolean stopAnimating;

}
