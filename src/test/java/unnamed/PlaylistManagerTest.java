/*
 * Tests PlaylistManager against the Robolectric application context. The first test covers the
 * current track list: insertion order, shuffling without loss or duplication, and clearing. The
 * second covers named playlists: each keeps only its own tracks, recreating a name empties it
 * without duplicating it, and the current list stays separate. Tracks are compared by path, which
 * the track helper builds from the name.
 */
package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The rules of the track store that both screens share.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistManagerTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh PlaylistManager
     * object.
     */
    private final PlaylistManager store = new PlaylistManager(RuntimeEnvironment.getApplication());

    private static PlaylistItem track(String name) {
        PlaylistItem item = new PlaylistItem();
        item.name = name;
        item.path = "/music/" + name;
        return item;
    }

    private static List<String> paths(List<PlaylistItem> items) {
        List<String> paths = new ArrayList<String>();
        for (PlaylistItem item : items) {
            paths.add(item.path);
        }
        return paths;
    }

    @Test
    public void tracksComeBackInTheOrderAddedOrShuffledUntilCleared() {
        List<String> added = new ArrayList<String>();
        for (int i = 9; i >= 0; i--) {
            store.addItem(track("t" + i + ".mp3"));
            added.add("/music/t" + i + ".mp3");
        }
        assertEquals(added, paths(store.getTracks(false)));
        // Sorting both sides checks that shuffling kept the same ten paths, not that the order
        // changed; a shuffle may return the original order.
        List<String> shuffled = paths(store.getTracks(true));
        shuffled.sort(null);
        List<String> sorted = new ArrayList<String>(added);
        sorted.sort(null);
        assertEquals(sorted, shuffled);
        store.clearTracks();
        assertEquals(0, store.getTracks(false).size());
    }

    @Test
    public void playlistsHoldWhatWasSavedUnderTheirNameAndAreReplacedByName() {
        store.createPlaylist("one");
        store.addToPlaylist(track("a.mp3"), "one");
        store.addToPlaylist(track("b.mp3"), "one");
        store.createPlaylist("two");
        store.addToPlaylist(track("c.mp3"), "two");
        store.addItem(track("current.mp3"));
        assertEquals(Arrays.asList("/music/a.mp3", "/music/b.mp3"), paths(store.getPlaylistTracks(false, "one")));
        assertEquals(Arrays.asList("/music/c.mp3"), paths(store.getPlaylistTracks(false, "two")));
        assertEquals("a.mp3", store.getPlaylistTracks(false, "one").get(0).name);

        // Recreating "one" leaves it empty, and the sorted name list shows that "one" still
        // appears only once.
        store.createPlaylist("one");
        assertEquals(0, store.getPlaylistTracks(false, "one").size());
        List<String> names = new ArrayList<String>(Arrays.asList(store.getPlaylistNames()));
        names.sort(null);
        assertEquals(Arrays.asList("one", "two"), names);
        assertEquals(Arrays.asList("/music/current.mp3"), paths(store.getTracks(false)));
    }
}
