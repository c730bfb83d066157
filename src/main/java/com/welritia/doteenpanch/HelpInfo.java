/*
 * Shows either the game rules as a scrolling list or a table-information panel, depending on the
 * boolean "DATA" extra of the launching intent. onCreate sets up the font and sound helpers before
 * bindViews, because bindViews applies the typeface and the close handler plays a click through
 * them. bindViews finds the fixed views and the five numbered info rows, then sizes everything in
 * applyLayoutParams from the screen size held in GameConfig. In help mode the fixed rule texts go
 * through HelpAdapter into the list. In data mode the list is hidden and the rows show values from
 * the shared GameConfig.
 */
package com.welritia.doteenpanch;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

public class HelpInfo extends BaseActivity {
    ImageView closeButton;
    TextView titleView;
    ImageView dividerView;
    ListView listView;
    ScrollView infoScroll;
    LinearLayout infoLayout;
    /**
     * The four parallel arrays hold the five info rows. They are filled in bindViews from resource
     * ids named l1..l5, lb1..lb5, d1..d5 and pd1..pd5, so the array size must match the rows in
     * the layout.
     */
    LinearLayout[] rowLayouts = new LinearLayout[5];
    TextView[] rowLabels = new TextView[5];
    TextView[] rowDetails = new TextView[5];
    TextView[] rowPlayerDetails = new TextView[5];
    AudioManager appHelper;
    FontLoader fontHelper;
    /**
     * Set from the launching intent in onCreate; true selects the table-information panel, false
     * the help list.
     */
    boolean dataMode = false;
    GameConfig gameState = GameConfig.getInstance();
    String[] helpTexts = {
            "This game is played with a 52 playing cards  standard deck. Out of 52 cards 30 cards are choosen. It contains card value greater than 7 , only spade and heart contains 7 value card. \n",
            "This is a three player game which proceeds clockwise. The person choosing the trump has to make 5 tricks, the next person 3 and  the next have 2.  \n",
            "In the next round of the game, who have made 3 hands that have to made 5 hands , who have made 5 hands that have to made 2 hands and who have made 2 hands that have to made 3 hands respectively. \n",
            "At the start of every round of game, five cards are distributed. The player who has to make 5 tricks chooses the trump out of the four suit.\n",
            "Once, the trump is set the remaining five cards are distributed to each player. The trump is then visible to everyone from the very beggining.\n",
            "The trump functions the usual way as in any card game. If you do not have the required suit of a turn, you have the option to use your trump and claim the hand.\n",
            "Of course, if the next player uses a bigger trump, he'll own the trick. A turn can also start by playing the trump.  \n",
            "The player setting the trump starts the game. We'll call the suit of the first card played in turn, the turn suit.\n",
            "The next two players have to play a card of turn suit. If they do not have any turn-suit, they can choose either to play a trump or a card of another suit. \n",
            "The player with the largest card of the turn-suit wins the trick, or in case a trump was played, the player with the largest trump wins.The trick winner then plays the next card. \n",
            "The game round continues in the sama manner for total 9 hands. When the next round starts, hands made for each player are checked against the hands each one had to make.\n",
            "At the beginning of the next round, the player with extra hands can withdraw cards from the players with hand-deficit.\n",
            "The player who's withdrawing, picks a random card from the other player's deck and then can return the card of his choice back. He also has an option to return back the card he had withdrawn.",
    };

    /**
     * Feeds the rule texts to the list. Each row reuses an inflated view through a ViewHolder
     * stored in the view's tag.
     */
    private class HelpAdapter extends BaseAdapter {
        String[] items;

        /**
         * Keeps its own copy of the array, so later changes to the caller's array do not reach the
         * list.
         */
        public HelpAdapter(String[] initialItems) {
            items = new String[initialItems.length];
            items = initialItems.clone();
        }

        @Override
        public int getCount() {
            return items.length;
        }

