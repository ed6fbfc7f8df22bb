/*
 * Backs a row of the play queue. A click jumps to that queue position instead of replacing the
 * queue, and the menu removes the position from the queue. Every player change re-notifies all
 * bindings, so the now-playing indicator follows the current queue index.
 */
package com.musicplayer.mp3player.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.model.Song;
import com.musicplayer.mp3player.player.PlayerController;

import java.util.List;

/**
 * A row of the queue, with an indicator on the song that plays.
 */
public class QueueSongViewModel extends SongViewModel implements PlayerController.Listener {

    public QueueSongViewModel(Context context, List<Song> queue, int index) {
        super(context, queue, index);
        // Listening from construction on lets onPlayerChanged refresh the indicator whenever the
        // playing index moves.
        PlayerController.get(context).addListener(this);
    }

    public int getNowPlayingIndicatorVisibility() {
        // Compares positions, not songs, so when a song is queued twice only the copy at the
        // playing index is marked.
        return PlayerController.get(context).getQueueIndex() == index ? View.VISIBLE : View.GONE;
    }

    @Override
    public View.OnClickListener onClickSong() {
        // playAt keeps the queue as it is, unlike SongViewModel's click, which replaces it through
        // setQueue.
        return view -> PlayerController.get(context).playAt(index);
    }

    @Override
    public View.OnClickListener onClickMenu() {
        return view -> {
            PopupMenu menu = new PopupMenu(context, view);
            menu.getMenu().add(0, R.string.remove_from_queue, 0, R.string.remove_from_queue).setOnMenuItemClickListener(item -> {
                PlayerController.get(context).removeFromQueue(index);
                return true;
            });
            menu.show();
        };
    }

    @Override
    public void onPlayerChanged() {
        // notifyChange refreshes every bound property; that covers the indicator, whose getter is
        // not @Bindable.
        notifyChange();
    }
}
