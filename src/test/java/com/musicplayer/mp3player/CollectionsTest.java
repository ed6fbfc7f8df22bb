/*
 * Drives album, artist, playlist and genre rows from the library into their collection screens and
 * checks the songs each one lists. It also checks that playing from a collection row queues that
 * whole collection, and that drag and remove on a MediaStore playlist change the stored play
 * order. The last test checks that album art colours its row and the miniplayer. The private
 * helpers return plain data, such as titles, member ids or a centre pixel, so each test compares
 * lists and values directly.
 */
package com.musicplayer.mp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.calreno.gamezone.music.player.equalizer.R;
import com.calreno.gamezone.music.player.equalizer.databinding.FragmentMiniplayerBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceAlbumBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceSongBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceSongDragBinding;
import com.musicplayer.mp3player.activity.CollectionActivity;
import com.musicplayer.mp3player.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

public class CollectionsTest extends AppTest {
    /**
     * Colour of the test album art; loaded covers must show it exactly at their centre pixel, and
     * colours derived from it only need to lie near it.
     */
    private static final int ART_COLOUR = 0xFF1E88E5;

    /** Opens the collection of a row of a library section. */
    private static Activity open(int section, int row) {
        // The row click must start an activity, which next returns; the assertion fails unless it
        // is a CollectionActivity, so callers can rely on getting a collection screen.
        MainActivity library = library(section);
        List<ViewDataBinding> rows = rows(library);
        rows.get(row).getRoot().performClick();
        Activity collection = next(library);
        assertTrue(collection instanceof CollectionActivity);
        return collection;
    }

    private static List<String> titles(Activity collection) {
        // Reads every row's title view in list order, so the result mirrors the screen from top to
        // bottom; the explicit type argument keeps rows as plain bindings because only the root
        // view is used.
        return CollectionsTest.<ViewDataBinding>rows(collection).stream()
                .map(row -> ((TextView) row.getRoot().findViewById(R.id.instance_title)).getText().toString())
                .collect(Collectors.toList());
    }

