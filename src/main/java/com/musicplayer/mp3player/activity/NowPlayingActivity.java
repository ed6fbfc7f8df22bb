/*
 * Stacks the control panel above a queue list in a vertical layout built in code. The panel's
 * NowPlayingControllerViewModel is started and stopped together with the activity. The queue list
 * is a local copy of PlayerController's queue that is refilled whenever the player reports a queue
 * change. Dragging a row moves it in that copy and calls player.moveQueueItem with the same
 * positions.
 */
package com.musicplayer.mp3player.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calreno.gamezone.music.player.equalizer.R;
import com.calreno.gamezone.music.player.equalizer.databinding.ViewNowPlayingControlPanelBinding;
import com.musicplayer.mp3player.adapter.BindingListAdapter;
import com.musicplayer.mp3player.model.Song;
import com.musicplayer.mp3player.player.PlayerController;
import com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel;
import com.musicplayer.mp3player.viewmodel.QueueSongViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The now-playing screen: the control panel, and the queue under it, reordered by dragging its
 * rows by their handle.
 */
public class NowPlayingActivity extends AppCompatActivity implements PlayerController.Listener {
    /**
     * The adapter reads this list directly, so onQueueChanged refills it in place.
     */
    private final List<Song> queue = new ArrayList<>();
    private NowPlayingControllerViewModel viewModel;
    private BindingListAdapter<Song> queueAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ViewNowPlayingControlPanelBinding panel = ViewNowPlayingControlPanelBinding.inflate(getLayoutInflater(), layout, true);
        viewModel = new NowPlayingControllerViewModel(this);
        panel.setViewModel(viewModel);
        RecyclerView list = new RecyclerView(this);
        list.setId(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Zero height with weight 1 lets the list fill all the space below the panel.
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        PlayerController player = PlayerController.get(this);
        queueAdapter = new BindingListAdapter<>(R.layout.instance_song_queue, queue,
                (songs, position) -> new QueueSongViewModel(this, songs, position));
        // Must run before setAdapter, because onCreateViewHolder attaches the handle's touch
        // listener only once a touch helper exists.
        queueAdapter.enableDrag(list, player::moveQueueItem);
        list.setAdapter(queueAdapter);
        setContentView(layout);
        player.addListener(this);
        // Loads the queue for the first time, after the listener is registered so no change is
        // missed.
        onQueueChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        viewModel.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewModel.onStop();
    }

    /** The rows follow the song that plays themselves. */
    @Override
    public void onPlayerChanged() {
    }

    @Override
    public void onQueueChanged() {
        queue.clear();
        queue.addAll(PlayerController.get(this).getQueue());
        queueAdapter.notifyDataSetChanged();
    }
}
