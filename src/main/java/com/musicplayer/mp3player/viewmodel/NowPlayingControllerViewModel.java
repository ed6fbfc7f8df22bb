/*
 * Drives the now-playing control panel. On each player change it notifies the bindings that depend
 * on the song, such as artist, album, whether the seek bar is enabled and whether the position is
 * visible. Position updates move the time label and, except while the user drags, the seek bar. A
 * drag updates seekBarPosition and the label's left fraction as the thumb moves. Releasing the
 * thumb seeks the player. Starting and ending a drag each set up one show or hide animation, which
 * the bindings read once.
 */
package com.musicplayer.mp3player.viewmodel;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableInt;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.SeekBar;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.model.Song;
import com.musicplayer.mp3player.view.TimeView;

/**
 * The now-playing screen's control panel: the details of the song that plays, the controls and
 * the scrubber, with a label over the seek bar's thumb while the user drags it.
 */
public class NowPlayingControllerViewModel extends PlayerViewModel {
    private final ObservableInt currentPosition = new ObservableInt();
    private final ObservableInt seekBarPosition = new ObservableInt();
    /**
     * True from the start of a touch on the seek bar to its release; while true, player positions
     * don't move the seek bar.
     */
    private boolean dragging;
    /**
     * Set by setDragging and cleared by its getter, so each animation is handed out only once.
     */
    private Animation seekBarHeadAnimation;

    public NowPlayingControllerViewModel(Context context) {
        super(context);
    }

    @Bindable
    public String getArtistName() {
        // Gives an empty string rather than null when nothing is loaded, so the label shows blank.
        return getSong() == null ? "" : getSong().artist;
    }

    @Bindable
    public String getAlbumName() {
        return getSong() == null ? "" : getSong().album;
    }

    /** Shows the details of the song that plays in a dialog. */
    public View.OnClickListener onMoreInfoClick() {
        return view -> {
            Song song = getSong();
            if (song != null) {
                // The message fills the song_info string with title, artist, album, genre and the
                // duration as m:ss.
                new AlertDialog.Builder(context).setTitle(song.title)
                        .setMessage(context.getString(R.string.song_info, song.title, song.artist, song.album,
                                song.genre, TimeView.format(song.duration)))
                        .setPositiveButton(android.R.string.ok, null).show();
            }
        };
    }

    public View.OnClickListener onSkipBackClick() {
        return view -> player.previous();
    }

    public View.OnClickListener onTogglePlayClick() {
        return view -> player.togglePlay();
    }

    public View.OnClickListener onSkipNextClick() {
        return view -> player.skip();
    }

    public ObservableInt getCurrentPosition() {
        return currentPosition;
    }

    /** The position that the seek bar shows: the player's, or the dragged one while the user drags. */
    public ObservableInt getSeekBarPosition() {
        return seekBarPosition;
    }

    @Bindable
    public boolean getSeekbarEnabled() {
        return getSong() != null;
    }

    @Bindable
    public int getPositionVisibility() {
        return getSong() == null ? View.INVISIBLE : View.VISIBLE;
    }

    @Bindable
    public int getSeekBarHeadVisibility() {
        return dragging ? View.VISIBLE : View.INVISIBLE;
    }

    /** The label's animation as it shows or hides, handed out once. */
    @Bindable
    public Animation getSeekBarHeadAnimation() {
        Animation animation = seekBarHeadAnimation;
        // A second read returns null, which setAnimation ignores, so a later rebind doesn't replay
        // the animation.
        seekBarHeadAnimation = null;
        return animation;
    }

    /** The dragged position over the duration. */
    @Bindable
    public float getSeekBarHeadMarginLeft() {
        // Gives a fraction from 0 to 1; for example, 30000 ms dragged of 120000 gives 0.25. A zero
        // duration yields 0 instead of a division by zero.
        return getSongDuration() == 0 ? 0 : seekBarPosition.get() / (float) getSongDuration();
    }

    /** The theme's accent colour. */
    public int getSeekBarHeadTint() {
        TypedValue value = new TypedValue();
        // Passing true resolves references, so value.data holds the colour itself rather than a
        // reference to it.
        context.getTheme().resolveAttribute(R.attr.colorAccent, value, true);
        return value.data;
    }

    public SeekBar.OnSeekBarChangeListener onSeek() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are recorded, so the bindings setting the seek bar's progress
                // don't feed back into seekBarPosition.
                if (fromUser) {
                    seekBarPosition.set(progress);
                    notifyPropertyChanged(BR.seekBarHeadMarginLeft);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                setDragging(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The player seeks only on release, not on every move. currentPosition is set at
                // once, so the time label doesn't wait for the next position update.
                player.seekTo(seekBar.getProgress());
                currentPosition.set(seekBar.getProgress());
                setDragging(false);
            }
        };
    }

    private void setDragging(boolean dragging) {
        this.dragging = dragging;
        // A fresh animation is loaded on each change, and the three notifications make the
        // bindings read visibility, animation and margin together.
        seekBarHeadAnimation = AnimationUtils.loadAnimation(context, dragging ? R.anim.seek_head_show : R.anim.seek_head_hide);
        notifyPropertyChanged(BR.seekBarHeadVisibility);
        notifyPropertyChanged(BR.seekBarHeadAnimation);
        notifyPropertyChanged(BR.seekBarHeadMarginLeft);
    }

    /** Sets the label's left margin to a fraction of the room in its parent's width. */
    public static void bindPercentMarginLeft(View view, float percent) {
        View parent = (View) view.getParent();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // The room is the parent's inner width minus the label's width, so 1.0 puts the label
        // flush right; for example, a parent 1000 px wide with 20 px padding on each side and a 60
        // px label gives 900, and 0.25 gives 225.
        params.leftMargin = (int) (percent * (parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight() - view.getWidth()));
        view.setLayoutParams(params);
    }

    public static void bindOnSeekListener(SeekBar seekBar, SeekBar.OnSeekBarChangeListener listener) {
        // Lets a binding attach the listener that onSeek builds.
        seekBar.setOnSeekBarChangeListener(listener);
    }

    @Override
    public void onPlayerChanged() {
        super.onPlayerChanged();
        // These getters all depend on the song, so each must be notified again when the song
        // changes.
        notifyPropertyChanged(BR.artistName);
        notifyPropertyChanged(BR.albumName);
        notifyPropertyChanged(BR.seekbarEnabled);
        notifyPropertyChanged(BR.positionVisibility);
    }

    @Override
    protected void onPosition(int position) {
        currentPosition.set(position);
        // While dragging, the seek bar keeps the user's position, but currentPosition still
        // follows the player.
        if (!dragging) {
            seekBarPosition.set(position);
        }
    }
}
