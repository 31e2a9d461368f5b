/*
 * A two-deck DJ mixer screen: playlist rows are dragged onto a left or right turntable area, and
 * each deck plays its track through its own MediaPlayer with a volume bar, a progress bar, a
 * three-band Equalizer and a Visualizer that draws a live waveform. onCreate builds the deck
 * players first, then the visualizers, equalizers and listeners, because the effects attach to
 * those players' audio session ids. Pad and scratch buttons each reset a dedicated short-sound
 * player and reload a bundled asset under "music/". A crossfader bar splits volume between the
 * decks, and a record pair writes the default audio source to a timestamped file on external
 * storage. The playlist is rebuilt from PlaylistManager on every resume; when the store is empty
 * it falls back to assets under "sample/", and that same empty-store test decides whether a deck
 * opens an asset or parses a URI.
 */
package com.eldefen.virtualmixer.musicmixer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.eldefen.virtualmixer.musicmixer.splash.Splash_Activity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.BaseAdActivity;
import unnamed.PlaylistAdapter;
import unnamed.PlaylistItem;
import unnamed.PlaylistManager;

/**
 * Acts as the single click handler for the twelve pad buttons, both turntable images, the add and
 * menu buttons and both play/pause buttons; onClick tells them apart by view id.
 */
public class MainActivity extends BaseAdActivity implements View.OnClickListener {
    /**
     * Request code passed to startActivityForResult for the file browser; onActivityResult reacts
     * only when this code comes back with RESULT_OK.
     */
    private static final int RESULT_COMMAND_ADDNEW = 101;
    /**
     * Static, so it is shared by every instance of this screen; setRecordPath overwrites it each
     * time a recording starts, and the recorder reads it back through getRecordPath.
     */
    public static String currentRecordPath;
    /**
     * Created in onCreate on leftPlayer's audio session with priority 0; the three left EQ bars
     * write band levels into it.
     */
    public  Equalizer         leftEqualizer;
    public  Equalizer         rightEqualizer;
    /**
     * Main left-deck player, created once in onCreate and reused for every track; it is reset back
     * to idle before each new setDataSource (on completion, in the stop-track dialog and on
     * replay).
     */
    public  MediaPlayer       leftPlayer;
    /**
     * A new recorder is built on every record start; it is released on stop, on a failed start and
     * in onDestroy, so it is not reused after any of these.
     */
    public  MediaRecorder     recorder;
    /**
     * Last position in milliseconds read by pollLeftPosition.
     */
    public  int               leftPosition       = 0;
    public  MediaPlayer       rightPlayer;
    //integer for midle position
    public int mixCenter = 50;
    //declare mediaplaer left pad sound
    public MediaPlayer leftPad1Player,
            leftPad2Player,
            leftPad3Player,
            leftPad4Player,
            leftPad5Player,
            leftPad6Player;
    //object of playlistmanager
    public PlaylistManager playlistStore = new PlaylistManager(this);
    /**
     * Track length in milliseconds, taken from getDuration in the prepared callback; it sets the
     * progress bar maximum and is the divisor in pollLeftPosition.
     */
    public int leftDuration = 0;
    public int rightDuration = 0;
    //declare mediaplayer for right pad sound
    public MediaPlayer rightPad1Player,
            rightPad2Player,
            rightPad3Player,
            rightPad4Player,
            rightPad5Player,
            rightPad6Player;
    /**
     * Each turntable image has its own scratch player, so a scratch can sound over the deck's main
     * track.
     */
    public MediaPlayer leftScratchPlayer, rightScratchPlayer;
    /**
     * Deck state flag: startLeftTrack does nothing while it is true, and the play/pause button,
     * the completion listener and the stop-track dialog clear it.
     */
    public boolean leftPlaying  = false;
    /**
     * Set to true only after recorder.start() returns, so stop and onDestroy touch the recorder
     * only when a recording is really running.
     */
    public boolean recording    = false;
    //supporting boolean variables
    public boolean rightPlaying = false;
    //left volume variable for mix volume
    public float leftMixVolume       = 0.5f;
    public  ImageView         leftDjRoundButton, rightDjRoundButton;
    /**
     * A single RotateAnimation instance is started on both turntable images; clearing one image's
     * animation with setAnimation(null) stops the spin on that image.
     */
    public  RotateAnimation   spinAnimation;
    public  LinearLayout      leftWaveformLayout, rightWaveformLayout;
    /**
     * Custom views added into the two waveform layouts; each visualizer callback pushes raw
     * waveform bytes into one of them.
     */
    public  WaveformView      leftWaveform, rightWaveform;
    public  ImageView startRecordButton;
    public  ImageView         stopRecordButton;
    //Playlist
    public  ArrayList<PlaylistItem> playlistItems        = new ArrayList<PlaylistItem>();
    public  PlaylistAdapter   playlistAdapter;
    /**
     * Each updater reposts itself every 1000 ms only while its player is playing, so the chain
     * ends on pause and must be posted again when playback resumes.
     */
    public  Runnable leftProgressRunnable  = new LeftProgressUpdater();
    public  Runnable rightProgressRunnable = new RightProgressUpdater();
    /**
     * The progress updater does nothing at all while its flag is false.
     */
    public  boolean  leftTrackingEnabled   = true;
    public  boolean  rightTrackingEnabled  = true;
    public ImageView leftPlayPauseButton;
    public ImageView rightPlayPauseButton;
    /**
     * Progress bar in milliseconds: its max is set to the track duration, and the updater sets
     * progress to the current position.
     */
    public  SeekBar           leftProgressSeek;
    public  SeekBar           rightProgressSeek;
    public  VerticalSeekBar   leftVolumeSeek;
    public  VerticalSeekBar   rightVolumeSeek;
    //track file
    public  File              leftTrackFile;
    public  File              rightTrackFile;
    /**
     * Shows the dropped file name, or "Drag Here" when the deck is empty; the play/pause handler
     * compares against that text, ignoring case, to decide whether to show the drag hint.
     */
    public  TextView          leftDjNameView;
    public  TextView          rightDjNameView;
    /**
     * EQ bars run from 0 to (max - min) of the equalizer band level range; the listeners add min
     * back to turn progress into a band level.
     */
    public  SeekBar           leftEqLowSeek, leftEqMidSeek, leftEqHighSeek;
    //equalizer for left and seekbar
    public  SeekBar           rightEqLowSeek, rightEqMidSeek, rightEqHighSeek;
    //equalizer for right and seekbar
    //image view for pad
    public ImageView leftPadButton1,
            leftPadButton2,
            leftPadButton3,
            leftPadButton4,
            leftPadButton5,
            leftPadButton6;
    public ImageView rightPadButton1,
            rightPadButton2,
            rightPadButton3,
            rightPadButton4,
            rightPadButton5,
            rightPadButton6;
    /**
     * Opens the file browser for adding tracks.
     */
    public ImageView addNewButton;
    /**
     * Opens the menu of playlist actions.
     */
    public ImageView menuButton;
    public ListView  playlistView;
    /**
     * Crossfader bar; its progress sets both deck volumes together.
     */
    public SeekBar   mixVolumeSeek;
    /**
     * Right share of the crossfader, progress / 100; for example progress 30 gives 0.3.
     */
    public float     rightMixVolume     = 0.5f;
    /**
     * Created on the deck players' sessions in setupLeftVisualizer and setupRightVisualizer, then
     * enabled in onCreate.
     */
    public Visualizer leftVisualizer;
    public Visualizer rightVisualizer;
    /**
     * Stores the path in the shared static and returns it, so the caller can set and use the path
     * in one expression.
     */
    public static String setRecordPath(String path) {
        currentRecordPath = path;
        return currentRecordPath;
    }

