/*
 * Each test reaches Activity_FileBrowser through the app's own chain: Splash_Activity starts
 * MainActivity, whose addnew button starts the browser for a result, and that intent builds it.
 * Helpers read the browser's fileAdapter, playlistItems and playlistManager fields directly and
 * tap rows by name.
 */
package com.eldefen.virtualmixer.musicmixer;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.eldefen.virtualmixer.musicmixer.splash.Splash_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PlaylistItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the file browser does, opened the way the main screen's add button opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
    private File root;
    private Activity_FileBrowser browser;

    @Before
    public void installDevice() {
        // root is read after install, so it names the mounted storage directory the tests create
        // files in.
        DeviceStandIn.install();
        root = Environment.getExternalStorageDirectory();
    }

    private void open() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // The intent Splash_Activity started is replayed, so MainActivity launches as it would
        // from the launcher.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.addnew).performClick();
        Intent browse = shadowOf(main).getNextStartedActivityForResult().intent;
        browser = Robolectric.buildActivity(Activity_FileBrowser.class, browse).setup().get();
    }

    private static File make(File dir, String... names) throws IOException {
        dir.mkdirs();
        for (String name : names) {
            // createNewFile returns false for an existing name, so a duplicate in one call fails
            // the test instead of passing silently.
            assertTrue(new File(dir, name).createNewFile());
        }
        return dir;
    }

    private List<String> entries() {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < browser.fileAdapter.getCount(); i++) {
            names.add(browser.fileAdapter.getItem(i).name);
        }
        return names;
    }

    /**
     * Row position is the name's index in the adapter, -1 if absent; the click goes through the
     * ListView's item click listener with a null view.
     */
    private void tap(String name) {
        ((ListView) browser.findViewById(R.id.fileListView)).performItemClick(null, entries().indexOf(name), 0);
    }

    private List<String> shownTracks() {
        List<String> names = new ArrayList<String>();
        for (PlaylistItem item : browser.playlistItems) {
            names.add(item.name);
        }
        return names;
    }

    private String directoryLabel() {
        return ((TextView) browser.findViewById(R.id.currentDirectoryTextView)).getText().toString();
    }

    @Test
    public void openListsReadableEntriesByNameWithTheirIconsAndTheStoredTracks() throws IOException {
        make(root, "b.mp3", "A.ogg");
        new File(root, "c").mkdir();
        // A dangling symbolic link, which the expected list leaves out, so an entry whose target
        // is missing is not shown.
        Files.createSymbolicLink(new File(root, "gone.mp3").toPath(), new File(root, "missing").toPath());
        // Stored through a separate PlaylistManager on the same database, so the browser must load
        // tracks from storage to show kept.mp3.
        MainScreenTest.store("/music/kept.mp3");
        open();
        assertEquals(Arrays.asList("A.ogg", "b.mp3", "c"), entries());
        assertEquals(R.drawable.ic_file, browser.fileAdapter.getItem(0).iconRes);
        assertEquals(R.drawable.ic_folder, browser.fileAdapter.getItem(2).iconRes);
        assertEquals("Current directory: " + root.getAbsolutePath() + "/", directoryLabel());
        assertEquals(Arrays.asList("kept.mp3"), shownTracks());
    }

    @Test
    public void openWithoutMountedStorageListsTheAppDataFolder() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        open();
        // Without mounted storage the browser starts in the parent of the cache directory, the
        // app's own data folder.
        assertEquals("Current directory: " + browser.getCacheDir().getParentFile().getAbsolutePath() + "/", directoryLabel());
    }

    @Test
    public void foldersAreEnteredAndLeftAndAnEmptyOneAddsNothing() throws IOException {
        make(new File(root, "Music"), "x.mp3");
        new File(root, "Empty").mkdir();
        open();
        tap("Music");
        assertEquals("Current directory: " + root.getAbsolutePath() + "/Music/", directoryLabel());
        assertEquals(Arrays.asList("x.mp3"), entries());
        browser.findViewById(R.id.upDirectoryButton).performClick();
        assertEquals("Current directory: " + root.getAbsolutePath() + "/", directoryLabel());
        tap("Empty");
        // An empty folder lists one placeholder row, and tapping it adds nothing to the list or
        // the store.
        assertEquals(Arrays.asList("Directory is empty"), entries());
        tap("Directory is empty");
        assertEquals(0, browser.playlistItems.size());
        assertEquals(0, browser.playlistManager.getTracks(false).size());
    }

    @Test
    public void tappingMusicFilesAddsThemToTheListAndTheStore() throws IOException {
        make(root, "a.mp3", "b.MP3", "c.ogg", "d.wav", "e.txt");
        open();
        for (String name : new String[]{"a.mp3", "b.MP3", "c.ogg", "d.wav", "e.txt"}) {
            tap(name);
        }
        // d.wav and e.txt are tapped but not added: of these files only mp3 and ogg count, and
        // b.MP3 shows the extension matches in any case.
        List<String> added = Arrays.asList("a.mp3", "b.MP3", "c.ogg");
        assertEquals(added, shownTracks());
        List<String> stored = new ArrayList<String>();
        for (PlaylistItem item : browser.playlistManager.getTracks(false)) {
            stored.add(item.name);
            assertEquals(new File(root, item.name).getAbsolutePath(), item.path);
        }
        assertEquals(added, stored);
    }

    private void chooseMenu(int option) {
        browser.findViewById(R.id.popup).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(option);
        // Runs whatever the menu choice posted to the main looper before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void menuClearsAndShufflesTheStoreAndIgnoresTheRest() throws IOException {
        make(root, "a.mp3", "b.mp3", "c.mp3");
        open();
        tap("a.mp3");
        tap("b.mp3");
        tap("c.mp3");
        // Removing from the shown list alone makes it differ from the store, which still holds a,
        // b and c.
        browser.playlistItems.remove(0);
        chooseMenu(2);
        // Options 2 and 3 leave the list as it was, so b and c remain, showing that neither
        // reloads nor clears.
        chooseMenu(3);
        assertEquals(Arrays.asList("b.mp3", "c.mp3"), shownTracks());
        // Shuffle reloads from the store, bringing back a.mp3; only sorted membership is checked
        // since the order is random.
        chooseMenu(1);
        List<String> shuffled = shownTracks();
        shuffled.sort(null);
        assertEquals(Arrays.asList("a.mp3", "b.mp3", "c.mp3"), shuffled);
        // Option 0 empties both the shown list and the database.
        chooseMenu(0);
        assertEquals(0, browser.playlistItems.size());
        assertEquals(0, browser.playlistManager.getTracks(false).size());
    }
}
