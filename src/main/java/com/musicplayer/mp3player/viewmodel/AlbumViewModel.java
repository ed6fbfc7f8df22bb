/*
 * Builds an album row that shows default art and colours at once, then loads the album's art on a
 * pool thread. It asks Palette for the dominant swatch on that thread too. The art and, when a
 * swatch exists, its background and text colours are then posted back to the main thread into
 * observable fields that the bindings follow. An album without art keeps the defaults.
 */
package com.musicplayer.mp3player.viewmodel;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.data.MusicStore;
import com.musicplayer.mp3player.model.Album;

/**
 * An album row with its art, loaded off the main thread, and the colours that Palette takes from
 * the art; the default art and colours until then, or when the album has no art.
 */
public class AlbumViewModel extends CollectionViewModel {
    private final ObservableField<Drawable> artistImage;
    private final ObservableInt backgroundColor;
    private final ObservableInt titleTextColor;
    private final ObservableInt artistTextColor;

    public AlbumViewModel(Context context, Album album) {
        super(context, album);
        // The defaults are set before the load starts, so the row draws at once and keeps them if
        // no art is found.
        artistImage = new ObservableField<>(context.getDrawable(R.drawable.art_default));
        backgroundColor = new ObservableInt(context.getColor(R.color.album_background));
        titleTextColor = new ObservableInt(context.getColor(R.color.album_title));
        artistTextColor = new ObservableInt(context.getColor(R.color.album_artist));
        // Posting through a main-looper handler makes the observable fields change on the main
        // thread, where the bound views live.
        Handler handler = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Bitmap art = MusicStore.get(context).loadArt(album.id);
            if (art == null) {
                // No art means nothing is posted, so all four fields keep their defaults.
                return;
            }
            // Palette runs here rather than in the posted block, keeping its work off the main
            // thread.
            Palette.Swatch swatch = Palette.from(art).generate().getDominantSwatch();
            handler.post(() -> {
                artistImage.set(new BitmapDrawable(context.getResources(), art));
                // getDominantSwatch can return null; the image still changes, but the colours stay
                // at their defaults.
                if (swatch != null) {
                    backgroundColor.set(swatch.getRgb());
                    titleTextColor.set(swatch.getTitleTextColor());
                    artistTextColor.set(swatch.getBodyTextColor());
                }
            });
        });
    }

    public String getAlbumTitle() {
        return collection.name;
    }

    public String getAlbumArtist() {
        // The cast holds because the only constructor takes an Album.
        return ((Album) collection).artist;
    }

    public ObservableField<Drawable> getArtistImage() {
        return artistImage;
    }

    public ObservableInt getBackgroundColor() {
        return backgroundColor;
    }

    public ObservableInt getTitleTextColor() {
        return titleTextColor;
    }

    public ObservableInt getArtistTextColor() {
        return artistTextColor;
    }

    public View.OnClickListener onClickAlbum() {
        // Opens the album's screen through the shared collection click.
        return onClickOpen();
    }
}
