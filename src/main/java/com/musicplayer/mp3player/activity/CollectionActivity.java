/*
 * Shows the songs of the collection passed in the intent in a RecyclerView. Playlists from the
 * media store, meaning Playlist but not AutoPlaylist, use the drag row layout with
 * PlaylistSongViewModel, and each drag step writes the new play order through MusicStore. Every
 * other collection uses the plain song row. showSongs refills the one list that the adapter reads;
 * it runs once at creation and is also handed to each playlist row as the callback that refreshes
 * the list.
 */
package com.musicplayer.mp3player.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.adapter.BindingListAdapter;
import com.musicplayer.mp3player.data.MusicStore;
import com.musicplayer.mp3player.model.AutoPlaylist;
import com.musicplayer.mp3player.model.MusicCollection;
import com.musicplayer.mp3player.model.Playlist;
import com.musicplayer.mp3player.model.Song;
import com.musicplayer.mp3player.viewmodel.PlaylistSongViewModel;
import com.musicplayer.mp3player.viewmodel.SongViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen of an album, artist, genre or playlist: its songs. A media-store playlist's rows can
 * be removed and dragged by their handle into a new play order.
 */
public class CollectionActivity extends AppCompatActivity {
    private static final String EXTRA_COLLECTION = "collection";

    /**
     * The adapter holds this same list, so it is refilled in place and never replaced.
     */
    private final List<Song> songs = new ArrayList<>();
    private MusicCollection collection;
    private BindingListAdapter<Song> adapter;

    public static void start(Context context, MusicCollection collection) {
        context.startActivity(new Intent(context, CollectionActivity.class).putExtra(EXTRA_COLLECTION, collection));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collection = (MusicCollection) getIntent().getSerializableExtra(EXTRA_COLLECTION);
        setTitle(collection.name);
        RecyclerView list = new RecyclerView(this);
        list.setId(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Auto playlists are excluded because MusicStore computes their songs from rules rather
        // than from stored members, so there is nothing to reorder or remove.
        if (collection instanceof Playlist && !(collection instanceof AutoPlaylist)) {
            Playlist playlist = (Playlist) collection;
            adapter = new BindingListAdapter<>(R.layout.instance_song_drag, songs,
                    (items, position) -> new PlaylistSongViewModel(this, playlist, items, position, this::showSongs));
            // By the time this runs, the adapter has already moved the row in songs; this call
            // writes the same move into the media store's play order.
            adapter.enableDrag(list, (from, to) -> MusicStore.get(this).movePlaylistMember(playlist, from, to));
        } else {
            adapter = new BindingListAdapter<>(R.layout.instance_song, songs,
                    (items, position) -> new SongViewModel(this, items, position));
        }
        list.setAdapter(adapter);
        setContentView(list);
        // Called after the adapter is attached, so notifyDataSetChanged reaches the list.
        showSongs();
    }

    private void showSongs() {
        songs.clear();
        songs.addAll(MusicStore.get(this).getSongs(collection));
        adapter.notifyDataSetChanged();
    }
}
