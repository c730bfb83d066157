/*
 * Shows a full-screen, three-column grid of game images whose URLs and package names arrive in the
 * launching intent's "pic" and "pack" extras. Picasso loads each tile's image, and tapping a tile
 * opens the Google Play page for the package at the same index. It tries a market: link first and
 * falls back to the store's web page when no app handles that link. The close button plays a click
 * and finishes the screen.
 */
package com.welritia.doteenpanch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class WebActivity extends BaseActivity {
    /**
     * Image URLs and package names are parallel lists: entry i of picUrls is shown on the tile
     * that opens entry i of packageNames.
     */
    ArrayList<String> picUrls;
    ArrayList<String> packageNames;
    private RecyclerView recyclerView;
    AudioManager clickTracker;
    GameConfig settings = GameConfig.getInstance();
    MoreGamesAdapter adapter;
GridLayoutManager layoutManager;
    /**
     * Sizes views against a 1280x720 reference; for example, on a 1920x1080 screen the close
     * button becomes 1920*84/1280 = 126 by 1920*83/1280 = 124 px, with a top margin of 1080*10/720
     * = 15 px.
     */
    private void initViews() {
        recyclerView=(RecyclerView)findViewById(R.id.recycler);
        final ImageView cros=(ImageView)findViewById(R.id.close);
        ImageView img = findViewById(R.id.imgLine);
        TextView txtTitle =  findViewById(R.id.txt_title);

        RelativeLayout.LayoutParams lptxt = (RelativeLayout.LayoutParams) cros.getLayoutParams();
        lptxt.width= GameConfig.screenWidth * 84/1280;
        lptxt.height= GameConfig.screenWidth * 83/1280;
        lptxt.rightMargin=GameConfig.screenWidth * 20/1280;
        lptxt.topMargin=GameConfig.screenHeight * 10/720;

        RelativeLayout.LayoutParams title=(RelativeLayout.LayoutParams)txtTitle.getLayoutParams();
        title.height=GameConfig.screenHeight * 100/720;

        RelativeLayout.LayoutParams recy=(RelativeLayout.LayoutParams)recyclerView.getLayoutParams();
        recy.height=GameConfig.screenHeight * 610/720;
        recy.topMargin=GameConfig.screenHeight * 10/720;

        RelativeLayout.LayoutParams img2=(RelativeLayout.LayoutParams)img.getLayoutParams();
        img2.width=GameConfig.screenWidth * 345/720;
        img2.height=GameConfig.screenHeight * 8/720;

        ((ImageView) findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickTracker.playButtonClick();
                finish();
            }
        });
    }
    private void setupRecycler() {
           adapter = new MoreGamesAdapter(picUrls,packageNames);
        // Three fixed columns laid out top to bottom; bringToFront raises the grid above its
        // sibling views in the layout.
        layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.bringToFront();
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.web_activity);
        clickTracker = AudioManager.getInstance(getApplicationContext());
        // Views are found and sized before the extras are read, and setupRecycler must come after
        // the reads because the adapter keeps the lists it is given. The launching intent must
        // carry extras.
        initViews();
        picUrls = getIntent().getExtras().getStringArrayList("pic");
        packageNames = getIntent().getExtras().getStringArrayList("pack");
        setupRecycler();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public class MoreGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<String> pics;
        ArrayList<String> packs;

        public MoreGamesAdapter(ArrayList<String> pics, ArrayList<String> packs) {
            this.pics = pics;
            this.packs = packs;
        }
   @Override
        public int getItemCount() {
            // The count comes from the image list, so the package list must be at least as long.
            return pics.size();
        }

       @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder viewHolder;
            View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.moregames, viewGroup, false);
            viewHolder = new MoreGamesHolder(layoutView);
            return viewHolder;

        }

       @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof MoreGamesHolder) {

                final MoreGamesHolder loadingViewHolder = (MoreGamesHolder) holder;
                // The placeholder shows while the image loads and also stays in its place if
                // loading fails.
                RequestCreator  requestCreator=Picasso.get().load(pics.get(position));
                requestCreator.placeholder(R.drawable.restoreimage2);
                requestCreator.error(R.drawable.restoreimage2);
                requestCreator.into(loadingViewHolder.thumbnail);
                loadingViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            clickTracker.playButtonClick();
                            // If no activity can handle the market: link,
                            // ActivityNotFoundException sends the same package to the store's web
                            // page instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" +packs.get(position))));
                        } catch (ActivityNotFoundException e) {
                            clickTracker.playButtonClick();
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" +packs.get(position))));
                        }
                    }
                });
            }
        }

        public class MoreGamesHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            /**
             * Makes the thumbnail a square of 240 scaled width units, with margins from
             * GameConfig's scale helpers, applied once when the holder is created.
             */
            public MoreGamesHolder(View view) {
                super(view);
                thumbnail = (ImageView) view.findViewById(R.id.img_app);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)thumbnail.getLayoutParams();
                 params.width = params.height =GameConfig.scaleWidth(240);
                 params.topMargin = GameConfig.scaleHeight(60);
                 params.rightMargin = params.leftMargin=GameConfig.scaleWidth(40);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
