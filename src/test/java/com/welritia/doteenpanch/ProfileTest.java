/*
 * Drives the profile screen the way a user reaches it. Setup seeds the name and game counters,
 * opens DashBoard, clicks its profile frame and builds New_Profile_screen from the intent
 * DashBoard started. One test checks the shown statistics and the rename flow, including rejection
 * of a blank name. The other sets the picture three ways (avatar, gallery pick, camera), passes
 * the gallery and camera results through the CropImage activity, and checks the picture on both
 * screens.
 */
package com.welritia.doteenpanch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ProfileTest {
    /**
     * Kept so the picture tests can check that the dashboard's profile image changes too.
     */
    private DashBoard board;
    private New_Profile_screen profile;

    @Before
    public void openProfileFromDashBoard() {
        GameConfig.init();
        // These are the name and the 5 and 12 that the first test reads back on the profile
        // screen.
        PreferenceManager.setUserName("Asha");
        PreferenceManager.set235Won(5);
        PreferenceManager.setGetGamePlayCount(12);
        board = Robolectric.buildActivity(DashBoard.class).setup().get();
        // Runs the tasks posted to the main looper during DashBoard start-up before its views are
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's SystemClock.sleep advances the simulated clock instead of blocking. The
        // tests put a pause of just over a second ahead of each click they rely on.
        SystemClock.sleep(1100);
        board.findViewById(R.id.profile_frame).performClick();
        // The profile activity is built from the exact intent DashBoard started on the click, so
        // it gets the same target and extras.
        profile = Robolectric.buildActivity(New_Profile_screen.class, shadowOf(board).getNextStartedActivity()).setup().get();
        SystemClock.sleep(1100);
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    /**
     * Reads the message of the most recently shown dialog, so it must be called right after the
     * action that opens that dialog.
     */
    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString();
    }

    @Test
    public void showsStatsKeepsANewNameAndRefusesAnEmptyOne() {
        assertEquals("Asha", text(R.id.user_name));
        // 10,000 is the default balance, shown with a thousands separator.
        assertEquals("10,000", text(R.id.txt_chips_get));
        assertNotNull(((ImageView) profile.findViewById(R.id.user_image)).getDrawable());
        assertEquals("5", text(R.id.bid_whist_game_get));
        assertEquals("12", text(R.id.bid_whist_success_ratio_get));
        // The expected 7 equals the 12 games set as played minus the 5 set as won.
        assertEquals("7", text(R.id.bid_whist_win_get));
        assertEquals("0", text(R.id.whist_game_get));

        // The same button first opens the name editor and then, when clicked again, saves the
        // typed name.
        View change = profile.findViewById(R.id.change_name);
        change.performClick();
        EditText edit = profile.findViewById(R.id.edit_name1);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.setText("Ravi");
        SystemClock.sleep(1100);
        change.performClick();
        assertEquals("Ravi", PreferenceManager.getUserName());
        assertEquals("Ravi", text(R.id.user_name));

        SystemClock.sleep(1100);
        // This reopens the editor. Here the blank name is submitted through the keyboard's Done
        // action instead of the button. It must raise the empty-name dialog and leave the stored
        // name as Ravi.
        change.performClick();
        edit.setText("  ");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("You Can't leave Empty Name", dialogMessage());
        assertEquals("Ravi", PreferenceManager.getUserName());
    }

    /**
     * Grants both storage permissions in the shadow application before clicking change_profile.
     * The dialog is returned only after its title has been checked.
     */
    private Dialog pictureDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SystemClock.sleep(1100);
        profile.findViewById(R.id.change_profile).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Profile Picture", ((TextView) dialog.findViewById(R.id.tvTitle1)).getText().toString());
        return dialog;
    }

    /** Runs the crop the profile asked for through the crop stand-in and hands its result back. */
    private void crop() {
        // The pending start-for-result request must be for CropImage. Only onCreate is run on the
        // crop activity, and whatever result code and data it set there are delivered back to the
        // profile.
        ShadowActivity.IntentForResult asked = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(CropImage.class.getName(), asked.intent.getComponent().getClassName());
        Activity crop = Robolectric.buildActivity(CropImage.class, asked.intent).create().get();
        shadowOf(profile).receiveResult(asked.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /**
     * Builds a solid-colour bitmap of the given size and returns its PNG bytes. The gallery and
     * camera cases use different sizes so that a fixed output width can be observed.
     */
    private static byte[] png(int color, int width, int height) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The stored picture path must be a real file. Both the profile image and the dashboard image
     * must be 256 pixels wide whatever the source size was: 400 by 300 from the gallery, or 300 by
     * 500 from the camera.
     */
    private void assertPictureShown() {
        String path = PreferenceManager.getUserPicture();
        assertTrue(new File(path).isFile());
        Bitmap shown = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.user_image)).getDrawable()).getBitmap();
        assertEquals(256, shown.getWidth());
        Bitmap onBoard = ((BitmapDrawable) ((ImageView) board.findViewById(R.id.profile_image)).getDrawable()).getBitmap();
        assertEquals(256, onBoard.getWidth());
    }

    @Test
    public void avatarGalleryAndCameraEachSetThePicture() throws Exception {
        // button3 opens the avatar dialog. Choosing the third frame shows its check mark, stores
        // mark 3 with R.drawable.me1, and sets the saved picture path to an empty string.
        pictureDialog().findViewById(R.id.button3).performClick();
        Dialog avatars = ShadowDialog.getLatestDialog();
        avatars.findViewById(R.id.frame_pic3).performClick();
        assertEquals(View.VISIBLE, avatars.findViewById(R.id.image_mark3).getVisibility());
        assertEquals(3, PreferenceManager.getGetMark());
        assertEquals(R.drawable.me1, PreferenceManager.getProfilePic());
        assertEquals("", PreferenceManager.getUserPicture());

        // button1 must launch a pick intent. Its result URI is backed by a registered 400 by 300
        // red PNG, so the profile can read it through its content resolver.
        pictureDialog().findViewById(R.id.button1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(profile.getContentResolver()).registerInputStream(picked,
                new java.io.ByteArrayInputStream(png(Color.RED, 400, 300)));
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        crop();
        assertPictureShown();

        pictureDialog().findViewById(R.id.button2).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // External storage is removed: no output URI, the captured file is the private temp file.
        assertNull(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // With no output URI, the test writes the captured image itself, as a 300 by 500 blue PNG,
        // to temp_photo1.jpg in the profile's files directory.
        try (FileOutputStream out = new FileOutputStream(new File(profile.getFilesDir(), "temp_photo1.jpg"))) {
            out.write(png(Color.BLUE, 300, 500));
        }
        // The camera result carries an empty intent, so the image can only come from that file.
        shadowOf(profile).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        crop();
        assertPictureShown();
    }
}
