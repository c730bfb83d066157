/*
 * Drives a list of quests or achievements, chosen by isDaily. Each row shows a title, progress as
 * "done Of target" with a read-only seek bar, a reward, and two claim buttons that are enabled and
 * pulsing only while the task is complete. A normal claim credits the reward, advances the quest
 * or achievement data, posts message 20433 to the dashboard and quest screens, and then updateRow
 * reloads the row. A 2x claim shows a rewarded video and records the row; when the static handler
 * gets message 20433 it credits double the reward and redraws that row. resetButtons,
 * disableButtons, startPulse and updateRow all act on the shared holder field, so callers set it
 * first.
 */
package com.welritia.doteenpanch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.text.MessageFormat;

import utils.DebugLog;

public class QuestAdapter extends BaseAdapter {

    GameConfig settings = GameConfig.getInstance();
    private String[] titles;
    private String[] subtitles;
    /**
     * Task type for each row. types.length sets the row count, and every other array here is read
     * at the same index, so each must be at least as long.
     */
    private int[] types;
    private int[] progress;
    private int[] targets;
    private boolean[] completed;
    private boolean[] bonusFlags;
    /**
     * True for quest rows, which use QuestData and arg1 1 in messages; false for achievement rows,
     * which use AchievementData and arg1 0.
     */
    private boolean isDaily;

    private AchievementData achievementData;
    private QuestData questData;

    Activity activity;
    private LayoutInflater inflater;
    /**
     * Time of the last accepted normal claim. It is shared by every row, so when two normal claims
     * on any rows come less than a second apart, only the first counts.
     */
    private long lastClickTime = 0;
    /**
     * The row that the helper methods draw into; getView, the click listeners and the handler each
     * reassign it before calling them.
     */
    private RowHolder holder;

    GameConfig profile = GameConfig.getInstance();

    /**
     * Reward for each row; after a claim, updateRow overwrites the entry with the data store's
     * next reward.
     */
    long[] rewards;

    Dialog dialog;
    FontLoader fontLoader;
    private int screenWidth;

    /**
     * Row waiting on a rewarded video. Each 2x tap sets it and the handler reads it when the video
     * result arrives, so a later 2x tap on another row moves the reward to that row.
     */
    int claimPosition = 0;
    private RowHolder claimHolder;
    AudioManager clickTracker;
 /**
  * Static, so each new adapter replaces it in createHandler, and only the newest adapter receives
  * messages sent to QuestAdapter.handler.
  */
 public static Handler handler;
    QuestAdapter(long[] rew, String[] title, int[] types, int[] progress, int[] targets,
                 boolean[] completed, Context context, boolean isDaily,
                 boolean[] bonusFlags, String[] subtitles) {
        this.rewards = new long[rew.length];
        this.titles = new String[title.length];
        this.subtitles = new String[subtitles.length];
        this.types = new int[types.length];
        this.progress = new int[progress.length];
        this.targets = new int[targets.length];
        this.completed = new boolean[completed.length];
        this.bonusFlags = new boolean[bonusFlags.length];

        // The arrays are cloned so that updateRow can rewrite these copies without changing the
        // caller's arrays; the clones are shallow, which is enough for primitives and immutable
        // strings.
        this.rewards = rew.clone();
        this.titles = title.clone();
        this.subtitles = subtitles.clone();
        this.types = types.clone();
        this.progress = progress.clone();
        this.targets = targets.clone();
        this.completed = completed.clone();
        this.bonusFlags = bonusFlags.clone();
        this.isDaily = isDaily;

        this.achievementData = new AchievementData(context);
        this.questData = new QuestData(context);
        // The context must be an Activity: it is cast here and later used to show dialogs and
        // request system services.
        this.activity = (Activity) context;
        inflater = null;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fontLoader = new FontLoader(this.activity.getAssets());
        clickTracker = AudioManager.getInstance(this.activity.getApplicationContext());
        createHandler();
    }

    @Override
    public int getCount() {
        return types.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows have no separate model object; the position itself serves as the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new holder is made on every call, but for a recycled view it is replaced by the one
        // stored in the view's tag, so each row's views are looked up only once.
        holder = new RowHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_questdata, null);

