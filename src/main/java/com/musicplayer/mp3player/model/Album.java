/*
 * An album as a collection that also keeps its artist's name.
 */
package com.musicplayer.mp3player.model;

public class Album extends MusicCollection {
    public final String artist;

    public Album(long id, String name, String artist) {
        super(id, name);
        this.artist = artist;
    }
}
