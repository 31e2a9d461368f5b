/*
 * SQLite store of the live track list and of named playlists, where each playlist is a copy of
 * name and path rows tagged with its name. Insertion order comes from the autoincrement _id. Every
 * read goes through readItems, which builds fresh PlaylistItem objects and shuffles only that
 * copy.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The one track store both screens share: the current tracks, and the playlists saved from them.
 * Both activities create it in a field initializer, before they have a context, so only the
 * context is kept here and the database is opened when first used.
 */
public class PlaylistManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "playlists.db";

    public PlaylistManager(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tracks (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT)");
        // name is the primary key, so a second insert of the same name conflicts; createPlaylist
        // resolves that with CONFLICT_REPLACE.
        db.execSQL("CREATE TABLE playlists (name TEXT PRIMARY KEY)");
        db.execSQL("CREATE TABLE playlist_tracks (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist TEXT, name TEXT, path TEXT)");
    }

    /**
     * Does nothing; the constructor only ever asks for version 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The current tracks in the order added, or shuffled.
     */
    public ArrayList<PlaylistItem> getTracks(boolean shuffle) {
        return readItems(shuffle, "SELECT name, path FROM tracks ORDER BY _id");
    }

    public void clearTracks() {
        getWritableDatabase().delete("tracks", null, null);
    }

    public void addItem(PlaylistItem item) {
        getWritableDatabase().insert("tracks", null, itemValues(item));
    }

    /**
     * A new empty playlist; one of the same name is replaced.
     */
    public void createPlaylist(String name) {
        SQLiteDatabase db = getWritableDatabase();
        // Old rows for this name are deleted first, so recreating a playlist empties it instead of
        // appending to its old tracks.
        db.delete("playlist_tracks", "playlist = ?", new String[]{name});
        ContentValues values = new ContentValues();
        values.put("name", name);
        db.insertWithOnConflict("playlists", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void addToPlaylist(PlaylistItem item, String name) {
        ContentValues values = itemValues(item);
        values.put("playlist", name);
        getWritableDatabase().insert("playlist_tracks", null, values);
    }

    public String[] getPlaylistNames() {
        // rowid order lists playlists as inserted; a replaced name gets a new rowid and so moves
        // to the end.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM playlists ORDER BY rowid", null);
        try {
            // getCount sizes the array up front and the loop fills index i per row, so zero
            // playlists give an empty array, never null.
            String[] names = new String[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                names[i] = cursor.getString(0);
            }
            return names;
        } finally {
            cursor.close();
        }
    }

    /**
     * The tracks saved under that playlist name in the order added, or shuffled.
     */
    public ArrayList<PlaylistItem> getPlaylistTracks(boolean shuffle, String name) {
        return readItems(shuffle, "SELECT name, path FROM playlist_tracks WHERE playlist = ? ORDER BY _id", name);
    }

    private ArrayList<PlaylistItem> readItems(boolean shuffle, String sql, String... args) {
        ArrayList<PlaylistItem> items = new ArrayList<PlaylistItem>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                PlaylistItem item = new PlaylistItem();
                item.name = cursor.getString(0);
                item.path = cursor.getString(1);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        // Shuffling happens on the built list after the cursor closes, so stored order is
        // untouched and the next unshuffled read is in _id order again.
        if (shuffle) {
            Collections.shuffle(items);
        }
        return items;
    }

    /**
     * The column names exist in both tracks and playlist_tracks, so one helper serves addItem and
     * addToPlaylist.
     */
    private static ContentValues itemValues(PlaylistItem item) {
        ContentValues values = new ContentValues();
        values.put("name", item.name);
        values.put("path", item.path);
        return values;
    }
}
