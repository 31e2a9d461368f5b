/*
 * Launches the app under Robolectric in the order the device would, from Splash_Activity to
 * MainActivity, then prints the deck names and playlist and draws the main window into a PNG.
 * DeviceStandIn.install() runs first, before either activity is built. The splash's started intent
 * is handed on, so MainActivity receives whatever extras the splash put in it.
 */
package com.eldefen.virtualmixer.musicmixer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldefen.virtualmixer.musicmixer.splash.Splash_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app the way the host does, from Splash_Activity to the activity it
 * opens, prints what the main screen shows and saves a picture of it as target/main-screen.png.
 * Run it with the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        DeviceStandIn.install();
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // Gives the intent the splash passed to startActivity during setup; Robolectric records it
        // rather than launching anything.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // Runs tasks posted to the main thread during setup, so the printed texts and the picture
        // show their settled state.
        ShadowLooper.idleMainLooper();

        System.out.println("Screen: " + main.getClass().getSimpleName());
        System.out.println("Left deck: " + ((TextView) main.findViewById(R.id.leftdjname)).getText());
        System.out.println("Right deck: " + ((TextView) main.findViewById(R.id.rightdjname)).getText());
        ListView playlist = main.findViewById(R.id.playlist);
        // The count comes from the adapter but names come from playlistItems, so the loop relies
        // on playlistItems holding at least that many entries.
        for (int i = 0; i < playlist.getAdapter().getCount(); i++) {
            System.out.println("Playlist: " + main.playlistItems.get(i).name);
        }

        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png");
    }
}
