/*
 * Tests of MainActivity's decks, pads, mixer bars, recorder, menu and ad slot, driven through its
 * views and checked on the activity's own fields (players, equalizers, visualizer, recorder,
 * playlistStore) and on Robolectric shadows. Each test calls launch after DeviceStandIn.install,
 * so the activity is built from the intent Splash_Activity fires, and time moves only when a test
 * idles the main looper. store writes tracks through a fresh PlaylistManager before launch; since
 * it shares the database with the activity, stored tracks replace the bundled samples in the list.
 */
package com.eldefen.virtualmixer.musicmixer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eldefen.virtualmixer.musicmixer.splash.Splash_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.PlaylistItem;
import unnamed.PlaylistManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the main screen does, with the app started from Splash_Activity as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void installDevice() {
        DeviceStandIn.install();
    }

    private void launch() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // Splash must finish itself in onCreate; otherwise it would stay beneath the main screen.
        assertTrue(splash.isFinishing());
        // setup runs create, start, postCreate, resume and visible; the controller is kept so
        // tests can pause, stop and restart the same instance.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        main = controller.get();
    }

    private static PlaylistItem track(String path) {
        PlaylistItem item = new PlaylistItem();
        // The name is the last path segment, so /music/one.mp3 lists as one.mp3.
        item.name = new File(path).getName();
        item.path = path;
        return item;
    }

    /**
     * Package-private so FileBrowserTest seeds the same database; it needs no activity, only the
     * application context.
     */
    static void store(String... paths) {
        PlaylistManager manager = new PlaylistManager(RuntimeEnvironment.getApplication());
        for (String path : paths) {
            manager.addItem(track(path));
        }
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<String>();
        ListView playlist = main.findViewById(R.id.playlist);
        for (int i = 0; i < playlist.getAdapter().getCount(); i++) {
            // Reads the adapter rather than child views, so rows that are not laid out still
            // count.
            names.add(((PlaylistItem) playlist.getAdapter().getItem(i)).name);
        }
        return names;
    }

    /** Long-presses a playlist entry and drops what it drags on the view with that id. */
    private void dragEntry(int position, int targetId) {
        ListView playlist = main.findViewById(R.id.playlist);
        // Invokes the listener directly instead of a touch, with the position also as the row id;
        // the drag it starts leaves its ClipData in ShadowWindowManagerGlobal.
        playlist.getOnItemLongClickListener().onItemLongClick(playlist, playlist.getChildAt(position), position, position);
        View target = main.findViewById(targetId);
        // ACTION_DRAG_STARTED is sent first, as the framework does before any drop.
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build());
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setClipData(ShadowWindowManagerGlobal.getLastDragClipData()).build());
        // Lets the work the drop posted, such as loading and starting a deck, run before the
        // assertions.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds the DataSource the way the player sees an asset, through DeviceStandIn's offset
     * naming, so equality with a player's source shows which asset it opened.
     */
    private DataSource asset(String name) throws IOException {
        try (AssetFileDescriptor fd = main.getAssets().openFd(name)) {
            return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        }
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point and time make a tap with no move in between.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Option indexes follow the menu dialog's item order; idling runs what the choice posted.
     */
    private static void chooseMenu(Activity activity, int option) {
        activity.findViewById(R.id.newmenu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        ShadowLooper.idleMainLooper();
    }

    private String label(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void launchOpensMainScreenListingTheSamples() {
        launch();
        // With nothing stored the list falls back to the two bundled samples.
        assertEquals(Arrays.asList("sample1.ogg", "sample2.ogg"), shownNames());
        assertEquals("Drag Here", label(R.id.leftdjname));
        assertEquals("Drag Here", label(R.id.rightdjname));
    }

    @Test
    public void launchListsStoredTracksInsteadOfSamples() {
        store("/music/one.mp3", "/music/two.ogg");
        launch();
        assertEquals(Arrays.asList("one.mp3", "two.ogg"), shownNames());
    }

    @Test
    public void padsPlayTheirSoundsAndRestartWhenTappedAgain() throws IOException {
        launch();
        int[] left = {R.id.lbutton1, R.id.lbutton2, R.id.lbutton3, R.id.lbutton4, R.id.lbutton5, R.id.lbutton6};
        int[] right = {R.id.rbutton1, R.id.rbutton2, R.id.rbutton3, R.id.rbutton4, R.id.rbutton5, R.id.rbutton6};
        MediaPlayer[] leftPlayers = {main.leftPad1Player, main.leftPad2Player, main.leftPad3Player,
                main.leftPad4Player, main.leftPad5Player, main.leftPad6Player};
        MediaPlayer[] rightPlayers = {main.rightPad1Player, main.rightPad2Player, main.rightPad3Player,
                main.rightPad4Player, main.rightPad5Player, main.rightPad6Player};
        for (int i = 0; i < 6; i++) {
            main.findViewById(left[i]).performClick();
            main.findViewById(right[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(leftPlayers[i].isPlaying());
            assertTrue(rightPlayers[i].isPlaying());
            // Pad i plays music/leftpadN.ogg and music/rightpadN.ogg with N = i + 1, each on its
            // own player.
            assertEquals(asset("music/leftpad" + (i + 1) + ".ogg"), shadowOf(leftPlayers[i]).getDataSource());
            assertEquals(asset("music/rightpad" + (i + 1) + ".ogg"), shadowOf(rightPlayers[i]).getDataSource());
        }
        // Idling 200 ms moves pad 1's position to 200, since the shadow player's clock follows the
        // looper.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(200, main.leftPad1Player.getCurrentPosition());
        main.findViewById(R.id.lbutton1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.leftPad1Player.isPlaying());
        // A second tap restarts pad 1 from 0 instead of pausing it.
        assertEquals(0, main.leftPad1Player.getCurrentPosition());
    }

    @Test
    public void turntablesPlayTheScratches() throws IOException {
        launch();
        main.findViewById(R.id.leftdjround).performClick();
        main.findViewById(R.id.righgtdjround).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.leftScratchPlayer.isPlaying());
        assertTrue(main.rightScratchPlayer.isPlaying());
        assertEquals(asset("music/Scratch_Left.ogg"), shadowOf(main.leftScratchPlayer).getDataSource());
        assertEquals(asset("music/Scratch_Right.ogg"), shadowOf(main.rightScratchPlayer).getDataSource());
    }

    @Test
    public void droppingSamplesLoadsAndPlaysTheDecks() throws IOException {
        launch();
        // Entry 0 lands on the left deck and entry 1 on the right, each playing at once with no
        // confirmation.
        dragEntry(0, R.id.leftlayer);
        dragEntry(1, R.id.rightlayer);
        assertEquals("sample1.ogg", label(R.id.leftdjname));
        assertEquals("sample2.ogg", label(R.id.rightdjname));
        assertTrue(main.leftPlayer.isPlaying());
        assertTrue(main.rightPlayer.isPlaying());
        assertEquals(asset("sample/sample1.ogg"), shadowOf(main.leftPlayer).getDataSource());
        assertEquals(asset("sample/sample2.ogg"), shadowOf(main.rightPlayer).getDataSource());
    }

    @Test
    public void droppingStoredTrackPlaysItsPathOnTheLeftDeckFromThePlaylist() {
        store("/music/one.mp3");
        launch();
        // Dropping on the playlist itself loads the left deck.
        dragEntry(0, R.id.playlist);
        assertEquals("one.mp3", label(R.id.leftdjname));
        assertTrue(main.leftPlayer.isPlaying());
        // A stored track is opened from its path as a Uri, not from an asset descriptor.
        assertEquals(Uri.parse("/music/one.mp3"), shadowOf(main.leftPlayer).getSourceUri());
    }

    @Test
    public void dropOnPlayingDeckAsksFirstAndNoKeepsTheOldTrack() throws IOException {
        launch();
        dragEntry(0, R.id.rightlayer);
        // This second drop hits a deck that is already playing, so the activity asks before
        // replacing.
        dragEntry(1, R.id.rightlayer);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to stop current track?", shadowOf(ask).getTitle());
        // The negative answer keeps sample1 on the right deck; the positive answer below swaps in
        // sample2 and plays it.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("sample1.ogg", label(R.id.rightdjname));
        assertEquals(asset("sample/sample1.ogg"), shadowOf(main.rightPlayer).getDataSource());

        dragEntry(1, R.id.rightlayer);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("sample2.ogg", label(R.id.rightdjname));
        assertTrue(main.rightPlayer.isPlaying());
        assertEquals(asset("sample/sample2.ogg"), shadowOf(main.rightPlayer).getDataSource());
    }

    @Test
    public void playOnEmptyDeckShowsTheHintAndPlaysNothing() {
        launch();
        main.findViewById(R.id.leftpalypause).performClick();
        assertEquals("Darg-and-drop a track onto the turntable ,then press play",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertFalse(main.leftPlayer.isPlaying());
    }

    @Test
    public void playPausePausesAndRestartsASample() {
        launch();
        dragEntry(0, R.id.leftlayer);
        // One second of playback makes a restart measurable: after pause and play the position
        // must fall below the paused one minus 500 ms.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(R.id.leftpalypause).performClick();
        assertFalse(main.leftPlayer.isPlaying());
        int paused = main.leftPlayer.getCurrentPosition();
        main.findViewById(R.id.leftpalypause).performClick();
        assertTrue(main.leftPlayer.isPlaying());
        assertTrue(main.leftPlayer.getCurrentPosition() < paused - 500);
    }

    @Test
    public void playPauseResumesAStoredTrackWhereItPaused() {
        store("/music/one.mp3");
        launch();
        dragEntry(0, R.id.rightlayer);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(R.id.rightpalypause).performClick();
        assertFalse(main.rightPlayer.isPlaying());
        int paused = main.rightPlayer.getCurrentPosition();
        main.findViewById(R.id.rightpalypause).performClick();
        assertTrue(main.rightPlayer.isPlaying());
        // Unlike a sample, a stored track resumes within 50 ms of where it paused.
        assertEquals(paused, main.rightPlayer.getCurrentPosition(), 50);
    }

    @Test
    public void progressFollowsThePlayerAndDraggingSeeksToTheStart() {
        launch();
        dragEntry(0, R.id.leftlayer);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SeekBar progress = main.findViewById(R.id.leftmpvol);
        // The bar's max is the track duration, TRACK_LENGTH, so progress counts milliseconds.
        assertEquals(DeviceStandIn.TRACK_LENGTH, progress.getMax());
        int before = progress.getProgress();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // One more second of idling moves progress by 1000 within 50, so the bar follows the
        // player while the looper runs.
        assertEquals(before + 1000, progress.getProgress(), 50);
        // The left deck's position poll prints a line each turn: a seek that spins fails here.
        PrintStream out = System.out;
        // Wraps the real stream so output still appears; the counter in the anonymous subclass
        // fails the test on the thousandth println.
        System.setOut(new PrintStream(out) {
            int lines;

            @Override
            public void println(String line) {
                assertTrue("the seek spins", ++lines < 1000);
                super.println(line);
            }
        });
        try {
            // A touch at x 0 on the horizontal bar seeks to the start.
            touch(progress, 0, progress.getHeight() / 2f);
        } finally {
            // Restored in finally so a failed assertion does not leave later tests printing
            // through the counting stream.
            System.setOut(out);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(0, main.leftPlayer.getCurrentPosition());
    }

    @Test
    public void deckVolumeBarsSetTheirPlayers() {
        launch();
        ((SeekBar) main.findViewById(R.id.lvolseekbar)).setProgress(40);
        ((SeekBar) main.findViewById(R.id.rvolseekbar)).setProgress(70);
        // Progress 40 of 100 becomes volume 0.4 on the left deck; 70 becomes 0.7 on the right.
        assertEquals(0.4f, shadowOf(main.leftPlayer).getLeftVolume(), 0.0001f);
        assertEquals(0.7f, shadowOf(main.rightPlayer).getRightVolume(), 0.0001f);
    }

    @Test
    public void crossfaderSplitsTheVolume() {
        launch();
        ((SeekBar) main.findViewById(R.id.mixvolseek)).setProgress(30);
        // Crossfader at 30: the left deck gets 1 - 0.3 = 0.7 and the right 0.3.
        assertEquals(0.7f, shadowOf(main.leftPlayer).getLeftVolume(), 0.0001f);
        assertEquals(0.3f, shadowOf(main.rightPlayer).getRightVolume(), 0.0001f);
    }

    @Test
    public void equalizerBarsSetTheirOwnBands() {
        launch();
        int[][] bars = {{R.id.lefteqlow, R.id.lefteqmedium, R.id.lefteqhigh},
                {R.id.righteqlow, R.id.righteqmedium, R.id.righteqhigh}};
        android.media.audiofx.Equalizer[] equalizers = {main.leftEqualizer, main.rightEqualizer};
        for (int deck = 0; deck < 2; deck++) {
            short bands = equalizers[deck].getNumberOfBands();
            // The bars map to the first, middle and last band: with 5 bands that is bands 0, 2 and
            // 4.
            short[] band = {0, (short) (bands / 2), (short) (bands - 1)};
            for (int i = 0; i < 3; i++) {
                SeekBar bar = main.findViewById(bars[deck][i]);
                // The bar range is MAX_LEVEL - MIN_LEVEL = 3000, so progress p sets level
                // MIN_LEVEL + p: 500 gives -1000, 1500 gives 0, 2500 gives 1000.
                assertEquals(DeviceStandIn.MAX_LEVEL - DeviceStandIn.MIN_LEVEL, bar.getMax());
                bar.setProgress(500 + 1000 * i);
            }
            for (int i = 0; i < 3; i++) {
                assertEquals(DeviceStandIn.MIN_LEVEL + 500 + 1000 * i, equalizers[deck].getBandLevel(band[i]));
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void visualizerCaptureIsDrawnInTheWaveform() {
        launch();
        ShadowVisualizer visualizer = Shadow.extract(main.leftVisualizer);
        visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                Arrays.fill(waveform, (byte) 0);
                return Visualizer.SUCCESS;
            }
        });
        visualizer.triggerDataCapture();
        assertEquals(0, main.leftWaveform.waveform[0]);
        Bitmap bitmap = Bitmap.createBitmap(main.leftWaveform.getWidth(), main.leftWaveform.getHeight(), Bitmap.Config.ARGB_8888);
        main.leftWaveform.draw(new Canvas(bitmap));
        assertEquals(main.getResources().getColor(R.color.colorAccent), bitmap.getPixel(bitmap.getWidth() / 2, 1));
    }

    @Test
    public void trackEndPutsTheDeckBackToDragHere() {
        launch();
        dragEntry(0, R.id.leftlayer);
        // A playing deck's turntable carries an animation until the track ends.
        assertTrue(main.leftDjRoundButton.getAnimation() != null);
        // Idling 100 ms past TRACK_LENGTH lets completion fire; the deck then resets its label,
        // drops the animation and clears leftPlaying.
        ShadowLooper.idleMainLooper(DeviceStandIn.TRACK_LENGTH + 100, TimeUnit.MILLISECONDS);
        assertEquals("Drag Here", label(R.id.leftdjname));
        assertNull(main.leftDjRoundButton.getAnimation());
        assertFalse(main.leftPlaying);
    }

    @Test
    public void recordNeedsAMicrophoneAndSavesATimeNamedFile() {
        launch();
        // The recording folder is named after the app_name string, under external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name));
        // Without the microphone feature, start still creates the folder and sets the record path
        // but builds no recorder, and pause then does no harm.
        main.findViewById(R.id.start).performClick();
        assertTrue(folder.isDirectory());
        // The path is the folder, a slash, fourteen digits and .ogg.
        assertTrue(MainActivity.getRecordPath().matches(folder.getAbsolutePath() + "/\\d{14}\\.ogg"));
        assertNull(main.recorder);
        main.findViewById(R.id.pause).performClick();

        // Granting the feature through the shadow package manager makes the next start create and
        // start a recorder.
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        main.findViewById(R.id.start).performClick();
        ShadowMediaRecorder recorder = shadowOf(main.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MainActivity.getRecordPath(), recorder.getOutputPath());
        // A second start while recording only shows a toast.
        main.findViewById(R.id.start).performClick();
        assertEquals("recording  is already stated", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.pause).performClick();
        // Pause releases the recorder, shows a toast and makes the start button visible again.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertEquals("music file saved in SD card  ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.start).getVisibility());
    }

    @Test
    public void recordThatCannotOpenItsFileSwapsTheButtonsBack() throws IOException {
        launch();
        // A plain file takes the folder's name, so the output path cannot be opened and
        // DeviceStandIn's prepare throws.
        assertTrue(new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name)).createNewFile());
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        main.findViewById(R.id.start).performClick();
        assertFalse(main.recording);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(main.recorder).getState());
        assertEquals(View.VISIBLE, main.findViewById(R.id.start).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.pause).getVisibility());
        assertEquals("recording failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuClearListsTheSamplesAndShuffleReloadsTheStore() {
        store("/music/one.mp3", "/music/two.ogg", "/music/three.mp3");
        launch();
        // Option 1 reloads the list from the store in random order, so it is compared sorted.
        chooseMenu(main, 1);
        List<String> shuffled = shownNames();
        shuffled.sort(null);
        assertEquals(Arrays.asList("one.mp3", "three.mp3", "two.ogg"), shuffled);
        // Option 0 clears the store, and the list returns to the samples.
        chooseMenu(main, 0);
        assertEquals(0, main.playlistStore.getTracks(false).size());
        assertEquals(Arrays.asList("sample1.ogg", "sample2.ogg"), shownNames());
    }

    /**
     * Option 2 opens the save dialog; the name is typed into its EditText and confirmed.
     */
    private void saveAs(String name) {
        chooseMenu(main, 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void menuSavesTheShownListUnderTheTrimmedNameAndOpensIt() {
        launch();
        // An empty name saves nothing.
        saveAs("");
        assertEquals(0, main.playlistStore.getPlaylistNames().length);
        // The padding is trimmed, so the playlist is saved as mix and holds the two samples shown
        // at that moment.
        saveAs("  mix  ");
        store("/music/one.mp3");
        // Pause and resume reload the list from the store, picking up one.mp3 stored after launch.
        controller.pause().resume();
        assertEquals(Arrays.asList("one.mp3"), shownNames());

        chooseMenu(main, 3);
        AlertDialog open = ShadowAlertDialog.getLatestAlertDialog();
        // Option 3 lists the saved names; opening mix brings back the samples saved with it, not
        // the current list.
        assertArrayEquals(new CharSequence[]{"mix"}, shadowOf(open).getItems());
        shadowOf(open).clickOnItem(0);
        assertEquals(Arrays.asList("sample1.ogg", "sample2.ogg"), shownNames());
    }

    @Test
    public void addButtonOpensTheBrowserAndItsTracksAreListedBack() throws IOException {
        launch();
        main.findViewById(R.id.addnew).performClick();
        ShadowActivity.IntentForResult browse = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Activity_FileBrowser.class.getName(), browse.intent.getComponent().getClassName());
        File song = new File(Environment.getExternalStorageDirectory(), "song.mp3");
        assertTrue(song.createNewFile());
        // Pausing and stopping the main screen mirrors it going to the background while the
        // browser runs in its place.
        controller.pause().stop();
        Activity_FileBrowser browser = Robolectric.buildActivity(Activity_FileBrowser.class, browse.intent).setup().get();
        int position = 0;
        // Loops until the name matches; getItem throws past the end if song.mp3 is absent.
        while (!browser.fileAdapter.getItem(position).name.equals("song.mp3")) {
            position++;
        }
        ((ListView) browser.findViewById(R.id.fileListView)).performItemClick(null, position, position);
        browser.finish();
        // Restart, start and resume bring the main screen back, and it lists the track the browser
        // stored.
        controller.restart().start().resume();
        assertEquals(Arrays.asList("song.mp3"), shownNames());
    }

    @Test
    public void backReleasesThePlayersAndCloses() {
        launch();
        // Back finishes the activity and releases the pad and scratch players, leaving them in
        // END.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        for (MediaPlayer pad : new MediaPlayer[]{main.leftPad1Player, main.rightPad6Player, main.leftScratchPlayer}) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(pad).getState());
        }
    }

    @Test
    public void adStandInShowsNoBannerAndNoInterstitialAfterTheBrowser() {
        launch();
        // The ad container stays empty, and a result from the browser shows no dialog.
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.adMobView)).getChildCount());
        main.findViewById(R.id.addnew).performClick();
        Intent browse = shadowOf(main).getNextStartedActivityForResult().intent;
        // Delivers RESULT_OK for the same intent, as if the browser had returned.
        shadowOf(main).receiveResult(browse, Activity.RESULT_OK, null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void verticalVolumeBarTouchSetsProgressFromTheTop() {
        launch();
        VerticalSeekBar bar = main.findViewById(R.id.lvolseekbar);
        // The vertical bar measures from the top: a touch a quarter of the way down sets progress
        // 75, and the left volume follows at 0.75.
        touch(bar, 1, bar.getHeight() / 4f);
        assertEquals(75, bar.getProgress());
        assertEquals(0.75f, shadowOf(main.leftPlayer).getLeftVolume(), 0.0001f);
        // The top edge gives 100 and the full height gives 0.
        touch(bar, 1, 0);
        assertEquals(100, bar.getProgress());
        touch(bar, 1, bar.getHeight());
        assertEquals(0, bar.getProgress());
    }
}
