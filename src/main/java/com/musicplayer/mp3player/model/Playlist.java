package com.musicplayer.mp3player.model;

/**
 * A playlist of the media store; {@link AutoPlaylist} extends it.
 */
public class Playlist extends MusicCollection {
    /**
     * No fields beyond those of a collection.
     */
    public Playlist(long id, String name) {
        super(id, name);
    }
}
