/*
 * Checks Rule matching, the AutoPlaylist cap and the JSON round trip on a fixed list of three
 * songs, with no screen involved.
 */
package com.musicplayer.mp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.musicplayer.mp3player.model.AutoPlaylist;
import com.musicplayer.mp3player.model.Rule;
import com.musicplayer.mp3player.model.Song;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/** The rules and the cap that auto playlists rest on, without the screens. */
public class RulesTest {
    /**
     * NEW has a null genre, which the genre rules depend on, while OLD and MIDDLE share the artist
     * Ann and the genre Jazz.
     */
    private static final Song OLD = new Song(1, "Alpha", 10, "Ann", 100, "First", 1000, "Jazz", 1, 1000, 100);
    private static final Song NEW = new Song(2, "Beta", 20, "Bob", 200, "Second", 0, null, 1, 1000, 300);
    private static final Song MIDDLE = new Song(3, "Gamma", 10, "Ann", 100, "First", 1000, "Jazz", 2, 1000, 200);
    private static final List<Song> LIBRARY = List.of(OLD, NEW, MIDDLE);

    private static List<String> titles(List<Song> songs) {
        return songs.stream().map(song -> song.title).collect(Collectors.toList());
    }

    @Test
    public void filtersMatchByIdOrByNameIgnoringCase() {
        // IS_NOT compares against the id 100, which OLD carries and NEW does not; CONTAINS
        // compares names ignoring case, so aN finds Ann.
        assertFalse(new Rule(Rule.ALBUM, Rule.IS_NOT, 100, "").matches(OLD));
        assertTrue(new Rule(Rule.ALBUM, Rule.IS_NOT, 100, "").matches(NEW));
        assertTrue(new Rule(Rule.ARTIST, Rule.CONTAINS, 0, "aN").matches(OLD));
        // A null genre never satisfies CONTAINS, not even with the empty string, yet it does
        // satisfy NOT_CONTAINS.
        assertFalse("no genre contains nothing", new Rule(Rule.GENRE, Rule.CONTAINS, 0, "").matches(NEW));
        assertTrue(new Rule(Rule.GENRE, Rule.NOT_CONTAINS, 0, "jazz").matches(NEW));
        assertFalse(new Rule(Rule.GENRE, Rule.NOT_CONTAINS, 0, "jazz").matches(MIDDLE));
    }

    @Test
    public void theCapChoosesTheMostRecentlyAddedOrAtRandomAndOnlyWhenOver() {
        // SONG IS_NOT 0 matches all three songs, as the cap-3 case shows, so only the cap decides
        // which songs are dropped.
        List<Rule> all = List.of(new Rule(Rule.SONG, Rule.IS_NOT, 0, ""));
        // With a cap of 2, RECENTLY_ADDED drops Alpha and RANDOM keeps two distinct library songs;
        // a cap of 3 equals the library size, so nothing is dropped.
        assertEquals(List.of("Beta", "Gamma"),
                titles(new AutoPlaylist(-1, "p", all, true, true, 2, AutoPlaylist.RECENTLY_ADDED).getSongs(LIBRARY)));
        List<Song> random = new AutoPlaylist(-1, "p", all, true, true, 2, AutoPlaylist.RANDOM).getSongs(LIBRARY);
        assertEquals(2, random.size());
        assertTrue(LIBRARY.containsAll(random) && random.get(0) != random.get(1));
        assertEquals(List.of("Alpha", "Beta", "Gamma"),
                titles(new AutoPlaylist(-1, "p", all, true, true, 3, AutoPlaylist.RECENTLY_ADDED).getSongs(LIBRARY)));
    }

    @Test
    public void aSavedPlaylistReadsBackTheSame() throws Exception {
        // Round-trips the playlist through toJson and fromJson and compares the JSON text; the
        // rule read back, genre containing jazz, still picks Alpha and Gamma under a cap of 5.
        AutoPlaylist saved = new AutoPlaylist(-3, "Mix", List.of(new Rule(Rule.GENRE, Rule.CONTAINS, 7, "jazz")),
                false, true, 5, AutoPlaylist.BY_TITLE);
        AutoPlaylist read = AutoPlaylist.fromJson(saved.toJson());
        assertEquals(saved.toJson().toString(), read.toJson().toString());
        assertEquals(List.of("Alpha", "Gamma"), titles(read.getSongs(LIBRARY)));
    }
}
