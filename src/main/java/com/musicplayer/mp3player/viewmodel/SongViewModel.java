/*
 * Backs a song row built from a list and a position in it. The title and the detail come from the
 * song at that position. A click replaces the player's queue with the whole list, starting at the
 * row, and plays it. The menu queues just this song through QueueMenu.
 */
package com.musicplayer.mp3player.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;

import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.model.Song;
import com.musicplayer.mp3player.player.PlayerController;

import java.util.Collections;
import java.util.List;

/**
 * A song row: a click plays the list that the row belongs to, from the row.
 */
public class SongViewModel extends BaseObservable {
    protected final Context context;
    protected final List<Song> songs;
    protected final int index;
    private final Song song;

    public SongViewModel(Context context, List<Song> songs, int index) {
        this.context = context;
        this.songs = songs;
        this.index = index;
        // Read once here, so the row keeps its song even if the list changes later; an index
        // outside the list throws IndexOutOfBoundsException at construction.
        song = songs.get(index);
    }

    protected Song getSong() {
        return song;
    }

    public String getTitle() {
        return getSong().title;
    }

    /** "artist – album". */
    public String getDetail() {
        return context.getString(R.string.song_detail, getSong().artist, getSong().album);
    }

    public View.OnClickListener onClickSong() {
        return view -> {
            PlayerController player = PlayerController.get(context);
            // Passes the whole list with this row's position, e.g. the third row of a ten-song
            // list queues all ten songs and starts at index 2.
            player.setQueue(songs, index);
            player.play();
        };
    }

    public View.OnClickListener onClickMenu() {
        // The one-song list is built only when a menu item is clicked.
        return view -> QueueMenu.create(view, () -> Collections.singletonList(getSong())).show();
    }
}
