package com.fenrifen.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrifen.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): runs the API stand-in, starts an activity (IndexActivity, or
 * -Dstart.activity with -Dstart.extras=key=value,...), taps the views named in -Dstart.clicks (ids
 * or texts, in order; "&gt;" goes on in the activity the last tap started), then prints the screen's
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
                intent.putExtra(kv[0], kv[1]);
            }
        }
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        TestServer.settle();
        for (String click : System.getProperty("start.clicks", "").split(",")) {
            if (click.equals(">")) {
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                System.out.println("open " + next);
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                TestServer.settle();
            } else if (!click.isEmpty()) {
                View view = find(activity.getWindow().getDecorView(), click);
                System.out.println("tap " + click + (view == null ? ": not found" : ""));
                if (view != null) {
                    view.performClick();
                    TestServer.settle();
                }
            }
        }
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
