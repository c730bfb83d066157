/*
 * Shows one promotional banner picked at random from the game data that the splash screen stores
 * in GameConfig.gameData. onCreate builds the image options, binds the views and then calls
 * loadBanner, which reads the banner list, records a display hit, stores the chosen entry's
 * package name and loads its close-button and banner images. A banner tap records a click and
 * opens that package's store page. An empty banner list or unparsable game data closes the
 * activity at once.
 */
package com.welritia.doteenpanch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Banner_activity extends BaseActivity {
    /**
     * Built once in onCreate and shared by both image loads, so the app icon is shown while an
     * image loads and when its URI is empty.
     */
    DisplayImageOptions imageLoaderOptions;
    ImageView closeButton, bannerView;
    ProgressBar progressBar;
    GameConfig gameState = GameConfig.getInstance();
    /**
     * Stays empty until loadBanner reads the chosen banner's "pn" value; the banner tap handler
     * treats an empty value as having nothing to open.
     */
    String packageName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_activity);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.mipmap.game_icon);
        builder.showImageForEmptyUri(R.mipmap.game_icon);
        imageLoaderOptions = builder.build();
        bindViews();
        loadBanner();

    }

    private void bindViews() {
        bannerView = findViewById(R.id.banner_Image);
        closeButton = findViewById(R.id.imgclose);
        progressBar = findViewById(R.id.pbar);

        // Opens DashBoard and finishes this activity, so it does not stay on the back stack.
        closeButton.setOnClickListener(v -> {
            startActivity(new Intent(Banner_activity.this, DashBoard.class));
            finish();
        });

        // A tap before a banner has been chosen, or on one with an empty "pn", does nothing.
        bannerView.setOnClickListener(v -> {
            if (!packageName.equals("")) {
                // Reports the click to the server through DashBoard's fetch task before the store
                // page is opened.
                new DashBoard.SplashFetchTask(Banner_activity.this)
                        .execute(GameConfig.serverUrl + "/offlinetrack?det=android&game_name=tonk&action=click");

                String data = "https://play.google.com/store/apps/details?id=" + packageName;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(data));
                startActivity(intent);
            }
        });
    }

    /**
     * Every lookup repeats game -> banner from the parsed data; a missing key raises
     * JSONException, which is caught at the bottom and ends the activity.
     */
    private void loadBanner() {
        try {
            JSONObject object = new JSONObject(gameState.gameData);
            if (object.getJSONObject("game").getJSONArray("banner").length() > 0) {
                new DashBoard.SplashFetchTask(Banner_activity.this)
                        .execute(GameConfig.serverUrl + "/offlinetrack?det=android&game_name=tonk&action=display");
                // nextInt(n) returns 0 to n-1, so with three banners the index is 0, 1 or 2. The
                // length check above keeps n from being zero, which nextInt would reject.
                int random = new Random().nextInt(object.getJSONObject("game").getJSONArray("banner").length());
                bannerView.setVisibility(View.VISIBLE);
                packageName = object.getJSONObject("game").getJSONArray("banner").getJSONObject(random).getString("pn");
                String wPath = object.getJSONObject("game").getJSONArray("banner").getJSONObject(random).getString("bcpath");
                String bPath = object.getJSONObject("game").getJSONArray("banner").getJSONObject(random).getString("banner");
                // The close button's own picture also comes from the banner entry ("bcpath"), so
                // the close control changes with each banner.
                ImageLoader.getInstance().displayImage(wPath, closeButton, imageLoaderOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        Log.e("Banner_activity", "onLoadingFailed BANNER: ", failReason.getCause());
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        Log.e("Banner_activity", "onLoadingComplete BANNER: ");
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        Log.e("Banner_activity", "onLoadingCancelled BANNER: ");
                    }
                });
                ImageLoader.getInstance().displayImage(bPath, bannerView, imageLoaderOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                        Log.e("Banner_activity", "onLoadingStarted BANNER: banner_Image ");
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        Log.e("Banner_activity", "onLoadingCancelled BANNER: banner_Image");
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        Log.e("Banner_activity", "onLoadingFailed BANNER: banner_Image");
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                        Log.e("Banner_activity", "onLoadingComplete BANNER: banner_Image");
                        // Only a completed banner load hides the spinner; after a failed or
                        // cancelled load it stays visible.
                        progressBar.setVisibility(View.GONE);
                    }

                });
            } else {
                // No banners to show, so the activity closes without opening DashBoard.
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
        }

    }
}
