package com.welritia.doteenpanch;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class PlayingMode78 extends BaseActivity
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	public static int currentBet;
	public static TextView trumpText;
	public static TextView balanceText;
	AnimationDrawable chipsAnimation;
	FontLoader fonts;
	SoundManager soundManager;
	TextView chipsView;
	BoardState gameState;
	GameState gameStats;
	TextView messageText;
	TextView roundText;
	Timer countdownTimer;
	ImageView playerCardImage;
	ImageView trumpImage;
	ImageView actionButton;
	ImageView potImage;
	FrameLayout collectFrame;
	ImageView potGlow;
	ImageView potRing;
	TextView magicTimeText;
	FrameLayout magicPopup;
	TextView infoText;
	ImageView leftDealerIcon;
	FrameLayout backMenuFrame;
	ImageView bottomDealerIcon;
	ObjectAnimator pulseAnimator;
	TextView betLabel;
	ImageView backCardView;
	ImageView backImage;
	ImageView arrowImage;
	TextView hintText;
	TextView bottomUserName;
	RoundedImageView userImage;
	Dialog resultDialog;
	RoundedImageView opponentImage;
	int collectedPots;
	ImageView soundIcon;
	TextView leftScoreText;
	TextView bottomScoreText;
	ImageView accentImage;
	ImageView mainImage;

	final int screenWidth = GameConfig.screenWidth;
	final int screenHeight = GameConfig.screenHeight;

	public ArrayList<String> cardNames = new ArrayList<>();

	int roundCount = 3;
	int roundIndex = 0;
	int cardCount = 15;
	boolean chipsDeducted = false;
	boolean resultShowing = false;
	boolean roundOver = false;
	boolean playerWon = false;
	int winAmount = 0;
	GameConfig config = GameConfig.getInstance();
	int countdownSeconds = 5;
	String[] splitParts = new String[5];
	String[] currentParts = new String[5];
	String lastCard = "";
	int flipState = 0;
	int[] trickCounts = new int[3];
	int[] scores = { 0, 0 };
	int matchCount = 0;
	int lastTapIndex = 0;
	HashMap<String, String> playerInfo;
	int disabledColor;
	int enabledColor;
	ImageView[] chipImages;
	char trumpSuit;
	ImageView[] leftCardImages;
	ImageView[] bottomCardImages;
	boolean magicPotActive;
	FrameLayout[] potFrames;
	ImageView[] potGlows;
	ImageView[] potRings;
	TextView[] magicTimeTexts;
	TextView[] coinTexts;
	ImageView[] lineImages;
	int[] potDurations;
	int[] potChips;
	boolean magicTimerRunning;
	int trickIndex;
	ArrayList<Integer> opponentIndexes;

	// Flies the boot chips to the pot, deducts the bet and announces the round
	private void collectBootAmount() {
		gameStats.gamesPlayed++;
		soundManager.playChipsSound();
		ChipAnimation chipAnimation = new ChipAnimation();
		chipAnimation.create(7);
		// Chip size scales 48 px on a 1280-wide screen; a 1920-wide screen gives 72 px. All seven
		// chips share one params object centred on the screen.
		int chipSize = screenWidth * 48 / 1280;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(chipSize, chipSize);
		params.leftMargin = screenWidth / 2;
		params.topMargin = screenHeight / 2;
		for (int i = 0; i < 7; i++) {
			chipImages[i].setLayoutParams(params);
		}
		PreferenceManager.setGamesPlayed(PreferenceManager.getGamesPlayed() + 1);
		chipAnimation.setPath(screenWidth / 2, getCenterX(potImage), screenHeight / 2, getCenterY(potImage));
		for (int i = 0; i < 7; i++) {
			// 0 is View.VISIBLE and 8, used below, is View.GONE.
			chipImages[i].setVisibility(0);
			chipImages[i].startAnimation(chipAnimation.animations[i]);
			int index = i;
			chipAnimation.animations[i].setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					PlayingMode78.this.chipImages[index].setVisibility(8);
					int chipIndex = index;
					if (chipIndex == 0) {
						PlayingMode78 mode = PlayingMode78.this;
						// Both players stake currentBet, so the pot grows by twice the bet. A bet
						// of 500 adds 1000. This runs once, when the first chip lands, and also
						// records the bet as config.pendingBet.
						mode.addToPot((mode.config.pendingBet = PlayingMode78.currentBet) * 2);
						PlayingMode78 activity = PlayingMode78.this;
						int bet = PlayingMode78.currentBet;
						activity.showBets(bet, bet);
					} else if (chipIndex == 6 && PlayingMode78.this.potImage.getAnimation() != null) {
						PlayingMode78.this.potImage.clearAnimation();
					}
				}

				@Override
				public void onAnimationRepeat(Animation animation) {}

				@Override
				public void onAnimationStart(Animation animation) {}
			});
		}
		leftDealerIcon.setVisibility(8);
		bottomDealerIcon.setVisibility(8);
		try {
			PreferenceManager.setChips(PreferenceManager.getChips() - currentBet);
			// Balances below 10000 show the full formatted number; larger ones use the compact
			// chip format.
			if (PreferenceManager.getChips() < 10000L) {
				balanceText.setText(String.format("%s", config.numberFormat.format(PreferenceManager.getChips())));
			} else {
				balanceText.setText(String.format("%s", config.formatChips(PreferenceManager.getChips())));
			}
			// This is set only when the deduction and balance update finish without an exception.
			chipsDeducted = true;
		} catch (Exception e) {}
		// Timing from here is: round label after 1 s, label hidden at 2 s, cards dealt at 3 s.
		new Handler().postDelayed(() -> runOnUiThread(() -> {
			messageText.setVisibility(0);
			messageText.setText(MessageFormat.format("Round {0}", Integer.valueOf(roundIndex + 1)));
			roundText.setVisibility(0);
			roundText.setText(MessageFormat.format("Round : {0}", Integer.valueOf(roundIndex + 1)));
			// With roundCount 3, roundIndex 2 replaces "Round 3" with the final-round text.
			if (roundIndex == roundCount - 1) {
				messageText.setText(com.welritia.doteenpanch.R.string.final_round);
				roundText.setVisibility(0);
				roundText.setText(com.welritia.doteenpanch.R.string.final_round);
			}
			new Handler().postDelayed(new HideRoundLabelTask(this), 1000L);
			new Handler().postDelayed(() -> {
				PlayingMode78 mode = this;
				runOnUiThread(() -> mode.dealCards());
			}, 2000L);
		}), 1000L);
	}

	// Lays out the magic pot views and restores their collected state
	private void initMagicPots() {
		collectedPots = PreferenceManager.getCollectedPots();
		collectFrame = (FrameLayout) findViewById(com.welritia.doteenpanch.R.id.pot_text);
		(magicPopup = (FrameLayout) findViewById(com.welritia.doteenpanch.R.id.magic_popup)).setVisibility(4);
		potRing = (ImageView) findViewById(com.welritia.doteenpanch.R.id.pot_ring);
		potGlow = (ImageView) findViewById(com.welritia.doteenpanch.R.id.pot_green_glow);
		magicTimeText = (TextView) findViewById(com.welritia.doteenpanch.R.id.magic_time);
		int pot = 0;
		// Each pot's views are found by name with the index appended, so the layout must define
		// ids 0 to 3 for every name.
		for (int i = 0; i < 4; i++) {
			int glowId = getResources().getIdentifier("pot_green_glow" + i, "id", getPackageName());
			potGlows[i] = (ImageView) findViewById(glowId);
			potGlows[i].setVisibility(4);
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) potGlows[i].getLayoutParams();
			layoutParams.width = GameConfig.scaleWidth(89);
			layoutParams.height = aspectHeight(43, 89, 43);
			// 8388629 is Gravity.END | CENTER_VERTICAL; 8388611 below is Gravity.START.
			layoutParams.gravity = 8388629;
			layoutParams.topMargin = aspectHeight(4, 89, 43);
			layoutParams.rightMargin = GameConfig.scaleWidth(4);
			int ringId = getResources().getIdentifier("pot_ring" + i, "id", getPackageName());
			potRings[i] = (ImageView) findViewById(ringId);
			potRings[i].setVisibility(4);
			FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) potRings[i].getLayoutParams();
			layoutParams1.width = GameConfig.scaleWidth(56);
			layoutParams1.height = aspectHeight(56, 56, 56);
			layoutParams1.gravity = 8388611;
			int timeId = getResources().getIdentifier("magic_time" + i, "id", getPackageName());
			magicTimeTexts[i] = (TextView) findViewById(timeId);
			FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) magicTimeTexts[i].getLayoutParams();
			layoutParams2.gravity = 17;
			layoutParams2.leftMargin = GameConfig.scaleWidth(20);
			layoutParams2.topMargin = GameConfig.scaleHeight(3);
			magicTimeTexts[i].setTextSize(0, config.scaleTextSize(20.0F));
			magicTimeTexts[i].setTypeface(fonts.typeface);
			int coinId = getResources().getIdentifier("txt_coin" + i, "id", getPackageName());
			coinTexts[i] = (TextView) findViewById(coinId);
			LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) coinTexts[i].getLayoutParams();
			layoutParams3.gravity = 16;
			layoutParams3.leftMargin = GameConfig.scaleWidth(30);
			layoutParams3.topMargin = GameConfig.scaleHeight(5);
			coinTexts[i].setTextSize(0, config.scaleTextSize(25.0F));
			coinTexts[i].setTypeface(fonts.typeface);
			coinTexts[i].setText(MessageFormat.format("{0} Chips", Integer.valueOf(potChips[i])));
			int frameId = getResources().getIdentifier("pot_text" + i, "id", getPackageName());
			potFrames[i] = (FrameLayout) findViewById(frameId);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GameConfig.scaleWidth(130), aspectHeight(56, 130, 56));
			potFrames[i].setLayoutParams(params);
			// Only three separators exist, line00 to line02, one between each pair of the four
			// pots.
			if (i < 3) {
				int lineId = getResources().getIdentifier("line0" + i, "id", getPackageName());
				lineImages[i] = (ImageView) findViewById(lineId);
				LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) lineImages[i].getLayoutParams();
				layoutParams4.gravity = 1;
				layoutParams4.width = GameConfig.scaleWidth(285);
				layoutParams4.height = aspectHeight(3, 285, 3);
				layoutParams4.topMargin = GameConfig.scaleHeight(3);
			}
		}
		int i = 0;
		while (true) {
			// The loop runs over magicTimeTexts, so potDurations must be at least as long.
			TextView[] timeTexts = magicTimeTexts;
			if (i >= timeTexts.length) {
				break;
			}
			timeTexts[i].setText("" + formatTime(potDurations[i]));
			i++;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(GameConfig.scaleWidth(201), aspectHeight(86, 201, 86), 8.388661E06F);
		collectFrame.setLayoutParams(params);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) potRing.getLayoutParams();
		layoutParams.width = GameConfig.scaleWidth(87);
		layoutParams.height = aspectHeight(86, 87, 86);
		layoutParams.gravity = 8388611;
		FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) potGlow.getLayoutParams();
		layoutParams1.width = GameConfig.scaleWidth(139);
		layoutParams1.height = aspectHeight(68, 139, 68);
		layoutParams1.gravity = 8388629;
		layoutParams1.topMargin = aspectHeight(4, 139, 67);
		layoutParams1.rightMargin = GameConfig.scaleWidth(4);
		FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) magicTimeText.getLayoutParams();
		layoutParams2.gravity = 17;
		layoutParams2.leftMargin = GameConfig.scaleWidth(30);
		layoutParams2.topMargin = GameConfig.scaleHeight(4);
		magicTimeText.setTextSize(0, config.scaleTextSize(30.0F));
		magicTimeText.setTypeface(fonts.typeface);
		// 53 is Gravity.TOP | RIGHT, placing the popup at the top-right corner.
		FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(GameConfig.scaleWidth(336), aspectHeight(280, 336, 280), 53);
		params1.rightMargin = GameConfig.scaleWidth(78);
		params1.topMargin = aspectHeight(110, 336, 395);
		magicPopup.setLayoutParams(params1);
		magicPopup.setPadding(GameConfig.scaleWidth(20), GameConfig.scaleHeight(20), 0, 0);
		collectFrame.setOnClickListener(this);
		potGlow.setOnClickListener(this);
		// Pots with index below collectedPots show as collected. That needs collectedPots of at
		// most 4, and a running timer needs it below potDurations.length.
		if (collectedPots != 0) {
			for (; pot < collectedPots; pot++) {
				coinTexts[pot].setText(com.welritia.doteenpanch.R.string.collected);
			}
		}
		if (magicTimerRunning) {
			startMagicTimer((long) potDurations[collectedPots]);
		}
	}

	// Counts down once per second before the next round starts
	private void startNewRoundCountdown() {
		// Any earlier countdown is cancelled first so two timers never decrement the same counter.
		Timer timer = countdownTimer;
		if (timer != null) {
			timer.cancel();
			countdownTimer = null;
		}
		messageText.bringToFront();
		messageText.setVisibility(0);
		// countdownSeconds is not reset here, so the countdown starts from whatever value the
		// field holds.
		messageText.setText(MessageFormat.format("New round will start in {0}", Integer.valueOf(countdownSeconds)));
		(countdownTimer = new Timer()).scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				PlayingMode78 mode = PlayingMode78.this;
				mode.countdownSeconds--;
				mode.runOnUiThread(() -> {
					PlayingMode78 activity = PlayingMode78.this;
					// The timer decrements before each UI update and its first run is immediate.
					// Starting from 5, the label shows 4, 3, 2, 1, 0, and the round starts on the
					// tick that reaches -1, about five seconds in.
					if (activity.countdownSeconds < 0) {
						activity.messageText.setVisibility(8);
						PlayingMode78.this.startNextRound();
						Timer runningTimer = PlayingMode78.this.countdownTimer;
						if (runningTimer != null) {
							runningTimer.cancel();
							PlayingMode78.this.countdownTimer = null;
						}
					} else {
						activity.messageText.setVisibility(0);
						PlayingMode78 current = PlayingMode78.this;
						current.messageText.setText(MessageFormat.format("New round will start in {0}", Integer.valueOf(current.countdownSeconds)));
					}
				});
			}
		}, 0L, 1000L);
	}

	private void showOutOfChipsDialog() {
		Dialog dialog = new Dialog(this, com.welritia.doteenpanch.R.style.Theme_Transparent);
		dialog.setContentView(com.welritia.doteenpanch.R.layout.activity_dialog_threebutton);
		// Not cancelable, so Back can't dismiss it; only the close button does, and that keeps the
		// activity open.
		dialog.setCancelable(false);
		TextView titleText = (TextView) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_title1);
		titleText.setTypeface(fonts.typeface);
		TextView messageView = (TextView) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_message1);
		messageView.setTypeface(fonts.typeface);
		TextView freeChipsButton = (TextView) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_btn11);
		TextView buyChipsButton = (TextView) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_btn21);
		TextView thirdButton = (TextView) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_btn31);
		ImageView closeButton = (ImageView) dialog.findViewById(com.welritia.doteenpanch.R.id.closeimg);
		closeButton.setVisibility(0);
		freeChipsButton.setTypeface(fonts.typeface);
		buyChipsButton.setTypeface(fonts.typeface);
		thirdButton.setVisibility(8);
		titleText.setTextSize(0, GameConfig.scaleWidth(36));
		messageView.setTextSize(0, GameConfig.scaleWidth(30));
		freeChipsButton.setTextSize(0, GameConfig.scaleWidth(24));
		buyChipsButton.setTextSize(0, GameConfig.scaleWidth(24));
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_frame11)
				.getLayoutParams();
		layoutParams.height = GameConfig.scaleHeight(360);
		layoutParams.width = GameConfig.scaleWidth(600);
		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_line1)
				.getLayoutParams();
		layoutParams1.height = GameConfig.scaleHeight(2);
		layoutParams1.width = GameConfig.scaleWidth(400);
		((FrameLayout.LayoutParams) dialog.findViewById(com.welritia.doteenpanch.R.id.dialog_linear1).getLayoutParams()).bottomMargin = GameConfig.scaleHeight(30);
		layoutParams1.bottomMargin = GameConfig.scaleHeight(10);
		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) freeChipsButton.getLayoutParams();
		layoutParams2.width = GameConfig.scaleWidth(152);
		layoutParams2.height = GameConfig.scaleHeight(60);
		LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) buyChipsButton.getLayoutParams();
		layoutParams3.width = GameConfig.scaleWidth(200);
		layoutParams3.height = GameConfig.scaleHeight(65);
		FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
		layoutParams4.width = GameConfig.scaleWidth(70);
		layoutParams4.height = GameConfig.scaleHeight(70);
		layoutParams4.gravity = 8388661;
		((LinearLayout.LayoutParams) titleText.getLayoutParams()).topMargin = GameConfig.scaleHeight(30);
		freeChipsButton.setText(com.welritia.doteenpanch.R.string.free_chip);
		freeChipsButton.setVisibility(0);
		buyChipsButton.setText(com.welritia.doteenpanch.R.string.buy_chip);
		// The buy button is hidden, so only the free-chips path is offered.
		buyChipsButton.setVisibility(8);
		titleText.setText(com.welritia.doteenpanch.R.string.out_of_chip);
		messageView.setText(com.welritia.doteenpanch.R.string.dont_enough_chip_play_game);
		messageView.setPadding(50, 0, 50, 0);
		// Free chips closes the game and sends message 2999 to the dashboard, if its handler
		// exists.
		freeChipsButton.setOnClickListener(v -> {
			soundManager.playButtonClick();
			dialog.dismiss();
			finish();
			Message message = new Message();
			message.what = 2999;
			Handler handler = DashBoard.uiHandler;
			if (handler != null) {
				handler.sendMessage(message);
			}
		});
		buyChipsButton.setOnClickListener(v -> {
			soundManager.playButtonClick();
			startActivity(new Intent(getApplicationContext(), BuyChips.class));
			dialog.dismiss();
			finish();
		});
		closeButton.setOnClickListener(v -> {
			soundManager.playButtonClick();
			dialog.dismiss();
		});
		// The dialog is skipped while the activity is finishing, since it would have no window to
		// attach to.
		if (!isFinishing()) {
			GameConfig.showDialog(dialog, this);
		}
	}

	// Settles the result and either restarts or returns to the dashboard
	private void closeResultDialog() {
		soundManager.playButtonClick();
		roundOver = false;
		// winAmount is added to total winnings on a win and subtracted on a loss.
		if (playerWon) {
			PreferenceManager.setTotalWinnings(PreferenceManager.getTotalWinnings() + winAmount);
		} else {
			PreferenceManager.setTotalWinnings(PreferenceManager.getTotalWinnings() - winAmount);
		}
		resultShowing = false;
		resultDialog.dismiss();
		// A remembered bet restarts the game only if the chips still cover it. Without one, at
		// least 100 chips are needed. In both cases the player otherwise returns to the dashboard
		// with message 7000 and the pending bet cleared.
		int pendingBet = config.pendingBet;
		if (pendingBet != 0) {
			if (pendingBet <= PreferenceManager.getChips()) {
				resetGame();
			} else {
				config.pendingBet = 0;
				finish();
				Message message = new Message();
				message.what = 7000;
				Handler handler = DashBoard.uiHandler;
				if (handler != null) {
					handler.sendMessage(message);
				}
			}
		} else if (100L <= PreferenceManager.getChips()) {
			resetGame();
		} else {
			config.pendingBet = 0;
			finish();
			Message message = new Message();
			message.what = 7000;
			Handler handler = DashBoard.uiHandler;
			if (handler != null) {
				handler.sendMessage(message);
			}
		}
	}

	private void loadPlayerImages() {
		loadUserImage: {
			// An empty path shows the stored profile picture and a missing file shows the robo
			// image. An OutOfMemoryError while decoding leaves the current image in place.
			if (PreferenceManager.getUserPicture().equals("")) {
				userImage.setImageResource(PreferenceManager.getProfilePic());
			} else {
				try {
					if (!new File(PreferenceManager.getUserPicture()).exists()) {
						userImage.setImageResource(com.welritia.doteenpanch.R.drawable.robo);
						break loadUserImage;
					}
					try {
						Drawable drawable = Drawable.createFromPath(PreferenceManager.getUserPicture());
						userImage.setImageDrawable(drawable);
						break loadUserImage;
					} catch (OutOfMemoryError e) {}
				} catch (Exception e) {
					userImage.setImageResource(com.welritia.doteenpanch.R.drawable.robo);
					break loadUserImage;
				}
			}
		}
		Exception error;
		try {
			// The opponent avatar comes from the first opponent index. Any failure, such as an
			// empty list, is printed and the image is left unchanged.
			opponentImage.setImageResource(config.avatarImages[opponentIndexes.get(0).intValue()]);
			return;
		} catch (Exception e) {
			error = e;
		}
		error.printStackTrace();
	}

	// Decides who takes the trick: trump cards first, then the led suit, higher value wins
	final void decideTrickWinner() {
		try {
			int winner = 0;
			for (int i = 0; i < gameState.playedCards.size(); i++) {
				if (gameState.playedCards.get(i).contains(String.valueOf(trumpSuit))) {
					matchCount++;
				}
			}
			// matchCount is a field that starts this method at zero and is cleared in each decided
			// branch. With trump 'H', "H-5-0" against "S-14-0" counts one trump and slot 0 wins,
			// whatever the values.
			if (matchCount == 2) {
				for (int i = 0; i < gameState.playedCards.size(); i++) {
					String[] parts = splitParts = gameState.playedCards.get(i).split("-");
					gameState.cardValues[i] = Integer.parseInt(parts[1]);
				}
				// Equal values give winner 0, so a tie in either suit comparison credits neither
				// player.
				winner = gameState.cardValues[0] > gameState.cardValues[1] ? playerForSlot(0) : gameState.cardValues[0] < gameState.cardValues[1] ? playerForSlot(1) : 0;
				matchCount = 0;
			} else if (matchCount == 1) {
				winner = gameState.playedCards.get(0).contains(String.valueOf(trumpSuit)) ? playerForSlot(0) : gameState.playedCards.get(1).contains(String.valueOf(trumpSuit)) ? playerForSlot(1) : 0;
				matchCount = 0;
			} else if (matchCount == 0) {
				// The led suit is the suit of the card at gameState.turn; cards are read as
				// "suit-value-…", so parts[0] is the suit and parts[1] the value.
				currentParts = gameState.playedCards.get(gameState.turn).split("-");
				for (int i = 0; i < gameState.playedCards.size(); i++) {
					if (gameState.playedCards.get(i).contains(currentParts[0])) {
						matchCount++;
					}
				}
				if (matchCount == 2) {
					for (int i = 0; i < gameState.playedCards.size(); i++) {
						String[] parts = splitParts = gameState.playedCards.get(i).split("-");
						gameState.cardValues[i] = Integer.parseInt(parts[1]);
					}
					winner = gameState.cardValues[0] > gameState.cardValues[1] ? playerForSlot(0) : gameState.cardValues[0] < gameState.cardValues[1] ? playerForSlot(1) : 0;
					matchCount = 0;
				} else if (matchCount == 1) {
					winner = gameState.playedCards.get(0).contains(currentParts[0]) ? playerForSlot(0) : gameState.playedCards.get(1).contains(currentParts[0]) ? playerForSlot(1) : 0;
					matchCount = 0;
				}
			}
			showTrickWinner(winner);
			int trickWinner = winner;
			// Tricks are copied and redrawn 500 ms after the winner is shown, and the next trick
			// starts 500 ms after that, so the board holds the result for about a second.
			new Handler().postDelayed(() -> {
				int[] tricks = gameState.tricks;
				int[] counts = trickCounts;
				tricks[0] = counts[0];
				tricks[1] = counts[1];
				updateTrickCounts();
				try {
					new Handler().postDelayed(new NextTrickTask(this, trickWinner), 500L);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}, 500L);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startChipsAnimation() {
		chipsAnimation = new AnimationDrawable();
		// Six frames, chips_1 to chips_6, at 300 ms each, looping every 1.8 s.
		for (int frame = 1; frame <= 6; frame++) {
			chipsAnimation.addFrame(getResources()
					.getDrawable(getResources().getIdentifier("chips_" + frame, "drawable", getPackageName())), 300);
		}
		chipsAnimation.setOneShot(false);
		chipsView.setBackground(chipsAnimation);
		// Starting is posted so it runs after the view has taken the drawable as its background.
		chipsView.post(() -> chipsAnimation.start());
	}

	final void advanceTurn() {
		actionButton.setEnabled(true);
		actionButton.setColorFilter(enabledColor);
		int turn = gameState.turn;
		// Turn 0 passes to 1. Turn 1 passes to 2 and lets the computer play. Other turns leave the
		// turn unchanged.
		if (turn == 0) {
			setTurn(1);
		} else if (turn == 1) {
			setTurn(2);
			updateTurnViews();
			playComputerCard();
		}
	}

	// Clears the board and all scores, then schedules the next game
	private void resetGame() {
		setTurn(0);
		this.trickIndex = 0;
		gameState.playedCards.set(0, "N");
		gameState.playedCards.set(1, "N");
		BoardState state = gameState;
		String[] deck = state.cardDeck;
		deck[9] = "K-16-0";
		deck[9] = "L-15-0";
		state.firstHand.clear();
		gameState.secondHand.clear();
		gameState.tableCards.clear();
		BoardState board = gameState;
		board.trumpSuit = 'N';
		// Both copies of the trump are cleared, because decideTrickWinner reads the field, not the
		// board.
		trumpSuit = 'N';
		board.trumpName = "N";
		int[] tricks = board.tricks;
		tricks[0] = 0;
		tricks[1] = 0;
		tricks[2] = 0;
		int[] counts = trickCounts;
		counts[0] = 0;
		counts[1] = 0;
		counts[2] = 0;
		actionButton.setEnabled(false);
		actionButton.setColorFilter(disabledColor);
		trumpText.setText("");
		bottomScoreText.setText("");
		leftScoreText.setText("");
		// Fifteen card slots per side, matching cardCount.
		for (int i = 0; i < 15; i++) {
			bottomCardImages[i].setVisibility(8);
			leftCardImages[i].setVisibility(8);
		}
		clearTableCards();
		int i = 0;
		while (true) {
			BoardState current = gameState;
			int[] targets = current.targets;
			if (i >= targets.length) {
				break;
			}
			// Targets are restored from startingTargets so each new game begins from the same
			// goals.
			targets[i] = current.startingTargets[i];
			i++;
		}
		pulseAnimator.cancel();
		trumpImage.setImageResource(0);
		int round = 0;
		try {
			for (; round < roundCount; round++) {
				for (int player = 0; player < 2; player++) {
					gameState.roundTricks[round][player] = 0;
					gameState.roundScores[round][player] = 0;
				}
			}
		} catch (Exception e) {
			// A failure while clearing round scores returns early, so the next game is never
			// scheduled.
			System.out.println("dnchjdncdjc " + e);
			return;
		}
		try {
			roundIndex = 0;
			new Handler().postDelayed(() -> runOnUiThread(() -> {
				// With no remembered bet the player picks one. A bet the chips can't cover opens
				// the out-of-chips dialog. The countdown starts in every case.
				if (config.pendingBet == 0) {
					showBetSelection();
				} else if (PreferenceManager.getChips() < config.pendingBet) {
					showOutOfChipsDialog();
				}
				startNewRoundCountdown();
			}), 1000L);
		} catch (Exception e) {}
	}
}
