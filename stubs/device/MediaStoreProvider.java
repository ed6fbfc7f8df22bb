/*
 * Each request goes through Target, which picks the table from the matched URI and adds the
 * playlist and _id conditions that the path names, so every call runs on the one in-memory
 * database that onCreate makes.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the device's media store, which Robolectric doesn't have: a ContentProvider for the
 * authority "media", backed by SQLite, that stores what is inserted and answers query, insert,
 * update and delete for audio media, playlists and playlist members, and opens album art (a file
 * per album, written and read through the album's MediaStore.Audio.Albums URI).
 */
public class MediaStoreProvider extends ContentProvider {
    private static final int AUDIO = 1;
    private static final int AUDIO_ID = 2;
    private static final int PLAYLISTS = 3;
    private static final int PLAYLIST_ID = 4;
    private static final int MEMBERS = 5;
    private static final int MEMBER_ID = 6;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // The volume segment is matched by a wildcard and never read, so all volumes share one set
        // of tables, unlike the device's media store, which keeps internal and external volumes
        // apart.
        MATCHER.addURI("media", "*/audio/media", AUDIO);
        MATCHER.addURI("media", "*/audio/media/#", AUDIO_ID);
        MATCHER.addURI("media", "*/audio/playlists", PLAYLISTS);
        MATCHER.addURI("media", "*/audio/playlists/#", PLAYLIST_ID);
        MATCHER.addURI("media", "*/audio/playlists/#/members", MEMBERS);
        MATCHER.addURI("media", "*/audio/playlists/#/members/#", MEMBER_ID);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, artist_id INTEGER, artist TEXT,"
                + " album_id INTEGER, album TEXT, genre_id INTEGER, genre TEXT, track INTEGER, duration INTEGER,"
                + " date_added INTEGER, is_music INTEGER DEFAULT 1)");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE members (_id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER, play_order INTEGER)");
        return true;
    }

    /** The table of a URI, and the selection narrowed to the rows that the URI names. */
    private static final class Target {
        final String table;
        final String selection;
        final String[] args;

        Target(Uri uri, String selection, String[] args) {
            int match = MATCHER.match(uri);
            if (match < 0) {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
            table = match <= AUDIO_ID ? "audio" : match <= PLAYLIST_ID ? "playlists" : "members";
            String where = selection == null ? "1" : "(" + selection + ")";
            List<String> whereArgs = new ArrayList<>(args == null ? List.of() : Arrays.asList(args));
            if (match >= MEMBERS) {
                where += " AND playlist_id = ?";
                whereArgs.add(uri.getPathSegments().get(3));
            }
            if (match % 2 == 0) {
                where += " AND _id = ?";
                whereArgs.add(uri.getLastPathSegment());
            }
            this.selection = where;
            this.args = whereArgs.toArray(new String[0]);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Target target = new Target(uri, selection, selectionArgs);
        return db.query(target.table, projection, target.selection, target.args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target target = new Target(uri, null, null);
        ContentValues row = new ContentValues(values);
        if (target.table.equals("members")) {
            row.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
        }
        return ContentUris.withAppendedId(uri, db.insertOrThrow(target.table, null, row));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target target = new Target(uri, selection, selectionArgs);
        return db.update(target.table, values, target.selection, target.args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target target = new Target(uri, selection, selectionArgs);
        return db.delete(target.table, target.selection, target.args);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is given for any URI, unlike the device's media store.
        return null;
    }

    /** Album art: content://media/external/audio/albums/ID, read ("r") or written ("w"). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File art = new File(getContext().getCacheDir(), "album_art_" + ContentUris.parseId(uri) + ".png");
        if (mode.equals("r") && !art.exists()) {
            throw new FileNotFoundException("No art for " + uri);
        }
        return ParcelFileDescriptor.open(art, ParcelFileDescriptor.parseMode(mode));
    }
}
