/*
 * Exercises playback through the library's miniplayer and the now-playing screen's control panel:
 * starting a song from a row, toggling, skipping, previous, next, seeking by touch and the empty
 * state. Each test starts playback with a real row click through playSongRow and then reads both
 * the player and the bound views, so every change must show in the player state and in the UI.
 * Song rows are indexed in the songs section's title order, so index 0 is Breaking Static and
 * index 5 is Salt and Cedar.
 */
package com.musicplayer.mp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.calreno.gamezone.music.player.equalizer.R;
import com.calreno.gamezone.music.player.equalizer.databinding.FragmentMiniplayerBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceSongBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.ViewNowPlayingControlPanelBinding;
import com.musicplayer.mp3player.activity.MainActivity;
import com.musicplayer.mp3player.activity.NowPlayingActivity;
import com.musicplayer.mp3player.view.TimeView;
import com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class PlaybackTest extends AppTest {

    private static FragmentMiniplayerBinding miniplayer(MainActivity library) {
        // Fetches the binding already attached to the miniplayer view rather than inflating a new
        // one, so the result reflects what the activity shows; getBinding returns null if that
        // view has no binding.
        return DataBindingUtil.getBinding(library.findViewById(R.id.miniplayer));
    }

    /** Plays the library's song at a position with a click on its row. */
    private static MainActivity playSongRow(int position) {
        MainActivity library = library(SONGS);
        List<InstanceSongBinding> rows = rows(library);
        rows.get(position).songInstance.performClick();
        // Idling after the click lets pending work settle, so the player and the miniplayer
        // reflect the new song before callers assert.
        idle();
        return library;
    }

    private static ViewNowPlayingControlPanelBinding controlPanel(Activity nowPlaying) {
        // Takes the content frame's first child, the activity's root layout, and then that
        // layout's first child, so the control panel must stay the first child of the root for
        // this lookup to work.
        ViewGroup layout = (ViewGroup) ((ViewGroup) nowPlaying.findViewById(android.R.id.content)).getChildAt(0);
        return DataBindingUtil.getBinding(layout.getChildAt(0));
    }

    private static boolean shows(Drawable drawable, int drawableId) {
        // Comparing constant states treats two drawables loaded from the same resource as equal,
        // even though each getDrawable call returns a new object.
        return drawable.getConstantState().equals(RuntimeEnvironment.getApplication().getDrawable(drawableId).getConstantState());
    }

    @Test
    public void aClickOnASongRowPlaysItAndTheMiniplayerShowsIt() {
        FragmentMiniplayerBinding miniplayer = miniplayer(playSongRow(2));
        assertEquals("Lantern Walk", player().getNowPlaying().title);
        assertTrue(player().isPlaying());
        assertEquals("Lantern Walk", miniplayer.textNowPlayingTitle.getText().toString());
        assertEquals("Harbor Lights", miniplayer.textNowPlayingDetail.getText().toString());
        assertTrue(shows(miniplayer.playButton.getDrawable(), R.drawable.ic_pause));
        // A translation of 0 means the miniplayer is fully shown; in the empty state it is instead
        // shifted down by its own height.
        assertEquals(0f, miniplayer.miniplayer.getTranslationY(), 0);
        // The bar's maximum is in the same units as player().getPosition(), since the next check
        // compares the two directly; for Lantern Walk it is 240000.
        assertEquals(240000, miniplayer.songProgress.getMax());

        idleFor(1000);
        int progress = miniplayer.songProgress.getProgress();
        // After one second of idle time the bar must reach at least 750 and trail the player's
        // position by no more than 250, so progress 900 at position 1000 passes while 700 fails;
        // the message prints both values on failure.
        assertTrue(progress + " " + player().getPosition(), progress >= 750 && player().getPosition() - progress <= 250);
    }

    @Test
    public void theMiniplayerTogglesSkipsAndOpensTheNowPlayingScreen() {
        MainActivity library = playSongRow(0);
        FragmentMiniplayerBinding miniplayer = miniplayer(library);
        // The first click pauses and swaps the icon from pause to play, and the second resumes;
        // the idle before each check lets the change settle.
        miniplayer.playButton.performClick();
        idle();
        assertFalse(player().isPlaying());
        assertTrue(shows(miniplayer.playButton.getDrawable(), R.drawable.ic_play));
        miniplayer.playButton.performClick();
        idle();
        assertTrue(player().isPlaying());

        // Skip from Breaking Static moves to the next song in the title-ordered queue, Deep
        // Current, and playback continues.
        miniplayer.skipButton.performClick();
        idle();
        assertEquals("Deep Current", miniplayer.textNowPlayingTitle.getText().toString());
        assertTrue(player().isPlaying());

        // A click anywhere on the miniplayer opens the now-playing screen.
        miniplayer.miniplayer.performClick();
        assertTrue(next(library) instanceof NowPlayingActivity);
    }

    @Test
    public void theNowPlayingScreenShowsAndSteersTheSongThatPlays() {
        MainActivity library = playSongRow(3);
        miniplayer(library).miniplayer.performClick();
        Activity nowPlaying = next(library);
        ViewNowPlayingControlPanelBinding panel = controlPanel(nowPlaying);
        assertEquals("Morning Tide", panel.playerDetails.textSongTitle.getText().toString());
        assertEquals("Harbor Lights", panel.playerDetails.textArtistName.getText().toString());
        assertEquals("Coastal Roads", panel.playerDetails.textAlbumTitle.getText().toString());
        // Durations are shown as minutes and seconds, so Morning Tide's maximum reads 3:21.
        assertEquals("3:21", panel.playerScrubber.songTimeMax.getText().toString());

        // Clicking the details opens an AlertDialog whose message must list the album, the genre
        // and the duration; the latest dialog is read back through its shadow.
        panel.playerDetails.songDetail.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String info = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(info, info.contains("Album: Coastal Roads") && info.contains("Genre: Folk") && info.contains("Duration: 3:21"));

        assertTrue(shows(panel.playerControls.playButton.getDrawable(), R.drawable.ic_pause));
        panel.playerControls.playButton.performClick();
        idle();
        assertFalse(player().isPlaying());
        assertTrue(shows(panel.playerControls.playButton.getDrawable(), R.drawable.ic_play));

        // Previous and next still move through the queue while paused, back to Lantern Walk and
        // forward to Morning Tide again, and neither of them resumes playback.
        panel.playerControls.previousButton.performClick();
        idle();
        assertEquals("Lantern Walk", panel.playerDetails.textSongTitle.getText().toString());
        panel.playerControls.nextButton.performClick();
        idle();
        assertEquals("Morning Tide", panel.playerDetails.textSongTitle.getText().toString());
        assertFalse(player().isPlaying());

        // A separate binding inflated with no parent checks which variables the panel accepts:
        // setVariable returns true for viewModel and false for songTitle. The title still reads
        // Morning Tide after the pending bindings run, so it arrives through the view model.
        ViewNowPlayingControlPanelBinding bound = ViewNowPlayingControlPanelBinding.inflate(nowPlaying.getLayoutInflater(), null, false);
        assertTrue(bound.setVariable(BR.viewModel, new NowPlayingControllerViewModel(nowPlaying)));
        assertFalse(bound.setVariable(BR.songTitle, "Morning Tide"));
        bound.executePendingBindings();
        assertEquals("Morning Tide", bound.playerDetails.textSongTitle.getText().toString());
    }

    @Test
    public void previousOnTheFirstSongRestartsItAndTheQueueStopsAfterTheLast() {
        // Five seconds into the first song, previous has no earlier song to go to, so it must
        // restart the current one with its position under one second.
        playSongRow(0);
        idleFor(5000);
        player().previous();
        idle();
        assertEquals("Breaking Static", player().getNowPlaying().title);
        assertTrue(player().getPosition() < 1000);

        // Row 4 is Neon Avenue; idling 500 ms past 199000 ms must finish it and move on to Salt
        // and Cedar, the last queued song, which keeps playing. A skip on the last song keeps it
        // loaded but stops playback.
        playSongRow(4);
        idleFor(199000 + 500);
        assertEquals("a completed song moves on", "Salt and Cedar", player().getNowPlaying().title);
        assertTrue(player().isPlaying());
        player().skip();
        assertEquals("Salt and Cedar", player().getNowPlaying().title);
        assertFalse(player().isPlaying());
    }

    @Test
    public void aDragOnTheSeekBarShowsTheThumbLabelAndSeeksOnRelease() {
        MainActivity library = playSongRow(5);
        miniplayer(library).miniplayer.performClick();
        ViewNowPlayingControlPanelBinding panel = controlPanel(next(library));
        SeekBar seekBar = panel.playerScrubber.songSeekBar;
        // Touch points are in the seek bar's own coordinates: y is its vertical centre and middle
        // is the centre of the track between the paddings, so a width of 500 with padding of 20 on
        // each side gives 20 + 460 / 2 = 250.
        float y = seekBar.getHeight() / 2f;
        float middle = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / 2f;
        long time = SystemClock.uptimeMillis();
        // The press starts 40 px left of middle and the move ends on it, so the progress changes
        // during a drag; all three events share a single timestamp.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, middle - 40, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, middle, y, 0));
        idle();
        int dragged = seekBar.getProgress();
        // The dragged progress must fall between 80000 and 105000, and the thumb label must show
        // that time formatted by TimeView and sit right of the bar's first quarter.
        assertTrue(dragged > 80000 && dragged < 105000);
        assertEquals(View.VISIBLE, panel.playerScrubber.seekThumb.getVisibility());
        assertEquals(TimeView.format(dragged), panel.playerScrubber.seekThumb.getText().toString());
        assertTrue(panel.playerScrubber.seekThumb.getLeft() > seekBar.getWidth() / 4);

        // Only the release seeks: the label hides, the player's position ends within a second of
        // the dragged value, and the current-time label shows that value.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, middle, y, 0));
        idle();
        assertEquals(View.INVISIBLE, panel.playerScrubber.seekThumb.getVisibility());
        assertTrue(Math.abs(player().getPosition() - dragged) < 1000);
        assertEquals(TimeView.format(dragged), panel.playerScrubber.songTimeCurr.getText().toString());
    }

    @Test
    public void withNothingLoadedTheScreensSayNothingPlaying() {
        // With nothing loaded, the miniplayer reads Nothing playing and is translated down by its
        // full height, which moves it out of view.
        FragmentMiniplayerBinding miniplayer = miniplayer(library(SONGS));
        assertEquals("Nothing playing", miniplayer.textNowPlayingTitle.getText().toString());
        assertEquals(miniplayer.miniplayer.getHeight(), miniplayer.miniplayer.getTranslationY(), 0);

        // The now-playing screen, started from a plain intent with no song loaded, disables the
        // seek bar, hides both time labels and opens no dialog when the details are clicked.
        ViewNowPlayingControlPanelBinding panel = controlPanel(start(NowPlayingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NowPlayingActivity.class)));
        assertEquals("Nothing playing", panel.playerDetails.textSongTitle.getText().toString());
        assertFalse(panel.playerScrubber.songSeekBar.isEnabled());
        assertEquals(View.INVISIBLE, panel.playerScrubber.songTimeCurr.getVisibility());
        assertEquals(View.INVISIBLE, panel.playerScrubber.songTimeMax.getVisibility());
        panel.playerDetails.songDetail.performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
