/*
 * Presents one playlist row. The auto indicator shows only when the collection is an AutoPlaylist,
 * and a click opens the playlist. The row menu comes from QueueMenu and, for auto playlists only,
 * gains an item that starts the rules editor for that playlist.
 */
package com.musicplayer.mp3player.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.activity.AutoPlaylistActivity;
import com.musicplayer.mp3player.data.MusicStore;
import com.musicplayer.mp3player.model.AutoPlaylist;
import com.musicplayer.mp3player.model.Playlist;

/**
 * A playlist row, with the auto indicator on an auto playlist, whose menu can also edit its rules.
 */
public class PlaylistViewModel extends CollectionViewModel {

    public PlaylistViewModel(Context context, Playlist playlist) {
        super(context, playlist);
    }

    public int getSmartIndicatorVisibility() {
        // collection comes from CollectionViewModel; a plain Playlist gives GONE, so the layout
        // reserves no space for the indicator.
        return collection instanceof AutoPlaylist ? View.VISIBLE : View.GONE;
    }

    public View.OnClickListener onClickPlaylist() {
        return onClickOpen();
    }

    @Override
    public View.OnClickListener onClickMenu() {
        return view -> {
            // The supplier defers the MusicStore lookup until a queue item is clicked, so the
            // playlist's songs are resolved at that moment and not when the menu opens.
            PopupMenu menu = QueueMenu.create(view, () -> MusicStore.get(context).getSongs(collection));
            if (collection instanceof AutoPlaylist) {
                menu.getMenu().add(0, R.string.edit_rules, 0, R.string.edit_rules).setOnMenuItemClickListener(item -> {
                    // The cast holds because this item is added only when the collection is an
                    // AutoPlaylist.
                    AutoPlaylistActivity.start(context, (AutoPlaylist) collection);
                    return true;
                });
            }
            menu.show();
        };
    }
}
