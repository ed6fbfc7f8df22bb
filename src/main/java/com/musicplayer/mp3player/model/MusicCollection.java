package com.musicplayer.mp3player.model;

import java.io.Serializable;

/**
 * A named group of songs: an album, an artist, a genre or a playlist.
 */
public abstract class MusicCollection implements Serializable {
    /**
     * Serializable, so every field of this class and its subclasses must stay serializable.
     */
    public final long id;
    public final String name;

    protected MusicCollection(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
