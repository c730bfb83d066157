package com.welritia.doteenpanch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.squareup.picasso.PicassoProvider;
import gameserver.GameServer;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program inside Robolectric: the game-server stand-in on 127.0.0.1, then the manifest's launcher activity
 * at landscape 1280x720. Follows every activity started, prints each screen (its class, the ids and texts of its shown
 * views), clicks the view ids given in -Dclicks=a,b,c (in the top dialog first, then the screen) and saves a PNG of
 * each screen under target/screens/. Surefire's default includes leave it out: mvn -B -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class Launch {
    private int step;
    private Activity activity;
    private ActivityController<? extends Activity> controller;
    private final ArrayDeque<ActivityController<? extends Activity>> back = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        GameServer server = GameServer.start();
        GameConfig.serverUrl = server.baseUrl();
        // A device creates the manifest's providers with the app; Robolectric only on first use.
        Robolectric.setupContentProvider(PicassoProvider.class);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // A device lists this app's task on top while it shows; the game asks before each computer move.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, Welritia_Splash.class.getName());
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
        settle();
        show();
        for (String id : System.getProperty("clicks", "").split(",")) {
            if (id.isEmpty()) continue;
            // name#n clicks the n-th child of the view group @id/name, name/* its first shown, enabled, clickable child
            // (views made in code, such as the cards in a hand, have no id).
            int resId = activity.getResources().getIdentifier(id.split("[#/]")[0], "id", pkg);
            Dialog dialog = topDialog();
            View view = dialog != null ? dialog.findViewById(resId) : null;
            if (view == null) view = activity.findViewById(resId);
            if (view != null && id.contains("#")) view = ((ViewGroup) view).getChildAt(Integer.parseInt(id.split("#")[1]));
            if (view instanceof ViewGroup && id.endsWith("/*")) view = firstClickable((ViewGroup) view);
            System.out.println("> click @id/" + id + (view == null ? " (not on this screen)" : !view.isShown() ? " (hidden)" : view.isEnabled() ? "" : " (disabled)"));
            if (view != null && view.isShown() && view.isEnabled()) view.performClick();
            settle();
            show();
        }
        server.stop();
    }

    /** Runs the main looper and the clock on, a second at a time, following each activity that is started. */
    private void settle() throws Exception {
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                show();
                start(next);
                i = 0;
            } else if (activity.isFinishing() && !back.isEmpty()) {
                controller = back.pop().restart().start().resume();
                activity = controller.get();
                System.out.println("== back to " + activity.getClass().getSimpleName());
                i = 0;
            }
        }
    }

    private void start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (activity != null && !activity.isFinishing()) back.push(controller.pause().stop());
        controller = Robolectric.buildActivity(cls, intent).setup();
        activity = controller.get();
        System.out.println("== screen: " + cls.getSimpleName());
    }

    private static View firstClickable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.isEnabled() && child.hasOnClickListeners()) return child;
        }
        return null;
    }

    /** The latest dialog, while it shows over the current screen. */
    private Dialog topDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && context != activity) context = ((ContextWrapper) context).getBaseContext();
        return context == activity ? dialog : null;
    }

    private void show() throws Exception {
        Dialog dialog = topDialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("-- " + activity.getClass().getSimpleName() + (root == activity.getWindow().getDecorView() ? "" : " (dialog)"));
        dump(root, "  ");
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens/" + (step++) + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("   screenshot " + out);
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? " @id/" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
    }
}