            holder.taskName = (TextView) convertView.findViewById(R.id.taskname);
            holder.sampleImage = (ImageView) convertView.findViewById(R.id.imgsample);
            holder.completeText = (TextView) convertView.findViewById(R.id.tvcomplete);
            holder.chipsText = (TextView) convertView.findViewById(R.id.chips);
            holder.progressBar = (SeekBar) convertView.findViewById(R.id.seekBar1);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.claimButton = (Button) convertView.findViewById(R.id.btnclaim);
            holder.claim2xButton = (Button) convertView.findViewById(R.id.btn2xclaim);
            holder.orText = (TextView) convertView.findViewById(R.id.txt_or);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        int screenHeight = convertView.getResources().getDisplayMetrics().heightPixels;
        // screenWidth must be set before scaleWidth is used below; on a screen 1920 pixels wide,
        // scaleWidth(22) gives 1920*22/1280 = 33 px.
        screenWidth = convertView.getResources().getDisplayMetrics().widthPixels;

        holder.claimButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        holder.claimButton.setTypeface(fontLoader.typeface, Typeface.BOLD);

        holder.claim2xButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        holder.claim2xButton.setTypeface(fontLoader.typeface, Typeface.BOLD);

        holder.orText.setTypeface(fontLoader.typeface, Typeface.BOLD);
        holder.taskName.setTypeface(fontLoader.typeface, Typeface.BOLD);
        holder.completeText.setTypeface(fontLoader.typeface, Typeface.BOLD);
        holder.chipsText.setTypeface(fontLoader.typeface, Typeface.BOLD);

