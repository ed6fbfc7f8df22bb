/*
 * Loads the device's music once, in the constructor. It queries the media store for music rows,
 * groups albums, artists and genres by the first song seen with each id, and sorts them, then
 * reads media-store playlists and the auto playlists stored as JSON in the app's files directory.
 * After that, every list comes from memory except playlist members, which are queried fresh on
 * each call so that positions match the current play order. get hands out one shared instance,
 * built again only when the application context differs. Saving an auto playlist rewrites the
 * whole JSON file.
 */
package com.musicplayer.mp3player.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.musicplayer.mp3player.model.Album;
import com.musicplayer.mp3player.model.Artist;
import com.musicplayer.mp3player.model.AutoPlaylist;
import com.musicplayer.mp3player.model.Genre;
import com.musicplayer.mp3player.model.MusicCollection;
import com.musicplayer.mp3player.model.Playlist;
import com.musicplayer.mp3player.model.Song;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The device's music, read from the media store: songs, the albums, artists and genres grouped
 * from them, and playlists, the media store's and the app's own auto playlists.
 */
public class MusicStore {
    private static final String TAG = "MusicStore";
    private static final String AUTO_PLAYLISTS_FILE = "auto_playlists.json";
    private static final Comparator<MusicCollection> BY_NAME =
            Comparator.comparing(collection -> collection.name, String.CASE_INSENSITIVE_ORDER);

    private static MusicStore instance;

    private final Context context;
    private final List<Song> songs = new ArrayList<>();
    /**
     * Filled after the title sort, so iteration is in title order; it lets playlist member song
     * ids be looked up directly.
     */
    private final Map<Long, Song> songsById = new LinkedHashMap<>();
    private final List<Album> albums = new ArrayList<>();
    private final List<Artist> artists = new ArrayList<>();
    private final List<Genre> genres = new ArrayList<>();
    private final List<Playlist> playlists = new ArrayList<>();
    private final List<AutoPlaylist> autoPlaylists = new ArrayList<>();

    /** The store of the app, loaded on its first use. */
    public static synchronized MusicStore get(Context context) {
        // A new store, and with it a full media-store scan, is built only when there is no
        // instance yet or the application context has changed.
        if (instance == null || instance.context != context.getApplicationContext()) {
            // The whole scan runs inside this synchronized method, on the caller's thread.
            instance = new MusicStore(context.getApplicationContext());
        }
        return instance;
    }

