/*
 * A genre as a collection of songs with an id and name.
 */
package com.musicplayer.mp3player.model;

public class Genre extends MusicCollection {
    public Genre(long id, String name) {
        super(id, name);
    }
}