        /**
         * Returns the row position, not the text; getView reads the text straight from items.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Sizes, fonts and text sizes are set only when a row is first inflated; recycled rows
            // keep them and only get new text below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.text_list_item, parent, false);
                holder = new ViewHolder();
                holder.dotsView = (ImageView) convertView.findViewById(R.id.dots);
                holder.textView = (TextView) convertView.findViewById(R.id.text);
                holder.deckNumView = (TextView) convertView.findViewById(R.id.deckNum);

                // Bullet size scales with screen width from a 1280 reference. At width 1920 the
                // width is 1920*19/1280 = 28 and the height is 28*21/19 = 30 (integer division),
                // with a 28 right margin and a 15 top margin.
                int dotDimen = GameConfig.screenWidth * 19 / 1280;
                int dotHeight = (dotDimen * 21) / 19;
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotDimen, dotHeight);
                dotParams.rightMargin = dotDimen;
                dotParams.topMargin = dotHeight / 2;
                holder.dotsView.setLayoutParams(dotParams);
                holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleDimension(35.0F));
                holder.textView.setTypeface(fontHelper.typeface);
                holder.deckNumView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleDimension(38.0F));
                holder.deckNumView.setTypeface(fontHelper.typeface);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The deck number view in the shared row layout is always hidden for help rows.
            holder.deckNumView.setVisibility(View.GONE);
            holder.textView.setText("" + items[position]);
            return convertView;
        }

        class ViewHolder {
            ImageView dotsView;
            TextView textView;
            TextView deckNumView;
        }
    }

    /**
     * Must run after setContentView and after fontHelper and appHelper are set, since it reads the
     * typeface and the click listener uses the sound helper.
     */
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.title);
        closeButton = (ImageView) findViewById(R.id.close);
        dividerView = (ImageView) findViewById(R.id.line);
        listView = (ListView) findViewById(R.id.list_view);
        infoLayout = (LinearLayout) findViewById(R.id.info_linear);
        infoScroll = (ScrollView) findViewById(R.id.info_scroll);
        for (int i = 0; i < rowLayouts.length; i++) {
            // Ids are resolved by name at run time; for i = 0 this looks up "l1", "lb1", "d1" and
            // "pd1". A missing name gives id 0, findViewById then returns null, and the sizing
            // calls that follow would throw.
            rowLayouts[i] = (LinearLayout) findViewById(getResources().getIdentifier("l" + (i + 1), "id", getPackageName()));
            rowLabels[i] = (TextView) findViewById(getResources().getIdentifier("lb" + (i + 1), "id", getPackageName()));
            rowDetails[i] = (TextView) findViewById(getResources().getIdentifier("d" + (i + 1), "id", getPackageName()));
            rowPlayerDetails[i] = (TextView) findViewById(getResources().getIdentifier("pd" + (i + 1), "id", getPackageName()));
        }

        // Placed after the loop because applyLayoutParams reads every entry of rowLayouts and
        // rowLabels.
        applyLayoutParams();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appHelper.playButtonClick();

