/*
 * Robolectric test support: install sets the static shadow state each test needs, and the nested
 * @Implements classes override single methods of the shadows they extend, leaving the rest to the
 * parent. Tests compare seek bar ranges, band levels and playback positions against the public
 * constants.
 */
package com.eldefen.virtualmixer.musicmixer;

import android.media.MediaRecorder;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Visualizer;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * Stand-in for the device under Robolectric: what a phone answers and Robolectric does not. Its
 * external storage is mounted, the Visualizer gets a capture size range and a max capture rate, the
 * Equalizer a band level range of -1500..1500 millibels, MediaPlayer a decoder that takes
 * every source the app opens as a track of TRACK_LENGTH milliseconds, and MediaRecorder opens its
 * output file when prepared. Named in robolectric.properties.
 */
public final class DeviceStandIn {
    /**
     * Every opened track reports this duration, so idling the looper past it reaches the track's
     * end.
     */
    public static final int TRACK_LENGTH = 5000;
    public static final short MIN_LEVEL = -1500;
    public static final short MAX_LEVEL = 1500;

    /**
     * Robolectric resets storage and decoder after every test, so each test (and the start) calls
     * this. A source opened from a descriptor is named by its offset, as the decoder reads the
     * track found there: an asset of the app's package is "fd@" and its start offset.
     */
    public static void install() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DataSource.setFileDescriptorTransform((fd, offset) -> "fd@" + offset);
        // Duration TRACK_LENGTH and a preparation delay of 0, so prepare completes without the
        // looper having to advance.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_LENGTH, 0));
    }

    @Implements(Visualizer.class)
    public static class DeviceVisualizer extends ShadowVisualizer {
        @Implementation
        protected static int[] getCaptureSizeRange() {
            return new int[]{128, 1024};
        }

        @Implementation
        protected static int getMaxCaptureRate() {
            return 20000;
        }
    }

    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // Matches only a request for PARAM_LEVEL_RANGE encoded as a four-byte int; any other
            // parameter query falls through to ShadowEqualizer.
            if (parameter.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE)))) {
                // Both shorts are written in native byte order, and flip leaves position 0 and
                // limit 4, so the reader sees the whole range.
                ByteBuffer range = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
                range.putShort(MIN_LEVEL).putShort(MAX_LEVEL).flip();
                return Optional.of(range);
            }
            return super.getDefaultParameter(parameter);
        }
    }

    @Implements(MediaRecorder.class)
    public static class DeviceMediaRecorder extends ShadowMediaRecorder {
        /** Opens the output file as a phone's recorder does, and throws its IOException when it can't. */
        @Implementation
        @Override
        protected void prepare() {
            try {
                // Mode rw creates a missing file and throws when the path cannot be opened, for
                // example when a parent component is a plain file.
                new RandomAccessFile(getOutputPath(), "rw").close();
            } catch (IOException e) {
                // prepare declares no checked exception, so the IOException is passed out
                // unchecked through rethrow.
                DeviceStandIn.<RuntimeException>rethrow(e);
            }
            // Reached only after the file opened, so the shadow moves to prepared only on success.
            super.prepare();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
