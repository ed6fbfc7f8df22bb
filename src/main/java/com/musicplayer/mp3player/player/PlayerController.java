package com.musicplayer.mp3player.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.musicplayer.mp3player.model.Song;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's player: a queue of songs, the index of the one loaded in a {@link MediaPlayer}, and
 * the listeners that follow them.
 */
public class PlayerController implements MediaPlayer.OnCompletionListener {
    private static final String TAG = "PlayerController";

    public interface Listener {
        /** The loaded song or the play state changed. */
        void onPlayerChanged();

        /** Songs were added to the queue or removed from it. */
        default void onQueueChanged() {
        }
    }

    /**
     * One player for the whole app, tied to the application context.
     */
    private static PlayerController instance;

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<Song> queue = new ArrayList<>();
    /** Held weakly, so that a screen or a row that is gone stops following. */
    private final Set<Listener> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    /**
     * -1 means no song is loaded; otherwise a valid position in queue.
     */
    private int index = -1;
    /**
     * True only after prepare succeeded. It guards every MediaPlayer call that needs a prepared
     * player.
     */
    private boolean prepared;

    public static synchronized PlayerController get(Context context) {
        // Compared with the application context, so callers may pass any context; a different
        // application context gets a new instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PlayerController(context.getApplicationContext());
        }
        return instance;
    }

    private PlayerController(Context context) {
        this.context = context;
        mediaPlayer.setOnCompletionListener(this);
    }

    /** Adds a listener, held weakly: its owner keeps it. */
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Makes these songs the queue and loads the one at start, without playing it. */
    public void setQueue(List<Song> songs, int start) {
        queue.clear();
        queue.addAll(songs);
        // Reset before listeners hear of the new queue, so no old index points into it. start must
        // be a valid position in songs.
        index = -1;
        notifyQueueChanged();
        load(start, false);
    }

    /** Plays the song at a position of the queue. */
    public void playAt(int position) {
        load(position, true);
    }

    /** Puts songs right after the one that plays; into an empty queue, as with setQueue. */
    public void queueNext(List<Song> songs) {
        if (queue.isEmpty()) {
            setQueue(songs, 0);
        } else {
            // Inserted right after the loaded song. E.g. with index 2 the new songs start at 3.
            queue.addAll(index + 1, songs);
            notifyQueueChanged();
        }
    }

    /** Puts songs at the end of the queue; into an empty queue, as with setQueue. */
    public void queueLast(List<Song> songs) {
        if (queue.isEmpty()) {
            setQueue(songs, 0);
        } else {
            queue.addAll(songs);
            notifyQueueChanged();
        }
    }

    /**
     * Removes a song from the queue. Removing the one that plays moves on to the next one, and
     * removing the last one stops playback.
     */
    public void removeFromQueue(int position) {
        boolean removesPlaying = position == index;
        // Read before the remove and reset, since reset stops playback.
        boolean wasPlaying = isPlaying();
        queue.remove(position);
        if (removesPlaying) {
            mediaPlayer.reset();
            prepared = false;
            index = -1;
        } else if (position < index) {
            // A song removed before the loaded one shifts it down by one.
            index--;
        }
        notifyQueueChanged();
        if (removesPlaying && !queue.isEmpty()) {
            // E.g. 5 songs, loaded 2 removed: the old 3 is now at 2 and loads, playing if the
            // removed one played. Removing loaded 4 of 5 loads the new last song, 3, paused.
            load(Math.min(position, queue.size() - 1), wasPlaying && position < queue.size());
        } else {
            notifyPlayerChanged();
        }
    }

    /** Moves a song of the queue; the song that plays goes on playing. */
    public void moveQueueItem(int from, int to) {
        queue.add(to, queue.remove(from));
        if (index >= 0) {
            // Keeps index on the same song. E.g. index 3, moving 1 to 5 makes it 2; moving 5 to 1
            // makes it 4.
            index = from == index ? to : from < index && to >= index ? index - 1 : from > index && to <= index ? index + 1 : index;
        }
    }

    public void play() {
        // A no-op without a prepared song or while already playing, and then nothing is notified.
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            notifyPlayerChanged();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            notifyPlayerChanged();
        }
    }

    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /** The next song; after the last one playback stops, the last song staying loaded. */
    public void skip() {
        if (index + 1 < queue.size()) {
            // The next song keeps the current play state.
            load(index + 1, isPlaying());
        } else {
            pause();
        }
    }

    /** The previous song; on the first one, back to its start. */
    public void previous() {
        if (index > 0) {
            load(index - 1, isPlaying());
        } else {
            // Also the only action when index is -1.
            seekTo(0);
        }
    }

    public void seekTo(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    /** In ms. */
    public int getPosition() {
        // 0 while nothing is prepared.
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /** The loaded song, or null when the queue is empty. */
    public Song getNowPlaying() {
        return index < 0 ? null : queue.get(index);
    }

    public List<Song> getQueue() {
        // Read-only, so changes go through the methods above and the listeners hear of them.
        return Collections.unmodifiableList(queue);
    }

    /** The position of the loaded song in the queue, -1 without one. */
    public int getQueueIndex() {
        return index;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // On the last song playback ends; listeners are told so they show it stopped.
        if (index + 1 < queue.size()) {
            load(index + 1, true);
        } else {
            notifyPlayerChanged();
        }
    }

    private void load(int position, boolean play) {
        // Set before preparing, so a song that fails to load stays the current one, with prepared
        // false.
        index = position;
        prepared = false;
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(context, queue.get(position).getUri());
            // Synchronous: the caller's thread waits until the player is ready.
            mediaPlayer.prepare();
            prepared = true;
            if (play) {
                mediaPlayer.start();
            }
        } catch (IOException e) {
            Log.e(TAG, "Can't load " + queue.get(position).getUri(), e);
        }
        // Notified whether the load succeeded or not.
        notifyPlayerChanged();
    }

    private void notifyPlayerChanged() {
        // Iterates a copy: a listener may add or remove listeners during the call, and weak
        // entries may vanish, either of which would break iterating the set itself.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onPlayerChanged();
        }
    }

    private void notifyQueueChanged() {
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onQueueChanged();
        }
    }
}
