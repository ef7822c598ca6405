package com.ralrenor.android.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLongArray;

/**
 * The host's part, as a phone would do it under Robolectric: starts the app through an intent (the
 * launcher's by default), starts each activity the app asks for, finishes the ones it finishes,
 * runs the main thread while the app's background work goes on, and lets a user tap, type and go
 * back. Runs inside a Robolectric test (the start command's, or a test's).
 */
public final class Phone {

    /** How long the screen and the network must stay unchanged before a step counts as done. */
    private static final long QUIET_MS = 1500;
    private static final long MAX_WAIT_MS = 20000;
    private static final long STEP_MS = 20;

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** For an activity started for a result: the activity waiting for it. */
    private final Map<Activity, Activity> callers = new HashMap<>();
    private long lastStep = System.currentTimeMillis();

    private Phone() {
    }

    /** Starts the app as the launcher does. */
    public static Phone launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the app through the given intent. */
    public static Phone start(Intent intent) {
        Phone phone = new Phone();
        phone.open(intent);
        return phone.settle();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Taps the view with this id name ("btn_login", or "android:button1" for a dialog's buttons), or the
     * open menu's row with it. As a finger would, a tap on a view that takes no taps goes to the nearest
     * one around it that does.
     */
    public Phone tap(String idName) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        int item = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (menu != null && shadowOf(menu).isShowing() && menu.getMenu().findItem(item) != null) {
            // a row of the menu that is open
            menu.getMenu().performIdentifierAction(item, 0);
            return settle();
        }
        View view = find(idName);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (!view.performClick()) {
            throw new IllegalStateException("nothing handles a tap on " + idName);
        }
        return settle();
    }

    /** Types text into the view with this id name (or into the text field it holds). */
    public Phone type(String idName, String text) {
        View view = field(find(idName));
        if (view == null) {
            throw new IllegalStateException(idName + " holds no text field");
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        return settle();
    }

    public Phone back() {
        current().onBackPressed();
        return settle();
    }

    /** Lets the app run for this long (background work, timers). */
    public Phone waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            step();
        }
        return settle();
    }

