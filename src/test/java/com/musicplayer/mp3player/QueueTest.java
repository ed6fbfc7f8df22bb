/*
 * Tests the play queue as the now-playing screen's rows show it: which row marks the current song,
 * removing and dragging rows, and adding songs or albums with play next and add to queue.
 * playAllAndOpenQueue plays the songs section from its first row, which queues all six songs in
 * title order, and then opens the screen that lists them. dragByHandle feeds raw touch events to
 * any list with handles, and the collection tests reuse it for playlists.
 */
package com.musicplayer.mp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calreno.gamezone.music.player.equalizer.R;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceAlbumBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceSongBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceSongQueueBinding;
import com.musicplayer.mp3player.activity.NowPlayingActivity;
import com.musicplayer.mp3player.model.Song;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

public class QueueTest extends AppTest {

    /** Plays the library's songs from the first and opens the now-playing screen. */
    private static NowPlayingActivity playAllAndOpenQueue() {
        List<InstanceSongBinding> songs = rows(library(SONGS));
        songs.get(0).songInstance.performClick();
        // The row click loads and starts playback, and the now-playing screen is then started
        // directly from an intent rather than through the miniplayer.
        return start(NowPlayingActivity.class, new Intent(RuntimeEnvironment.getApplication(), NowPlayingActivity.class));
    }

    private static List<String> queueTitles() {
        // Maps the player's queue to titles, so these assertions check the model rather than the
        // rows.
        return player().getQueue().stream().map(song -> song.title).collect(Collectors.toList());
    }

    private static List<Integer> indicatorVisibilities(Activity nowPlaying) {
        // Gives one visibility per row; the row of the current song should be VISIBLE and all the
        // others GONE.
        return QueueTest.<InstanceSongQueueBinding>rows(nowPlaying).stream()
                .map(row -> row.instancePlayingIndicator.getVisibility()).collect(Collectors.toList());
    }

