/*
 * Shows a five-page swipeable help screen and, from its last page, sends the player on according
 * to the stored score. onCreate wires up the pager, the two arrows and the close button.
 * HelpPagerAdapter inflates one layout per page and hands it to populatePage, which sizes fonts,
 * margins and views from the screen dimensions and, on the first page, builds overlapping rows of
 * card images. When the intent flag isFirstTime is set, the close button is hidden and back is
 * ignored, which leaves the play button on the last page as the way forward. That button calls
 * openNextScreen, which writes into the shared GameState and then either starts Playing_Activity
 * or posts a message to DashBoard's handler, finishing this activity in both cases.
 */
package com.welritia.doteenpanch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

/**
 * The activity is its own click listener, so the two arrows and the close button share one
 * onClick, which tells them apart by reference.
 */
public class HowToPlay extends BaseActivity implements View.OnClickListener{
    ViewPager pager;
    ImageView closeButton;

    AudioManager soundManager;
    Typeface typeface;

    ImageView prevArrow,nextArrow;
    LinearLayout charCardLayout,lalCardLayout,kaliCardLayout,fuliCardLayout;

    FontLoader fontLoader;
    /**
     * Shared singleton fetched in the constructor. onCreate clears its isActive flag, and
     * openNextScreen reads score and writes nextTarget and tier.
     */
    GameState gameScore;
    /**
     * Read once from the intent extra of the same name in onCreate, defaulting to false. It
     * controls close-button visibility and whether back finishes the screen.
     */
    boolean isFirstTime;
    Animation heartbeatBtnAnim;

    /**
     * Each of these arrays holds seven drawable ids, drawn left to right on the first page in
     * array order. The first loop in populatePage counts kaliCards but also indexes lalCards, and
     * the second counts fuliCards but also indexes charCards, so each partner array must be at
     * least as long as the one that sets the count.
     */
    int[] kaliCards = new int[]{R.drawable.card_k_1, R.drawable.card_k_13, R.drawable.card_k_12, R.drawable.card_k_11, R.drawable.card_k_10, R.drawable.card_k_9, R.drawable.card_k_8};

    int[] lalCards = new int[]{R.drawable.card_l_1, R.drawable.card_l_13, R.drawable.card_l_12, R.drawable.card_l_11, R.drawable.card_l_10, R.drawable.card_l_9, R.drawable.card_l_8};

    int[] fuliCards = new int[]{R.drawable.card_f_1, R.drawable.card_f_13, R.drawable.card_f_12, R.drawable.card_f_11, R.drawable.card_f_10, R.drawable.card_f_9, R.drawable.card_f_8};

    int[] charCards = new int[]{R.drawable.card_c_1, R.drawable.card_c_13, R.drawable.card_c_12, R.drawable.card_c_11, R.drawable.card_c_10, R.drawable.card_c_9, R.drawable.card_c_8};
    /**
     * These arrays have eight slots, but the loops fill only as many as the card arrays hold
     * (indices 0 to 6), so the last slot stays null. All four arrays are refilled each time the
     * first page is instantiated.
     */
    ImageView[] kaliImages = new ImageView[8];
    ImageView[] lalImages = new ImageView[8];
    ImageView[] charImages = new ImageView[8];
    ImageView[] fuliImages = new ImageView[8];

    /**
     * Runs when the activity object is built, before onCreate, so GameConfig is initialised before
     * any scale helper or screen size is read below.
     */
    public HowToPlay() {
        GameConfig.init();
        gameScore = GameState.getInstance();
    }

    /**
     * Edits the existing layout-params objects in place without calling setLayoutParams. This only
     * works because it runs from onCreate before the first layout pass. Each cast needs the view's
     * parent in the XML to be a FrameLayout, otherwise a ClassCastException is thrown.
     */
    @SuppressLint("WrongViewCast")
    private void layoutNavArrows() {
        // set layout params for navigation arrows
        FrameLayout.LayoutParams rpparams = (FrameLayout.LayoutParams) findViewById(
                R.id.prevarrow).getLayoutParams();
        rpparams.width = GameConfig.scaleWidth(50);
        rpparams.height = GameConfig.scaleHeight(120);
        rpparams.leftMargin = GameConfig.scaleWidth(10);

        FrameLayout.LayoutParams lpparams = (FrameLayout.LayoutParams) findViewById(
                R.id.nextarrow).getLayoutParams();
        lpparams.width = GameConfig.scaleWidth(50);
        lpparams.height = GameConfig.scaleHeight(120);
        lpparams.leftMargin = GameConfig.scaleWidth(10);

        FrameLayout.LayoutParams cbparams = (FrameLayout.LayoutParams) findViewById(
                R.id.activity_help_closebtn).getLayoutParams();
        // Both sides of the close button use scaleWidth, so it stays square on any aspect ratio,
        // unlike the arrows, whose height uses scaleHeight.
        cbparams.width = GameConfig.scaleWidth(81);
        cbparams.height = GameConfig.scaleWidth(81);
        cbparams.topMargin = GameConfig.scaleHeight(20);
        cbparams.rightMargin = GameConfig.scaleWidth(20);
    }

