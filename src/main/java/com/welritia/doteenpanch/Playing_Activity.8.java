package com.welritia.doteenpanch;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Timer;
import utils.DebugLog;

public class Playing_Activity extends BaseActivity
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
	String logTag = "Log";
	boolean adLoaded = false;

	int delayMs = 500;
	final int screenWidth = GameConfig.SCREEN_WIDTH;
	final int screenHeight = GameConfig.SCREEN_HEIGHT;
	int leftBootTopMargin, leftBootLeftMargin;
	int offsetY, offsetY2;
	int dealerBetAmount, bonusAmount, gapOffset;
	TextView titleText, infoText, chipsLabel;
	int animationCount;
	ImageView bottomIcon, bottomProgressRing, doubleImage, player3Indicator;
	Handler handler;
	ObjectAnimator glowAnimator;
	public ArrayList<String> cardList = new ArrayList<>();
	int currentIndex=0, attemptCount=0;
	ImageView collectHintQ, collectHintBadge;

	BoardState gameState2;

	String lastCard;
	Dialog dialog;
	LinearLayout panelLayout;
	boolean collectedFlag=false, isLeftPlayed =false,isRunning, isFinished, isBusy =false, canFlip=true;
	FrameLayout boardLayout, boardFrame, bottomFrame;
	LinearLayout bottomLayout, centerLayout;
	Animation ringAnimation;
	
	ImageView[] arrowImages;

	ImageView[] leftCards, rightCards;
	ImageView[] bottomCardViews, centerCardViews, tableCards;

	ArrayList<Integer> selectedCards;
	int[] cardCounts, cardValues;
	int gameMode2;
	AudioManager soundPlayer;
	char trumpSuit;
	Timer roundTimer;
	String[] parts;
	ImageView cardC;
	private void handleLastCard(int selectedIndex) {

			// Played slots hold the marker "N-50-0"; throwAt ends as the last index that still
			// holds a real card.
			int passLastCount = 0;
			int throwAt = 0;

			for (int i = 0; i < gameState2.playedCards.size(); i++) {
				if (gameState2.playedCards.get(i).equals("N-50-0")) {
					passLastCount++;
				} else {
					throwAt = i;
				}
			}

			// Exactly one real card is left in the bottom hand, so it is played automatically. If
			// every slot holds the marker the difference is zero and this falls to the else
			// branch; throwAt then stays 0.
			if (gameState2.playedCards.size() - passLastCount == 1) {

				// Disable all bottom card views
				for (int i = 0; i < gameState2.playedCards.size(); i++) {
					bottomCardViews[i].setEnabled(false);
				}

				lastCard = gameState2.playedCards.get(throwAt);
				Log.e(logTag,"LastCardAutoThrow: turn " + selectedIndex);

				// With 10 the card is thrown here directly; any other value calls getStartingCard
				// first and then throwCardAt.
				if (selectedIndex == 10) {

					for (int j = 0; j < gameState2.cardCodes.length; j++) {

						if (gameState2.playedCards.get(throwAt).contains(gameState2.cardCodes[j])
								&& lastCard.equals(gameState2.playedCards.get(throwAt))) {

							soundPlayer.playThrow();

							parts = gameState2.playedCards.get(throwAt).split("-");

							if (parts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
								bottomCardViews[throwAt].setImageResource(gameState2.hukumCardImages[j]);
							} else {
								bottomCardViews[throwAt].setImageResource(gameState2.defaultCardImages[j]);
							}

							animateCardToPile(throwAt);

							int finalThrowAt = throwAt;
							int finalJ = j;
							if (handler != null) {
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {

										parts = gameState2.playedCards.get(finalThrowAt).split("-");

										Log.e(logTag, "run: last card enter cond ");
										if (parts[0].equalsIgnoreCase(String.valueOf(trumpSuit))) {
											cardC.setImageResource(gameState2.hukumCardImages[finalJ]);
										} else {
											cardC.setImageResource(gameState2.defaultCardImages[finalJ]);
										}

										DebugLog.print("counter of screennnnsnsns ... 4");
										gameState2.tableCards.add(gameState2.cardCodes[finalJ]);
										gameState2.pendingCards.set(0, gameState2.playedCards.get(finalThrowAt));
										DebugLog.print("UTTAR CARD BOTTOM ... " + gameState2.pendingCards);

										// Slot 0 stays INVISIBLE so it keeps its layout space;
										// other slots use GONE and collapse.
										if (finalThrowAt == 0) {
											bottomCardViews[finalThrowAt].setVisibility(View.INVISIBLE);
										} else {
											bottomCardViews[finalThrowAt].setVisibility(View.GONE);
										}

										try {
											// The "N-50-0" marker is what the counting loop above
											// and hasCardsLeft treat as already played.
											gameState2.playedCards.set(finalThrowAt, "N-50-0");
										} catch (Exception e1) {
											DebugLog.print("NULL POINTER EXCEPTION   rrrr.............." + e1);
										}

										// pendingCards holds one entry per seat, index 0 for the
										// bottom player; "N" means that seat has not played this
										// trick. When seat 1 has played and seat 2 has not, no
										// branch runs. Any exception here is swallowed.
										try {

											if (gameState2.pendingCards.get(1).equals("N") &&
													gameState2.pendingCards.get(2).equals("N")) {

												showTurnIndicator(2);
												if (handler != null) {
													// Posted on a new Handler, so removing callbacks
													// from handler does not cancel this one; it is still
													// only posted while handler is non-null.
													new Handler().postDelayed(() -> {
														Log.e(logTag, "run: last get 1st card");
														pickNextCard(0);
													}, 800);
												}

											} else if (!gameState2.pendingCards.get(1).equals("N") &&
													!gameState2.pendingCards.get(2).equals("N") &&
													!gameState2.pendingCards.get(0).equals("N")) {

												if (handler != null) {
													handler.postDelayed(() -> {

														Log.e(logTag, "run: last show winner of round");

														showTurnIndicator(0);

														DebugLog.print("utterererere ... 1...." +
																gameState2.pendingCards.get(0).contains("N") + "..." +
																gameState2.pendingCards.get(1).contains("N") + "..." +
																gameState2.pendingCards.get(2).contains("N"));

														computeNextTurn();
													}, 500);
												}

											} else if (gameState2.pendingCards.get(1).equals("N") &&
													!gameState2.pendingCards.get(2).equals("N")) {

												showTurnIndicator(2);
												if (handler != null) {
													handler.postDelayed(() -> {

														Log.e(logTag, "run: last get 2nd card");
														getSecondCard(0);

													}, 800);
												}
											}

										} catch (Exception e) {
										}
										// throwStep is reset once the thrown card has reached the
										// table.
										throwStep = 0;
									}
								}, 300);
							}
						}
					}
					return;
				}

				getStartingCard(selectedIndex);
				throwCardAt(throwAt);

			} else {
				if (selectedIndex != 10) {

					if (hasCardsLeft()) {
						disableCardViews();
						DebugLog.print("in side handler..................");
						getStartingCard(selectedIndex);
					}
				}
			}
	}
	private void throwCardAt(int finalThrowAt) {
		for ( int j = 0; j < gameState2.cardCodes.length; j++ ) {
			if ( gameState2.playedCards.get(finalThrowAt).contains(gameState2.cardCodes[j]) && lastCard.equals(gameState2.playedCards.get(finalThrowAt)) ) {

				soundPlayer.playThrow();

				parts = gameState2.playedCards.get(finalThrowAt).split("-");

				if(parts[0].equalsIgnoreCase(String.valueOf(trumpSuit))){
					bottomCardViews[finalThrowAt].setImageResource(gameState2.hukumCardImages[j]);
				}else{
					bottomCardViews[finalThrowAt].setImageResource(gameState2.defaultCardImages[j]);
				}

				animateCardToPile(finalThrowAt);

				int finalThrowAt1 = finalThrowAt;
				int finalJ = j;
				if(handler != null){
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {

							parts = gameState2.playedCards.get(finalThrowAt1).split("-");

							if(parts[0].equalsIgnoreCase(String.valueOf(trumpSuit))){
								cardC.setImageResource(gameState2.hukumCardImages[finalJ]);
							}else{
								cardC.setImageResource(gameState2.defaultCardImages[finalJ]);
							}

							DebugLog.print("counter of screennnnsnsns ... 4");
							gameState2.tableCards.add(gameState2.cardCodes[finalJ]);
							gameState2.pendingCards.set(0, gameState2.playedCards.get(finalThrowAt1));
							DebugLog.print("UTTAR CARD BOTTOM ... "+gameState2.pendingCards);

							// Slot 0 stays INVISIBLE so it keeps its layout space; other slots use
							// GONE and collapse.
							if(finalThrowAt1 == 0){
								bottomCardViews[finalThrowAt1].setVisibility(View.INVISIBLE);
							}else{
								bottomCardViews[finalThrowAt1].setVisibility(View.GONE);
							}
							try{
								gameState2.playedCards.set(finalThrowAt1, "N-50-0");
							}catch(Exception e){
								DebugLog.print("NULL POINTER EXCEPTION   rrrr.............."+e);
							}
							// These checks are independent: with both seats empty, pickNextCard
							// runs at 600 ms and getSecondCard at 800 ms, and computeNextTurn
							// always follows at 1000 ms, after both. The delays count from this
							// runnable, which itself runs 300 ms after the throw.
							try{


								if (gameState2.pendingCards.get(1).equals("N")) {
									showTurnIndicator(2);
									if(handler != null){
										new Handler().postDelayed(() -> {
											Log.e(logTag, "run: last get 1st card");
											pickNextCard(0);
											Log.e(logTag, "run: last 1st "+gameState2.pendingCards.toString());
										}, 600);
									}
								}
								if (gameState2.pendingCards.get(2).equals("N")){
									showTurnIndicator(2);
									if(handler != null){
										handler.postDelayed(() -> {
											Log.e(logTag, "run: last get 2nd card");
											getSecondCard(1);
											Log.e(logTag, "run: last 2nd "+gameState2.pendingCards.toString());
										}, 800);
									}
								}
								Log.e(logTag, "run: last uttar card "+gameState2.pendingCards.toString());
								if(handler != null){
									handler.postDelayed(() -> {
										showTurnIndicator(0);
										DebugLog.print("utterererere ... 1...."+gameState2.pendingCards.get(0).contains("N")+"..."+gameState2.pendingCards.get(1).contains("N")+"..."+gameState2.pendingCards.get(2).contains("N"));
										computeNextTurn();
									}, 1000);
								}
							}catch (Exception e){

							}
							throwStep=0;
						}
					}, 300);
				}
			}
		}
	}

	private void showTurnIndicator(int turnIndex) {

		// A view with a running Animation can keep drawing after setVisibility, so animations are
		// cleared before hiding.
		if (bottomProgressRing.getAnimation() != null)
			bottomProgressRing.clearAnimation();
		
		if(doubleImage.getAnimation() != null)
			doubleImage.clearAnimation();
		
		if(player3Indicator.getAnimation() != null)
			player3Indicator.clearAnimation();
		
		bottomProgressRing.setVisibility(View.INVISIBLE);
		doubleImage.setVisibility(View.INVISIBLE);
		player3Indicator.setVisibility(View.INVISIBLE);

		// 1 is the bottom player, 2 and 3 the other seats; 0 or any other value leaves all three
		// indicators hidden.
		if (turnIndex == 1) {

			enableCards(0);

			// With a single card left every bottom view is re-enabled, whatever enableCards(0)
			// set, so the last card can be tapped.
			if (hasOneRemainingCard()) {
				for (int x = 0; x < gameState2.playedCards.size(); x++) {
					bottomCardViews[x].setEnabled(true);
				}
			}

			bottomProgressRing.setVisibility(View.VISIBLE);
			bottomProgressRing.startAnimation(ringAnimation);
			if(PreferenceManager.isVibrate())
				vibrate3();

		} else if (turnIndex == 2) {

			disableCardViews();
			doubleImage.setVisibility(View.VISIBLE);
			doubleImage.startAnimation(ringAnimation);

		} else if (turnIndex == 3) {

			disableCardViews();
			player3Indicator.setVisibility(View.VISIBLE);
			player3Indicator.startAnimation(ringAnimation);
		}

		if (turnIndex == 0) {

			bottomProgressRing.setVisibility(View.INVISIBLE);
			doubleImage.setVisibility(View.INVISIBLE);
			player3Indicator.setVisibility(View.INVISIBLE);
		}
	}

	final void dealCards() {
		for (int i = 0; i < 30; i++) {
			while (true) {
				// Rejection sampling: a zero entry in cardImages marks a card already dealt, so
				// hitting one steps i back and draws again for the same slot. At least 30 nonzero
				// entries must remain, or this loop never ends.
				int index = (int) (Math.random() * gameState2.cardImages.length);
				if (gameState2.cardImages[index] != 0) {

					selectedCards.add(gameState2.cardImages[index]);

					// game mode codes: 235 deals to three players, 78 to two
					if (gameMode2 == 235) {
						if (i >= 0 && i < 10) {
							bottomCardViews[i].setImageResource(gameState2.cardImages[index]);
							bottomCardViews[i].setVisibility(View.VISIBLE);
							bottomCardViews[i].setEnabled(false);
							gameState2.playedCards.add(gameState2.cardCodes[index]);
						} else {
							try {
								if (i >= 10 && i < 20) {
									leftCards[getSlotOffset(i, 101)].setVisibility(View.VISIBLE);
									gameState2.discardPile.add(gameState2.cardCodes[index]);
								} else if (i >= 20 && i < 30) {
									rightCards[getSlotOffset(i, 110)].setVisibility(View.VISIBLE);
									gameState2.trickCards.add(gameState2.cardCodes[index]);
								}
							} catch (Exception ignore) {
							}
						}

					}else if(gameMode2 == 78){

						if(i >= 0 && i<15) {

							bottomCardViews[i].setImageResource(gameState2.cardImages[index]);
							gameState2.playedCards.add(gameState2.cardCodes[index]);

						}else if(i >= 15 && i<30)  {

							try {
								leftCards[getSlotOffset(i, 101)].setImageResource(gameState2.cardImages[index]);
								gameState2.discardPile.add(gameState2.cardCodes[index]);
							} catch (Exception ignore) {
							}
						}
					}

					// Zeroing the image marks this card as dealt, so no later draw can pick it
					// again.
					gameState2.cardImages[index] = 0;
					break;
				} else {
					i--;
					break;
				}
			}
		}

		// Only while the stored play count is below 5. Each call re-reads the lowest and highest
		// cards from the lists as they stand, so the two identical calls are evaluated separately.
		if (PreferenceManager.getGamePlayCount() < 5) {

			swapCardName(1, gameState2.pickLowestCard(gameState2.playedCards), gameState2.pickHighestCard(gameState2.discardPile));
			swapCardName(1, gameState2.pickLowestCard(gameState2.playedCards), gameState2.pickHighestCard(gameState2.discardPile));
			swapCardName(2, gameState2.pickLowestCard(gameState2.playedCards), gameState2.pickHighestCard(gameState2.trickCards));
		}

		// Only slots 0 to 4 of each row stay on screen after dealing, although mode 235 made
		// bottom slots up to 9 visible above.
		for (int i = 5; i < 10; i ++) {

			leftCards[i].setVisibility(View.GONE);
			bottomCardViews[i].setVisibility(View.GONE);
			rightCards[i].setVisibility(View.GONE);
		}
		setupRound();
	}

	private boolean hasCardsLeft() {

		int passCount = 0;
		boolean hasCards = false;

		// discardPile and trickCards must be at least as long as playedCards, or get(i) throws.
		// contains("N") counts any code holding an N as played. An empty playedCards returns
		// false.
		for (int i = 0; i < gameState2.playedCards.size(); i++) {
			if (gameState2.playedCards.get(i).contains("N") && gameState2.discardPile.get(i).contains("N")
					&& gameState2.trickCards.get(i).contains("N")) {
				passCount++;
			}
		}

		if (gameState2.playedCards.size() == passCount) {
			hasCards = false;
		} else {
			hasCards = true;
		}

		return hasCards;
	}

	int throwStep;
	private void animateCardThrow(int turn) {

		hideArrowImages();

		// Runs before the animations are built, which read leftBootLeftMargin, leftBootTopMargin,
		// gapOffset and offsetY2.
		computeDimensions();

		// Card size scales with screen width at 130 px per 1280 and keeps a 130:178 ratio. Example
		// at 1280x720: cardW 130, cardH 178, cardX 575, bottomY 720 - 178 + 25 = 567, offsetY 271,
		// so the drop to the bottom seat is 296 px.
		int cardW = screenWidth * 130 / 1280;
		int cardH = cardW * 178 / 130;

		int cardX = screenWidth / 2 - cardW / 2;
		int bottomY = screenHeight - cardH + cardH / 7;

		dealerBetAmount = cardX;
		bonusAmount = bottomY;
		offsetY = screenHeight / 2 - cardH / 2;

		TranslateAnimation translatePlayer2 = new TranslateAnimation(0, 0, 0, bonusAmount - offsetY);
		translatePlayer2.setDuration(100);
		// With fillAfter false the view snaps back to the centre after each leg, so every leg's
		// deltas are measured from the centre position.
		translatePlayer2.setFillAfter(false);

		AnimationSet animationSet = new AnimationSet(true);

		// rotate animation
		RotateAnimation ra1 = new RotateAnimation(0, -90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// Rotation starts 50 ms late and ends at 150 ms, after the 100 ms move has finished.
		ra1.setStartOffset(50);
		ra1.setDuration(100);
		animationSet.addAnimation(ra1);

		// translate animation
		TranslateAnimation translatePlayer3 = new TranslateAnimation(0, leftBootLeftMargin - dealerBetAmount, 0, leftBootTopMargin - offsetY);
		translatePlayer3.setDuration(100);
		animationSet.addAnimation(translatePlayer3);

		animationSet.setFillAfter(false);

		AnimationSet animationSet1 = new AnimationSet(true);

		// rotate animation
		RotateAnimation ra2 = new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		ra2.setStartOffset(50);
		ra2.setDuration(100);
		animationSet1.addAnimation(ra2);

		// translate animation
		TranslateAnimation translatePlayer4 = new TranslateAnimation(0, gapOffset - dealerBetAmount, 0, offsetY2 - offsetY);
		translatePlayer4.setDuration(100);
		animationSet1.addAnimation(translatePlayer4);

		animationSet1.setFillAfter(false);

		collectHintQ.bringToFront();

		if(collectHintQ.getAnimation() != null)
			collectHintQ.clearAnimation();

		collectHintQ.setAnimation(null);

		collectHintQ.setVisibility(View.VISIBLE);
		collectHintBadge.setVisibility(View.VISIBLE);
        // For any other turn value the hint is shown but nothing starts, so no listener fires and
        // it stays visible.
        if (turn == 1) {
			soundPlayer.playDealtCard();
            collectHintQ.startAnimation(translatePlayer2);
        } else if (turn == 2) {
			soundPlayer.playDealtCard();
            collectHintQ.startAnimation(animationSet);

        } else if (turn == 3) {
			soundPlayer.playDealtCard();
            collectHintQ.startAnimation(animationSet1);
        }

		// The three legs chain translatePlayer2, then animationSet, then animationSet1, then back.
		// Each end increments animationCount; at 15 legs, or once isFinished is set, the hint is
		// hidden and the count reset. animationCount is not reset on entry, so a chain cut short
		// carries its count into the next call.
		translatePlayer2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if(collectHintQ.getAnimation() != null)
					collectHintQ.clearAnimation();

				animationCount++;

				if(!isFinished) {
					if (animationCount >= 15) {
						if(collectHintQ.getAnimation() != null)
							collectHintQ.clearAnimation();

						collectHintQ.setVisibility(View.GONE);
						collectHintBadge.setVisibility(View.GONE);

						animationCount = 0;

					} else {
						soundPlayer.playDealtCard();
						collectHintQ.startAnimation(animationSet);
					}
				}else{
					animationCount =0;
					if(collectHintQ.getAnimation() != null)
						collectHintQ.clearAnimation();

					collectHintQ.setVisibility(View.GONE);
					collectHintBadge.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
		});


		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {

				if(collectHintQ.getAnimation() != null)
					collectHintQ.clearAnimation();

				animationCount++;

				if(!isFinished){
					if (animationCount >= 15) {
						if(collectHintQ.getAnimation() != null)
							collectHintQ.clearAnimation();

						collectHintQ.setVisibility(View.GONE);
						collectHintBadge.setVisibility(View.GONE);

						animationCount = 0;

					} else {
						soundPlayer.playDealtCard();
						collectHintQ.startAnimation(animationSet1);
					}
				}else{
					animationCount =0;
					if(collectHintQ.getAnimation() != null)
						collectHintQ.clearAnimation();

					collectHintQ.setVisibility(View.GONE);
					collectHintBadge.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
		});

		animationSet1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {

				if(collectHintQ.getAnimation() != null)
					collectHintQ.clearAnimation();

				animationCount++;

				if(!isFinished) {
					if (animationCount >= 15) {
						if(collectHintQ.getAnimation() != null)
							collectHintQ.clearAnimation();

						collectHintQ.setVisibility(View.GONE);
						collectHintBadge.setVisibility(View.GONE);

						animationCount = 0;

					} else {
						soundPlayer.playDealtCard();
						collectHintQ.startAnimation(translatePlayer2);
					}
				}else{
					animationCount =0;
					if(collectHintQ.getAnimation() != null)
						collectHintQ.clearAnimation();

					collectHintQ.setVisibility(View.GONE);
					collectHintBadge.setVisibility(View.GONE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
		});

	}

}