    /** Drags a row of a list by its handle, a row at a time. */
    static void dragByHandle(Activity activity, int from, int to) {
        View list = activity.findViewById(R.id.list);
        // The row is looked up by child index, so from must be a visible child, and child 0 is the
        // first row only while the list is scrolled to the top.
        View row = ((android.view.ViewGroup) list).getChildAt(from);
        View handle = row.findViewById(R.id.handle);
        // The press lands on the centre of the handle in list coordinates, made of the row's
        // offset plus the handle's offset within the row.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // direction is +1 for a drag down and -1 for a drag up; it is 0 when from equals to, and
        // then no move events are sent.
        float direction = Math.signum(to - from);
        for (int step = 1; step <= Math.abs(to - from); step++) {
            // Each step advances one row height, and the move event reaches a further quarter row
            // in the same direction. With 100 px rows and a start at y 50, a drag from 0 to 2
            // sends moves at 175 and 275 and releases at 250.
            y += direction * row.getHeight();
            list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y + direction * row.getHeight() / 4f, 0));
            // Idling after each move lets the list act on it before the next step.
            idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        // One second of idle time lets the drop settle before callers read the new order.
        idleFor(1000);
    }

    @Test
    public void theQueueRowsShowTheQueueAndFollowTheSongThatPlays() {
        NowPlayingActivity nowPlaying = playAllAndOpenQueue();
        List<InstanceSongQueueBinding> rows = rows(nowPlaying);
        // There are six rows, one per song, and only the first row, the song that plays, shows the
        // indicator.
        assertEquals(6, rows.size());
        assertEquals("Breaking Static", rows.get(0).instanceTitle.getText().toString());
        assertEquals("The Voltage – City Pulse", rows.get(0).instanceDetail.getText().toString());
        assertEquals(List.of(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE), indicatorVisibilities(nowPlaying));

        // Skip is followed by no idle call here, yet the indicator must already have moved to row
        // 1.
        player().skip();
        assertEquals(List.of(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE), indicatorVisibilities(nowPlaying));

        // Clicking a queue row jumps to that song, here row 3, Morning Tide, and plays it.
        rows.get(3).songInstance.performClick();
        assertEquals("Morning Tide", player().getNowPlaying().title);
        assertTrue(player().isPlaying());
    }

    @Test
    public void removeFromQueueTakesOutARowAndMovesOnFromTheOneThatPlays() {
        NowPlayingActivity nowPlaying = playAllAndOpenQueue();
        // Removing row 2, Lantern Walk, leaves the playing first song untouched.
        QueueTest.<InstanceSongQueueBinding>rows(nowPlaying).get(2).instanceMore.performClick();
        clickPopupItem(R.string.remove_from_queue);
        assertEquals(List.of("Breaking Static", "Deep Current", "Morning Tide", "Neon Avenue", "Salt and Cedar"), queueTitles());
        assertEquals(5, rows(nowPlaying).size());
        assertEquals("Breaking Static", player().getNowPlaying().title);

        // Removing the row that plays moves on to the next song, Deep Current, and playback
        // continues.
        QueueTest.<InstanceSongQueueBinding>rows(nowPlaying).get(0).instanceMore.performClick();
        clickPopupItem(R.string.remove_from_queue);
        assertEquals("Deep Current", player().getNowPlaying().title);
        assertTrue(player().isPlaying());

        // Removing the first row until the queue is empty must end with nothing loaded, nothing
        // playing and no rows; the loop ends only because each removal shortens the queue.
        while (!player().getQueue().isEmpty()) {
            QueueTest.<InstanceSongQueueBinding>rows(nowPlaying).get(0).instanceMore.performClick();
            clickPopupItem(R.string.remove_from_queue);
        }
        assertNull(player().getNowPlaying());
        assertFalse(player().isPlaying());
        assertEquals(0, rows(nowPlaying).size());
    }

    @Test
    public void aDragByTheHandleReordersTheQueueAndTheSongPlaysOn() {
        NowPlayingActivity nowPlaying = playAllAndOpenQueue();
        // Moving the playing first row down to position 2 shifts the two rows below it up by one;
        // the same song keeps playing, and both the queue index and the indicator follow it to 2.
        dragByHandle(nowPlaying, 0, 2);
        assertEquals(List.of("Deep Current", "Lantern Walk", "Breaking Static", "Morning Tide", "Neon Avenue", "Salt and Cedar"),
                queueTitles());
        assertEquals("Breaking Static", player().getNowPlaying().title);
        assertEquals(2, player().getQueueIndex());
        assertTrue(player().isPlaying());
        assertEquals(List.of(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE), indicatorVisibilities(nowPlaying));
    }

    @Test
    public void playNextAndAddToQueueFromSongAndAlbumRows() {
        // Play next on album row 1 with nothing loaded fills the queue with that album and loads
        // its first song without starting playback.
        QueueTest.<InstanceAlbumBinding>rows(library(ALBUMS)).get(1).instanceMore.performClick();
        clickPopupItem(R.string.play_next);
        assertEquals(List.of("Salt and Cedar", "Morning Tide", "Lantern Walk"), queueTitles());
        Song loaded = player().getNowPlaying();
        assertEquals("Salt and Cedar", loaded.title);
        assertFalse(player().isPlaying());

        List<InstanceSongBinding> songs = rows(library(SONGS));
        // Play next puts song row 4, Neon Avenue, right after the loaded song; add to queue
        // appends song row 1, Deep Current, and then album row 0's two songs, so Neon Avenue
        // appears twice and the loaded song stays the same.
        songs.get(4).instanceMore.performClick();
        clickPopupItem(R.string.play_next);
        songs.get(1).instanceMore.performClick();
        clickPopupItem(R.string.add_to_queue);
        QueueTest.<InstanceAlbumBinding>rows(library(ALBUMS)).get(0).instanceMore.performClick();
        clickPopupItem(R.string.add_to_queue);
        assertEquals(List.of("Salt and Cedar", "Neon Avenue", "Morning Tide", "Lantern Walk", "Deep Current",
                "Neon Avenue", "Breaking Static"), queueTitles());
        assertEquals(loaded, player().getNowPlaying());
    }
}
