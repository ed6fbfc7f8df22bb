/*
 * Each line of the data file is split on commas, and its first field chooses the action: song,
 * playlist or art; lines of any other kind are skipped.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Does the device's part under Robolectric: registers the stand-in media store, fills it from a
 * data file (see stubs/library.csv), stores a small solid PNG as the art of each album that the
 * file gives a colour, grants the app its permission to read music, and gives Robolectric's
 * MediaPlayer shadow each song's duration, as the device's audio files would.
 */
public final class DeviceLibrary {
    public static final String DEFAULT_FILE = "stubs/library.csv";
    private static final String[] SONG_COLUMNS = {"_id", "title", "artist_id", "artist", "album_id", "album",
            "genre_id", "genre", "track", "duration", "date_added"};

    private DeviceLibrary() {
    }

    public static void install(String file) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        ContentResolver resolver = app.getContentResolver();
        for (String line : Files.readAllLines(Paths.get(file))) {
            String[] fields = line.split(",");
            if (fields[0].equals("song")) {
                ContentValues values = new ContentValues();
                for (int i = 0; i < SONG_COLUMNS.length; i++) {
                    values.put(SONG_COLUMNS[i], fields[i + 1]);
                }
                Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                // The duration comes from the file and the preparation delay is 0, where a
                // device's player would learn both from the audio file itself.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri),
                        new ShadowMediaPlayer.MediaInfo(Integer.parseInt(fields[10]), 0));
            } else if (fields[0].equals("playlist")) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Playlists._ID, fields[1]);
                values.put(MediaStore.Audio.Playlists.NAME, fields[2]);
                resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
                String[] members = fields[3].split(";");
                for (int i = 0; i < members.length; i++) {
                    ContentValues member = new ContentValues();
                    member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, members[i]);
                    member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, i);
                    resolver.insert(MediaStore.Audio.Playlists.Members.getContentUri("external", Long.parseLong(fields[1])), member);
                }
            } else if (fields[0].equals("art")) {
                Bitmap art = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
                art.eraseColor(Color.parseColor(fields[2]));
                try (OutputStream out = resolver.openOutputStream(ContentUris.withAppendedId(
                        MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, Long.parseLong(fields[1])))) {
                    art.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
    }
}
