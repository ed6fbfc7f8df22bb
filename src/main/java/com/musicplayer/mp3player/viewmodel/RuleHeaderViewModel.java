/*
 * Holds the header state of the auto playlist rules editor, seeded from an existing AutoPlaylist
 * or from defaults for a new one. Text watchers, toggle listeners and a spinner listener bound by
 * the layout update that state. The name error stays hidden until the name is edited or validate
 * is called, then reports a blank name or one already taken. toPlaylist folds the fields and the
 * caller's rules into an AutoPlaylist with the same id, so an edit keeps the playlist's identity.
 */
package com.musicplayer.mp3player.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.data.MusicStore;
import com.musicplayer.mp3player.model.AutoPlaylist;
import com.musicplayer.mp3player.model.Rule;

import java.util.List;

/**
 * The rules editor's header: the auto playlist's name, whether it matches all rules or any, and
 * its optional song cap with how the kept songs are chosen.
 */
public class RuleHeaderViewModel extends BaseObservable {
    private final Context context;
    /**
     * Fixed for the editor's life; a new playlist reserves its id up front, and that id goes along
     * with every taken-name check.
     */
    private final long id;
    private String playlistName;
    /**
     * Gates the name error, so a fresh editor with an empty field shows no error before anything
     * is typed.
     */
    private boolean nameEdited;
    private boolean matchAllRules;
    private boolean songCountCapped;
    private int songCap;
    private int chosenBySelection;

    /** For a new auto playlist when playlist is null, else for that one. */
    public RuleHeaderViewModel(Context context, AutoPlaylist playlist) {
        this.context = context;
        if (playlist == null) {
            id = MusicStore.get(context).newAutoPlaylistId();
            playlistName = "";
            // The other fields keep their defaults, so a new playlist starts uncapped with cap 0
            // and chosen-by option 0.
            matchAllRules = true;
        } else {
            id = playlist.id;
            playlistName = playlist.name;
            matchAllRules = playlist.matchAll;
            songCountCapped = playlist.capped;
            songCap = playlist.cap;
            chosenBySelection = playlist.chosenBy;
        }
    }

    @Bindable
    public String getPlaylistName() {
        return playlistName;
    }

    public TextWatcher onPlaylistNameChanged() {
        return new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable text) {
                // If the text equals the stored name, for example when the bound name is written
                // back into the field, nothing counts as an edit.
                if (!text.toString().equals(playlistName)) {
                    playlistName = text.toString();
                    nameEdited = true;
                    notifyPropertyChanged(BR.playlistNameError);
                }
            }
        };
    }

    /** Null until the name is edited, then why the name can't be saved, if it can't. */
    @Bindable
    public String getPlaylistNameError() {
        if (!nameEdited) {
            return null;
        }
        // The check runs on trimmed text, so "   " counts as blank; the taken check likewise gets
        // the trimmed name together with this playlist's id.
        if (playlistName.trim().isEmpty()) {
            return context.getString(R.string.error_name_blank);
        }
        if (MusicStore.get(context).isPlaylistNameTaken(playlistName.trim(), id)) {
            return context.getString(R.string.error_name_used);
        }
        return null;
    }

    @Bindable
    public boolean isMatchAllRules() {
        return matchAllRules;
    }

    public CompoundButton.OnCheckedChangeListener onMatchAllToggle() {
        // The switch and its container both go through setMatchAllRules; its equality guard stops
        // a second notify when the switch echoes the state that binding just pushed to it.
        return (button, checked) -> setMatchAllRules(checked);
    }

    public View.OnClickListener onMatchAllContainerClick() {
        return view -> setMatchAllRules(!matchAllRules);
    }

    private void setMatchAllRules(boolean matchAllRules) {
        if (this.matchAllRules != matchAllRules) {
            this.matchAllRules = matchAllRules;
            notifyPropertyChanged(BR.matchAllRules);
        }
    }

    @Bindable
    public boolean isSongCountCapped() {
        return songCountCapped;
    }

    public CompoundButton.OnCheckedChangeListener onTruncateToggle() {
        return (button, checked) -> setSongCountCapped(checked);
    }

    public View.OnClickListener onSongCapContainerClick() {
        return view -> setSongCountCapped(!songCountCapped);
    }

    private void setSongCountCapped(boolean songCountCapped) {
        if (this.songCountCapped != songCountCapped) {
            this.songCountCapped = songCountCapped;
            notifyPropertyChanged(BR.songCountCapped);
        }
    }

    @Bindable
    public String getSongCap() {
        // The cap is shown as text, so a new playlist's field reads "0".
        return Integer.toString(songCap);
    }

    /** Takes the typed number; empty counts as 0. */
    public TextWatcher onSongCapChanged() {
        return new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable text) {
                // Empty text gives 0 without parsing; any other text goes to Integer.parseInt,
                // which throws NumberFormatException on non-digits or on a value beyond int range
                // such as "99999999999".
                songCap = text.length() == 0 ? 0 : Integer.parseInt(text.toString());
            }
        };
    }

    @Bindable
    public int getChosenBySelection() {
        return chosenBySelection;
    }

    public AdapterView.OnItemSelectedListener onTruncateMethodSelected() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is stored unchanged as the chosenBy value, e.g. position 1
                // becomes chosenBy 1 in toPlaylist.
                chosenBySelection = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
    }

    /** Whether the name can be saved; if not, its error shows. */
    public boolean validate() {
        // Forcing nameEdited makes a never-touched blank name report its error. The notify lets
        // the bound error text refresh as the result is returned.
        nameEdited = true;
        notifyPropertyChanged(BR.playlistNameError);
        return getPlaylistNameError() == null;
    }

    public AutoPlaylist toPlaylist(List<Rule> rules) {
        // Trims the name just as the error check did, while the field itself keeps any spaces that
        // were typed.
        return new AutoPlaylist(id, playlistName.trim(), rules, matchAllRules, songCountCapped, songCap, chosenBySelection);
    }

    /** A TextWatcher that only follows the text once changed. */
    abstract static class AfterTextChanged implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
        }
    }
}
