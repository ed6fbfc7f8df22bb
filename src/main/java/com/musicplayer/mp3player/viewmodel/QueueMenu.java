package com.musicplayer.mp3player.viewmodel;

import android.view.View;
import android.widget.PopupMenu;

import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.model.Song;
import com.musicplayer.mp3player.player.PlayerController;

import java.util.List;
import java.util.function.Supplier;

/**
 * The popup menu of a library row: "Play next" and "Add to queue" for the row's songs. The items'
 * ids are their strings' ids.
 */
final class QueueMenu {

    private QueueMenu() {
    }

    /**
     * songs is read only when an item is picked, not while the menu is built.
     */
    static PopupMenu create(View anchor, Supplier<List<Song>> songs) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        menu.getMenu().add(0, R.string.play_next, 0, R.string.play_next);
        menu.getMenu().add(0, R.string.add_to_queue, 0, R.string.add_to_queue);
        menu.setOnMenuItemClickListener(item -> {
            PlayerController player = PlayerController.get(anchor.getContext());
            // Every item other than play_next queues last, so a new item needs its own branch
            // here.
            if (item.getItemId() == R.string.play_next) {
                player.queueNext(songs.get());
            } else {
                player.queueLast(songs.get());
            }
            // True marks the click as handled.
            return true;
        });
        return menu;
    }
}
