/*
 * Starts the app as a launcher tap does and saves a picture of its first screen. The launcher
 * activity is looked up in the manifest through the package manager and loaded by name, so the
 * test follows the manifest instead of naming a class. The activity is built and set up with that
 * launcher intent, then drawUntil draws frames until the MotionLayout transition reaches progress
 * 1. Native graphics and a fixed 360 by 640 dp xhdpi screen make the saved image a real
 * phone-sized rendering.
 */
package com.jalvolio.farinellibreathing;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.constraintlayout.motion.widget.MotionLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): opens the manifest's launcher activity as the phone does, lets the
 * load transition run and saves the screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Restricting the intent to the app's own package keeps other launcher activities known to
        // the package manager out of the lookup.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertNotNull("no launcher activity in the manifest", info);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // The intent gets the resolved class name set explicitly, so the activity receives the
        // same action and category a launcher sends.
        Activity activity = Robolectric.buildActivity(activityClass, launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name))
                .setup().get();
        MotionLayout motion = activity.findViewById(R.id.activity_main_motion_layout);
        // The result is not checked: if the transition does not finish within about 5 s, the
        // screen is saved as it stands.
        Screens.drawUntil(activity, () -> motion.getProgress() >= 1f);
        System.out.println("Saved the screen: " + Screens.savePng(activity, "start-screen.png").getAbsolutePath());
    }
}
