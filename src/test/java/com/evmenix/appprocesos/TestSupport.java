package com.evmenix.appprocesos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** What the tests share: the stand-in company server, waiting on the app's background work, following its Intents. */
public final class TestSupport {
    private static StandInServer server;

    private TestSupport() {
    }

    /** The stand-in server on port 8099, where the app's string resources point; started once. */
    public static synchronized StandInServer server() {
        if (server == null) server = StandInServer.start(8099, "stubs/server/data.json");
        return server;
    }

    /** Runs the main looper until the condition holds (AsyncTasks and HTTP run on real threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts, as the system would, the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(expected.getName()))
            throw new AssertionError("expected " + expected.getSimpleName() + ", started " + next);
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
