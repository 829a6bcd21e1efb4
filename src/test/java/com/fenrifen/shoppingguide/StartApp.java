/*
 * A Robolectric test used as a command-line driver. It reads system properties, builds the start
 * Intent, marks the listed routes of the test server as failing and launches the activity. It then
 * replays comma-separated steps against a stack of ActivityControllers whose top is the current
 * screen. Before each step, web views are given their pages, and most steps end with
 * TestServer.settle. At the end it prints the final state, drains the started intents and renders
 * the decor view to a PNG; pages and reloads carry web view state from one step to the next.
 */
package com.fenrifen.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowView;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.time.Duration;

/**
 * The start command (see README): runs the API stand-in, starts an activity (IndexActivity, or
 * -Dstart.activity with -Dstart.extras=key=value,..., "true"/"false" as booleans), goes through
 * the steps of -Dstart.clicks, then prints the screen's view tree, the last toast and the
 * activities it started, and saves a PNG of the screen (-Dstart.png); web views' pages are fetched
 * as a browser would. Steps: a view's id name or
 * text taps it ("a/b" is b inside a); "&gt;" goes on in the activity the last tap started, "&lt;"
 * returns from it; "restart" starts the activity again; "recreate" recreates it as a rotation
 * does; "back-key" presses back; "scroll:view"
 * scrolls a list to its end; "pull:view" pulls a refresh layout; "drag:view=dx dy" drags a view;
 * "type:view=text" types; "!" stops (and starts again) the failures of -Dstart.fail=route,...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * As a JUnit rule it is set up before start() and torn down after it. run() switches failing
     * routes on and off through its server.
     */
    @Rule
    public TestServer api = new TestServer();

    /** The page each web view shows, and how often it was reloaded. */
    private final Map<WebView, String> pages = new HashMap<>();
    /**
     * The last reload count seen for each web view. A change between two loadPages passes means
     * the view was reloaded.
     */
    private final Map<WebView, Integer> reloads = new HashMap<>();

    @Test
    public void start() throws Exception {
        // Frames are drawn and animated as on a device, so scrolls, pulls and animations run.
        ShadowView.setUseRealDrawTraversals(true);
        // These are global shadow switches, so the finally block turns them off again for later
        // tests in the same JVM.
        ShadowView.setUseRealViewAnimations(true);
        // This property is set only while run() executes and is cleared in the finally block.
        System.setProperty("apiserver.log", "true");
        try {
            run();
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
            ShadowView.setUseRealViewAnimations(false);
            System.clearProperty("apiserver.log");
        }
    }

    private void run() throws Exception {
        String name = System.getProperty("start.activity", "");
        // An empty property means IndexActivity. Otherwise it must be a fully qualified Activity
        // class name, or Class.forName or asSubclass throws.
        Class<?> type = name.isEmpty() ? IndexActivity.class : Class.forName(name);
        Intent intent = new Intent();
        // Entries without '=' are skipped. Splitting with a limit of 2 keeps any later '=' in the
        // value, so url=a=b gives key url and value a=b.
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.contains("=")) {
                String[] kv = extra.split("=", 2);
                // Only the exact strings true and false become boolean extras; every other value,
                // numbers included, is put as a String.
                if (kv[1].equals("true") || kv[1].equals("false")) {
                    intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
        }
        String[] failing = System.getProperty("start.fail", "").split(",");
        // fail holds the current state shared by all listed routes; each '!' step flips it and
        // applies it to every route.
        boolean fail = true;
        for (String route : failing) {
            api.server.setFailing(route, fail);
        }
        Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        // setup drives the new activity through create, start, postCreate, resume and visible
        // before the first step.
        screens.push(Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup());
        Activity activity = screens.peek().get();
        TestServer.settle();
        for (String click : System.getProperty("start.clicks", "").split(",")) {
            // This runs before every step, so a page the previous step sent a web view to is
            // fetched before the step looks at the screen.
            loadPages(screen(activity));
            if (click.equals(">")) {
                // '>' needs the previous step to have started an activity with an explicit
                // component, since getComponent is read from the returned intent.
                Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                System.out.println("open " + next);
                // The previous screen stays on the stack, paused and stopped, so that '<' can
                // bring it back.
                screens.peek().pause().stop();
                screens.push(Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
                activity = screens.peek().get();
                TestServer.settle();
            } else if (click.equals("back-key")) {
                System.out.println("back key");
                // A down and then an up are sent as one key press through the activity, so its own
                // back handling runs.
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                TestServer.settle();
            } else if (click.startsWith("scroll:") || click.startsWith("pull:")) {
                View view = find(screen(activity), click.substring(click.indexOf(':') + 1));
                System.out.println(click + (view == null ? ": not found" : ""));
                // For a RecyclerView, both scroll: and pull: jump straight to the last adapter
                // position.
                if (view instanceof RecyclerView) {
                    RecyclerView list = (RecyclerView) view;
                    list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                } else if (view != null && click.startsWith("pull:")) {
                    // All events share one timestamp. The pull starts at y 10 and moves to 1000 in
                    // steps of 50 with x fixed at 50, in the view's own coordinates.
                    long t = SystemClock.uptimeMillis();
                    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
                    for (int y = 60; y <= 1000; y += 50) {
                        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
                    }
                    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 1000, 0));
                } else if (view != null) {
                    // Other views scroll by one view height, which is not always their end.
                    view.scrollBy(0, view.getHeight());
                }
                TestServer.settle();
                // An extra second of main looper time lets flings and refresh animations run.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            } else if (click.startsWith("type:")) {
                // The text is everything after the first '='. Text containing a comma cannot be
                // typed, because steps are split on commas.
                String[] target = click.substring(5).split("=", 2);
                View view = find(screen(activity), target[0]);
                System.out.println(click + (view == null ? ": not found" : ""));
                if (view instanceof TextView) {
                    ((TextView) view).setText(target[1]);
                    TestServer.settle();
                }
            } else if (click.equals("!")) {
                fail = !fail;
                System.out.println(fail ? "server fails again" : "server answers again");
                for (String route : failing) {
                    api.server.setFailing(route, fail);
                }
            } else if (click.equals("restart")) {
                System.out.println("restart " + activity.getClass().getSimpleName());
                Intent again = activity.getIntent();
                // The old controller is torn down before a new one is built from the same Intent,
                // so unlike recreate no saved instance state carries over.
                screens.pop().pause().stop().destroy();
                screens.push(Robolectric.buildActivity(activity.getClass(), again).setup());
                activity = screens.peek().get();
                TestServer.settle();
            } else if (click.equals("recreate")) {
                System.out.println("recreate " + activity.getClass().getSimpleName());
                // recreate keeps the controller on the stack but returns a new activity instance,
                // so the activity is reassigned.
                activity = screens.peek().recreate().get();
                TestServer.settle();
            } else if (click.startsWith("drag:")) {
                String[] target = click.substring(5).split("=", 2);
                View view = find(screen(activity), target[0]);
                if (view != null) {
                    String[] by = target[1].split(" ");
                    int[] at = new int[2];
                    view.getLocationOnScreen(at);
                    // The drag starts at the view's centre in screen coordinates.
                    float x = at[0] + view.getWidth() / 2f;
                    float y = at[1] + view.getHeight() / 2f;
                    // The finger goes down on the view and moves; the screen passes the touch on.
                    View root = screen(activity);
                    long t = SystemClock.uptimeMillis();
                    root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                    // Ten moves, each one tenth of the offset and 10ms apart. For example, '=100
                    // 0' moves x by 10, 20 and so on up to 100. Both numbers must be integers.
                    for (int step = 1; step <= 10; step++) {
                        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * step, MotionEvent.ACTION_MOVE,
                                x + Integer.parseInt(by[0]) * step / 10f, y + Integer.parseInt(by[1]) * step / 10f, 0));
                    }
                    // The up event lands at the full offset, 110ms after the down.
                    root.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP,
                            x + Integer.parseInt(by[0]), y + Integer.parseInt(by[1]), 0));
                    TestServer.settle();
                    // The screen is laid out again before the position is read, for the reason
                    // given on screen().
                    screen(activity);
                    view.getLocationOnScreen(at);
                    System.out.println(click + ": now at " + at[0] + "," + at[1]);
                } else {
                    System.out.println(click + ": not found");
                }
            } else if (click.equals("<")) {
                System.out.println("back from " + activity.getClass().getSimpleName());
                // The top controller is popped and destroyed, and the one below goes through
                // restart, start and resume. This needs at least two screens on the stack.
                screens.pop().pause().stop().destroy();
                activity = screens.peek().restart().start().resume().get();
                TestServer.settle();
            } else if (!click.isEmpty()) {
                // Any other non-empty step is an id name or text to tap. Empty entries, such as
                // the one from an unset property, do nothing.
                View view = find(screen(activity), click);
                System.out.println("tap " + click + (view == null ? ": not found" : ""));
                if (view != null) {
                    tap(view);
                }
            }
        }
        // Lets animations and scrolls finish before the screen is drawn.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A last load pass runs, then a fresh layout is made, and that layout is used for both
        // printing and drawing.
        loadPages(screen(activity));
        View root = screen(activity);
        System.out.println(activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        }
        print(root, "");
        Intent started;
        // Only the current activity's started intents are listed; those already taken by a '>'
        // step are gone from its queue.
        while ((started = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("started: " + started + " extras " + started.getExtras());
        }
        // The size is at least 1x1, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "target/screen.png");
        // The default path target/screen.png is relative to the working directory, and its folder
        // must already exist.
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
        // The climb stops at the first clickable view, at the top of the tree, or at a direct
        // child of an AdapterView.
        while (!view.isClickable() && view.getParent() instanceof View
                && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        // An unclickable row of an AdapterView is clicked as an item, with its position and id, so
        // the list's item click listener runs.
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            // performClick calls the click listener directly. No touch events are sent, so
            // onTouchEvent overrides are not exercised.
            view.performClick();
        }
        TestServer.settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The view on screen with that id name or text; "a/b" looks for b inside a. */
    private static View find(View view, String key) {
        int slash = key.indexOf('/');
        // Only a slash after the first character splits the key, so a key that starts with '/' is
        // matched as a whole.
        if (slash > 0) {
            View scope = find(view, key.substring(0, slash));
            return scope == null ? null : find(scope, key.substring(slash + 1));
        }
        // Only views that are shown and have some visible area match. The search is depth-first
        // with the parent checked before its children, and the first match wins.
        if (view.isShown() && view.getGlobalVisibleRect(new Rect()) && (key.equals(idName(view))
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

    /**
     * The activity's screen, laid out afresh: Robolectric can drop a layout asked for while another
     * was running (e.g. a float button shown from a list's scroll callback).
     */
    private static View screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // View.forceLayout marks only the one view, so every descendant is marked. Otherwise
        // measure could skip children whose own flags are clear.
        forceLayout(root);
        // The root is measured exactly at its current size, so only its content is laid out again.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return root;
    }

    /**
     * Robolectric's web views load nothing: as a browser would, fetches each page a web view is
     * sent to or reloads, and tells the view's clients how it went.
     */
    private void loadPages(View view) throws Exception {
        if (view instanceof WebView) {
            WebView web = (WebView) view;
            ShadowWebView shadow = Shadow.extract(web);
            // ShadowWebView keeps the last URL in a private field, which is read by reflection.
            // The field is cleared after use so the same load is not handled twice.
            Field sent = ShadowWebView.class.getDeclaredField("lastUrl");
            sent.setAccessible(true);
            Integer reloads = shadow.getReloadInvocations();
            // put returns the previous count, or null the first time a view is seen, so a first
            // visit counts as reloaded. Any change in the count also counts.
            boolean reloaded = !reloads.equals(this.reloads.put(web, reloads));
            if (sent.get(shadow) != null) {
                pages.put(web, (String) sent.get(shadow));
                sent.set(shadow, null);
            } else if (!reloaded || !pages.containsKey(web)) {
                return;
            }
            String url = pages.get(web);
            // This sends a real HTTP request on the calling thread and reads only the status code.
            // A connection error throws out of run().
            int status = ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
            System.out.println("web " + url + ": HTTP " + status);
            // Statuses of 400 and above are reported to the web view client as an HTTP error
            // before the page is finished.
            if (status >= 400) {
                shadow.getWebViewClient().onReceivedHttpError(web, new MainFrameRequest(url),
                        new WebResourceResponse("text/html", "utf-8", status, "Error", null, null));
            }
            // Progress 100 and onPageFinished are sent for every status. Both clients have to be
            // set on the view.
            shadow.getWebChromeClient().onProgressChanged(web, 100);
            shadow.getWebViewClient().onPageFinished(web, url);
            TestServer.settle();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                loadPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The request of a web view's page itself. */
    private static class MainFrameRequest implements WebResourceRequest {
        private final String url;

        MainFrameRequest(String url) {
            this.url = url;
        }

        public Uri getUrl() {
            return Uri.parse(url);
        }

        public boolean isForMainFrame() {
            // The request always reports the main frame, so a client that checks isForMainFrame
            // treats the error as the page's own.
            return true;
        }

        public boolean isRedirect() {
            return false;
        }

        public boolean hasGesture() {
            return false;
        }

        public String getMethod() {
            return "GET";
        }

        public Map<String, String> getRequestHeaders() {
            // Each call returns a new empty map.
            return new HashMap<>();
        }
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String idName(View view) {
        try {
            // An id of 0 or below gives "". getResourceEntryName throws for ids that are not in
            // the resources, such as generated ones, and those also give "".
            return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void print(View view, String indent) {
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view instanceof WebView) {
            ShadowWebView web = Shadow.extract(view);
            // A web view prints its tracked URL, or null if none was loaded, and whether onPause
            // or onResume was ever called on it.
            text = " " + pages.get(view) + (web.wasOnPauseCalled() ? ", paused once" : "")
                    + (web.wasOnResumeCalled() ? ", resumed once" : "");
        }
        // Each line shows the class name, the id name and any text. Indentation grows by two
        // spaces per level.
        System.out.println(indent + view.getClass().getSimpleName() + " " + idName(view) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