    @Override
    public void onBackPressed() {
        // In first-time mode the back key is swallowed and the close button is hidden, so the play
        // button on the last page is how this screen is left.
        if (isFirstTime) {
            // the first-time help cannot be left with back
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Each arrow moves one page with smooth scrolling. getAdjacentPage does not clamp, but the
        // page listener hides the previous arrow on page 0 and the next arrow on page 4, so
        // neither arrow can be tapped toward a missing page.
        if (v == prevArrow) {
            //go to the previous page
            soundManager.playButtonClick();
            pager.setCurrentItem(getAdjacentPage(-1),true);
        } else if (v == nextArrow) {
            //go the next page
            soundManager.playButtonClick();
            pager.setCurrentItem(getAdjacentPage(1),true);
        } else if (v == closeButton) {
            soundManager.playButtonClick();
            //close the help screen
            int currentPage = pager.getCurrentItem();

            // Closing leaves GameState untouched, unlike the play button, which goes through
            // openNextScreen.
            finish();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flags are set before setContentView, so the layout is first measured
        // without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_how_to_play);

        // This AudioManager is the game's own class from this package (nothing from android.media
        // is imported), obtained as a singleton from the application context.
        soundManager = AudioManager.getInstance(getApplicationContext());
        fontLoader = new FontLoader(getAssets());

        int heartRateScale = GameConfig.screenHeight;
        int beatScale = GameConfig.screenWidth;
        AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.hearbeat);
        heartbeatBtnAnim = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.hearbeat_btn);
        AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.handpointer);

        // This field holds the same Typeface object as fontLoader.typeface. The last page uses the
        // field and the other pages use fontLoader directly, so both paths render the same font.
        typeface = fontLoader.typeface;
        AnimationUtils.loadAnimation(HowToPlay.this,
                R.anim.alpha_anim);

        closeButton = (ImageView) findViewById(R.id.activity_help_closebtn);
        pager = (ViewPager) findViewById(R.id.activity_help_pager);

        isFirstTime = getIntent().getBooleanExtra("isFirstTime", false);
        // Both extras default to false when the caller did not set them.
        final boolean isfromtable= getIntent().getBooleanExtra("isFromTable", false);

        final String playCheck=getIntent().getStringExtra("playcheck");
        // Cleared every time the help screen is created, before any page is built.
        gameScore.isActive = false;

        prevArrow = (ImageView) findViewById(R.id.prevarrow);
        nextArrow = (ImageView) findViewById(R.id.nextarrow);

        prevArrow.setOnClickListener(this);
        nextArrow.setOnClickListener(this);

        // INVISIBLE, rather than GONE, keeps the button's space in the layout, so the pages and
        // arrows sit in the same place whether or not the button shows.
        closeButton.setVisibility(View.INVISIBLE);
        if (!isFirstTime) {
            closeButton.setVisibility(View.VISIBLE);
        }
        closeButton.setOnClickListener(this);

        // This must come after setContentView because it looks the views up by id.
        layoutNavArrows();
        // onPageSelected only runs when the page changes, so the arrow state for the starting page
        // 0 has to be set by hand here. The next arrow keeps its XML visibility.
        prevArrow.setVisibility(View.INVISIBLE);
        pager.setAdapter(new HelpPagerAdapter());

