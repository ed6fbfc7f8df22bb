/*
 * Builds a song row for a playlist's screen whose popup menu replaces the queue menu with a single
 * item. That item removes the row's position from the playlist through MusicStore and then runs
 * the caller's callback so the owner can rebuild its rows.
 */
package com.musicplayer.mp3player.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.data.MusicStore;
import com.musicplayer.mp3player.model.Playlist;
import com.musicplayer.mp3player.model.Song;

import java.util.List;

/**
 * A row of a media-store playlist's screen, whose menu removes the song from the playlist.
 */
public class PlaylistSongViewModel extends SongViewModel {
    private final Playlist playlist;
    /**
     * Run right after the removal so the owner can refresh; this row's own index is not updated
     * here.
     */
    private final Runnable onRemoved;

    public PlaylistSongViewModel(Context context, Playlist playlist, List<Song> songs, int index, Runnable onRemoved) {
        super(context, songs, index);
        this.playlist = playlist;
        this.onRemoved = onRemoved;
    }

    @Override
    public View.OnClickListener onClickMenu() {
        return view -> {
            PopupMenu menu = new PopupMenu(context, view);
            menu.getMenu().add(0, R.string.remove_from_playlist, 0, R.string.remove_from_playlist).setOnMenuItemClickListener(item -> {
                // Passes the row's position in the playlist rather than the song, so the store is
                // told which member to drop.
                MusicStore.get(context).removePlaylistMember(playlist, index);
                onRemoved.run();
                return true;
            });
            menu.show();
        };
    }
}
