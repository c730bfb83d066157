// Stand-in for simple-crop-image-lib's CropImage activity, written from this app's call and the extras its comments
// describe: it reads the image at "image-path1" (or, without it, at "image-path"), crops the largest centred region of
// the "aspectX":"aspectY" aspect (the whole image when none is asked), writes it as a JPEG to "image-path" and returns
// RESULT_OK with "image-path"; an image it cannot read or write gives RESULT_CANCELED.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class CropImage extends Activity {
    public static final String IMAGE_PATH = "image-path";
    public static final String ASPECT_X = "aspectX";
    public static final String ASPECT_Y = "aspectY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String outPath = intent.getStringExtra(IMAGE_PATH);
        String inPath = intent.getStringExtra("image-path1");
        if (inPath == null) inPath = outPath;
        int aspectX = intent.getIntExtra(ASPECT_X, 0);
        int aspectY = intent.getIntExtra(ASPECT_Y, 0);

        Bitmap source = inPath == null ? null : BitmapFactory.decodeFile(inPath);
        if (source == null || outPath == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                width = (int) ((long) height * aspectX / aspectY);
            } else {
                height = (int) ((long) width * aspectY / aspectX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, Math.max(1, width), Math.max(1, height));
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, outPath));
        finish();
    }
}