    /**
     * converting the Activity context to Activity
     *
     * @return Activity
     */
    public final Activity asActivity() {
        return this;
    }

    /**
     * get Instance of MainActivity
     *
     * @return MainActivity
     */
    public final MainActivity asMainActivity() {
        return this;
    }

    /**
     * Read by the record button right after setRecordPath to give the recorder its output file.
     */
    public static String getRecordPath() {
        return currentRecordPath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the file browser can show an interstitial, and only when
        // the ad setting equals 1 and an interstitial has already loaded.
        if (requestCode == RESULT_COMMAND_ADDNEW && resultCode == RESULT_OK) {
            if (Splash_Activity.adSettings.getIsAdmobEnable() == 1) {
                if (isInterstitialLoaded()) {
                    showInterstitialAd();
                }
            }
        }
    }

    /**
     * It handles on back press of activity
     */
    @Override
    public void onBackPressed() {
        // After the default back handling, the main deck players are stopped and all pad and
        // scratch players are released before the screen finishes.
        super.onBackPressed();
        releaseAllPlayers();
        finish();
    }

    /**
     * A recording still running when the screen goes is stopped, so its file is saved, and the
     * recorder is released.
     */
    @Override
    protected void onDestroy() {
        if (recording) {
            recording = false;
            recorder.stop();
            recorder.release();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Fetched on every click; its size picks between the bundled-sample replay path and the
        // in-place pause/resume path of the play/pause buttons.
        final List<PlaylistItem> tracks = playlistStore.getTracks(false);
        switch (v.getId()) {
            // Each pad resets its player first: reset returns it to the idle state that
            // setDataSource requires, so a tap while the sound is playing stops it and loads it
            // again from the start.
            case R.id.lbutton1:
                leftPad1Player.reset();
                loadLeftPad1("leftpad1.ogg");
                break;
            case R.id.rbutton1:
                rightPad1Player.reset();
                loadRightPad1("rightpad1.ogg");
                break;
            case R.id.lbutton2:
                leftPad2Player.reset();
                loadLeftPad2("leftpad2.ogg");
                break;
            case R.id.rbutton2:
                rightPad2Player.reset();
                loadRightPad2("rightpad2.ogg");
                break;
            case R.id.lbutton3:
                leftPad3Player.reset();
                loadLeftPad3("leftpad3.ogg");
                break;
            case R.id.rbutton3:
                rightPad3Player.reset();
                loadRightPad3("rightpad3.ogg");
                break;
            case R.id.lbutton4:
                leftPad4Player.reset();
                loadLeftPad4("leftpad4.ogg");
                break;
            case R.id.rbutton4:
                rightPad4Player.reset();
                loadRightPad4("rightpad4.ogg");
                break;
            case R.id.lbutton5:
                leftPad5Player.reset();
                loadLeftPad5("leftpad5.ogg");
                break;
            case R.id.rbutton5:
                rightPad5Player.reset();
                loadRightPad5("rightpad5.ogg");
                break;
            case R.id.lbutton6:
                leftPad6Player.reset();
                loadLeftPad6("leftpad6.ogg");
                break;
            case R.id.rbutton6:
                rightPad6Player.reset();
                loadRightPad6("rightpad6.ogg");
                break;
            // Tapping a turntable plays that side's scratch sound on its own player, leaving the
            // deck's track untouched.
            case R.id.leftdjround:
                leftScratchPlayer.reset();
                loadLeftScratch("Scratch_Left.ogg");
                break;
            case R.id.righgtdjround:
                rightScratchPlayer.reset();
                loadRightScratch("Scratch_Right.ogg");
                break;
            case R.id.addnew:
                // The result comes back to onActivityResult, and onResume then rebuilds the
                // playlist, so tracks added in the browser appear on return.
                startActivityForResult(new Intent(this, Activity_FileBrowser.class), RESULT_COMMAND_ADDNEW);
                break;
            case R.id.newmenu:
                // Menu rows are handled by position: 0 clears the store and shows the bundled
                // samples, 1 reloads the stored tracks with the flag set to true, 2 saves the
                // current list as a playlist and 3 picks a saved playlist.
                new AlertDialog.Builder(this).setItems(getResources().getStringArray(R.array.setting_Option),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int position) {
                                switch (position) {
                                    case 0:
                                        playlistStore.clearTracks();
                                        playlistItems.clear();
                                        playlistAdapter.notifyDataSetChanged();
                                        // Right after clearTracks the store is normally empty, so
                                        // this refill lists the bundled samples in the same way as
                                        // onResume.
                                        if (playlistStore.getTracks(false).size() == 0) {
                                            try {
                                                // Lists the names directly under the "sample" asset
                                                // folder; both name and path are set to the bare
                                                // file name, which startLeftTrack and
                                                // startRightTrack later open under "sample/".
                                                String[] s = getApplicationContext().getAssets().list("sample");
                                                for (int i = 0; i < s.length; i++) {
                                                    PlaylistItem item = new PlaylistItem();
                                                    item.name = s[i];
                                                    item.path = s[i];
                                                    playlistItems.add(item);
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        break;
                                    case 1:
                                        playlistItems.clear();
                                        playlistAdapter.notifyDataSetChanged();
                                        // The list is emptied and refreshed before refilling, so
                                        // the view never shows the old and the new entries
                                        // together.
                                        List<PlaylistItem> tracks = playlistStore.getTracks(true);
                                        Iterator<PlaylistItem> trackIt = tracks.iterator();
                                        while (trackIt.hasNext()) {
                                            PlaylistItem item = trackIt.next();
                                            playlistItems.add(item);
                                        }
                                        playlistAdapter.notifyDataSetChanged();
                                        break;
                                    case 2:
                                        showSavePlaylistDialog();
                                        break;
                                    case 3:
                                        showPlaylistChooser();
                                        break;
                                }
                            }
                        }).create().show();
                break;
            case R.id.leftpalypause:
                // An empty deck still shows "Drag Here", so pressing play only explains how to
                // load a track instead of touching the player.
                if (leftDjNameView.getText().toString().equalsIgnoreCase("Drag Here")) {
                    showDragHintDialog();
                } else {
                    try {
                        // With no stored tracks, pressing play does not resume: it resets the
                        // player and reloads the dropped sample by file name, so playback restarts
                        // from the beginning; with stored tracks it pauses and resumes in place.
                        if (tracks.size() == 0) {
                            if (leftPlaying) {
                                leftPlaying = false;
                                leftPlayer.pause();
                                leftDjRoundButton.setAnimation(null);
                                leftPlayPauseButton.setImageResource(R.drawable.ic_play);
                            } else {
                                // reset is needed before startLeftTrack because its setDataSource
                                // only works on an idle player; leftPlaying is already false on
                                // this branch, so startLeftTrack does not return early.
                                leftPlayer.reset();
                                startLeftTrack(leftTrackFile.getName());
                            }
                        } else {
                            Log.e("isleft", " playing " + leftPlaying);
                            if (leftPlaying) {
                                leftPlaying = false;
                                leftPlayer.pause();
                                leftDjRoundButton.setAnimation(null);
                                leftPlayPauseButton.setImageResource(R.drawable.ic_play);
                            } else {
                                leftPlayer.start();
                                // The progress updater stops reposting itself once the player is
                                // paused, so resuming has to post it again.
                                leftProgressSeek.postDelayed(leftProgressRunnable, 1000);
                                leftPlayPauseButton.setImageResource(R.drawable.ic_pause);
                                leftDjRoundButton.startAnimation(spinAnimation);
                                leftPlaying = true;
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rightpalypause:
                if (rightDjNameView.getText().toString().equalsIgnoreCase("Drag Here")) {
                    showDragHintDialog();
                } else {
                    // Same choice as the left deck: the empty-store case reloads the sample from
                    // rightTrackFile, otherwise it pauses or resumes in place.
                    if (tracks.size() == 0) {
                        if (rightPlaying) {
                            rightPlaying = false;
                            rightPlayer.pause();
                            rightDjRoundButton.setAnimation(null);
                            rightPlayPauseButton.setImageResource(R.drawable.ic_play);
                        } else {
                            rightPlayer.reset();
                            startRightTrack(rightTrackFile.getName());
                        }
                    } else {
                        if (rightPlaying) {
                            rightPlaying = false;
                            rightPlayer.pause();
                            rightDjRoundButton.setAnimation(null);
                            rightPlayPauseButton.setImageResource(R.drawable.ic_play);
                        } else {
                            rightPlayer.start();
                            // Restarts the once-per-second progress chain that ended when the
                            // player paused.
                            rightProgressSeek.postDelayed(rightProgressRunnable, 1000);
                            rightPlayPauseButton.setImageResource(R.drawable.ic_pause);
                            rightDjRoundButton.startAnimation(spinAnimation);
                            rightPlaying = true;
                        }
                    }
                }
                break;
        }
    }

    /**
     * called when activity is created
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen flags are set before setContentView, so the layout is inflated into a
        // window that already hides the status bar.
        super.onCreate(savedInstanceState);
        //defination of full screen

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.main);
        showBannerAd((FrameLayout) findViewById(R.id.adMobView));
        // These layouts must be looked up before the visualizer setup methods, which add the
        // waveform views into them.
        leftWaveformLayout = (LinearLayout) findViewById(R.id.l1);
        rightWaveformLayout = (LinearLayout) findViewById(R.id.l2);
        // Both deck players must exist before the visualizers and equalizers, which attach to
        // their audio session ids.
        leftPlayer = new MediaPlayer();
        rightPlayer = new MediaPlayer();
        setupLeftVisualizer();
        // Enabled only after setupLeftVisualizer has set the capture size, since Visualizer
        // accepts a new capture size only while it is disabled.
        leftVisualizer.setEnabled(true);
        setupRightVisualizer();
        rightVisualizer.setEnabled(true);
        stopRecordButton = (ImageView) findViewById(R.id.pause);
        startRecordButton = (ImageView) findViewById(R.id.start);
        startRecordButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SimpleDateFormat")
            public void onClick(View v) {
                try {
                    // The buttons swap before any checks, so the stop button shows even when a
                    // recording is already running or when no recorder gets created.
                    startRecordButton.setVisibility(View.GONE);
                    stopRecordButton.setVisibility(View.VISIBLE);
                    if (recording) {
                        Toast.makeText(asActivity(), "recording  is already stated", Toast.LENGTH_SHORT).show();
                    } else {
                        // The folder is named after the app and placed at the root of external
                        // storage; mkdir creates only that last level, which is enough because the
                        // storage root already exists.
                        File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                                getResources().getString(R.string.app_name));
                        if (!directory.exists()) {
                            directory.mkdir();
                        }
                        // The SimpleDateFormat pattern gives a 14-digit name (4 year digits plus
                        // five 2-digit fields) at one-second resolution, so two starts within the
                        // same second produce the same path.
                        setRecordPath(directory.getAbsolutePath() + "/" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".ogg");
                        Toast.makeText(asActivity(), "recording stated", Toast.LENGTH_SHORT).show();
                        // With no microphone feature no recorder is created and recording stays
                        // false, so the stop button later only swaps the buttons back.
                        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
                            recorder = new MediaRecorder();
                            recorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
                            // The container is 3GPP with AMR narrowband audio, whatever the
                            // extension in the path.
                            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                            recorder.setOutputFile(getRecordPath());
                            // MediaRecorder needs source, format, encoder and output file set, in
                            // that order, before prepare, and prepare before start; a failure in
                            // any of these lands in the catch below.
                            recorder.prepare();
                            recorder.start();
                            recording = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Nothing records when prepare or start fails: the recorder is let go and the
                    // buttons swap back.
                    if (recorder != null) {
                        recorder.release();
                    }
                    startRecordButton.setVisibility(View.VISIBLE);
                    stopRecordButton.setVisibility(View.GONE);
                    Toast.makeText(asActivity(), "recording failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // recording is cleared before stop so the flag is false even if stop throws; stop, reset
        // and release run in that order, and the recorder is not used again afterwards.
        stopRecordButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startRecordButton.setVisibility(View.VISIBLE);
                stopRecordButton.setVisibility(View.GONE);
                if (recording) {
                    recording = false;
                    Toast.makeText(asActivity(), "music file saved in SD card  ", Toast.LENGTH_SHORT).show();
                    recorder.stop();
                    recorder.reset();
                    recorder.release();
                }
            }
        });
        // One player per pad and per scratch, so several short sounds and both deck tracks can
        // overlap.
        leftPad1Player = new MediaPlayer();
        leftPad2Player = new MediaPlayer();
        leftPad3Player = new MediaPlayer();
        leftPad4Player = new MediaPlayer();
        leftPad5Player = new MediaPlayer();
        leftPad6Player = new MediaPlayer();
        rightPad1Player = new MediaPlayer();
        rightPad2Player = new MediaPlayer();
        rightPad3Player = new MediaPlayer();
        rightPad4Player = new MediaPlayer();
        rightPad5Player = new MediaPlayer();
        rightPad6Player = new MediaPlayer();
        leftScratchPlayer = new MediaPlayer();
        rightScratchPlayer = new MediaPlayer();
        //give id to the layout
        leftPadButton1 = (ImageView) findViewById(R.id.lbutton1);
        leftPadButton2 = (ImageView) findViewById(R.id.lbutton2);
        leftPadButton3 = (ImageView) findViewById(R.id.lbutton3);
        leftPadButton4 = (ImageView) findViewById(R.id.lbutton4);
        leftPadButton5 = (ImageView) findViewById(R.id.lbutton5);
        leftPadButton6 = (ImageView) findViewById(R.id.lbutton6);

        rightPadButton1 = (ImageView) findViewById(R.id.rbutton1);
        rightPadButton2 = (ImageView) findViewById(R.id.rbutton2);
        rightPadButton3 = (ImageView) findViewById(R.id.rbutton3);
        rightPadButton4 = (ImageView) findViewById(R.id.rbutton4);
        rightPadButton5 = (ImageView) findViewById(R.id.rbutton5);
        rightPadButton6 = (ImageView) findViewById(R.id.rbutton6);

        leftDjRoundButton = (ImageView) findViewById(R.id.leftdjround);
        rightDjRoundButton = (ImageView) findViewById(R.id.righgtdjround);
        addNewButton = (ImageView) findViewById(R.id.addnew);
        menuButton = (ImageView) findViewById(R.id.newmenu);
        leftPlayPauseButton = (ImageView) findViewById(R.id.leftpalypause);
        rightPlayPauseButton = (ImageView) findViewById(R.id.rightpalypause);

        //give id to the seek bar
        leftVolumeSeek = (VerticalSeekBar) findViewById(R.id.lvolseekbar);
        rightVolumeSeek = (VerticalSeekBar) findViewById(R.id.rvolseekbar);
        leftProgressSeek = (SeekBar) findViewById(R.id.leftmpvol);
        rightProgressSeek = (SeekBar) findViewById(R.id.rightmpvol);
        //give id to the textview
        leftDjNameView = (TextView) findViewById(R.id.leftdjname);
        rightDjNameView = (TextView) findViewById(R.id.rightdjname);
        leftEqLowSeek = (SeekBar) findViewById(R.id.lefteqlow);

        leftEqMidSeek = (SeekBar) findViewById(R.id.lefteqmedium);
        leftEqHighSeek = (SeekBar) findViewById(R.id.lefteqhigh);
        rightEqLowSeek = (SeekBar) findViewById(R.id.righteqlow);
        rightEqMidSeek = (SeekBar) findViewById(R.id.righteqmedium);
        rightEqHighSeek = (SeekBar) findViewById(R.id.righteqhigh);
        mixVolumeSeek = (SeekBar) findViewById(R.id.mixvolseek);
        //set object for list view
        playlistView = (ListView) findViewById(R.id.playlist);
        // Every pad, turntable and control button routes to this activity's onClick, which
        // switches on the view id.
        leftPadButton1.setOnClickListener(this);
        leftPadButton2.setOnClickListener(this);
        leftPadButton3.setOnClickListener(this);
        leftPadButton4.setOnClickListener(this);
        leftPadButton5.setOnClickListener(this);
        leftPadButton6.setOnClickListener(this);
        rightPadButton1.setOnClickListener(this);
        rightPadButton2.setOnClickListener(this);
        rightPadButton3.setOnClickListener(this);
        rightPadButton4.setOnClickListener(this);
        rightPadButton5.setOnClickListener(this);
        rightPadButton6.setOnClickListener(this);
        leftDjRoundButton.setOnClickListener(this);
        rightDjRoundButton.setOnClickListener(this);                addNewButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        leftPlayPauseButton.setOnClickListener(this);
        rightPlayPauseButton.setOnClickListener(this);

        // The adapter shares playlistItems, so onResume and the menu actions update the list by
        // changing this collection.
        playlistAdapter = new PlaylistAdapter(this, R.layout.playlistitem, playlistItems);
        playlistView.setAdapter(playlistAdapter);
        // A long press starts a drag carrying the track path; the playlist itself also gets a
        // LeftDragListener, so a drop back onto the list loads the left deck.
        playlistView.setOnItemLongClickListener(new PlaylistLongClickListener());
        playlistView.setOnDragListener(new LeftDragListener());
        findViewById(R.id.leftlayer).setOnDragListener(new LeftDragListener());
        findViewById(R.id.rightlayer).setOnDragListener(new RightDragListener());
        //DJ button rotation animation
        spinAnimation = new RotateAnimation(0.0f, 350.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                .5f);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(700);
        //media player listner for complete
        leftPlayer.setOnCompletionListener(new LeftCompletionListener());
        rightPlayer.setOnCompletionListener(new RightCompletionListener());
        ///seek listen function
        leftProgressSeek.setOnSeekBarChangeListener(new LeftSeekListener());
        rightProgressSeek.setOnSeekBarChangeListener(new RightSeekListener());
        //volum control seek listner for left and right
        leftVolumeSeek.setOnSeekBarChangeListener(new LeftVolumeListener());
        // The right volume bar sets the right player's volume to progress / 100 on both channels,
        // for example 75 gives 0.75.
        rightVolumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                final float rightVolume = progress / 100.0f;
                rightPlayer.setVolume(rightVolume, rightVolume);
            }
        });
        //volum control seek listener for mix player
        mixVolumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Moving the crossfader sets both decks at once: progress 30 gives left (100 - 30) /
            // 100 = 0.7 and right 0.3, replacing whatever the separate deck volume bars last set.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mixCenter == progress) {
                    leftMixVolume = 0.5f;
                    rightMixVolume = 0.5f;
                }
                leftMixVolume = (100 - progress) / 100.0f;
                rightMixVolume = progress / 100.0f;
                leftPlayer.setVolume(leftMixVolume, leftMixVolume);
                rightPlayer.setVolume(rightMixVolume, rightMixVolume);
            }
        });
        // equalizer algorithm for seakbar
        final int minLeftEq, maxLeftEq;
        // The left equalizer needs leftPlayer's audio session id, so it is built after the player;
        // priority 0 is passed to the Equalizer constructor.
        int leftEqId = leftPlayer.getAudioSessionId();
        leftEqualizer = new Equalizer(0, leftEqId);
        leftEqualizer.setEnabled(true);
        // getBandLevelRange returns {min, max} in millibels; if that range were -1500 to 1500,
        // each bar would run 0..3000 and progress 1500 would give level 0.
        minLeftEq = leftEqualizer.getBandLevelRange()[0];
        maxLeftEq = leftEqualizer.getBandLevelRange()[1];
        leftEqLowSeek.setMax(maxLeftEq - minLeftEq);
        leftEqLowSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Band 0 is the lowest frequency band.
                leftEqualizer.setBandLevel((short) 0, (short) (minLeftEq + progress));
            }
        });

        leftEqMidSeek.setMax(maxLeftEq - minLeftEq);
        leftEqMidSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Middle band by integer division: with 5 bands, 5 / 2 picks band 2.
                leftEqualizer.setBandLevel((short) (leftEqualizer.getNumberOfBands() / 2), (short) (minLeftEq + progress));
            }
        });

        leftEqHighSeek.setMax(maxLeftEq - minLeftEq);
        leftEqHighSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Last band is the highest frequency band: with 5 bands, index 4.
                leftEqualizer.setBandLevel((short) (leftEqualizer.getNumberOfBands() - 1), (short) (minLeftEq + progress));
            }
        });
        final int minRightEq, maxRightEq;
        // Same setup as the left deck, on rightPlayer's session, with its own range read from the
        // right equalizer.
        int rightEqId = rightPlayer.getAudioSessionId();
        rightEqualizer = new Equalizer(0, rightEqId);
        rightEqualizer.setEnabled(true);
        minRightEq = rightEqualizer.getBandLevelRange()[0];
        maxRightEq = rightEqualizer.getBandLevelRange()[1];
        rightEqLowSeek.setMax(maxRightEq - minRightEq);

        rightEqLowSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rightEqualizer.setBandLevel((short) 0, (short) (minRightEq + progress));
            }
        });

        rightEqMidSeek.setMax(maxRightEq - minRightEq);
        rightEqMidSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rightEqualizer.setBandLevel((short) (rightEqualizer.getNumberOfBands() / 2), (short) (minRightEq + progress));
            }
        });
        rightEqHighSeek.setMax(maxRightEq - minRightEq);
        rightEqHighSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                rightEqualizer.setBandLevel((short) (rightEqualizer.getNumberOfBands() - 1), (short) (minRightEq + progress));
            }
        });
    }

    /**
     * called when activity is resumed
     */
    @Override
    public void onResume() {
        // The list is rebuilt from the store on every resume, including the return from the file
        // browser; if the store holds no tracks, the bundled sample names are appended instead.
        super.onResume();
        playlistItems.clear();
        playlistAdapter.notifyDataSetChanged();
        List<PlaylistItem> tracks = playlistStore.getTracks(false);
        Iterator<PlaylistItem> trackIt = tracks.iterator();
        while (trackIt.hasNext()) {
            PlaylistItem item = trackIt.next();
            playlistItems.add(item);
        }
        playlistAdapter.notifyDataSetChanged();
        // Only the store size decides the fallback, matching the test that startLeftTrack and
        // startRightTrack use to choose between an asset and a URI.
        if (tracks.size() == 0) {
            try {
                String[] s = getApplicationContext().getAssets().list("sample");
                for (int i = 0; i < s.length; i++) {
                    PlaylistItem item = new PlaylistItem();
                    item.name = s[i];
                    item.path = s[i];
                    playlistItems.add(item);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // loading right music attach
    public final void loadRightPad6(String name) {
        // Bundled assets are opened with openFd and passed on as file descriptor, start offset and
        // length, because an asset lives inside the packaged app file rather than as a standalone
        // file.
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("music/" + name);
            rightPad6Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // The descriptor is closed once setDataSource has been called, before prepare.
            descriptor.close();
            // prepare() is synchronous here; playback is started from the OnPreparedListener
            // registered afterwards, not by a direct start() call.
            rightPad6Player.prepare();
            rightPad6Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    rightPad6Player.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load right scratch
     *
     * @param name
     */
    public final void loadRightScratch(String name) {
        // Same load path as the pads, using the right scratch sound under "music/".
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("music/" + name);
            rightScratchPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            rightScratchPlayer.prepare();
            rightScratchPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    rightScratchPlayer.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
//load left pad 2

    /**
     * Load left pad 2
     *
     * @param name
     */
    public final void loadLeftPad2(String name) {
        // Called only right after onClick has reset leftPad2Player, because setDataSource requires
        // an idle player.
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("music/" + name);
            leftPad2Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            leftPad2Player.prepare();
            leftPad2Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    leftPad2Player.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens "music/" plus the name, prepares the player and starts it from the prepared callback,
     * as the other pad loaders do.
     */
    public final void loadLeftPad3(String name) {
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("music/" + name);
            leftPad3Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            leftPad3Player.prepare();
            leftPad3Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    leftPad3Player.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load left pad 4
     *
     * @param name
     */
    public final void loadLeftPad4(String name) {
        // The caller resets leftPad4Player before each call, so a repeated tap reloads the sound
        // from the start.
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("music/" + name);
            leftPad4Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            leftPad4Player.prepare();
            leftPad4Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    leftPad4Player.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load left pad 5
     *
     * @param name
     */
    public final void loadLeftPad5(String name) {
        // Same descriptor, prepare and prepared-callback sequence as the other pads, on
        // leftPad5Player.
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("music/" + name);
            leftPad5Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            leftPad5Player.prepare();
            leftPad5Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    leftPad5Player.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load left pad 6
     *
     * @param name
     */
    public final void loadLeftPad6(String name) {
        // Asset errors are caught as IOException and logged; other player exceptions are not
        // caught here.
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("music/" + name);
            leftPad6Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            leftPad6Player.prepare();
            leftPad6Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    leftPad6Player.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load left scartch
     *
     * @param name
     */
    public final void loadLeftScratch(String name) {
        // Plays the left scratch sound on its own player, independent of leftPlayer.
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("music/" + name);
            leftScratchPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            leftScratchPlayer.prepare();
            leftScratchPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    leftScratchPlayer.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * it is used to start left track
     *
     * @param path
     */
    public final void startLeftTrack(String path) {
        // Returns at once while the deck plays; callers that want to switch tracks first reset the
        // player and clear leftPlaying.
        if (!leftPlaying) {
            try {
                // With no stored tracks the deck plays bundled samples, opened by the file name of
                // path under "sample/". Otherwise path is parsed as a URI.
                if (playlistStore.getTracks(false).size() == 0) {
                    Log.e("leftpalying", "play " + path);
                    // The asset is looked up by file name only, so a playlist item with path
                    // "beat.mp3" (an example name) opens "sample/beat.mp3", and so does an
                    // absolute path ending in that name.
                    AssetFileDescriptor descriptor = getAssets().openFd("sample/" + new File(path).getName());
                    leftPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                } else {
                    leftPlayer.setDataSource(getApplicationContext(), Uri.parse(path));
                }
                // The player is prepared synchronously before start; the prepared listener set
                // next sets the progress bar maximum from the track duration.
                leftPlayer.prepare();
                leftPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer player) {
                        leftDuration = leftPlayer.getDuration();
                        leftProgressSeek.setMax(leftDuration);
                        leftProgressSeek.postDelayed(leftProgressRunnable, 1000);
                    }
                });
                // The progress updater, pause icon, spin and flag are set straight after start, so
                // the deck shows as playing as soon as this returns.
                leftPlayer.start();
                leftProgressSeek.postDelayed(leftProgressRunnable, 1000);
                leftPlayPauseButton.setImageResource(R.drawable.ic_pause);
                leftDjRoundButton.startAnimation(spinAnimation);
                leftPlaying = true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //supporting right track function
    public final void startRightTrack(String path) {
        // No-op while the right deck is playing. As on the left, an empty store means the asset
        // named by path's file name under "sample/".
        if (!rightPlaying) {
            try {
                if (playlistStore.getTracks(false).size() == 0) {
                    Log.e("isRightPlaying", "play " + path);
                    AssetFileDescriptor descriptor = getAssets().openFd("sample/" + new File(path).getName());
                    rightPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                } else {
                    rightPlayer.setDataSource(getApplicationContext(), Uri.parse(path));
                }
                rightPlayer.prepare();
                // Sets the right progress bar maximum from the duration and posts the progress
                // updater.
                rightPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer player) {
                        rightDuration = rightPlayer.getDuration();
                        rightProgressSeek.setMax(rightDuration);
                        rightProgressSeek.postDelayed(rightProgressRunnable, 1000);
                    }
                });
                // rightPlaying is set only after start returns; an exception leaves it false.
                rightPlayer.start();
                rightProgressSeek.postDelayed(rightProgressRunnable, 1000);
                rightPlayPauseButton.setImageResource(R.drawable.ic_pause);
                rightPlaying = true;
                rightDjRoundButton.startAnimation(spinAnimation);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void loadRightPad1(String name) {
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("music/" + name);
            rightPad1Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            rightPad1Player.prepare();
            rightPad1Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    rightPad1Player.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //load right data source
    public final void loadRightPad2(String name) {
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("music/" + name);
            rightPad2Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            rightPad2Player.prepare();
            rightPad2Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    rightPad2Player.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //load right pad 3

    /**
     * Load right pad 3
     *
     * @param name
     */
    public final void loadRightPad3(String name) {
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("music/" + name);
            rightPad3Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            rightPad3Player.prepare();
            rightPad3Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    rightPad3Player.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load right pad 4
     *
     * @param name
     */
    public final void loadRightPad4(String name) {
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("music/" + name);
            rightPad4Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            rightPad4Player.prepare();
            rightPad4Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    rightPad4Player.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void loadRightPad5(String name) {
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("music/" + name);
            rightPad5Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            rightPad5Player.prepare();
            rightPad5Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    rightPad5Player.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // load left  left data sources

    /**
     * Load left pad 1
     *
     * @param name
     */
    public final void loadLeftPad1(String name) {
        try {
            AssetFileDescriptor descriptor = getAssets().openFd("music/" + name);
            leftPad1Player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            leftPad1Player.prepare();
            leftPad1Player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    leftPad1Player.start();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog Box function which is use for drag and drop
     */
    public final void showDragHintDialog() {
        // A single OK button dismisses the hint; nothing else changes.
        new AlertDialog.Builder(this).setTitle("Darg-and-drop a track onto the turntable ,then press play").setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * it shows a dialog to show the track Playlist tracks
     */
    public final void showPlaylistChooser() {
        // The names come from the store; the chosen name is trimmed before its tracks are looked
        // up, and they replace the current list.
        final String dialogArray[] = playlistStore.getPlaylistNames();
        new AlertDialog.Builder(this).setItems(dialogArray, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Log.e("list", dialogArray[which]);
                playlistItems.clear();
                playlistAdapter.notifyDataSetChanged();
                List<PlaylistItem> tracks = playlistStore.getPlaylistTracks(false, dialogArray[which].trim());
                Iterator<PlaylistItem> trackIt = tracks.iterator();
                while (trackIt.hasNext()) {
                    PlaylistItem item = trackIt.next();
                    playlistItems.add(item);
                }
                playlistAdapter.notifyDataSetChanged();
            }
        }).create().show();
    }

    /**
     * Release all players
     */
    public final void releaseAllPlayers() {
        // The main deck players are only stopped, while every pad and scratch player is released;
        // a released player can no longer be used, so this runs only on the way out in
        // onBackPressed.
        leftPlayer.stop();
        rightPlayer.stop();
        leftPad1Player.release();
        leftPad2Player.release();
        leftPad3Player.release();
        leftPad4Player.release();
        leftPad5Player.release();
        leftPad6Player.release();
        rightPad1Player.release();
        rightPad2Player.release();
        rightPad3Player.release();
        rightPad4Player.release();
        rightPad5Player.release();
        rightPad6Player.release();
        leftScratchPlayer.release();
        rightScratchPlayer.release();
    }

    /**
     * Play seesion setup left visualizer
     */
    public final void setupLeftVisualizer() {
        // The waveform view is added to fill the left layout before the Visualizer starts sending
        // it data.
        leftWaveform = new WaveformView(this);
        leftWaveform.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        leftWaveformLayout.addView(leftWaveform);
        Log.e("mpleft", "seesion id " + leftPlayer.getAudioSessionId());
        // The Visualizer follows whatever leftPlayer outputs, because it is bound to that player's
        // audio session id.
        this.leftVisualizer = new Visualizer(leftPlayer.getAudioSessionId());
        // Create the Visualizer object and attach it to our media player.
        leftVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        leftVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                leftWaveform.setWaveform(bytes);
            }

            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                Log.e("", "fftc hange");
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
    }

    //play session setup function
    public final void setupRightVisualizer() {
        // Mirrors the left setup on rightPlayer's audio session, drawing into the right layout.
        rightWaveform = new WaveformView(this);
        rightWaveform.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rightWaveformLayout.addView(rightWaveform);
        Log.e("mpleft", "seesion id " + leftPlayer.getAudioSessionId());
        this.rightVisualizer = new Visualizer(rightPlayer.getAudioSessionId());
        // Create the Visualizer object and attach it to our media player.
        rightVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        rightVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                rightWaveform.setWaveform(bytes);
            }

            public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                Log.e("", "fftc hange");
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, false);
    }

    /**
     * show save playlist dialog
     */
    public final void showSavePlaylistDialog() {
        // Saves the list on screen under a typed name: an empty entry saves nothing, otherwise the
        // trimmed name is created and each shown item is copied, name and path, into a new
        // PlaylistItem added to it.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Save PlayList");
// Set an EditText view to get user input
        final EditText input = new EditText(this);
        alert.setView(input);
        alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String value = input.getText().toString();
                if (!value.equals("")) {
                    playlistStore.createPlaylist(value.trim());
                    for (int i = 0; i < playlistItems.size(); i++) {
                        PlaylistItem item = new PlaylistItem();
                        item.name = playlistItems.get(i).name;
                        item.path = playlistItems.get(i).path;
                        playlistStore.addToPlaylist(item, value.trim());
                    }
                }
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
// Canceled.
            }
        });
        alert.show();
    }

    // reads the left player's position once, whatever the seek bar's progress
    public final void pollLeftPosition() {
        // Reads the position in milliseconds and logs it as a percentage: 30000 of 120000 gives
        // 30000 * 100 / 120000 = 25; with leftDuration still 0 the integer division throws, and
        // the empty catch absorbs that.
        leftPosition = leftPlayer.getCurrentPosition();
        System.out.println("duration - " + leftDuration + " current- " + leftPosition);
        try {
            Log.d("Value: ", String.valueOf(leftPosition * 100 / leftDuration));
        } catch (Exception e) {
        }
    }

    // reads the right player's position once, whatever the seek bar's progress
    public final void pollRightPosition() {
        rightPlayer.getCurrentPosition();
    }

    /**
     * ctrl 0 means the left deck and any other value the right; on Yes the deck is stopped, reset
     * to idle and its flag cleared before the start call, because the start methods do nothing
     * while the flag is true.
     */
    public final void showStopTrackDialog(final int ctrl, final File file) {
        new AlertDialog.Builder(this).setTitle("Do you want to stop current track?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (ctrl == 0) {
                    Log.e("mpleft", "mpleft reset");
                    leftPlayer.stop();
                    leftPlayer.reset();
                    // The label is updated before loading, so it shows the new file even if
                    // starting fails.
                    leftDjNameView.setText(file.getName());
                    leftPlayPauseButton.setImageResource(R.drawable.ic_play);
                    try {
                        leftPlaying = false;
                        startLeftTrack(file.getAbsolutePath());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    rightPlayer.stop();
                    rightPlayer.reset();
                    rightDjNameView.setText(file.getName());
                    rightPlayPauseButton.setImageResource(R.drawable.ic_play);
                    rightPlaying = false;
                    startRightTrack(file.getAbsolutePath());
                }
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    public final class PlaylistLongClickListener implements AdapterView.OnItemLongClickListener {
        public boolean onItemLongClick(AdapterView<?> viewGroup, View view, int position, long id) {
            // The dragged clip carries the item's path as plain text, and the drop listeners read
            // it back from item 0.
            final ClipData.Item dragItem = new ClipData.Item(playlistItems.get(position).path);
            ClipData data = new ClipData("item", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, dragItem);
            View.DragShadowBuilder builder = new View.DragShadowBuilder(view);
            // The pressed row is passed as local state and its image as the drag shadow; returning
            // true consumes the long press.
            view.startDrag(data, builder, view, 0);
            return true;
        }
    }

    public class LeftProgressUpdater implements Runnable {
        public void run() {
            // Sets progress to the current position in milliseconds, then reposts itself for one
            // second later only while the player is playing.
            if (leftTrackingEnabled) {
                if (leftProgressSeek != null) {
                    leftProgressSeek.setProgress(leftPlayer.getCurrentPosition());
                }
                if (leftPlayer.isPlaying()) {
                    leftProgressSeek.postDelayed(leftProgressRunnable, 1000);
                    // Logs the position again on each tick.
                    pollLeftPosition();
                }
            }
        }
    }

    public class RightProgressUpdater implements Runnable {
        public void run() {
            // Same one-second loop as the left updater, on the right deck.
            if (rightTrackingEnabled) {
                if (rightProgressSeek != null) {
                    rightProgressSeek.setProgress(rightPlayer.getCurrentPosition());
                }
                if (rightPlayer.isPlaying()) {
                    rightProgressSeek.postDelayed(rightProgressRunnable, 1000);
                    pollRightPosition();
                }
            }
        }
    }

    /**
     * this class implements the wave form view
     */
    public class WaveformView extends View {

        /**
         * Latest capture from the visualizer; null until the first callback, and nothing is drawn
         * while it is null.
         */
        public byte[]    waveform;
        /**
         * Reused line buffer holding four floats per segment (x0, y0, x1, y1), grown only when a
         * larger capture arrives.
         */
        public float[]   points;
        public Paint     paint  = new Paint();
        public Rect      bounds = new Rect();
        public WaveformView(Context context) {
            super(context);
            initPaint();
        }

        public final void initPaint() {
            waveform = null;
            // Lines are 4 pixels wide, anti-aliased, in the app's accent colour.
            paint.setStrokeWidth(4f);
            paint.setAntiAlias(true);
            paint.setColor(getResources().getColor(R.color.colorAccent));
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (waveform != null) {
                // For example a 1024-byte capture needs 4096 floats; a buffer of that size or
                // larger is kept between frames.
                if (points == null || points.length < waveform.length * 4) {
                    points = new float[waveform.length * 4];
                }
                // Bounds are taken from the current view size on every draw, so the trace follows
                // layout changes.
                bounds.set(0, 0, getWidth(), getHeight());
                // Each pass joins sample i to sample i + 1, giving length - 1 segments across the
                // full width.
                for (int i = 0; i < waveform.length - 1; i++) {
                    // All values are ints, so x is truncated: width 500 with 1024 samples puts i =
                    // 511 at 511 * 500 / 1023 = 249.
                    points[i * 4] = i * bounds.width()
                            / (waveform.length - 1);
                    // Visualizer waveform bytes are unsigned 8-bit held in a signed byte; adding
                    // 128 and casting back gives a signed value around 0. With height 200, a
                    // stored -28 becomes 100, and 100 + 100 * 100 / 128 gives y = 178.
                    points[i * 4 + 1] = (bounds.height() / 2)
                            + (byte) (waveform[i] + 128) * (bounds.height() / 2) / 128;
                    points[i * 4 + 2] = (i + 1) * bounds.width()
                            / (waveform.length - 1);
                    points[i * 4 + 3] = (bounds.height() / 2)
                            + (byte) (waveform[i + 1] + 128)
                            * (bounds.height() / 2) / 128;
                }
                // drawLines takes the array four floats at a time, each group as one separate
                // line.
                canvas.drawLines(points, paint);
            }
        }

        /**
         * Stores the caller's array itself and schedules a redraw through invalidate.
         */
        public void setWaveform(byte[] waveform) {
            this.waveform = waveform;
            invalidate();
        }
    }

    @SuppressLint("NewApi")
    public class LeftDragListener implements View.OnDragListener {
        /**
         * Returns true for every event, including the drag start, so the view keeps receiving the
         * later drop event.
         */
        public boolean onDrag(View view, DragEvent dragEvent) {
            if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
                // The drop's first clip item holds the track path put there by the long-press
                // handler.
                ClipData.Item item = dragEvent.getClipData().getItemAt(0);
                String filename = new File(item.getText().toString()).getName();
                Log.e("name : ", filename);
                leftTrackFile = new File(item.getText().toString());
                // An idle deck loads and starts the dropped track straight away; a playing deck
                // first asks whether to stop the current one.
                if (!leftPlaying) {
                    leftDjNameView.setText(filename);
                    leftPlayPauseButton.setImageResource(R.drawable.ic_play);
                    try {
                        startLeftTrack(leftTrackFile.getAbsolutePath());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    showStopTrackDialog(0, leftTrackFile);
                }
            }
            return true;
        }
    }

// right drag drop class

    /**
     * Private class of right drag listener
     */
    public class RightDragListener implements View.OnDragListener {
        public boolean onDrag(View view, DragEvent dragEvent) {
            if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
                // Same drop handling as the left deck, but loading the right deck.
                ClipData.Item dragItem = dragEvent.getClipData().getItemAt(0);
                String filename = new File(dragItem.getText().toString()).getName();
                Log.e("name : ", filename);
                rightTrackFile = new File(dragItem.getText().toString());
                if (!rightPlaying) {
                    rightDjNameView.setText(filename);
                    rightPlayPauseButton.setImageResource(R.drawable.ic_play);
                    try {
                        startRightTrack(rightTrackFile.getAbsolutePath());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                } else {
                    showStopTrackDialog(1, rightTrackFile);
                }
            }
            return true;
        }
    }

    // class for seek bar listener

    /**
     * seek bar listener class
     */
    public class LeftVolumeListener implements SeekBar.OnSeekBarChangeListener {
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Progress 40 sets both channels of leftPlayer to 0.4; the crossfader later replaces this
         * value.
         */
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            final float volume = progress / 100.0f;
            leftPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Left seek listener
     */
    public class LeftSeekListener implements SeekBar.OnSeekBarChangeListener {
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user moves on a playing deck seek, so the updater's own setProgress calls never
            // feed back into seekTo.
            if (leftPlaying) {
                if (fromUser) {
                    // The progress value is in milliseconds, since the bar's maximum is the track
                    // duration.
                    leftPlayer.seekTo(progress);
                    pollLeftPosition();
                }
            }
        }
    }

    /**
     * class for right seek listner
     */
    public class RightSeekListener implements SeekBar.OnSeekBarChangeListener {
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (rightPlaying) {
                if (fromUser) {
                    // Seeks the right player to the chosen millisecond and reads its position
                    // once.
                    rightPlayer.seekTo(progress);
                    pollRightPosition();
                }
            }
        }
    }

    /**
     * Left on completion listener
     */
    public class LeftCompletionListener implements MediaPlayer.OnCompletionListener {
        /**
         * The player is stopped and reset to idle so the next drop can set a new data source, and
         * the label returns to "Drag Here", which makes play show the drag hint again.
         */
        public void onCompletion(MediaPlayer mp) {
            leftPlayer.stop();
            leftPlayer.reset();
            leftDjNameView.setText("Drag Here");
            leftDjRoundButton.setAnimation(null);
            leftPlayPauseButton.setImageResource(R.drawable.ic_play);
            leftPlaying = false;

        }
    }

    /**
     * Right on completion listnr
     */
    public class RightCompletionListener implements MediaPlayer.OnCompletionListener {
        /**
         * Returns the right deck to its empty state, as the left listener does.
         */
        public void onCompletion(MediaPlayer mp) {
            rightPlayer.stop();
            rightPlayer.reset();
            rightDjNameView.setText("Drag Here");
            rightDjRoundButton.setAnimation(null);
            rightPlayPauseButton.setImageResource(R.drawable.ic_play);
            rightPlaying = false;
        }
    }

}
