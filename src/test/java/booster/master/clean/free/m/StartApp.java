/*
 * Replays a cold start under Robolectric. It optionally stores the terms agreement, starts the
 * launcher and follows the intent it started into a real activity. It then lets the main looper
 * run for three seconds and walks the visible view tree, printing card titles, the sweep card
 * title and every non-empty text.
 */
package booster.master.clean.free.m;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


import app.notify.PrefsHelper;
import com.leritas.app.modules.main.view.FlippableView;
import com.leritas.app.view.JunkSweepView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does, under Robolectric, and prints what the opened screen shows.
 * Run it with the README's start command; -Dagreed=true stores the terms agreement first.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Boolean.getBoolean reads a JVM system property and yields false when the property is
        // absent or holds anything other than "true".
        if (Boolean.getBoolean("agreed")) {
            PrefsHelper.putBoolean("is_agreed_terms", true);
        }
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // The target class is not known ahead of time, so it is resolved from the started intent.
        // The screen is built with that same intent so its extras reach it.
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        // Lets posted work and animations due within three seconds run, so the printed tree shows
        // the settled screen rather than its first frame.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first, parent-before-children walk. A view that is not VISIBLE is skipped along with
     * its whole subtree, so hidden cards print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A FlippableView with no type yet has no title resource to read, so it prints no card
        // line.
        if (view instanceof FlippableView && ((FlippableView) view).getType() != null) {
            System.out.println("  Card: " + view.getResources().getString(((FlippableView) view).getType().titleRes));
        }
        if (view instanceof JunkSweepView) {
            System.out.println("  Sweep card: " + ((JunkSweepView) view).getTitle());
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
