package com.musicplayer.mp3player.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.model.Song;
import com.musicplayer.mp3player.player.PlayerController;

/**
 * A view model that follows the player while its screen is started: the loaded song, the play
 * state, and the position, polled a few times a second while a song plays.
 */
abstract class PlayerViewModel extends BaseObservable implements PlayerController.Listener {
    private static final int POLL_INTERVAL_MS = 250;

    protected final Context context;
    protected final PlayerController player;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reads the position now and, while the player plays, again every 250 ms (four reads a
     * second). Once paused it stops posting itself, so a paused player is not polled.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            onPosition(player.getPosition());
            if (player.isPlaying()) {
                handler.postDelayed(this, POLL_INTERVAL_MS);
            }
        }
    };
    private boolean started;

    PlayerViewModel(Context context) {
        this.context = context;
        this.player = PlayerController.get(context);
    }

    /** Follows the player, from the screen's onStart. */
    public void onStart() {
        // Set before onPlayerChanged below, which starts the poll only when started is true.
        started = true;
        player.addListener(this);
        onPlayerChanged();
    }

    /** Stops following, from the screen's onStop. */
    public void onStop() {
        started = false;
        player.removeListener(this);
        // Drops a pending poll so no position reads happen after the screen stops.
        handler.removeCallbacks(poll);
    }

    @Override
    public void onPlayerChanged() {
        // Any pending poll is removed before running one directly, so repeated changes never chain
        // two polls at once.
        handler.removeCallbacks(poll);
        // A change while stopped only refreshes the bound properties, without polling.
        if (started) {
            poll.run();
        }
        notifyPropertyChanged(BR.togglePlayIcon);
        notifyPropertyChanged(BR.songTitle);
        notifyPropertyChanged(BR.songDuration);
    }

    protected Song getSong() {
        return player.getNowPlaying();
    }

    /** The loaded song's title, "Nothing playing" without one. */
    @Bindable
    public String getSongTitle() {
        return getSong() == null ? context.getString(R.string.nothing_playing) : getSong().title;
    }

    @Bindable
    public Drawable getTogglePlayIcon() {
        return context.getDrawable(player.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
    }

    @Bindable
    public int getSongDuration() {
        return getSong() == null ? 0 : getSong().duration;
    }

    /** The player's position, in ms. */
    protected abstract void onPosition(int position);
}