    /** The view with this id name in any of the windows on screen, top window first, once it shows. */
    public View find(String idName) {
        boolean framework = idName.startsWith("android:");
        String name = framework ? idName.substring(8) : idName;
        int id = app.getResources().getIdentifier(name, "id", framework ? "android" : app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id named " + idName);
        }
        // as a user waits for a screen that is still loading
        long end = System.currentTimeMillis() + MAX_WAIT_MS;
        do {
            List<View> roots = roots();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View view = roots.get(i).findViewById(id);
                if (view != null && view.isShown()) {
                    return view;
                }
            }
            step();
        } while (System.currentTimeMillis() < end);
        throw new IllegalStateException("no view " + idName + " on " + describe());
    }

    /** The texts on screen, top window last, with the latest toast. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collect(root, texts);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            texts.add("toast: " + toast);
        }
        return texts;
    }

    public String describe() {
        Activity activity = current();
        return (activity == null ? "no activity" : activity.getClass().getName()) + " " + texts();
    }

    /** Draws the screen (the front activity and the dialogs over it) into a PNG file. */
    public void screenshot(File png) throws IOException {
        Window window = current().getWindow();
        Bitmap bitmap = copy(window);
        Canvas canvas = new Canvas(bitmap);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                int[] at = new int[2];
                dialog.getWindow().getDecorView().getLocationOnScreen(at);
                canvas.drawBitmap(copy(dialog.getWindow()), at[0], at[1], null);
            }
        }
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A window's pixels, as the screen shows them. */
    private static Bitmap copy(Window window) {
        View decor = window.getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        PixelCopy.request(window, bitmap, result -> { }, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idle();
        return bitmap;
    }

    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // as on a phone: the activity in front pauses, the new one comes up, then the one behind stops
            ActivityController<? extends Activity> behind = stack.peek();
            if (behind != null) {
                behind.pause();
            }
            stack.push(Robolectric.buildActivity(type, intent).setup());
            if (behind != null) {
                behind.stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
    }

    /** Runs the main thread until the screen has stayed the same for a while. */
    private Phone settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + MAX_WAIT_MS;
        String seen = snapshot();
        while (System.currentTimeMillis() < end) {
            boolean changed = step();
            String now = snapshot();
            if (changed || !now.equals(seen)) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= QUIET_MS && networkQuietFor() >= QUIET_MS) {
                break;
            }
        }
        return this;
    }

    /**
     * One turn: the main thread's clock moves on as real time does (timers fire), its queue runs, then
     * the activities started and finished meanwhile.
     */
    private boolean step() {
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - lastStep)));
        lastStep = now;
        boolean changed = false;
        Activity starter = current();
        // Robolectric hands back the latest start first: they open in the order the app started them
        List<Intent> started = new ArrayList<>();
        List<ShadowActivity.IntentForResult> forResults = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                next.setComponent(next.resolveActivity(app.getPackageManager()));
            }
            if (next.getComponent() == null) {
                continue; // an outside app (browser, share sheet): nothing of ours to show
            }
            started.add(0, next);
        }
        // the records of these starts, back to the first: an outside app's earlier one stays for its answer
        List<Intent> unseen = new ArrayList<>(started);
        ShadowActivity.IntentForResult record;
        while (starter != null && !unseen.isEmpty() && (record = shadowOf(starter).getNextStartedActivityForResult()) != null) {
            unseen.remove(record.intent);
            if (record.requestCode >= 0) {
                forResults.add(0, record);
            }
        }
        for (int i = 0; i < started.size(); i++) {
            ShadowActivity.IntentForResult forResult = takeForResult(forResults, started.get(i));
            open(started.get(i));
            if (forResult != null) {
                callers.put(current(), starter);
            }
            changed = true;
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            Activity done = stack.peek().get();
            stack.pop().pause().stop().destroy();
            Activity caller = callers.remove(done);
            if (caller != null) {
                ShadowActivity finished = shadowOf(done);
                shadowOf(caller).receiveResult(done.getIntent(), finished.getResultCode(), finished.getResultIntent());
            }
            if (!stack.isEmpty()) {
                stack.peek().restart().resume();
            }
            changed = true;
        }
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return changed;
    }

    /**
     * How long the network has been quiet: the stand-in server's requests and socket messages, which it
     * keeps in the system properties (Long.MAX_VALUE when no server runs in this JVM).
     */
    private static long networkQuietFor() {
        Object activity = System.getProperties().get("ralrenor.server.activity");
        if (!(activity instanceof AtomicLongArray)) {
            return Long.MAX_VALUE;
        }
        AtomicLongArray server = (AtomicLongArray) activity;
        return server.get(0) > 0 ? 0 : System.currentTimeMillis() - server.get(1);
    }

    private String snapshot() {
        return String.valueOf(current()) + texts();
    }

    /** Takes the for-result record of this start from the records, or null when it was a plain start. */
    private static ShadowActivity.IntentForResult takeForResult(List<ShadowActivity.IntentForResult> records, Intent intent) {
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).intent == intent) {
                return records.remove(i);
            }
        }
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).intent.filterEquals(intent)) {
                return records.remove(i);
            }
        }
        return null;
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText field = field(((ViewGroup) view).getChildAt(i));
                if (field != null) {
                    return field;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * The root views of the windows on screen, bottom first: the front activity's and those over it
     * (dialogs, pop-ups); the windows of the activities behind it are hidden.
     */
    private List<View> roots() {
        List<View> hidden = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get() != current()) {
                hidden.add(controller.get().getWindow().getDecorView());
            }
        }
        List<View> roots = new ArrayList<>();
        for (View root : allRoots()) {
            if (!hidden.contains(root)) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** Every window's root view, bottom first. */
    @SuppressWarnings("unchecked")
    private static List<View> allRoots() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
