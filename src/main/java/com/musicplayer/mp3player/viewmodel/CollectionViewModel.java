package com.musicplayer.mp3player.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;

import com.musicplayer.mp3player.activity.CollectionActivity;
import com.musicplayer.mp3player.data.MusicStore;
import com.musicplayer.mp3player.model.MusicCollection;

/**
 * A row of an album, artist, genre or playlist: a click opens its screen, and its menu queues its
 * songs.
 */
abstract class CollectionViewModel extends BaseObservable {
    protected final Context context;
    protected final MusicCollection collection;

    CollectionViewModel(Context context, MusicCollection collection) {
        this.context = context;
        this.collection = collection;
    }

    public String getName() {
        return collection.name;
    }

    protected View.OnClickListener onClickOpen() {
        // Opens the screen of this row's collection.
        return view -> CollectionActivity.start(context, collection);
    }

    public View.OnClickListener onClickMenu() {
        // The song lookup is passed as a lambda and is not run here.
        return view -> QueueMenu.create(view, () -> MusicStore.get(context).getSongs(collection)).show();
    }
}