        pager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }    // let the pager handle the touch
        });
        // Position 4 is the last page because getCount returns 5. If the page count changes, this
        // constant and the switch in instantiateItem must change with it.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if(position == 0){
                    prevArrow.setVisibility(View.INVISIBLE);
                    nextArrow.setVisibility(View.VISIBLE);
                }else if(position == 4){
                    prevArrow.setVisibility(View.VISIBLE);
                    nextArrow.setVisibility(View.INVISIBLE);
                }else{
                    prevArrow.setVisibility(View.VISIBLE);
                    nextArrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // The pager already starts at item 0. This call just asks for page 0 again.
        pager.setCurrentItem(0,true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any animation still attached to the arrows when the activity goes away.
        prevArrow.clearAnimation();
        nextArrow.clearAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each page's key object is the inflated view itself, which is what isViewFromObject and
     * destroyItem rely on.
     */
    private class HelpPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            return v == o;
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager keeps no adapter state across recreation. Pages are
            // always rebuilt from their layouts by instantiateItem.
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater)container.getContext().
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This default covers any position the switch does not list. getCount keeps the pager
            // to positions 0 to 4.
            int resId = R.layout.howtoplay1;

            switch(position){
                case 0:
                    resId = R.layout.howtoplay1;
                    break;
                case 1:
                    resId = R.layout.howtoplay2;
                    break;
                case 2:
                    resId = R.layout.howtoplay3;
                    break;
                case 3:
                    resId = R.layout.howtoplay4;
                    break;
                case 4:
                    // The fifth page, position 4, uses howtoplay6. No position maps to a
                    // howtoplay5 layout.
                    resId = R.layout.howtoplay6;
                    break;
            }

            // With a null root, the page root's own XML layout params are not applied and the
            // container supplies its own. Child views keep params typed by their XML parents,
            // which is what the casts in populatePage depend on.
            View view = inflater.inflate(resId, null);
            // Populating before addView means the in-place edits to layout params are already in
            // place when the first layout pass reads them.
            populatePage(resId, view);
            // Inserts the page at child index 0. destroyItem removes it by reference, so the index
            // does not matter for cleanup.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object o) {
            container.removeView((View)o);
        }
    }

    /**
     * The result depends only on height. The width and standard arguments are ignored, so
     * scaleHeight(21, 19, 21) is exactly GameConfig.scaleHeight(21).
     */
    public int scaleHeight(int height, int width, int standard) {
        return GameConfig.scaleHeight(height);
    }

    /**
     * Branches on the layout id chosen in instantiateItem, then styles the views found in that
     * inflated page. Most sizes are proportions of a 1280 by 720 reference taken from the
     * display's pixel width and height, using integer division that truncates. For example, width
     * 1920 gives 1920 * 19 / 1280 = 28 (from 28.5). Some values use GameConfig.screenWidth or the
     * GameConfig helpers instead of DisplayMetrics.
     */
    private void populatePage(int resId, View view){
        DisplayMetrics ds = getResources().getDisplayMetrics();
        int width = ds.widthPixels;
        int height = ds.heightPixels;
        if(resId == R.layout.howtoplay1){
            TextView d1 = (TextView) view.findViewById(R.id.activity_help_ctitle);
            TextView ld1 = (TextView) view.findViewById(R.id.d1);
            TextView pd1 = (TextView) view.findViewById(R.id.pd1);
            TextView txtLal = (TextView) view.findViewById(R.id.txtLal);
            TextView txtKali = (TextView) view.findViewById(R.id.txtKali);
            TextView txtH = (TextView) view.findViewById(R.id.txtFuli);
            TextView txtBlind = (TextView) view.findViewById(R.id.txtChar);
            TextView txtHKai = (TextView) view.findViewById(R.id.txtKaiHukam);
            TextView txtH2 = (TextView) view.findViewById(R.id.txtLalHukam);
            // These fields are overwritten each time the first page is built, so they always point
            // at the rows of the most recently inflated copy.
            kaliCardLayout=(LinearLayout)view.findViewById(R.id.Kali_card_linear);
            lalCardLayout=(LinearLayout)view.findViewById(R.id.Lal_card_linear);
            charCardLayout=(LinearLayout)view.findViewById(R.id.Char_card_linear);
            fuliCardLayout=(LinearLayout)view.findViewById(R.id.Fuli_card_linear);

            FrameLayout middleFrame = (FrameLayout) view.findViewById(R.id.middle_frame4);
            FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)middleFrame.getLayoutParams();
            // With height 1080 this gives 1080 * 60 / 720 = 90 px. The casts assume middle_frame4,
            // the title and the txt container sit in a FrameLayout on this page.
            params.topMargin=(height *60/720);
            params.height=FrameLayout.LayoutParams.WRAP_CONTENT;
            params.width=FrameLayout.LayoutParams.WRAP_CONTENT;


            d1.setTypeface(fontLoader.typeface);
            d1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(35));
            d1.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            params=(FrameLayout.LayoutParams)d1.getLayoutParams();
            params.topMargin=(height *20/720);

            LinearLayout ll=(LinearLayout)view.findViewById(R.id.txt);
            params=(FrameLayout.LayoutParams)ll.getLayoutParams();
            params.topMargin=(height *100/720);
            ld1.setTypeface(fontLoader.typeface);
            ld1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(30));
            ld1.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            txtLal.setTypeface(fontLoader.typeface);
            txtLal.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(20));

            txtHKai.setTypeface(fontLoader.typeface);
            txtHKai.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(20));

            txtH2.setTypeface(fontLoader.typeface);
            txtH2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(20));

            txtKali.setTypeface(fontLoader.typeface);
            txtKali.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(20));

            txtH.setTypeface(fontLoader.typeface);
            txtH.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(20));

            txtBlind.setTypeface(fontLoader.typeface);
            txtBlind.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(20));

            // The title box is 400/1280 of the screen width, centred at the top. On a 1920 px wide
            // screen that is 600 px.
            int lWidth = GameConfig.screenWidth * 400/1280;
            FrameLayout.LayoutParams tvp = new FrameLayout.LayoutParams(lWidth, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            tvp.topMargin = scaleHeight(10, 1280, 720);
            d1.setLayoutParams(tvp);

            LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams)pd1.getLayoutParams();
            // The marker pd1 uses a 19 by 21 reference box. At width 1920 it is 28 px wide, with a
            // right margin of 1920 * 15 / 1280 = 22 px.
            int w = width * 19 / 1280;
            pp.height = scaleHeight(21, 19, 21);
            pp.width = w;
            pp.topMargin = scaleHeight(10, 19, 21);
            pp.rightMargin = width * 15 /1280;

            pp = (LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.layKaliTop)).getLayoutParams();
            w = width * 250 /1280;
            pp.height = scaleHeight(25, 250, 25);
            pp.width = w;

            pp = (LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.layKaiHukamTop)).getLayoutParams();
            // This w is also used for layLalHukamTop below, so both rows share the 230/1280 width.
            w = width * 230 /1280;
            pp.height = scaleHeight(25, 200, 25);
            pp.width = w;

            pp = (LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.layLalHukamTop)).getLayoutParams();
            pp.height = scaleHeight(25, 200, 25);
            pp.width = w;

            pp = (LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.layCharTop)).getLayoutParams();
            w = width * 260 /1280;
            pp.height = scaleHeight(25, 260, 25);
            pp.width = w;

            pp = (LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.layFuliTop)).getLayoutParams();
            w = width * 230 /1280;
            pp.height = scaleHeight(25, 230, 25);
            pp.width = w;

            pp = (LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.layLalTop)).getLayoutParams();
            w = width * 230 /1280;
            pp.height = scaleHeight(25, 230, 25);
            pp.width = w;

            // Wrap content lets each row size itself around the card images that the loops add
            // below.
            pp = (LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.layKali)).getLayoutParams();
            pp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            pp.width = LinearLayout.LayoutParams.WRAP_CONTENT;

            pp = (LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.layKaliHukam)).getLayoutParams();
            pp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            pp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            pp.leftMargin = width * 50/1280;

            pp = (LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.layLalHukam)).getLayoutParams();
            pp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            pp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            pp.topMargin = height * 30/720;
            pp.leftMargin = width * 50/1280;

            pp = (LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.layChar)).getLayoutParams();
            pp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            pp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            pp.leftMargin = width * 50/1280;
            pp.topMargin = height * 30/720;

            pp = (LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.layFuli)).getLayoutParams();
            pp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            pp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            pp.leftMargin = width * 50/1280;

            pp = (LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.layLal)).getLayoutParams();
            pp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            pp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            pp.topMargin = height * 30/720;

            // The four small icons use the same pair of values, w from 25/1280 of the width and w2
            // from scaleHeight(25).
            pp = (LinearLayout.LayoutParams)((ImageView) view.findViewById(R.id.imgKali)).getLayoutParams();
            w = width * 25 /1280;
            int w2 = scaleHeight(25, 25, 25);
            pp.height = w; pp.width = w2;

            pp = (LinearLayout.LayoutParams)((ImageView) view.findViewById(R.id.imgLal)).getLayoutParams();
            w2 = scaleHeight(25, 25, 25);
            pp.height = w; pp.width = w2;

            pp = (LinearLayout.LayoutParams)((ImageView) view.findViewById(R.id.imgChar)).getLayoutParams();
            w2 = scaleHeight(25, 25, 25);
            pp.height = w; pp.width = w2;

            pp = (LinearLayout.LayoutParams)((ImageView) view.findViewById(R.id.imgFuli)).getLayoutParams();
            w2 = scaleHeight(25, 25, 25);
            pp.height = w; pp.width = w2;

            // Card images use an 80 by 117 reference. At width 1920, w = 1920 * 80 / 1280 = 120
            // px, and w2 is GameConfig.scaleHeight(117).
            w = width * 80 /1280;
            w2 = scaleHeight(117, 80, 117);
            // A single params object is shared by both images below, so changing it resizes both.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, w2);
            ImageView hk7 = (ImageView) view.findViewById(R.id.imgKaiHukam7);
            hk7.setLayoutParams(lp);
            hk7.setVisibility(View.VISIBLE);

            ImageView hl7 = (ImageView) view.findViewById(R.id.imglalHukam7);
            hl7.setLayoutParams(lp);
            hl7.setVisibility(View.VISIBLE);



            LinearLayout.LayoutParams lpHukam = null;
            // Trace at w = 120: the first card sits at its natural position and each later one has
            // a margin of -60, so seven cards take 120 + 6 * 60 = 480 px. At each index, one
            // params object is shared by the kali and lal image.
            for (int i = 0; i < kaliCards.length; i++) {
                // cards after the first overlap the previous one by half
                if(i == 0)
                    lpHukam = new LinearLayout.LayoutParams(w, w2);
                else{
                    lpHukam = new LinearLayout.LayoutParams(w, w2);
                    lpHukam.leftMargin = -(w / 2);
                }
                // New ImageViews are created on every instantiation and added to the freshly
                // inflated rows, so a page rebuilt after destroyItem does not collect duplicate
                // cards.
                kaliImages[i] = new ImageView(getApplicationContext());
                lalImages[i] = new ImageView(getApplicationContext());

                kaliImages[i].setLayoutParams(lpHukam);
                lalImages[i].setLayoutParams(lpHukam);

                kaliImages[i].setImageResource(kaliCards[i]);
                lalImages[i].setImageResource(lalCards[i]);
                kaliCardLayout.addView(kaliImages[i]);
                lalCardLayout.addView(lalImages[i]);
                kaliImages[i].setVisibility(View.VISIBLE);
                lalImages[i].setVisibility(View.VISIBLE);
            }

            // Same overlap rule as the loop above, with the count taken from fuliCards and
            // charCards indexed in step.
            for (int i = 0; i < fuliCards.length; i++) {
                if(i == 0)
                    lpHukam = new LinearLayout.LayoutParams(w, w2);
                else {
                    lpHukam = new LinearLayout.LayoutParams(w, w2);
                    lpHukam.leftMargin = -(w / 2);
                }

                charImages[i] = new ImageView(getApplicationContext());
                fuliImages[i] = new ImageView(getApplicationContext());
                charImages[i].setLayoutParams(lpHukam);
                fuliImages[i].setLayoutParams(lpHukam);

                charImages[i].setImageResource(charCards[i]);
                fuliImages[i].setImageResource(fuliCards[i]);
                charCardLayout.addView(charImages[i]);
                fuliCardLayout.addView(fuliImages[i]);
                charImages[i].setVisibility(View.VISIBLE);
                fuliImages[i].setVisibility(View.VISIBLE);
            }

        }
        // On this page the title and middle_frame4 are cast to LinearLayout params, so their XML
        // parents here must be LinearLayouts, unlike the first page.
        if(resId == R.layout.howtoplay2){
            TextView d1 = (TextView) view.findViewById(R.id.activity_help_ctitle);
            TextView d2 = (TextView) view.findViewById(R.id.d1);
            TextView pd2 = (TextView) view.findViewById(R.id.pd1);
            TextView ld2 = (TextView) view.findViewById(R.id.d2);
            TextView lpd2 = (TextView) view.findViewById(R.id.pd2);
            TextView d3 = (TextView) view.findViewById(R.id.d3);
            TextView pd3 = (TextView) view.findViewById(R.id.pd3);

            d2.setTypeface(fontLoader.typeface);
            d2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(30));
            d2.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            LinearLayout ll=(LinearLayout)view.findViewById(R.id.txt);
            LinearLayout.LayoutParams params2=(LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.txt2)).getLayoutParams();
            LinearLayout.LayoutParams params3=(LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.txt3)).getLayoutParams();
            LinearLayout.LayoutParams lpp = (LinearLayout.LayoutParams)pd2.getLayoutParams();
            int w = width * 19 / 1280;
            int w2 = scaleHeight(21, 19, 21);
            lpp.height = w2;
            lpp.width = w;
            lpp.topMargin = scaleHeight(10, 19, 21);
            lpp.rightMargin = width * 15 /1280;

            ld2.setTypeface(fontLoader.typeface);
            ld2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(30));
            ld2.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            // The second marker is sized w by w from the width ratio, while the first and third
            // use w2 for their height.
            lpp = (LinearLayout.LayoutParams)lpd2.getLayoutParams();
            w2 = scaleHeight(21, 19, 21);
            lpp.height = w;
            lpp.width = w;
            lpp.topMargin = scaleHeight(10, 19, 21);
            lpp.rightMargin = width * 15 /1280;

            d3.setTypeface(fontLoader.typeface);
            d3.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(30));
            d3.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            lpp = (LinearLayout.LayoutParams)pd3.getLayoutParams();
            w2 = scaleHeight(21, 19, 21);
            lpp.height = w2;
            lpp.width = w;
            lpp.topMargin = scaleHeight(10, 19, 21);
            lpp.rightMargin = width * 15 /1280;

            FrameLayout middlefram = (FrameLayout) view.findViewById(R.id.middle_frame4);
            LinearLayout.LayoutParams lpt = (LinearLayout.LayoutParams)middlefram.getLayoutParams();

            d1.setTypeface(fontLoader.typeface);
            d1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(35));
            d1.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            lpt = (LinearLayout.LayoutParams) d1.getLayoutParams();
            // The title is 445/1280 of the width, for example 667 px at width 1920.
            w = width * 445 / 1280;
            lpt.width = w;
            lpt.height = LinearLayout.LayoutParams.WRAP_CONTENT;

            lpt = (LinearLayout.LayoutParams)d1.getLayoutParams();

            lpt.topMargin=scaleHeight(20, 1280, 720);


        }
        // This page uses five text rows with markers. Every text size here uses scaleWidth(25),
        // except the title at 40.
        if(resId == R.layout.howtoplay3){
            TextView d1 = (TextView) view.findViewById(R.id.activity_help_ctitle);
            TextView ld2 = (TextView) view.findViewById(R.id.d1);
            TextView pd2 = (TextView) view.findViewById(R.id.pd1);
            TextView ld3 = (TextView) view.findViewById(R.id.d2);
            TextView lpd3 = (TextView) view.findViewById(R.id.pd2);
            TextView ld4 = (TextView) view.findViewById(R.id.d3);
            TextView lp4 = (TextView) view.findViewById(R.id.pd3);
            TextView ld5 = (TextView) view.findViewById(R.id.d4);
            TextView ld6 = (TextView) view.findViewById(R.id.pd4);
            TextView ld7 = (TextView) view.findViewById(R.id.d5);
            TextView ld8 = (TextView) view.findViewById(R.id.pd5);

            ld2.setTypeface(fontLoader.typeface);
            ld2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(25));
            ld2.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            LinearLayout.LayoutParams lpp = (LinearLayout.LayoutParams)pd2.getLayoutParams();
            int w = width * 19 / 1280;
            // w2 keeps the 19:21 marker ratio from the width alone. At width 1920, w = 28 and w2 =
            // 28 * 21 / 19 = 30.
            int w2 = w * 21 / 19;
            lpp.height = w2;
            lpp.width = w;
            lpp.topMargin = scaleHeight(10, 19, 21);
            lpp.rightMargin = width * 15 /1280;

            LinearLayout ll=(LinearLayout)view.findViewById(R.id.txt);
            LinearLayout.LayoutParams params3=(LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.txt2)).getLayoutParams();
            params3.topMargin=scaleHeight(15, 1280, 720);
            LinearLayout.LayoutParams params4=(LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.txt3)).getLayoutParams();
            // The negative top margin pulls the third row up by 63 scaled units, over the space
            // below the row before it.
            params4.topMargin=-scaleHeight(63, 1280, 720);
            LinearLayout.LayoutParams params5=(LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.txt4)).getLayoutParams();
            params5.topMargin=scaleHeight(0, 1280, 720);
            LinearLayout.LayoutParams params6=(LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.txt5)).getLayoutParams();
            params6.topMargin=scaleHeight(16, 1280, 720);

            ld3.setTypeface(fontLoader.typeface);
            ld3.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(25));
            ld3.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            lpp = (LinearLayout.LayoutParams)lpd3.getLayoutParams();
            lpp.height = w;
            lpp.width = w;
            lpp.topMargin = scaleHeight(10, 19, 21);
            lpp.rightMargin = width * 15 /1280;

            ld4.setTypeface(fontLoader.typeface);
            ld4.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(25));
            ld4.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            lpp = (LinearLayout.LayoutParams)lp4.getLayoutParams();
            lpp.height = w2;
            lpp.width = w;
            lpp.topMargin = scaleHeight(10, 19, 21);
            lpp.rightMargin = width * 15 /1280;

            ld5.setTypeface(fontLoader.typeface);
            ld5.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(25));
            ld5.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            ld7.setTypeface(fontLoader.typeface);
            ld7.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(25));
            ld7.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            lpp = (LinearLayout.LayoutParams)ld6.getLayoutParams();
            lpp.height = w2;
            lpp.width = w;
            lpp.topMargin = scaleHeight(10, 19, 21);
            lpp.rightMargin = width * 15 /1280;

            lpp = (LinearLayout.LayoutParams)ld8.getLayoutParams();
            lpp.height = w2;
            lpp.width = w;
            lpp.topMargin = scaleHeight(10, 19, 21);
            lpp.rightMargin = width * 15 /1280;

            FrameLayout middlefram = (FrameLayout) view.findViewById(R.id.middle_frame4);
            LinearLayout.LayoutParams lpt = (LinearLayout.LayoutParams)middlefram.getLayoutParams();
            // The middle frame uses a 670 by 220 reference, with its width taken from the display
            // width.
            lpt.height = scaleHeight(220, 670, 220);
            lpt.width = width * 670 / 1280;

            FrameLayout.LayoutParams bkParams = (FrameLayout.LayoutParams)((FrameLayout) view.findViewById(R.id.middel_bk)).getLayoutParams();
            bkParams.height = scaleHeight(720, 1280, 720);
            bkParams.topMargin = scaleHeight(33, 1280, 720);
            // 1280/1280 makes the background exactly the full display width.
            bkParams.width= width * 1280 / 1280;
            bkParams.gravity = Gravity.CENTER;

            d1.setTypeface(fontLoader.typeface);
            d1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(40));
            d1.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            lpt = (LinearLayout.LayoutParams) d1.getLayoutParams();

            w = width * 445 / 1280;
            lpt.width = w;
            lpt.height = LinearLayout.LayoutParams.WRAP_CONTENT;

            lpt = (LinearLayout.LayoutParams)d1.getLayoutParams();
            // On this page the title margin comes from the display height, for example 1080 * 20 /
            // 720 = 30 px, rather than from GameConfig.
            lpt.topMargin=(height *20/720);

            }

        if(resId == R.layout.howtoplay4){
            TextView d1 = (TextView) view.findViewById(R.id.activity_help_ctitle);
            TextView ld2 = (TextView) view.findViewById(R.id.d1);
            TextView pd2 = (TextView) view.findViewById(R.id.pd1);
            TextView ld3 = (TextView) view.findViewById(R.id.d2);
            TextView lpd3 = (TextView) view.findViewById(R.id.pd2);



            ld2.setTypeface(fontLoader.typeface);
            ld2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(30));
            ld2.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            LinearLayout.LayoutParams lpp = (LinearLayout.LayoutParams)pd2.getLayoutParams();
            int w = width * 19 / 1280;
            // Same 19:21 ratio as the third page, so at width 1920 the marker is 28 by 30.
            lpp.height = w * 21 / 19;
            lpp.width = w;
            lpp.topMargin = scaleHeight(10, 19, 21);
            lpp.rightMargin = width * 15 /1280;

            LinearLayout ll=(LinearLayout)view.findViewById(R.id.txt);
            LinearLayout.LayoutParams params3=(LinearLayout.LayoutParams)((LinearLayout) view.findViewById(R.id.txt2)).getLayoutParams();
            params3.topMargin=scaleHeight(20, 1280, 720);

            ld3.setTypeface(fontLoader.typeface);
            ld3.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(30));
            ld3.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            lpp = (LinearLayout.LayoutParams)lpd3.getLayoutParams();
            lpp.height = w;
            lpp.width = w;

            lpp.topMargin = scaleHeight(10, 19, 21);
            lpp.rightMargin = width * 15 /1280;

            FrameLayout middlefram = (FrameLayout) view.findViewById(R.id.middle_frame4);
            LinearLayout.LayoutParams lpt = (LinearLayout.LayoutParams)middlefram.getLayoutParams();
            // The negative top margin lifts the 1050 by 590 frame up by scaleHeight(270),
            // overlapping the rows above it.
            lpt.topMargin = -scaleHeight(270, 1050, 590);
            lpt.height = scaleHeight(590, 1050, 590);
            lpt.width = width * 1050 / 1280;


            d1.setTypeface(fontLoader.typeface);
            d1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(35));
            d1.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            lpt = (LinearLayout.LayoutParams) d1.getLayoutParams();
            // This page's title is wider than the others, at 580/1280 of the width.
            w = width * 580 / 1280;
            lpt.width = w;
            lpt.height = LinearLayout.LayoutParams.WRAP_CONTENT;

            lpt.topMargin=scaleHeight(20, 1280, 720);
        }

        if(resId == R.layout.howtoplay6){
            TextView d1 = (TextView) view.findViewById(R.id.activity_help_ctitle);
            TextView ld1 = (TextView) view.findViewById(R.id.game_text1);
            TextView ld2 = (TextView) view.findViewById(R.id.game_text2);
            TextView ld3 = (TextView) view.findViewById(R.id.game_text3);
            TextView ld11 = (TextView) view.findViewById(R.id.game_text11);
            TextView ld22 = (TextView) view.findViewById(R.id.game_text22);
            TextView ld33 = (TextView) view.findViewById(R.id.game_text111);
            Button play_btn = (Button) view.findViewById(R.id.play_btn);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)(view.findViewById(R.id.activity_help_ctitle)).getLayoutParams();
            lp.topMargin = GameConfig.scaleHeight(20);

            FrameLayout.LayoutParams lll = (FrameLayout.LayoutParams)(view.findViewById(R.id.line31)).getLayoutParams();
            lll.topMargin = GameConfig.scaleHeight(120);

            // The title text is set in code from a string resource, so it replaces whatever the
            // layout defines.
            d1.setText(R.string.lats_play);
            d1.setTypeface(typeface);
            d1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(40));
            d1.setPadding(0, 0, 0, GameConfig.scaleHeight(10));

            ld1.setTypeface(typeface);
            ld1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(30));
            ld2.setTypeface(typeface);
            ld2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(30));
            ld3.setTypeface(typeface);
            ld3.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(30));
            ld11.setTypeface(typeface);
            ld11.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(40));
            ld22.setTypeface(typeface);
            ld22.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(40));
            ld33.setTypeface(typeface);
            ld33.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(20));
            play_btn.setTypeface(typeface);
            play_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameConfig.scaleWidth(35));


            // The background uses a 1280 by 720 reference box anchored to the bottom of its
            // FrameLayout parent.
            FrameLayout.LayoutParams walk_hukam = (FrameLayout.LayoutParams)(view.findViewById(R.id.help_bk1)).getLayoutParams();
            walk_hukam.height = scaleHeight(720, 1280, 720);
            walk_hukam.width = GameConfig.scaleWidth(1280);
            walk_hukam.gravity = Gravity.BOTTOM;

            // The title gets a new params object: 400/1280 of GameConfig.screenWidth wide, centred
            // at the top.
            int w = GameConfig.screenWidth * 400/1280;
            FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(w, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            titleParams.topMargin = GameConfig.scaleHeight(10);
            d1.setLayoutParams(titleParams);

            lp = (FrameLayout.LayoutParams) (view.findViewById(R.id.line32)).getLayoutParams();
            lp.rightMargin = GameConfig.scaleWidth(300);
            lp.bottomMargin = GameConfig.scaleHeight(160);

            LinearLayout.LayoutParams params=(LinearLayout.LayoutParams)play_btn.getLayoutParams();
            params.topMargin=(scaleHeight(30, 200, 75));
            params.height = scaleHeight(75, 200, 75);
            params.width = GameConfig.scaleWidth(200);

            // These values are written last to the same params object, so the button is laid out
            // at 225 by 75 scaled units, centred.
            params=(LinearLayout.LayoutParams)play_btn.getLayoutParams();
            params.topMargin=(scaleHeight(30, 225, 75));
            params.height = scaleHeight(75, 225, 75);
            params.width = GameConfig.scaleWidth(225);
            params.gravity = Gravity.CENTER;

            FrameLayout.LayoutParams ptt = (FrameLayout.LayoutParams)ld33.getLayoutParams();
            // The small text is placed by scaled left and bottom margins from its FrameLayout
            // parent.
            ptt.leftMargin = GameConfig.scaleWidth(780);
            ptt.bottomMargin = GameConfig.scaleHeight(180);
            ptt.topMargin = GameConfig.scaleHeight(10);

            // The heartbeat animation starts each time this page is built and is cleared in the
            // click handler before leaving.
            play_btn.startAnimation(heartbeatBtnAnim);
            play_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click plays a sound and stops the button animation before
                    // openNextScreen, which finishes the activity on both of its paths.
                    soundManager.playHukumOpen();
                    play_btn.clearAnimation();
                    openNextScreen();
                }
            });
        }
    }

    /**
     * Sets nextTarget and tier from score by range, then compares score with nextTarget to pick
     * where to go. For every range, nextTarget is no higher than the range's lower bound (for
     * example 500 against 1500), so any score of 100 or more starts Playing_Activity. Trace: a
     * score of 3000 gives tier 2 and nextTarget 500, and since 3000 >= 500 the game screen opens.
     */
    public void openNextScreen() {
        // choose the target and tier from the current score
        if(gameScore.score >=100 && gameScore.score < 500){
            gameScore.nextTarget = 100;
            gameScore.tier = 0;
        }else if(gameScore.score >= 500 && gameScore.score < 1500){
            gameScore.nextTarget = 200;
            gameScore.tier = 1;
        }else if(gameScore.score >= 1500 && gameScore.score < 5000){
            gameScore.nextTarget = 500;
            gameScore.tier = 2;
        }else if(gameScore.score >= 5000 && gameScore.score < 25000){
            gameScore.nextTarget = 1000;
            gameScore.tier = 3;
        }else if(gameScore.score >= 25000 && gameScore.score < 50000){
            gameScore.nextTarget = 2000;
            gameScore.tier = 4;
        }else if(gameScore.score >= 50000 && gameScore.score < 100000){
            gameScore.nextTarget = 5000;
            gameScore.tier = 5;
        }else if(gameScore.score >= 100000 && gameScore.score < 250000){
            gameScore.nextTarget = 10000;
            gameScore.tier = 6;
        }else if(gameScore.score >= 250000 && gameScore.score < 1000000){
            gameScore.nextTarget = 50000;
            gameScore.tier = 7;
        }else if(gameScore.score >= 1000000 && gameScore.score < 5000000){
            gameScore.nextTarget = 100000;
            gameScore.tier = 8;
        }else if(gameScore.score >= 5000000){
            gameScore.nextTarget = 500000;
            gameScore.tier = 9;
        }

        // The mode extra is passed as 235. finish() removes the help screen, so going back from
        // the game does not return here.
        if(gameScore.score >= gameScore.nextTarget){
            Intent exitIn = new Intent(getApplicationContext(), Playing_Activity.class);
            exitIn.putExtra("mode", 235);
            startActivity(exitIn);
            finish();
        }else{
            // The message is only posted while DashBoard's static handler exists. The activity
            // finishes whether or not it was sent.
            if(DashBoard.uiHandler != null){
                Message msg = new Message();
                msg.what = 1065;
                DashBoard.uiHandler.sendMessage(msg);
            }

            finish();
        }
    }

    /**
     * Returns the current item plus the offset (+1 or -1) without bounds checks. The arrow
     * visibility rules in onPageSelected keep the result within pages 0 to 4.
     */
    private int getAdjacentPage(int next){
        return pager.getCurrentItem() + next;
    }
}
