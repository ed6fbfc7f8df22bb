/*
 * Builds a row for an artist, where a click opens the artist's screen through the shared
 * collection click.
 */
package com.musicplayer.mp3player.viewmodel;

import android.content.Context;
import android.view.View;

import com.musicplayer.mp3player.model.Artist;

public class ArtistViewModel extends CollectionViewModel {

    public ArtistViewModel(Context context, Artist artist) {
        super(context, artist);
    }

    public View.OnClickListener onClickArtist() {
        return onClickOpen();
    }
}
