/*
 * Builds the editor in code: a header bound to a RuleHeaderViewModel, then a vertical container
 * with one InstanceRuleBinding row per RuleViewModel. The activity receives the playlist as a
 * serializable extra, and null means a new playlist with a single blank rule. The rules list and
 * the container's children are kept in the same order, so a view model's index is also its row's
 * child index. Saving asks the header to validate, gathers each row's rule in screen order, stores
 * the playlist through MusicStore and closes the screen.
 */
package com.musicplayer.mp3player.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calreno.gamezone.music.player.equalizer.R;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceRuleBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceRulesHeaderBinding;
import com.musicplayer.mp3player.data.MusicStore;
import com.musicplayer.mp3player.model.AutoPlaylist;
import com.musicplayer.mp3player.model.Rule;
import com.musicplayer.mp3player.viewmodel.RuleHeaderViewModel;
import com.musicplayer.mp3player.viewmodel.RuleViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules editor of a new or a saved auto playlist.
 */
public class AutoPlaylistActivity extends AppCompatActivity {
    private static final String EXTRA_PLAYLIST = "playlist";

    /**
     * Kept parallel to the children of ruleViews: entry i belongs to child i, and removeRule
     * depends on this.
     */
    private final List<RuleViewModel> rules = new ArrayList<>();
    private RuleHeaderViewModel header;
    private LinearLayout ruleViews;

    /** Edits the playlist, or a new one when it is null. */
    public static void start(Context context, AutoPlaylist playlist) {
        context.startActivity(new Intent(context, AutoPlaylistActivity.class).putExtra(EXTRA_PLAYLIST, playlist));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the activity was started for a new playlist, which decides the title, the
        // header's starting state and the initial rows.
        AutoPlaylist playlist = (AutoPlaylist) getIntent().getSerializableExtra(EXTRA_PLAYLIST);
        setTitle(playlist == null ? R.string.new_auto_playlist : R.string.edit_rules);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        InstanceRulesHeaderBinding headerBinding = InstanceRulesHeaderBinding.inflate(getLayoutInflater(), layout, true);
        header = new RuleHeaderViewModel(this, playlist);
        headerBinding.setViewModel(header);
        ruleViews = new LinearLayout(this);
        ruleViews.setOrientation(LinearLayout.VERTICAL);
        layout.addView(ruleViews);
        // A new playlist starts with one empty rule row, so there is always a row to edit.
        if (playlist == null) {
            addRule(null);
        } else {
            playlist.rules.forEach(this::addRule);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        setContentView(scroll);
    }

    private void addRule(Rule rule) {
        // Each row gets removeRule as its callback, so a row can take itself off the screen.
        RuleViewModel viewModel = new RuleViewModel(this, rule, this::removeRule);
        InstanceRuleBinding.inflate(getLayoutInflater(), ruleViews, true).setViewModel(viewModel);
        rules.add(viewModel);
    }

    private void removeRule(RuleViewModel viewModel) {
        // The index must be read before the view model leaves the list, because afterwards indexOf
        // would return -1.
        ruleViews.removeViewAt(rules.indexOf(viewModel));
        rules.remove(viewModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The string resource ids also serve as menu item ids, and onOptionsItemSelected matches
        // on them.
        menu.add(0, R.string.add_rule, 0, R.string.add_rule).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, R.string.save, 0, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.string.add_rule) {
            addRule(null);
            return true;
        }
        if (item.getItemId() == R.string.save) {
            // If validation fails, nothing is saved and the screen stays open, though the item
            // still counts as handled.
            if (header.validate()) {
                List<Rule> saved = new ArrayList<>();
                rules.forEach(rule -> saved.add(rule.getRule()));
                MusicStore.get(this).saveAutoPlaylist(header.toPlaylist(saved));
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
