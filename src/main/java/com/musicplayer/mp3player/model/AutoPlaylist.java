/*
 * Picks from a list of library songs those that pass all of the rules when matchAll is set, or at
 * least one rule otherwise. If capped and there are more than cap matches, it keeps cap of them,
 * chosen at random, by title or newest first. toJson and fromJson write and read the same keys, so
 * the id, name, rules and settings can be stored as JSON and rebuilt.
 */
package com.musicplayer.mp3player.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A playlist that the app keeps itself: the library's songs that meet all of its rules (or any of
 * them), optionally capped to a number of songs chosen in one of three ways.
 */
public class AutoPlaylist extends Playlist {
    // Ways to choose the kept songs, in the order of R.array.chosen_by.
    public static final int RANDOM = 0;
    public static final int BY_TITLE = 1;
    public static final int RECENTLY_ADDED = 2;

    public final List<Rule> rules;
    public final boolean matchAll;
    public final boolean capped;
    public final int cap;
    public final int chosenBy;

    public AutoPlaylist(long id, String name, List<Rule> rules, boolean matchAll, boolean capped,
                        int cap, int chosenBy) {
        super(id, name);
        this.rules = rules;
        this.matchAll = matchAll;
        this.capped = capped;
        this.cap = cap;
        this.chosenBy = chosenBy;
    }

    /** Its songs among the library's, in the library's order unless the cap chose them. */
    public List<Song> getSongs(List<Song> library) {
        List<Song> songs = new ArrayList<>();
        for (Song song : library) {
            // With no rules, allMatch is true and anyMatch is false, so an empty rule list keeps
            // every song under matchAll and none otherwise.
            if (matchAll ? rules.stream().allMatch(rule -> rule.matches(song))
                    : rules.stream().anyMatch(rule -> rule.matches(song))) {
                songs.add(song);
            }
        }
        // Uncapped, or within the cap, the matches keep the library's order; for example, 4
        // matches with a cap of 5 come back as found.
        if (!capped || songs.size() <= cap) {
            return songs;
        }
        // Shuffling and sorting work on songs, a list made here, so the library list passed in
        // keeps its order.
        if (chosenBy == RANDOM) {
            Collections.shuffle(songs);
        } else if (chosenBy == BY_TITLE) {
            // Case-insensitive, so "abba" and "ABBA" sort side by side rather than by letter case.
            songs.sort(Comparator.comparing(song -> song.title, String.CASE_INSENSITIVE_ORDER));
        } else {
            // Any chosenBy other than RANDOM or BY_TITLE lands here: largest dateAdded first,
            // which is newest first.
            songs.sort(Comparator.comparingLong((Song song) -> song.dateAdded).reversed());
        }
        // Copying the sublist detaches the result from the sorted list behind it; for example, 10
        // matches with a cap of 3 return the first 3 after shuffling or sorting.
        return new ArrayList<>(songs.subList(0, cap));
    }

    public JSONObject toJson() throws JSONException {
        JSONArray rulesJson = new JSONArray();
        for (Rule rule : rules) {
            // One object per rule, under the same keys that fromJson reads back.
            rulesJson.put(new JSONObject().put("type", rule.type).put("filter", rule.filter)
                    .put("valueId", rule.valueId).put("valueText", rule.valueText));
        }
        return new JSONObject().put("id", id).put("name", name).put("rules", rulesJson)
                .put("matchAll", matchAll).put("capped", capped).put("cap", cap).put("chosenBy", chosenBy);
    }

    public static AutoPlaylist fromJson(JSONObject json) throws JSONException {
        List<Rule> rules = new ArrayList<>();
        // These getters throw JSONException when a key is missing, so a partly written object is
        // rejected rather than half read.
        JSONArray rulesJson = json.getJSONArray("rules");
        for (int i = 0; i < rulesJson.length(); i++) {
            JSONObject rule = rulesJson.getJSONObject(i);
            rules.add(new Rule(rule.getInt("type"), rule.getInt("filter"), rule.getLong("valueId"),
                    rule.getString("valueText")));
        }
        return new AutoPlaylist(json.getLong("id"), json.getString("name"), rules,
                json.getBoolean("matchAll"), json.getBoolean("capped"), json.getInt("cap"), json.getInt("chosenBy"));
    }
}
