/*
 * Shows one library section at a time in a single RecyclerView, chosen by a tab row built from
 * R.array.sections. The tab position becomes the section number, and showSection builds a fresh
 * BindingListAdapter over the matching MusicStore list. This happens on every tab change and on
 * every resume, so a playlist saved in another screen appears on return. Nothing is listed while
 * the audio permission is missing. The new-auto-playlist menu item is visible only on the
 * playlists tab.
 */
package com.musicplayer.mp3player.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.adapter.BindingListAdapter;
import com.musicplayer.mp3player.data.MusicStore;
import com.musicplayer.mp3player.viewmodel.AlbumViewModel;
import com.musicplayer.mp3player.viewmodel.ArtistViewModel;
import com.musicplayer.mp3player.viewmodel.GenreViewModel;
import com.musicplayer.mp3player.viewmodel.PlaylistViewModel;
import com.musicplayer.mp3player.viewmodel.SongViewModel;

/**
 * The library screen: songs, albums, artists, genres and playlists, one section at a time, with
 * the mini player at the bottom.
 */
public class MainActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    /**
     * These numbers are used directly as tab positions, so their order must match the order of the
     * names in R.array.sections.
     */
    private static final int SONGS = 0;
    private static final int ALBUMS = 1;
    private static final int ARTISTS = 2;
    private static final int GENRES = 3;
    private static final int PLAYLISTS = 4;
    /**
     * Android 13 (TIRAMISU) and later read audio through READ_MEDIA_AUDIO; earlier versions use
     * READ_EXTERNAL_STORAGE.
     */
    private static final String PERMISSION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;

    private RecyclerView list;
    private int section = SONGS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        TabLayout sections = findViewById(R.id.sections);
        for (String name : getResources().getStringArray(R.array.sections)) {
            sections.addTab(sections.newTab().setText(name));
        }
        sections.addOnTabSelectedListener(this);
        // The permission is requested only here, while showSection checks it again each time it
        // runs.
        if (checkSelfPermission(PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{PERMISSION}, 0);
        }
    }

    /** Shows the section again, as an auto playlist may have been saved meanwhile. */
    @Override
    protected void onResume() {
        super.onResume();
        showSection();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab index is taken as the section, so tab 4 shows PLAYLISTS.
        section = tab.getPosition();
        // Makes onPrepareOptionsMenu run again, so the menu item appears or hides for the new
        // section.
        invalidateOptionsMenu();
        showSection();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void showSection() {
        // Without permission the list keeps whatever adapter it had, or none before the first
        // grant.
        if (checkSelfPermission(PERMISSION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        MusicStore store = MusicStore.get(this);
        switch (section) {
            case SONGS:
                // Song rows get the whole list and a position, while the other sections below pass
                // only the single item.
                list.setAdapter(new BindingListAdapter<>(R.layout.instance_song, store.getSongs(),
                        (songs, position) -> new SongViewModel(this, songs, position)));
                break;
            case ALBUMS:
                list.setAdapter(new BindingListAdapter<>(R.layout.instance_album, store.getAlbums(),
                        (albums, position) -> new AlbumViewModel(this, albums.get(position))));
                break;
            case ARTISTS:
                list.setAdapter(new BindingListAdapter<>(R.layout.instance_artist, store.getArtists(),
                        (artists, position) -> new ArtistViewModel(this, artists.get(position))));
                break;
            case GENRES:
                list.setAdapter(new BindingListAdapter<>(R.layout.instance_genre, store.getGenres(),
                        (genres, position) -> new GenreViewModel(this, genres.get(position))));
                break;
            case PLAYLISTS:
                list.setAdapter(new BindingListAdapter<>(R.layout.instance_playlist, store.getPlaylists(),
                        (playlists, position) -> new PlaylistViewModel(this, playlists.get(position))));
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The string id also serves as the item id, used by findItem and onOptionsItemSelected.
        menu.add(0, R.string.new_auto_playlist, 0, R.string.new_auto_playlist);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.string.new_auto_playlist).setVisible(section == PLAYLISTS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.string.new_auto_playlist) {
            // A null playlist opens the editor for a new auto playlist.
            AutoPlaylistActivity.start(this, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
