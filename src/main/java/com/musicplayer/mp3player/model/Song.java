package com.musicplayer.mp3player.model;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.Serializable;

/**
 * One song of the device's media store.
 */
public class Song implements Serializable {
    /**
     * All fields are final: a changed song means a new Song.
     */
    public final long id;
    public final String title;
    public final long artistId;
    public final String artist;
    public final long albumId;
    public final String album;
    public final long genreId;
    public final String genre;
    public final int track;
    /** In ms. */
    public final int duration;
    /** In seconds since the epoch. */
    public final long dateAdded;

    public Song(long id, String title, long artistId, String artist, long albumId, String album,
                long genreId, String genre, int track, int duration, long dateAdded) {
        this.id = id;
        this.title = title;
        this.artistId = artistId;
        this.artist = artist;
        this.albumId = albumId;
        this.album = album;
        this.genreId = genreId;
        this.genre = genre;
        this.track = track;
        this.duration = duration;
        this.dateAdded = dateAdded;
    }

    /** The media store's content URI of the song, the player's data source. */
    public Uri getUri() {
        // Appends id to the external audio content URI, so id must be the media store's audio id.
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
    }
}
