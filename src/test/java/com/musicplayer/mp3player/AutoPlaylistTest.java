/*
 * Drives the auto playlist rules editor through its views. It creates a playlist from the
 * library's menu, sets rules, saves, and then checks the Playlists section and the songs each
 * playlist opens to. Other tests cover the song cap with its chosen-by order, the blank-name and
 * in-use-name errors that block a save, and the large-screen header bound to the same view model.
 * Expected titles and counts come from the library that AppTest installs.
 */
package com.musicplayer.mp3player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.calreno.gamezone.music.player.equalizer.R;
import com.calreno.gamezone.music.player.equalizer.databinding.InstancePlaylistBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceRuleBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceRulesHeaderBinding;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceRulesHeaderBindingImpl;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceRulesHeaderBindingSw600dpImpl;
import com.calreno.gamezone.music.player.equalizer.databinding.InstanceSongBinding;
import com.musicplayer.mp3player.activity.AutoPlaylistActivity;
import com.musicplayer.mp3player.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class AutoPlaylistTest extends AppTest {

    /**
     * Opens the editor the way a user would, from the Playlists section's options menu.
     */
    private static Activity newEditor() {
        MainActivity library = library(PLAYLISTS);
        shadowOf(library).clickMenuItem(R.string.new_auto_playlist);
        Activity editor = next(library);
        assertTrue(editor instanceof AutoPlaylistActivity);
        return editor;
    }

    private static InstanceRulesHeaderBinding header(Activity editor) {
        // findBinding walks up from the name input to its layout root, so it finds the header
        // binding in whichever header layout is in use.
        return DataBindingUtil.findBinding(editor.findViewById(R.id.playlist_name_input));
    }

    private static void typeName(Activity editor, String name) {
        // Setting the text fires the header's watcher, which marks the name as edited and
        // refreshes its error.
        header(editor).playlistNameInput.getEditText().setText(name);
        idle();
    }

    private static List<InstanceRuleBinding> rules(Activity editor) {
        // Relies on the header and the rule rows sharing a parent whose second child holds one
        // view per rule.
        ViewGroup ruleViews = (ViewGroup) ((ViewGroup) header(editor).getRoot().getParent()).getChildAt(1);
        List<InstanceRuleBinding> rules = new ArrayList<>();
        for (int i = 0; i < ruleViews.getChildCount(); i++) {
            rules.add(DataBindingUtil.getBinding(ruleViews.getChildAt(i)));
        }
        return rules;
    }

    /**
     * idle lets the selection listener and the bindings it notifies run.
     */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle();
    }

    private static void save(Activity editor) {
        shadowOf(editor).clickMenuItem(R.string.save);
        idle();
    }

    /** The titles of the songs of the playlist at a row of the Playlists section. */
    private static List<String> songsOfPlaylist(int row) {
        MainActivity library = library(PLAYLISTS);
        // Clicking the row opens the playlist's screen, whose song rows are then read through
        // next.
        AutoPlaylistTest.<InstancePlaylistBinding>rows(library).get(row).getRoot().performClick();
        return AutoPlaylistTest.<InstanceSongBinding>rows(next(library)).stream()
                .map(song -> song.instanceTitle.getText().toString()).collect(Collectors.toList());
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // Depth-first search that returns the first EditText; the dialog's input is created in
        // code without an id.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anAutoPlaylistWithTwoRulesIsSavedListedPlayedAndEditedInPlace() {
        Activity editor = newEditor();
        typeName(editor, "Harbor picks");
        InstanceRuleBinding artistRule = rules(editor).get(0);
        // Type position 1 reloads the value spinner, which the test expects to hold three artists
        // with the first one selected.
        select(artistRule.typeSelector, 1);
        assertEquals("the artists", 3, artistRule.valueSpinner.getAdapter().getCount());
        assertEquals("Harbor Lights", artistRule.valueSpinner.getSelectedItem());

        shadowOf(editor).clickMenuItem(R.string.add_rule);
        // Two more rows make three; removing the third leaves the first rule and one new rule to
        // edit.
        shadowOf(editor).clickMenuItem(R.string.add_rule);
        idle();
        rules(editor).get(2).instanceRemove.performClick();
        assertEquals(2, rules(editor).size());
        InstanceRuleBinding titleRule = rules(editor).get(1);
        // Filter position 2 is a text filter, as the visibility checks show: the spinner hides and
        // the text field shows.
        select(titleRule.fieldSelector, 2);
        assertEquals(View.GONE, titleRule.valueSpinner.getVisibility());
        assertEquals(View.VISIBLE, titleRule.valueTextWrapper.getVisibility());
        titleRule.valueText.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText("ING");
        // OK writes the dialog text into the view model, and the bound field shows it after idle.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("ING", titleRule.valueText.getText().toString());
        save(editor);
        assertTrue(editor.isFinishing());

        List<InstancePlaylistBinding> playlists = rows(library(PLAYLISTS));
        // The new playlist joins the one the library already had.
        assertEquals(List.of("Harbor picks", "Road Trip"),
                playlists.stream().map(row -> row.instanceTitle.getText().toString()).collect(Collectors.toList()));
        assertEquals(View.VISIBLE, playlists.get(0).instanceAutoIndicator.getVisibility());
        // Requiring all rules leaves one song; because no expected title contains "ING" in
        // capitals, the text match does not depend on case.
        assertEquals("match all", List.of("Morning Tide"), songsOfPlaylist(0));

        MainActivity library = library(PLAYLISTS);
        AutoPlaylistTest.<InstancePlaylistBinding>rows(library).get(0).instanceMore.performClick();
        // This item exists only because the first row is an auto playlist.
        clickPopupItem(R.string.edit_rules);
        editor = next(library);
        assertEquals("Harbor picks", header(editor).playlistNameInput.getEditText().getText().toString());
        assertEquals(2, rules(editor).size());
        // The text value survives saving and reloading into a new editor.
        assertEquals("ING", rules(editor).get(1).valueText.getText().toString());
        // Clicking the container flips matching to any, which the switch then shows through
        // binding.
        header(editor).playlistMatchAllContainer.performClick();
        idle();
        assertFalse(header(editor).playlistMatchAll.isChecked());
        save(editor);
        // Still two playlists, so saving the edit replaced the playlist instead of adding another.
        assertEquals(2, rows(library(PLAYLISTS)).size());
        // Matching any rule admits every song that passes either rule, four in all.
        assertEquals("match any", List.of("Breaking Static", "Lantern Walk", "Morning Tide", "Salt and Cedar"), songsOfPlaylist(0));
    }

    @Test
    public void theCapKeepsThatManySongsChosenByTitle() {
        Activity editor = newEditor();
        typeName(editor, "Two");
        InstanceRuleBinding rule = rules(editor).get(0);
        select(rule.typeSelector, 1);
        select(rule.fieldSelector, 1);
        // Type, filter and value are all set to position 1 before the cap is turned on.
        select(rule.valueSpinner, 1);
        InstanceRulesHeaderBinding header = header(editor);
        // Turns the cap on through the check's listener; the assert below expects the chosen-by
        // spinner to be enabled once capped.
        header.playlistSongCapCheck.performClick();
        ((EditText) header.playlistMaximumInputText).setText("2");
        select(header.playlistChosenBy, 1);
        idle();
        assertTrue(header.playlistChosenBy.isEnabled());
        save(editor);
        // Of the songs the rule matches, two are kept, and the playlist is read from the second
        // row.
        assertEquals(List.of("Breaking Static", "Lantern Walk"), songsOfPlaylist(1));
    }

    @Test
    public void aBlankNameOrANameInUseShowsItsErrorAndBlocksTheSave() {
        Activity editor = newEditor();
        // On the default configuration the binding mapper supplies the base layout's binding
        // class.
        assertTrue("the mapper's default binding", header(editor) instanceof InstanceRulesHeaderBindingImpl);
        assertNull(header(editor).playlistNameInput.getError());
        // Saving with an untouched name shows the blank-name error and keeps the editor open.
        save(editor);
        assertEquals("Enter a name", header(editor).playlistNameInput.getError().toString());
        assertFalse(editor.isFinishing());

        // Differs from the existing playlist's name only in case, yet counts as in use.
        typeName(editor, "road trip");
        assertEquals("Name already in use", header(editor).playlistNameInput.getError().toString());
        save(editor);
        assertFalse(editor.isFinishing());

        // An unused name clears the error.
        typeName(editor, "Road trip 2");
        assertNull(header(editor).playlistNameInput.getError());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void theMapperGivesTheSw600dpHeaderBindingOnALargeScreenAndItBindsTheSameViewModel() {
        InstanceRulesHeaderBinding header = header(newEditor());
        assertTrue(header instanceof InstanceRulesHeaderBindingSw600dpImpl);
        // A new playlist matches all rules by default, as the large layout's switch shows.
        assertTrue(header.playlistMatchAll.isChecked());
        // Writing the large layout's inner text field reaches the same name watcher and error
        // check.
        header.playlistNameInputText.setText("road trip");
        idle();
        assertEquals("Name already in use", header.playlistNameInput.getError().toString());
    }
}