    private static List<Long> playlistMembers() {
        List<Long> songIds = new ArrayList<>();
        // Queries the members of the playlist with id 1 on the external volume, sorted by play
        // order, so the list follows the stored order after a drag; only the audio id column is
        // requested, hence column 0, and try-with-resources closes the cursor even if a read
        // throws.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Audio.Playlists.Members.getContentUri("external", 1),
                new String[]{MediaStore.Audio.Playlists.Members.AUDIO_ID}, null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER)) {
            while (cursor.moveToNext()) {
                songIds.add(cursor.getLong(0));
            }
        }
        return songIds;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 300 times with a 10 ms sleep and an idle between checks, about 3 s of
        // sleeping in all, and stops early once the condition holds; the final assert fails the
        // test if it never did.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Palette quantizes colours a little. */
    private static boolean nearArtColour(int colour) {
        // Each of the red, green and blue channels must lie within 7 of the art colour's channel;
        // alpha is not compared.
        return Math.abs(Color.red(colour) - Color.red(ART_COLOUR)) < 8 && Math.abs(Color.green(colour) - Color.green(ART_COLOUR)) < 8
                && Math.abs(Color.blue(colour) - Color.blue(ART_COLOUR)) < 8;
    }

    private static int artPixel(Drawable drawable) {
        // The drawable must be a BitmapDrawable or the cast throws; integer halving picks the
        // centre pixel, so a 4 by 4 bitmap is sampled at (2, 2).
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void eachRowOpensItsCollectionsSongsInOrderAndPlaysThemFromARow() {
        // Album row 1 is Coastal Roads, and its songs come back in the collection's own order
        // rather than by title, so Lantern Walk is last here although it sorts first in the songs
        // section.
        Activity album = open(ALBUMS, 1);
        assertEquals("Coastal Roads", album.getTitle().toString());
        assertEquals(List.of("Salt and Cedar", "Morning Tide", "Lantern Walk"), titles(album));
        assertEquals(List.of("Neon Avenue", "Breaking Static"), titles(open(ARTISTS, 2)));
        assertEquals(List.of("Neon Avenue", "Morning Tide", "Deep Current"), titles(open(PLAYLISTS, 0)));

        // Genre row 0 is Electronic; clicking its second row must queue the whole genre in the
        // listed order and start at the clicked song rather than the first.
        Activity genre = open(GENRES, 0);
        assertEquals(List.of("Neon Avenue", "Breaking Static", "Deep Current"), titles(genre));
        CollectionsTest.<InstanceSongBinding>rows(genre).get(1).songInstance.performClick();
        assertEquals(List.of("Neon Avenue", "Breaking Static", "Deep Current"),
                player().getQueue().stream().map(song -> song.title).collect(Collectors.toList()));
        assertEquals("Breaking Static", player().getNowPlaying().title);
        assertTrue(player().isPlaying());
    }

    @Test
    public void aMediaStorePlaylistsRowsAreRemovedAndDraggedInTheMediaStore() {
        // Playlist row 0 starts as Neon Avenue, Morning Tide, Deep Current; moving row 0 to row 2
        // must give audio ids 1, 6, 4, so the stored play order changes along with the screen.
        Activity playlist = open(PLAYLISTS, 0);
        QueueTest.dragByHandle(playlist, 0, 2);
        assertEquals(List.of(1L, 6L, 4L), playlistMembers());
        assertEquals(List.of("Morning Tide", "Deep Current", "Neon Avenue"), titles(playlist));

        // Playlist rows use the drag binding; after the drag, row 1 is Deep Current with id 6, so
        // removing it leaves ids 1 and 4 both in the MediaStore and on screen.
        CollectionsTest.<InstanceSongDragBinding>rows(playlist).get(1).instanceMore.performClick();
        clickPopupItem(R.string.remove_from_playlist);
        assertEquals(List.of(1L, 4L), playlistMembers());
        assertEquals(List.of("Morning Tide", "Neon Avenue"), titles(playlist));
    }

    @Test
    public void anAlbumWithArtTakesItsColoursAndOneWithoutKeepsTheDefaults() throws Exception {
        // Album row 1, Coastal Roads, has art and row 0, City Pulse, has none; the cover and the
        // row colours may arrive later, so the test waits until the cover is a bitmap and the
        // background is near the art colour before asserting.
        List<InstanceAlbumBinding> albums = rows(library(ALBUMS));
        InstanceAlbumBinding withArt = albums.get(1);
        waitFor(() -> withArt.instanceArt.getDrawable() instanceof BitmapDrawable
                && nearArtColour(((ColorDrawable) withArt.albumInstance.getBackground()).getColor()));
        assertEquals(ART_COLOUR, artPixel(withArt.instanceArt.getDrawable()));
        // The title colour only has to differ from the default; its exact derived value is not
        // pinned.
        assertNotEquals(RuntimeEnvironment.getApplication().getColor(R.color.album_title), withArt.instanceTitle.getCurrentTextColor());

        InstanceAlbumBinding withoutArt = albums.get(0);
        // Without art the row keeps the default background and title colours and shows the default
        // art; drawables are compared by constant state because each getDrawable call returns a
        // new object.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.album_background),
                ((ColorDrawable) withoutArt.albumInstance.getBackground()).getColor());
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.album_title), withoutArt.instanceTitle.getCurrentTextColor());
        assertEquals(RuntimeEnvironment.getApplication().getDrawable(R.drawable.art_default).getConstantState(),
                withoutArt.instanceArt.getDrawable().getConstantState());

        MainActivity library = library(SONGS);
        // Song row 3 is Morning Tide from Coastal Roads, so the miniplayer's artwork should turn
        // into that cover; the wait polls the centre pixel, and artPixel throws if the drawable is
        // not a bitmap at that point.
        CollectionsTest.<InstanceSongBinding>rows(library).get(3).songInstance.performClick();
        ImageView artwork = ((FragmentMiniplayerBinding) DataBindingUtil.getBinding(library.findViewById(R.id.miniplayer))).imageArtwork;
        waitFor(() -> artPixel(artwork.getDrawable()) == ART_COLOUR);
    }
}