        holder.chipsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        holder.taskName.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));
        holder.completeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(22));

        holder.taskName.setText(String.format("%s", titles[position]));

        DebugLog.print("_DATA QUEST DONE : " + progress[position]);

        // MessageFormat groups digits, so subtitle "Level 2", progress 1500 and target 2000 show
        // as "Level 2 1,500 Of 2,000" in an English locale.
        holder.completeText.setText(MessageFormat.format("{0} {1} Of {2}",
                subtitles[position], progress[position], targets[position]));

        // The seek bar only displays progress; it is disabled and made non-clickable so the user
        // cannot drag it.
        holder.progressBar.setMax(targets[position]);
        holder.progressBar.setProgress(progress[position]);
        holder.progressBar.setEnabled(false);
        holder.progressBar.setClickable(false);
        holder.progressBar.setOnTouchListener((view, motionEvent) -> false);

        holder.chipsText.setText(String.format("%s", PreferenceManager.formatChipsAbbreviated(rewards[position])));
        // Completed rows get enabled, pulsing buttons; all other rows get dimmed, disabled
        // buttons, which also stops any pulse left over from the recycled view's previous row.
        if (completed[position])
            resetButtons();
        else
            disableButtons();

        if (types[position] != 3)
        {
            int type = types[position];
        }

        // Captured on each bind because the holder field changes on every getView call; the
        // listeners below restore it before touching the row.
        final RowHolder rowHolder = holder;
        holder.claim2xButton.setOnClickListener(v-> {

            holder = rowHolder; // the tap and its reward touch the tapped row, not the row bound last
            clickTracker.playButtonClick();

             if (isNetworkAvailable())
            {
                Log.e("VEDIOLOAD", "vedioLoad: "  );
                if(DashBoard.mRewardedVideoAd != null && DashBoard.mRewardedVideoAd.isLoaded())
                {        Log.e("VEDIOLOAD", "vedioLoad1: "  );
                    // Marks the video about to play as a 2x claim in shared GameConfig state.
                    GameConfig.isVideo2xClaim = true;
                    DashBoard.mRewardedVideoAd.show();

                }
                else {
                    Log.e("VEDIOLOAD", "vedioLoad3: "  );
                    // With no loaded video, the user is told to wait and a load is requested;
                    // nothing is credited now, but the row is still recorded below.
                    showDialog("Video Loading process is running...", "Please wait");

                    if(DashBoard.mRewardedVideoAd != null)
                        DashBoard.mRewardedVideoAd.loadAd(activity.getResources().getString(R.string.video_ads_id), new AdRequest.Builder().build());
                }

                // The pulse stops whether or not a video played; the buttons stay enabled until
                // the row is redrawn.
                if (holder.claim2xButton.getAnimation() != null) {
                    holder.claim2xButton.clearAnimation();
                }

                if (holder.pulseLarge != null) {
                    holder.pulseLarge.cancel();
                }
                if (holder.pulseSmall != null) {
                    holder.pulseSmall.cancel();
                }

                // Recorded for the handler, which credits double the reward to this position and
                // redraws this row when message 20433 arrives.
                claimPosition = position;
                claimHolder = rowHolder;
            }
            else {
                showDialog("No network is available.\n Please check your network connections.", "No Internet Available");
            }
        });

        holder.claimButton.setOnClickListener(v->{
            holder = rowHolder; // the claim redraws its own row, not the row bound last
            clickTracker.playButtonClick();
            // A second normal claim within 1000 ms of the last accepted one, on any row, is
            // ignored.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

             clickTracker.playButtonClick();
            // Reads the stored balance fresh and adds this row's reward, for example 2,000 stored
            // plus 500 gives 2,500, then stores the sum and keeps it in profile.chips.
            profile.chips = PreferenceManager.getChips() + rewards[position];
            PreferenceManager.setChips(profile.chips);

            if (holder.claimButton.getAnimation() != null) {
                holder.claimButton.clearAnimation();
            }

            if (holder.pulseLarge != null) {
                holder.pulseLarge.cancel();
            }
            if (holder.pulseSmall != null) {
                holder.pulseSmall.cancel();
            }
            Message message=new Message();
            if (isDaily) {
                // Advances the quest of this type, passing its target; updateRow below reads back
                // the resulting state.
                questData.addProgress(types[position], targets[position]);
                settings.logEvent("Quest", "Normal Collect");
                // arg1 1 marks a quest claim, and obj carries the reward text from
                // settings.toText.
                message.arg1 =  1;
                message.obj =String.valueOf( settings.toText(rewards[position]));
                message.what=20433;

                // A copy is needed because one Message instance cannot be queued on two handlers
                // at once.
                Message message1=new Message();
                message1.copyFrom(message);
                if(DashBoard.uiHandler!=null) {
                    DashBoard.uiHandler.sendMessage(message);
                }
                if(ActivityQuestAchivement.messageHandler!=null)
                {
                    ActivityQuestAchivement.messageHandler.sendMessage(message1);
                }
            }
            else {
                settings.logEvent("Achievement", "Normal Collect");
                // Claiming the achievement titled "Remove Ads" stores the claim flag and sends
                // message 2042 to the dashboard before the counter advances.
                if(titles[position].equals("Remove Ads"))
                {
                    PreferenceManager.setGetRemoveAdClaim(true);
                    DebugLog.print("_KKKKKK   >> . > > > > > > > > > > > > > > > > > > > > > > > > > > > > > "+
                            PreferenceManager.isGetRemoveAdClaim());
                    notifyUpdate();
                }
                achievementData.incrementCounter(types[position]);
                // arg1 0 marks an achievement claim; obj here carries the raw reward number as a
                // string.
                message.arg1=  0;
                message.obj = String.valueOf( rewards[position]);
                message.what=20433;
                Message message1=new Message();
                message1.copyFrom(message);
                if(DashBoard.uiHandler!=null) {
                    DashBoard.uiHandler.sendMessage(message);
                }
                if(ActivityQuestAchivement.messageHandler!=null)
                {
                    ActivityQuestAchivement.messageHandler.sendMessage(message1);
                }
            }

            // Called only after the balance and task data are saved; updateRow then redraws the
            // row from the data store, which may show the next level or a disabled state.
            PreferenceManager.showInterstitialAd();
            updateRow(types[position], isDaily, position);
        });

        return convertView;
    }

    /**
     * Enables both claim buttons at full opacity with their active backgrounds and starts a new
     * pulse on each. The holder's current animators are cancelled first, so startPulse's listener
     * sees the cancel and does not restart the old loop.
     */
    private void resetButtons(){
            if (holder.claimButton.getAnimation() != null) {
                holder.claimButton.clearAnimation();
            }

            if (holder.claim2xButton.getAnimation() != null) {
                holder.claim2xButton.clearAnimation();
            }

            if (holder.pulseLarge != null) {
                holder.pulseLarge.cancel();
            }
            if (holder.pulseSmall != null) {
                holder.pulseSmall.cancel();
            }
            holder.claimButton.setAlpha(1f);
            holder.claimButton.setEnabled(true);
            holder.claimButton.setBackgroundResource(R.drawable.btn_collect_chips_green);
            startPulse(holder.claimButton);

            holder.claim2xButton.setAlpha(1f);
            holder.claim2xButton.setEnabled(true);
            holder.claim2xButton.setBackgroundResource(R.drawable.btn_twox);
            startPulse(holder.claim2xButton);
    }

    /**
     * Creates the static handler that finishes a 2x claim. On message 20433 it advances the quest
     * or achievement at claimPosition and credits double its reward, so a reward of 500 adds 1000
     * chips, then forwards copies of the message to the dashboard and quest screens. A 2x tap must
     * have set claimHolder before the message arrives, because updateRow draws into it.
     */
    private void createHandler() {
        //implement Handler
      handler = new Handler(message -> {
            // Check Video response
            if (message.what == 20433) {
                Log.e("QuestTest", "Adapter Response Screen Out: ");
                if (isDaily) {
                    settings.logEvent("Quest", "Video Collect");
                    questData.addProgress(types[claimPosition], targets[claimPosition]);
                    Log.e("chips isDaily", ">> claimPosition" + claimPosition);
                    profile.chips = PreferenceManager.getChips() +
                            (2 * rewards[claimPosition]);
                    PreferenceManager.setChips(profile.chips);
                    Message message1 = new Message();
                    message1.arg1 = 1;
                    // obj is the doubled amount as a Long, while a normal claim sends a String.
                    message1.obj = 2 * rewards[claimPosition];
                    message1.what = 20433;
                    Message message2 = new Message();
                    message2.copyFrom(message1);
                    if(DashBoard.uiHandler!=null) {
                        DashBoard.uiHandler.sendMessage(message1);
                    }
                    if(ActivityQuestAchivement.messageHandler!=null)
                    {
                        ActivityQuestAchivement.messageHandler.sendMessage(message2);
                    }
                } else {
                    settings.logEvent("Achievement", "Video Collect");
                    achievementData.incrementCounter(types[claimPosition]);
                    Log.e("chips 4", ">> claimPosition" + claimPosition);
                    // Add chips X2
                    profile.chips = PreferenceManager.getChips() +
                            (2 * rewards[claimPosition]);
                    PreferenceManager.setChips(profile.chips);
                    Message message1 = new Message();
                    message1.arg1 = 0;
                    message1.obj = 2 * rewards[claimPosition];
                    message1.what = 20433;
                    Message message2 = new Message();
                    message2.copyFrom(message1);
                    if(DashBoard.uiHandler!=null) {
                        DashBoard.uiHandler.sendMessage(message1);
                    }
                    if(ActivityQuestAchivement.messageHandler!=null)
                    {
                        ActivityQuestAchivement.messageHandler.sendMessage(message2);
                    }
                }
                // Points holder back at the tapped row, since getView calls made after the tap may
                // have moved it.
                holder = claimHolder;
                updateRow(types[claimPosition], isDaily, claimPosition);
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        });
    }
    /**
     * Asks the dashboard, if present, to refresh with message 2042; used after the remove-ads
     * claim.
     */
    private void notifyUpdate()
    {
        Message message1 = new Message();
        message1.what = 2042;
        if(DashBoard.uiHandler!=null) {
            DashBoard.uiHandler.sendMessage(message1);
        }
    }
    /**
     * Reloads the task of this type from QuestData when isQuest is true, otherwise from
     * AchievementData. It draws the task into the current holder and writes it back into the
     * arrays at pos, so a later getView shows the same values. holder must already be the row at
     * pos.
     */
    private void updateRow(int type, boolean isQuest, int pos) {

        long chips;
        boolean complete;
        String title;
        String currentLevel;
        int done, target;
        boolean bonus;

        if (isQuest) {
            chips = questData.getReward(type);
            title = questData.getTitle(type);
            currentLevel = questData.getLevelText(type);
            done = questData.getProgress(type);
            target = questData.getTarget(type);
            complete = questData.isComplete(type);
            bonus = questData.isBonus(type);
        } else {
            chips = achievementData.getReward(type);
            title = achievementData.getTitle(type);
            currentLevel = achievementData.getLevelText(type);
            done = achievementData.getProgress(type);
            target = achievementData.getTarget(type);
            complete = achievementData.isComplete(type);
            bonus = achievementData.isBonus(type);
        }

        holder.taskName.setText(String.format("%s", title));

        holder.completeText.setText(MessageFormat.format("{0} {1} Of {2}",
                currentLevel, done, target));

        holder.progressBar.setMax((int) target);
        holder.progressBar.setProgress((int) done);
        holder.progressBar.setClickable(false);
        holder.progressBar.setEnabled(false);
        holder.progressBar.setOnTouchListener((view, motionEvent) -> false);

        holder.chipsText.setText(MessageFormat.format("{0}", PreferenceManager.formatChipsAbbreviated(chips)));
        if (complete)
            resetButtons();
        else
            disableButtons();
        // Writing back keeps the arrays in step with the data store; without it, a row scrolled
        // away and back would show its state from before the claim.
        titles[pos] = title;
        subtitles[pos] = currentLevel;
        targets[pos] = target;
        rewards[pos] = chips;
        progress[pos] = done;
        completed[pos] = complete;
        bonusFlags[pos] = bonus;
    }

    /**
     * Cancels the holder's pulse animators, then dims both buttons to 0.6 alpha, disables them and
     * swaps in the disabled backgrounds.
     */
    private void disableButtons() {
        if (holder.claimButton.getAnimation() != null) {
            holder.claimButton.clearAnimation();
        }

        if (holder.claim2xButton.getAnimation() != null) {
            holder.claim2xButton.clearAnimation();
        }

        if (holder.pulseLarge != null) {
            holder.pulseLarge.cancel();
        }
        if (holder.pulseSmall != null) {
            holder.pulseSmall.cancel();
        }

        holder.claimButton.setAlpha(0.6f);
        holder.claimButton.setEnabled(false);
        holder.claimButton.setBackgroundResource(R.drawable.btndisable);

        holder.claim2xButton.setAlpha(0.6f);
        holder.claim2xButton.setEnabled(false);
        holder.claim2xButton.setBackgroundResource(R.drawable.btn_two_dis);

        if (holder.claimButton.getAnimation() != null) {
            holder.claimButton.clearAnimation();
        }
        if (holder.claim2xButton.getAnimation() != null) {
            holder.claim2xButton.clearAnimation();
        }
    }
    /**
     * Per-row view cache kept in the row view's tag; the two animators are stored here so that a
     * later redraw of the same row can cancel them.
     */
    class RowHolder {

        ImageView sampleImage;
        TextView taskName;
        TextView completeText;
        TextView chipsText;
        Button claimButton;
        Button claim2xButton;
        TextView orText;
        SeekBar progressBar;
        ObjectAnimator pulseSmall;
        ObjectAnimator pulseLarge;

    }

    /**
     * Scales a size given for a reference width of 1280 pixels to the current screenWidth using
     * integer division; for example, 22 on a 720-pixel screen gives 15840/1280 = 12.
     */
    private int scaleWidth(int value) {
        return (screenWidth * value) / 1280;
    }

    /**
     * True only when an active network exists and reports itself connected; a null active network
     * counts as offline.
     */
    protected boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = ((ConnectivityManager) connectivityManager)
                .getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    /**
     * Scales against a reference height of 720 pixels; for example, 360 on a 1080-pixel screen
     * gives 540.
     */
    public int scaleHeight(int value, int screenHeight) {
        return (screenHeight * value) / 720;
    }
    /**
     * Shows a one-button message dialog, first dismissing any earlier one still showing so only
     * the latest stays up. Sizes come from GameConfig's screen dimensions, not from this adapter's
     * screenWidth field.
     */
    private void showDialog(String message, String title)
    {
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        dialog = new Dialog(activity, R.style.Theme_Transparent);
        dialog.setContentView(R.layout.activity_dialog);

        TextView txt_dia = (TextView) dialog.findViewById(R.id.dialog_title);
        txt_dia.setTypeface(fontLoader.typeface);

        TextView txt_dia1 = (TextView) dialog.findViewById(R.id.dialog_message);
        txt_dia1.setTypeface(profile.typeface);

        final TextView btn_dia = (TextView) dialog.findViewById(R.id.dialog_btn1);
        final TextView btn_dia2 = (TextView) dialog.findViewById(R.id.dialog_btn2);

        btn_dia.setTypeface(fontLoader.typeface);
        btn_dia2.setTypeface(fontLoader.typeface);
        btn_dia.setText(R.string.ok);
        btn_dia2.setText(R.string.later);
        // Only the OK button is used; the second button is hidden.
        btn_dia2.setVisibility(View.GONE);

        txt_dia1.setText(String.format("%s", message));
        txt_dia.setText(String.format("%s", title));
        // For example, with GameConfig.screenWidth at 1920 the title text is 1920*36/1280 = 54 px.
        txt_dia.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidthFor(36, GameConfig.screenWidth));
        txt_dia1.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidthFor(30, GameConfig.screenWidth));
        btn_dia.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidthFor(24, GameConfig.screenWidth));
        btn_dia2.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidthFor(24, GameConfig.screenWidth));

        FrameLayout.LayoutParams dialogLay = (FrameLayout.LayoutParams) dialog.findViewById(R.id.dialog_frame1).getLayoutParams();
        dialogLay.height = scaleHeight(360, GameConfig.screenHeight);
        dialogLay.width = scaleWidthFor(600, GameConfig.screenWidth);

        LinearLayout.LayoutParams dialogLayline = (LinearLayout.LayoutParams) dialog.findViewById(R.id.dialog_line).getLayoutParams();
        dialogLayline.height = scaleHeight(8, GameConfig.screenHeight);
        dialogLayline.width = scaleWidthFor(400, GameConfig.screenWidth);

        FrameLayout.LayoutParams laytxt1 = (FrameLayout.LayoutParams) txt_dia1.getLayoutParams();
        laytxt1.rightMargin = scaleWidthFor(20, GameConfig.screenWidth);
        laytxt1.leftMargin = scaleWidthFor(20, GameConfig.screenWidth);

        FrameLayout.LayoutParams laybtn = (FrameLayout.LayoutParams) dialog.findViewById(R.id.dialog_linear).getLayoutParams();
        laybtn.bottomMargin = scaleHeight(30, GameConfig.screenHeight);

        LinearLayout.LayoutParams laybtn1 = (LinearLayout.LayoutParams) btn_dia.getLayoutParams();
        laybtn1.width = scaleWidthFor(152, GameConfig.screenWidth);
        laybtn1.height = scaleHeight(60, GameConfig.screenHeight);

        LinearLayout.LayoutParams laybtn12 = (LinearLayout.LayoutParams) btn_dia2.getLayoutParams();
        laybtn12.width = scaleWidthFor(152, GameConfig.screenWidth);
        laybtn12.height = scaleHeight(60, GameConfig.screenHeight);
        laybtn12.leftMargin = scaleWidthFor(30, GameConfig.screenWidth);

        LinearLayout.LayoutParams laytitle = (LinearLayout.LayoutParams) txt_dia.getLayoutParams();
        laytitle.topMargin = scaleHeight(30, GameConfig.screenHeight);

        btn_dia.setOnClickListener(v->{
            clickTracker.playButtonClick();
            dialog.dismiss();
        });

        // To keep Immersive-mode always
        if (!activity.isFinishing() && dialog.getWindow() != null) {
            // The dialog's decor view copies the activity's system UI visibility before the dialog
            // is shown; if the activity is finishing, nothing is shown.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            GameConfig.showDialog(dialog,activity);
        }

    }

    /**
     * Loops a two-step scale pulse on v. After 1000 ms it grows to 1.05 and back over 300 ms, then
     * after 10 ms to 1.1 and back over 300 ms, and it restarts each time the large pulse ends, so
     * one cycle takes 1000+300+10+300 = 1610 ms. The animators are stored on the current holder so
     * the button helpers can cancel them.
     */
    private void startPulse(View v) {

        // Small Pulse to Large
        holder.pulseSmall = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat("scaleX", 1.05f),
                PropertyValuesHolder.ofFloat("scaleY", 1.05f));

        holder.pulseSmall.setDuration(150);
        holder.pulseSmall.setStartDelay(1000);
        // A repeat count of 1 in REVERSE mode plays forward once and back once, returning the
        // button to its normal scale.
        holder.pulseSmall.setRepeatCount(1);
        holder.pulseSmall.setRepeatMode(ValueAnimator.REVERSE);

        // Large Pulse to Small
        holder.pulseLarge = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofFloat("scaleX", 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f));

        holder.pulseLarge.setDuration(150);
        holder.pulseLarge.setStartDelay(10);
        holder.pulseLarge.setRepeatCount(1);
        holder.pulseLarge.setRepeatMode(ValueAnimator.REVERSE);

        final AnimatorSet set = new AnimatorSet();
        set.play(holder.pulseSmall).before(holder.pulseLarge);
        set.start();

        // Restarting the whole set when the large pulse ends makes the pulse loop until it is
        // cancelled.
        holder.pulseLarge.addListener(new Animator.AnimatorListener() {
            boolean cancelled;
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (cancelled) return; // cancel also ends the pulse; a cancelled one stays stopped
                set.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Same rule as scaleWidth but for a given width; for example, 600 with a width of 1920 gives
     * 900.
     */
    public int scaleWidthFor(int value, int screenWidth) {
        return (screenWidth * value) / 1280;
    }
}
