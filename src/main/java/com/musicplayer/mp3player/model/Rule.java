package com.musicplayer.mp3player.model;

import java.io.Serializable;
import java.util.Locale;

/**
 * One rule of an auto playlist: a song's item of one type (the song itself, its artist, album or
 * genre) is or is not the chosen item, or its name contains or does not contain a text.
 */
public class Rule implements Serializable {
    // Types, in the order of R.array.rule_types.
    public static final int SONG = 0;
    public static final int ARTIST = 1;
    public static final int ALBUM = 2;
    public static final int GENRE = 3;
    // Filters, in the order of R.array.rule_filters.
    public static final int IS = 0;
    public static final int IS_NOT = 1;
    public static final int CONTAINS = 2;
    public static final int NOT_CONTAINS = 3;

    public final int type;
    public final int filter;
    /** The chosen item's id, for IS and IS_NOT. */
    public final long valueId;
    /** The text, for CONTAINS and NOT_CONTAINS. */
    public final String valueText;

    public Rule(int type, int filter, long valueId, String valueText) {
        this.type = type;
        this.filter = filter;
        this.valueId = valueId;
        this.valueText = valueText;
    }

    public boolean matches(Song song) {
        // Any type other than SONG, ARTIST or ALBUM reads the genre.
        long id = type == SONG ? song.id : type == ARTIST ? song.artistId : type == ALBUM ? song.albumId : song.genreId;
        String name = type == SONG ? song.title : type == ARTIST ? song.artist : type == ALBUM ? song.album : song.genre;
        // IS and IS_NOT compare ids only; the other filters compare names only.
        switch (filter) {
            case IS:
                return id == valueId;
            case IS_NOT:
                return id != valueId;
            default:
                // Locale.ROOT lowercases the same way on every device locale. A null name never
                // contains the text, so NOT_CONTAINS matches it.
                boolean contains = name != null
                        && name.toLowerCase(Locale.ROOT).contains(valueText.toLowerCase(Locale.ROOT));
                // In this branch, any filter other than CONTAINS negates the result.
                return filter == CONTAINS ? contains : !contains;
        }
    }
}
