/*
 * Shows either quests or achievements in one single-column grid, chosen by a boolean intent extra.
 * onCreate sets up config, both data sources, the font and the audio before initView, because
 * initView reads fontManager and screenWidth. Each load method copies every entry of its data
 * source into parallel arrays indexed by entry position and passes them to a QuestAdapter, with
 * true for quests and false for achievements. A static handler lets other code close this screen
 * by message.
 */
package com.welritia.doteenpanch;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

public class ActivityQuestAchivement extends BaseActivity implements View.OnClickListener {

	Button close;
	FontLoader fontManager;
	AudioManager audioManager;
	boolean showQuest;
	QuestData questData;
	/**
	 * The handler is static and reassigned in every onCreate, so it refers to the handler of the
	 * most recently created instance until that instance is destroyed.
	 */
	public static Handler messageHandler;
	private Handler ownHandler;
	TextView tvTitle;
	GridView grid;
	QuestAdapter adapter;
	AchievementData achievementData;
	int screenWidth;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		// finish() does not return early, so the click sound still plays after the close is
		// requested.
		if (v == close) {
			finish();
			audioManager.playButtonClick();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questdiadlog);

		GameConfig.init();
		questData = new QuestData(this);
		achievementData = new AchievementData(this);
		screenWidth = GameConfig.screenHeight;
		// scale() divides this value by 1280, so it must be set before initView runs.
		screenWidth = GameConfig.screenWidth;
		fontManager = new FontLoader(getAssets());
		audioManager = AudioManager.getInstance(getApplicationContext());
		initView();
		initHandler();

		// If the extra is missing it defaults to false, so achievements are shown.
		showQuest = getIntent().getBooleanExtra(GameConfig.questKey, false);

		if (showQuest) {
			loadQuests();
			tvTitle.setText(R.string.quest);
		} else {
			loadAchievements();
			tvTitle.setText(R.string.achivement);
		}

	}

	private void loadQuests() {
		// Every array is sized from the entry count. An empty source gives zero-length arrays and
		// an empty grid.
		long data[] = new long[questData.entries.length()];
		String description[] = new String[questData.entries.length()];
		String title[] = new String[questData.entries.length()];
		int id[] = new int[questData.entries.length()];
		int progress[] = new int[questData.entries.length()];
		int total[] = new int[questData.entries.length()];
		boolean isClaimed[] = new boolean[questData.entries.length()];
		boolean isComplete[] = new boolean[questData.entries.length()];

		for (int i = 0; i < questData.entries.length(); i++) {
			data[i] = questData.getData(i);
			description[i] = questData.getDescription(i);
			title[i] = questData.getTitle(i);
			// The id passed to the adapter is the entry's position in its data source.
			id[i] = i;
			progress[i] = questData.getProgress(i);
			total[i] = questData.getTotal(i);
			isClaimed[i] = questData.isClaimed(i);
			isComplete[i] = questData.isComplete(i);
		}
		adapter = new QuestAdapter(data, title,
				id, progress, total, isComplete,
				ActivityQuestAchivement.this, true,
				isClaimed, description);

		adapter.notifyDataSetChanged();
		grid.setNumColumns(1);
		grid.setAdapter(adapter);
	}

	private void loadAchievements() {
		// Same copy as loadQuests but read from achievementData, and the adapter gets false
		// instead of true.
		long data[] = new long[achievementData.entries.length()];
		String description[] = new String[achievementData.entries.length()];
		String title[] = new String[achievementData.entries.length()];
		int id[] = new int[achievementData.entries.length()];
		int progress[] = new int[achievementData.entries.length()];
		int total[] = new int[achievementData.entries.length()];
		boolean isClaimed[] = new boolean[achievementData.entries.length()];
		boolean isComplete[] = new boolean[achievementData.entries.length()];

		for (int i = 0; i < achievementData.entries.length(); i++) {
			data[i] = achievementData.getData(i);
			description[i] = achievementData.getDescription(i);
			title[i] = achievementData.getTitle(i);
			id[i] = i;
			progress[i] = achievementData.getProgress(i);
			total[i] = achievementData.getTotal(i);
			isClaimed[i] = achievementData.isClaimed(i);
			isComplete[i] = achievementData.isComplete(i);
		}
		adapter = new QuestAdapter(data, title,
				id, progress, total, isComplete,
				ActivityQuestAchivement.this, false,
				isClaimed, description);

		adapter.notifyDataSetChanged();
		grid.setNumColumns(1);
		grid.setAdapter(adapter);
	}

	private void initHandler()
	{
		// Keeping both references lets onDestroy clear the static field only when it still points
		// at this instance's handler, so a newer instance's handler is left alone.
		messageHandler = ownHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// Both message codes finish the activity and any other code is ignored. Returning
				// false also lets the Handler's own handleMessage run.
				switch (msg.what) {
					case 20433:
						finish();
						break;
					case 1066:
						finish();
						break;
					default:
						break;
				}
				return false;
			}
		});
	}

	// Scales a size given for a 1280 px reference width to the current screen
	private int scale(int value) {
		// The multiply happens before the integer divide. With a 1920 px width, scale(38) = 1920 *
		// 38 / 1280 = 57.
		return (screenWidth * value / 1280);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (ownHandler != null) {
			// Drops pending messages and callbacks so none reach this activity after it is
			// destroyed.
			ownHandler.removeCallbacksAndMessages(null);
			if (messageHandler == ownHandler) {
				messageHandler = null;
			}
			ownHandler = null;
		}
		super.onDestroy();
	}

	private void initView() {
		grid = (GridView) findViewById(R.id.questdata);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		// The size is in raw pixels, scaled from 38 px at the 1280 px reference width.
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale(38));
		// Style 1 is Typeface.BOLD.
		tvTitle.setTypeface(fontManager.typeface, 1);
		tvTitle.setPadding(GameConfig.scaleWidth(10), GameConfig.scaleWidth(10), GameConfig.scaleWidth(10), GameConfig.scaleWidth(20));
		close = (Button) findViewById(R.id.close);
		close.setOnClickListener(this);
	}

}
