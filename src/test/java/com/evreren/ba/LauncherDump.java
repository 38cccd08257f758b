/*
 * Boots the app in Robolectric as the launcher would, waits for the first screen to start the next
 * one, then prints that screen's visible view tree with ids, texts and sizes. main runs the class
 * through JUnitCore so that the Robolectric runner sets up the sandbox. dump finds the launcher
 * activity in the manifest, waits on it with the same loop the route tests use, and passes the
 * decor view to print after a fixed layout pass.
 */
package com.evreren.ba;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test (surefire's default includes do not match the name): a program that starts the app's
 * launcher activity under Robolectric (with the stand-in server), follows the splash route and prints the
 * view tree of the screen it reaches.
 *   mvn -q test-compile exec:exec@launcher
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherDump {

    public static void main(String[] args) {
        // Failures are printed as stack traces, and the exit code is 0 only when the run
        // succeeded, so a script can check it.
        Result r = JUnitCore.runClasses(LauncherDump.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void dump() throws Exception {
        TestSupport.startServer();
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> found = ctx.getPackageManager().queryIntentActivities(main, 0);
        // If several activities match, the first one the package manager returns is used.
        if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
        String name = found.get(0).activityInfo.name;
        System.out.println("launcher activity: " + name + " (application " + ctx.getClass().getName() + ")");
        Activity a = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
        // the splash routes after about two seconds: follow the screen it starts
        Intent next = null;
        // Up to 100 rounds of a 50 ms sleep, about 5 s of real time, each running the main
        // looper's due tasks. If the splash starts nothing in that time, the splash itself is
        // dumped.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(a).getNextStartedActivity();
        }
        if (next != null) {
            a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Twenty more rounds, about 1 s, let the reached screen run its first posted work
            // before it is measured.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        System.out.println("screen reached: " + a.getClass().getName() + " \"" + a.getTitle() + "\"");
        View root = a.getWindow().getDecorView();
        // A fixed 480 by 800 px pass, so the printed sizes come from this pass and not from any
        // device.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        print(root, 0);
    }

    static void print(View v, int depth) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree. Each level is
        // indented by two spaces, and an id with no resource name is printed in hex.
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }
}
