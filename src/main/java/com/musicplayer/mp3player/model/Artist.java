/*
 * An artist as a collection of songs with an id and name.
 */
package com.musicplayer.mp3player.model;

public class Artist extends MusicCollection {
    public Artist(long id, String name) {
        super(id, name);
    }
}
