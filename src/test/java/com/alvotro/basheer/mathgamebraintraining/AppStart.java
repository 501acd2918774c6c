/*
 * Moves tests from screen to screen as the system would: launch resolves the launcher intent,
 * start builds and resumes the activity an intent names, and nextStarted pops the intent an
 * activity sent so it can be passed to start. Idle advances the main looper's clock, so the
 * activities' delayed work runs only when a test asks.
 */
package com.alvotro.basheer.mathgamebraintraining;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts the app the way Android does and follows the intents that its screens send. */
final class AppStart {

    private AppStart() {
    }

    /** The manifest's launcher activity, started from the launcher intent. */
    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(launcher);
    }

    /** Starts the activity that an intent names, as the system would. */
    static Activity start(Intent intent) {
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts an activity of the given class from an intent, keeping its controller for its end. */
    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Runs the work that setup posted and that is already due, without moving the clock.
        idle(0);
        return controller;
    }

    /** The intent that the activity sent last, checked to name the expected screen. */
    static Intent nextStarted(Activity from, Class<? extends Activity> expected) {
        // Pops the queue, so each call sees the next intent; with none sent it is null and
        // getComponent below throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
