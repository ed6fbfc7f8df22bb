/*
 * Feeds the mini player's bindings from the player. On each player change it moves the bar out of
 * sight when there is no song and refreshes the artist. When the album changes, it loads that
 * album's art on a pool thread and posts it back, dropping results that arrive after the song has
 * moved on. Position updates drive the progress field.
 */
package com.musicplayer.mp3player.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.ObservableInt;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.activity.NowPlayingActivity;
import com.musicplayer.mp3player.data.MusicStore;

/**
 * The mini player at the bottom of the library screen: the song that plays, its progress, and
 * out of sight while the queue is empty.
 */
public class MiniplayerViewModel extends PlayerViewModel {
    private final ObservableInt progress = new ObservableInt();
    private final ObservableInt verticalTranslation = new ObservableInt();
    private final Bitmap defaultArtwork;
    private Bitmap artwork;
    /**
     * -1 stands for no album, which is the state before the first song and whenever the queue is
     * empty.
     */
    private long artworkAlbumId = -1;

    public MiniplayerViewModel(Context context) {
        super(context);
        // Decoded once and reused for every song without art, rather than decoded again each time.
        defaultArtwork = BitmapFactory.decodeResource(context.getResources(), R.drawable.art_default);
        artwork = defaultArtwork;
    }

    @Bindable
    public String getSongArtist() {
        return getSong() == null ? null : getSong().artist;
    }

    public ObservableInt getProgress() {
        return progress;
    }

    @Bindable
    public Bitmap getArtwork() {
        return artwork;
    }

    public ObservableInt getVerticalTranslation() {
        return verticalTranslation;
    }

    public View.OnClickListener onClickTogglePlay() {
        return view -> player.togglePlay();
    }

    public View.OnClickListener onClickSkip() {
        return view -> player.skip();
    }

    public View.OnClickListener onClickMiniplayer() {
        return view -> context.startActivity(new Intent(context, NowPlayingActivity.class));
    }

    @Override
    public void onPlayerChanged() {
        super.onPlayerChanged();
        // With no song the bar moves down by its own height, out of sight; with a song it sits at
        // 0, in place.
        verticalTranslation.set(getSong() == null
                ? context.getResources().getDimensionPixelSize(R.dimen.miniplayer_height) : 0);
        notifyPropertyChanged(BR.songArtist);
        long albumId = getSong() == null ? -1 : getSong().albumId;
        // Art loads only when the album changes, so the next track of the same album keeps its art
        // without a reload.
        if (albumId != artworkAlbumId) {
            artworkAlbumId = albumId;
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                // A negative id means no song, so the default art is shown without a lookup.
                Bitmap art = albumId < 0 ? null : MusicStore.get(context).loadArt(albumId);
                handler.post(() -> {
                    // Drops stale results: if album 5 starts loading and the song then switches to
                    // album 7, album 5's art arrives after artworkAlbumId is 7 and is ignored.
                    if (albumId == artworkAlbumId) {
                        artwork = art == null ? defaultArtwork : art;
                        notifyPropertyChanged(BR.artwork);
                    }
                });
            });
        }
    }

    @Override
    protected void onPosition(int position) {
        // The progress bar follows the player's position in ms.
        progress.set(position);
    }
}
