/*
 * Builds a row for a genre, where a click opens the genre's screen through the shared collection
 * click.
 */
package com.musicplayer.mp3player.viewmodel;

import android.content.Context;
import android.view.View;

import com.musicplayer.mp3player.model.Genre;

public class GenreViewModel extends CollectionViewModel {

    public GenreViewModel(Context context, Genre genre) {
        super(context, genre);
    }

    public View.OnClickListener onClickGenre() {
        return onClickOpen();
    }
}