    private MusicStore(Context context) {
        this.context = context;
        ContentResolver resolver = context.getContentResolver();
        Map<Long, Album> albumsById = new LinkedHashMap<>();
        Map<Long, Artist> artistsById = new LinkedHashMap<>();
        Map<Long, Genre> genresById = new LinkedHashMap<>();
        // Only rows with IS_MUSIC not equal to 0 are read. The order of this projection fixes the
        // column indices 0 to 10 used just below, so the two must change together.
        try (Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.GENRE_ID, MediaStore.Audio.Media.GENRE,
                        MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.DATE_ADDED},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null)) {
            // A null cursor skips the loop and leaves the store with no songs, albums, artists or
            // genres.
            while (cursor != null && cursor.moveToNext()) {
                Song song = new Song(cursor.getLong(0), cursor.getString(1), cursor.getLong(2),
                        cursor.getString(3), cursor.getLong(4), cursor.getString(5), cursor.getLong(6),
                        cursor.getString(7), cursor.getInt(8), cursor.getInt(9), cursor.getLong(10));
                songs.add(song);
                // The first song seen for an album sets its name and artist; songs of the same
                // album by another artist do not change it.
                albumsById.putIfAbsent(song.albumId, new Album(song.albumId, song.album, song.artist));
                artistsById.putIfAbsent(song.artistId, new Artist(song.artistId, song.artist));
                // Songs with no genre name add no genre, but they still carry their genreId.
                if (song.genre != null) {
                    genresById.putIfAbsent(song.genreId, new Genre(song.genreId, song.genre));
                }
            }
        }
        // Songs are sorted before songsById is filled, so that map follows title order too.
        songs.sort(Comparator.comparing(song -> song.title, String.CASE_INSENSITIVE_ORDER));
        songs.forEach(song -> songsById.put(song.id, song));
        albums.addAll(albumsById.values());
        albums.sort(BY_NAME);
        artists.addAll(artistsById.values());
        artists.sort(BY_NAME);
        genres.addAll(genresById.values());
        genres.sort(BY_NAME);
        try (Cursor cursor = resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                playlists.add(new Playlist(cursor.getLong(0), cursor.getString(1)));
            }
        }
        // With no file there are no auto playlists, and the file is created on the first save.
        File file = new File(context.getFilesDir(), AUTO_PLAYLISTS_FILE);
        if (file.exists()) {
            try {
                JSONArray json = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (int i = 0; i < json.length(); i++) {
                    autoPlaylists.add(AutoPlaylist.fromJson(json.getJSONObject(i)));
                }
            } catch (IOException | JSONException e) {
                // Playlists parsed before a failure are kept, so a damaged file can leave only
                // some of them loaded.
                Log.e(TAG, "Can't read the auto playlists", e);
            }
        }
    }

    /** All songs, by title. */
    public List<Song> getSongs() {
        return songs;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public List<Artist> getArtists() {
        return artists;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    /** The media store's playlists and the auto playlists, by name. */
    public List<Playlist> getPlaylists() {
        // Builds a new list on each call, so the sort never reorders the stored playlists and
        // autoPlaylists lists.
        List<Playlist> all = new ArrayList<>(playlists);
        all.addAll(autoPlaylists);
        all.sort(BY_NAME);
        return all;
    }

    /**
     * The songs of a collection: an album's by track, an artist's and a genre's by album and then
     * track, a media-store playlist's in play order.
     */
    public List<Song> getSongs(MusicCollection collection) {
        if (collection instanceof AutoPlaylist) {
            // An auto playlist picks its songs from the full song list itself.
            return ((AutoPlaylist) collection).getSongs(songs);
        }
        List<Song> result = new ArrayList<>();
        if (collection instanceof Playlist) {
            for (long[] member : getMembers((Playlist) collection)) {
                // getMembers keeps only members whose song is loaded, so this lookup always finds
                // a song.
                result.add(songsById.get(member[1]));
            }
            return result;
        }
        // Anything that is not an album or an artist is matched by genre id.
        Predicate<Song> member = collection instanceof Album ? song -> song.albumId == collection.id
                : collection instanceof Artist ? song -> song.artistId == collection.id
                : song -> song.genreId == collection.id;
        Comparator<Song> byTrack = Comparator.comparingInt(song -> song.track);
        songs.stream().filter(member).forEach(result::add);
        // An artist's songs from albums "b" and "A" come out with "A" first, since album names are
        // compared ignoring case; within an album, songs go by track.
        result.sort(collection instanceof Album ? byTrack
                : Comparator.comparing((Song song) -> song.album, String.CASE_INSENSITIVE_ORDER).thenComparing(byTrack));
        return result;
    }

    /** The member id and the song id of each member of a playlist that is a song, in play order. */
    private List<long[]> getMembers(Playlist playlist) {
        List<long[]> members = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(getMembersUri(playlist),
                new String[]{MediaStore.Audio.Playlists.Members._ID, MediaStore.Audio.Playlists.Members.AUDIO_ID},
                null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER)) {
            while (cursor != null && cursor.moveToNext()) {
                // Members whose audio is not a loaded song are skipped, so the position of each
                // entry here matches the row position shown by getSongs.
                if (songsById.containsKey(cursor.getLong(1))) {
                    members.add(new long[]{cursor.getLong(0), cursor.getLong(1)});
                }
            }
        }
        return members;
    }

    private static Uri getMembersUri(Playlist playlist) {
        return MediaStore.Audio.Playlists.Members.getContentUri("external", playlist.id);
    }

    /** Deletes the member at a position of a media-store playlist. */
    public void removePlaylistMember(Playlist playlist, int position) {
        // The position indexes the filtered, play-ordered member list that is queried just now,
        // the same order as the rows on screen.
        context.getContentResolver().delete(getMembersUri(playlist), MediaStore.Audio.Playlists.Members._ID + " = ?",
                new String[]{Long.toString(getMembers(playlist).get(position)[0])});
    }

    /** Moves a member of a media-store playlist and writes the new play order. */
    public void movePlaylistMember(Playlist playlist, int from, int to) {
        List<long[]> members = getMembers(playlist);
        // With members [m1, m2, m3] and a move from 0 to 2, the list becomes [m2, m3, m1], and the
        // loop writes play orders 0, 1 and 2, one update per member.
        members.add(to, members.remove(from));
        for (int i = 0; i < members.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, i);
            context.getContentResolver().update(getMembersUri(playlist), values,
                    MediaStore.Audio.Playlists.Members._ID + " = ?", new String[]{Long.toString(members.get(i)[0])});
        }
    }

    /** Whether another playlist than the one with the given id has this name, ignoring case. */
    public boolean isPlaylistNameTaken(String name, long exceptId) {
        // The list searched includes auto playlists. exceptId lets a playlist keep its own name
        // when it is edited.
        return getPlaylists().stream().anyMatch(playlist -> playlist.id != exceptId && playlist.name.equalsIgnoreCase(name));
    }

    /** A free id for a new auto playlist; they are negative, apart from the media store's. */
    public long newAutoPlaylistId() {
        // With auto ids -1 and -3 the next id is -4; with no auto playlists it is 0 - 1 = -1.
        return autoPlaylists.stream().mapToLong(playlist -> playlist.id).min().orElse(0) - 1;
    }

    /** Stores an auto playlist, in place of the one with its id if there is one. */
    public void saveAutoPlaylist(AutoPlaylist playlist) {
        // A playlist with the same id is dropped first, so saving again replaces it, and the saved
        // one moves to the end.
        autoPlaylists.removeIf(saved -> saved.id == playlist.id);
        autoPlaylists.add(playlist);
        try {
            JSONArray json = new JSONArray();
            for (AutoPlaylist saved : autoPlaylists) {
                json.put(saved.toJson());
            }
            // The whole list is written each time, replacing the file's previous contents.
            Files.write(new File(context.getFilesDir(), AUTO_PLAYLISTS_FILE).toPath(),
                    json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // On a write failure the playlist stays in memory but is not on disk, so it is lost
            // when a new store loads.
            Log.e(TAG, "Can't write the auto playlists", e);
        }
    }

    /** The media store's art of an album, or null when it has none. Reads a file: call it off the main thread. */
    public Bitmap loadArt(long albumId) {
        try (InputStream in = context.getContentResolver().openInputStream(
                ContentUris.withAppendedId(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, albumId))) {
            // A null stream gives null, and so does a stream that BitmapFactory cannot decode. An
            // IOException while opening, for example when the album has no art, also ends in null
            // below.
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
