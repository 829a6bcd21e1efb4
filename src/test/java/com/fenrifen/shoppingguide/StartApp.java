package com.fenrifen.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrifen.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.time.Duration;

/**
 * The start command (see README): runs the API stand-in, starts an activity (IndexActivity, or
 * -Dstart.activity with -Dstart.extras=key=value,..., "true"/"false" as booleans), taps the views named in -Dstart.clicks (ids
 * or texts, in order; "&gt;" goes on in the activity the last tap started, "&lt;" returns from it to
 * the one before), then prints the screen's
 * view tree and the activities it started, and saves a PNG of the screen (-Dstart.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public TestServer api = new TestServer();

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "");
        Class<?> type = name.isEmpty() ? IndexActivity.class : Class.forName(name);
        Intent intent = new Intent();
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.contains("=")) {
                String[] kv = extra.split("=", 2);
                if (kv[1].equals("true") || kv[1].equals("false")) {
                    intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
        }
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        screens.push(Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup());
        Activity activity = screens.peek().get();
        TestServer.settle();
        for (String click : System.getProperty("start.clicks", "").split(",")) {
            if (click.equals(">")) {
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                System.out.println("open " + next);
                screens.peek().pause().stop();
                screens.push(Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
                activity = screens.peek().get();
                TestServer.settle();
            } else if (click.equals("<")) {
                System.out.println("back from " + activity.getClass().getSimpleName());
                screens.pop().pause().stop().destroy();
                activity = screens.peek().restart().start().resume().get();
                TestServer.settle();
            } else if (!click.isEmpty()) {
                View view = find(activity.getWindow().getDecorView(), click);
                System.out.println("tap " + click + (view == null ? ": not found" : ""));
                if (view != null) {
                    tap(view);
                }
            }
        }
        // Lets animations and scrolls finish before the screen is drawn.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = activity.getWindow().getDecorView();
        print(root, "");
        Intent started;
        while ((started = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("started: " + started + " extras " + started.getExtras());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png);
    }

    /**
     * Taps a view as a touch does: a view that takes no clicks passes the tap to its clickable
     * parent, and a row of a list or grid is tapped as its item.
     */
    private static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View
                && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        TestServer.settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static View find(View view, String key) {
        if (view.isShown() && (key.equals(idName(view))
                || view instanceof TextView && key.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + idName(view) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
