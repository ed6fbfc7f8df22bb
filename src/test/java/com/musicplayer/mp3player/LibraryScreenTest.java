/*
 * Checks that each of the five library sections lists the MediaStore's music sorted by name, and
 * checks the detail text each row type shows. One library screen is opened per section, and the
 * titles of its rows are read in order.
 */
package com.musicplayer.mp3player;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.calreno.gamezone.music.player.equalizer.databinding.InstanceAlbumBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceArtistBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceGenreBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstancePlaylistBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceSongBinding;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class LibraryScreenTest extends AppTest {

    @Test
    public void listsTheMediaStoresMusicInFiveSectionsByName() {
        List<InstanceSongBinding> songs = rows(library(SONGS));
        assertEquals(List.of("Breaking Static", "Deep Current", "Lantern Walk", "Morning Tide", "Neon Avenue", "Salt and Cedar"),
                songs.stream().map(row -> row.instanceTitle.getText().toString()).collect(Collectors.toList()));
        // Song rows show artist and album joined by a dash, here The Voltage and City Pulse for
        // Breaking Static.
        assertEquals("The Voltage – City Pulse", songs.get(0).instanceDetail.getText().toString());

        List<InstanceAlbumBinding> albums = rows(library(ALBUMS));
        // Album rows pair the title with the artist as the detail, and they are sorted by album
        // title, so City Pulse comes before Coastal Roads.
        assertEquals(List.of("City Pulse/The Voltage", "Coastal Roads/Harbor Lights", "Open Water/Mara Quinn"), albums.stream()
                .map(row -> row.instanceTitle.getText() + "/" + row.instanceDetail.getText()).collect(Collectors.toList()));

        List<InstanceArtistBinding> artists = rows(library(ARTISTS));
        assertEquals(List.of("Harbor Lights", "Mara Quinn", "The Voltage"),
                artists.stream().map(row -> row.instanceTitle.getText().toString()).collect(Collectors.toList()));

        List<InstanceGenreBinding> genres = rows(library(GENRES));
        assertEquals(List.of("Electronic", "Folk"),
                genres.stream().map(row -> row.instanceTitle.getText().toString()).collect(Collectors.toList()));

        // Only the single MediaStore playlist is listed, and its auto indicator is GONE, not
        // merely INVISIBLE, so it takes no space in the row.
        List<InstancePlaylistBinding> playlists = rows(library(PLAYLISTS));
        assertEquals(1, playlists.size());
        assertEquals("Road Trip", playlists.get(0).instanceTitle.getText().toString());
        assertEquals(View.GONE, playlists.get(0).instanceAutoIndicator.getVisibility());
    }
}