                finish();
            }
        });

        // Text sizes go through gameState.scaleDimension and are set in raw pixels, so they follow
        // the same screen scaling as the layout sizes.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleDimension(40.0F));
        titleView.setTypeface(fontHelper.typeface);

        for (int i = 0; i < rowLayouts.length; i++) {
            rowLabels[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleDimension(35.0F));
            rowDetails[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleDimension(35.0F));
            rowPlayerDetails[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, gameState.scaleDimension(38.0F));
            rowLabels[i].setTypeface(fontHelper.typeface);
            rowDetails[i].setTypeface(fontHelper.typeface);
            rowPlayerDetails[i].setTypeface(fontHelper.typeface);
        }
    }

    // Sizes are laid out for a 1280x720 reference screen and scaled to the actual one
    private void applyLayoutParams() {
        // The close button is 84 units wide on the 1280 reference; at width 1920 that is 126 px,
        // and the height is 126*83/84 = 124 px after integer division.
        int x = GameConfig.screenWidth * 84 / 1280;
        int y = x * 83 / 84;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(x, y, Gravity.RIGHT | Gravity.TOP);
        params.rightMargin = GameConfig.screenWidth * 18 / 1280;
        params.topMargin = GameConfig.screenHeight * 14 / 720;
        closeButton.setLayoutParams(params);
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        params.topMargin = GameConfig.screenHeight * 43 / 720;
        titleView.setLayoutParams(params);
        // The divider keeps its 850:8 shape: at width 1920 it is 1275 px wide and 1275*8/850 = 12
        // px tall.
        x = GameConfig.screenWidth * 850 / 1280;
        y = x * 8 / 850;
        params = new FrameLayout.LayoutParams(x, y, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        params.topMargin = GameConfig.screenHeight * 127 / 720;
        dividerView.setLayoutParams(params);
        x = GameConfig.screenWidth * 1000 / 1280;
        y = GameConfig.screenHeight * 535 / 720;
        params = new FrameLayout.LayoutParams(x, y, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        params.topMargin = GameConfig.screenHeight * 140 / 720;
        listView.setLayoutParams(params);
        // The gap between help rows scales with screen height: 30 px at 720, 45 px at 1080.
        listView.setDividerHeight(GameConfig.screenHeight * 30 / 720);
        x = GameConfig.screenWidth * 950 / 1280;
        params = new FrameLayout.LayoutParams(x, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        params.topMargin = GameConfig.screenHeight * 150 / 720;
        infoLayout.setLayoutParams(params);

        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(x, LinearLayout.LayoutParams.WRAP_CONTENT);
        param1.bottomMargin = GameConfig.screenHeight * 15 / 720;
        infoScroll.setLayoutParams(param1);

        // Row height is tied to screen height only: 70 px at 720, 105 px at 1080.
        x = GameConfig.screenHeight * 70 / 720;
        y = x;
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, y);
        // The first four rows share one fixed-height params object; the last row is left out so it
        // can grow with its text.
        for (int i = 0; i < rowLayouts.length - 1; i++) {
            rowLayouts[i].setLayoutParams(param);
        }
        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.topMargin = GameConfig.screenHeight * 12 / 720;
        // The last row wraps its content, with a small top margin, so a long table note is not cut
        // off.
        rowLayouts[rowLayouts.length - 1].setLayoutParams(param);
        x = GameConfig.screenWidth * 300 / 1280;
        y = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Every label gets the same fixed width, 300/1280 of the screen (450 px at 1920), so the
        // detail columns line up.
        param = new LinearLayout.LayoutParams(x, y);
        for (int i = 0; i < rowLayouts.length; i++) {
            rowLabels[i].setLayoutParams(param);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.information_screen);

        // The font and sound helpers must exist before bindViews, which uses both.
        fontHelper = new FontLoader(getAssets());
        appHelper = AudioManager.getInstance(getApplicationContext());
        bindViews();

        Bundle bundle = getIntent().getExtras();

        // getBoolean returns false when the key is absent, which selects help mode; the intent
        // must still carry an extras bundle.
        dataMode = bundle.getBoolean("DATA");
        if (dataMode) {
            titleView.setText("Table Information");
            listView.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            // The table amount goes through gameState.numberFormat.
            rowDetails[0].setText("" + gameState.numberFormat.format(gameState.tableAmount));
            rowDetails[2].setText("" + 4);
            rowDetails[3].setText("" + gameState.tableDetail);
            rowDetails[4].setText("" + gameState.tableNote);
            // Rows 1 and 2 are hidden, so the panel shows only the amount (row 0), the detail (row
            // 3) and the note (row 4).
            rowLayouts[1].setVisibility(View.GONE);
            rowLayouts[2].setVisibility(View.GONE);
        } else {
            titleView.setText("Help");
            // The adapter copies helpTexts, one list row per rule paragraph.
            listView.setAdapter(new HelpAdapter(helpTexts));
            listView.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
        }
    }
}
