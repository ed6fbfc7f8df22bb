/*
 * Models one row of the rules editor, starting from a Rule or from defaults (song type, "is"
 * filter, empty text), and turns spinner picks and dialog edits back into a Rule through getRule.
 * Choosing a type reloads the value spinner's names and ids from MusicStore and resets the chosen
 * value to the first item. Choosing a filter switches visibility between the value spinner and the
 * value text. Spinner positions are used directly as Rule's type and filter codes.
 */
package com.musicplayer.mp3player.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.data.MusicStore;
import com.musicplayer.mp3player.model.MusicCollection;
import com.musicplayer.mp3player.model.Rule;
import com.musicplayer.mp3player.model.Song;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * One rule in the rules editor: its type, its filter, and as its value either an item of the
 * type, chosen in a spinner ("is", "is not"), or a text ("contains", "does not contain").
 */
public class RuleViewModel extends BaseObservable {
    private final Context context;
    private final Consumer<RuleViewModel> onRemove;
    private final ArrayAdapter<CharSequence> filterAdapter;
    /**
     * Parallel to the names in valueAdapter: entry i is the id of the item shown at spinner
     * position i.
     */
    private final List<Long> valueIds = new ArrayList<>();
    private ArrayAdapter<String> valueAdapter;
    private int type;
    private int filter;
    /**
     * Zero when the current type has no items.
     */
    private long valueId;
    private String valueText;

    /** For a new rule when rule is null, else for that one. */
    public RuleViewModel(Context context, Rule rule, Consumer<RuleViewModel> onRemove) {
        this.context = context;
        this.onRemove = onRemove;
        filterAdapter = ArrayAdapter.createFromResource(context, R.array.rule_filters, android.R.layout.simple_spinner_item);
        filterAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        type = rule == null ? Rule.SONG : rule.type;
        filter = rule == null ? Rule.IS : rule.filter;
        valueText = rule == null ? "" : rule.valueText;
        // loadValues resets valueId to the first item, so the saved rule's value can only be
        // restored after it; reversing these two steps would lose the saved value.
        loadValues();
        if (rule != null) {
            valueId = rule.valueId;
        }
    }

    /** Puts the type's items in the value spinner, the first one chosen. */
    private void loadValues() {
        MusicStore store = MusicStore.get(context);
        List<String> names = new ArrayList<>();
        // Cleared and refilled in place, because getSelectedValue and the value listener read this
        // same list.
        valueIds.clear();
        if (type == Rule.SONG) {
            for (Song song : store.getSongs()) {
                valueIds.add(song.id);
                names.add(song.title);
            }
        } else {
            // Any type other than song, artist or album falls through to genres.
            for (MusicCollection item : type == Rule.ARTIST ? store.getArtists()
                    : type == Rule.ALBUM ? store.getAlbums() : store.getGenres()) {
                valueIds.add(item.id);
                names.add(item.name);
            }
        }
        valueAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
        valueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // With no items there is no first id, so valueId becomes 0.
        valueId = valueIds.isEmpty() ? 0 : valueIds.get(0);
    }

    @Bindable
    public int getSelectedType() {
        return type;
    }

    public AdapterView.OnItemSelectedListener getTypeSelectedListener() {
        return new OnItemSelected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinners report their current selection when laid out, so an unchanged position
                // must not reload; otherwise an edited rule's saved value would be reset to the
                // first item.
                if (position != type) {
                    type = position;
                    loadValues();
                    // The adapter is replaced first, then the selected value is notified so the
                    // spinner moves onto the new first item.
                    notifyPropertyChanged(BR.selectedType);
                    notifyPropertyChanged(BR.valueAdapter);
                    notifyPropertyChanged(BR.selectedValue);
                }
            }
        };
    }

    public SpinnerAdapter getFilterAdapter() {
        return filterAdapter;
    }

    @Bindable
    public int getSelectedFilter() {
        return filter;
    }

    public AdapterView.OnItemSelectedListener getFilterSelectedListener() {
        return new OnItemSelected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != filter) {
                    filter = position;
                    notifyPropertyChanged(BR.selectedFilter);
                    // Only the visibilities depend on the filter, and both value fields are kept,
                    // so switching from "is" to "contains" and back keeps the spinner choice.
                    notifyPropertyChanged(BR.valueSpinnerVisibility);
                    notifyPropertyChanged(BR.valueTextVisibility);
                }
            }
        };
    }

    /**
     * Any filter other than these two uses the value spinner.
     */
    private boolean isTextFilter() {
        return filter == Rule.CONTAINS || filter == Rule.NOT_CONTAINS;
    }

    @Bindable
    public int getValueSpinnerVisibility() {
        return isTextFilter() ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getValueTextVisibility() {
        return isTextFilter() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public SpinnerAdapter getValueAdapter() {
        return valueAdapter;
    }

    @Bindable
    public int getSelectedValue() {
        // indexOf gives -1 when valueId is not in the loaded list, e.g. an empty list with valueId
        // 0; Math.max turns that into position 0.
        return Math.max(0, valueIds.indexOf(valueId));
    }

    public AdapterView.OnItemSelectedListener getValueSelectedListener() {
        return new OnItemSelected() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes valueIds because the names and the ids were filled in the
                // same loop.
                valueId = valueIds.get(position);
            }
        };
    }

    @Bindable
    public String getValueText() {
        return valueText;
    }

    /** Edits the text in a dialog; its OK sets it. */
    public View.OnClickListener onValueTextClick() {
        return view -> {
            TextInputLayout layout = new TextInputLayout(context);
            AppCompatEditText input = new AppCompatEditText(context);
            // The dialog edits its own field, so Cancel leaves valueText unchanged.
            input.setText(valueText);
            layout.addView(input);
            new AlertDialog.Builder(context).setTitle(R.string.rule_value).setView(layout)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        // Stored exactly as typed, without trimming.
                        valueText = input.getText().toString();
                        notifyPropertyChanged(BR.valueText);
                    })
                    .setNegativeButton(android.R.string.cancel, null).show();
        };
    }

    public View.OnClickListener onRemoveClick() {
        // Hands this row to the owner, which removes it; this view model holds no list of rows.
        return view -> onRemove.accept(this);
    }

    public Rule getRule() {
        // Both valueId and valueText go into the Rule whatever the filter, so a text rule still
        // carries the spinner's id and a spinner rule its text.
        return new Rule(type, filter, valueId, valueText);
    }

    private abstract static class OnItemSelected implements AdapterView.OnItemSelectedListener {
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
