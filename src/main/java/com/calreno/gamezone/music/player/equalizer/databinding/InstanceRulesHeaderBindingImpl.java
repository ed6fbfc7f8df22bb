/*
 * Keeps the rules header views in step with a RuleHeaderViewModel. setViewModel stores the model,
 * registers it as observed field 0 and sets bit 0x1. Later property notifications come back
 * through onFieldChange to onChangeViewModel, which sets one dirty bit per property.
 * executeBindings takes and clears the bits under the object lock, reads only the getters whose
 * masks match and writes only those views. A single property change therefore refreshes just its
 * own views, while a new model or invalidateAll refreshes all of them.
 */
package com.calreno.gamezone.music.player.equalizer.databinding;

import com.calreno.gamezone.music.player.equalizer.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import com.musicplayer.mp3player.viewmodel.RuleHeaderViewModel;

/**
 * Binds a RuleHeaderViewModel to the default rules header layout. The playlist name field is held
 * here as the private playlistNameEditText, so the base receives null for that slot.
 */
public class InstanceRulesHeaderBindingImpl extends InstanceRulesHeaderBinding {

    /**
     * With no included layouts and no id map, mapBindings finds each of the 12 views from its
     * binding tag alone.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.support.v7.widget.AppCompatEditText playlistNameEditText;

    /**
     * The 12-slot array's index decides which view lands in which field; index 0 is the root
     * RelativeLayout.
     */
    public InstanceRulesHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private InstanceRulesHeaderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects, matching the single slot 0 that setViewModel
        // registers. A cast that does not match the layout's view type fails with
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Switch) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.support.design.widget.TextInputLayout) bindings[1]
            , null
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Slot 2 stays in this class rather than going to the base, so every name read or write
        // below goes through this field.
        this.playlistNameEditText = (android.support.v7.widget.AppCompatEditText) bindings[2];
        // Clears the tag mapBindings used to find each view, now that every view is held in a
        // field.
        this.playlistNameEditText.setTag(null);
        this.playlistChosenBy.setTag(null);
        this.playlistChosenByPrefix.setTag(null);
        this.playlistMatchAll.setTag(null);
        this.playlistMatchAllContainer.setTag(null);
        this.playlistMaximum.setTag(null);
        this.playlistMaximumInputText.setTag(null);
        this.playlistMaximumPrefix.setTag(null);
        this.playlistMaximumSuffix.setTag(null);
        this.playlistNameInput.setTag(null);
        this.playlistSongCapCheck.setTag(null);
        this.ruleHeaderInstance.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Schedules the first full bind; the field starts with every bit set and invalidateAll
        // narrows it to 0x80.
        invalidateAll();
    }

    /**
     * Bit 0x80 is part of every mask executeBindings tests (0x83, 0x81, 0xa1, 0x89, 0x85, 0x91,
     * 0xc1), so the next pass reads every getter and writes every view, listeners included.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, until executeBindings has consumed a requested rebind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registration comes before the assignment so that notifications from the new model reach
     * onFieldChange as local field 0. Bit 0x1 is also in every mask, so a new model rewrites every
     * view. With null, the pass writes the defaults: null text, false, 0 and no listeners.
     */
    public void setViewModel(RuleHeaderViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Only BR.viewModel is accepted and any other id returns false; a value of the wrong type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((RuleHeaderViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Slot 0 is the only one registered, so any other local id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RuleHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base a rebind is needed, and an unknown property id sets no bit.
     * BR._all sets 0x1, the same bit as a new model. Example: playlistName sets 0x4, and in
     * executeBindings only mask 0x85 contains it, so only the name text is rewritten.
     */
    private boolean onChangeViewModel(RuleHeaderViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // whole view model
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.playlistNameError: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.playlistName: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.matchAllRules: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.songCountCapped: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.songCap: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.chosenBySelection: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Flags are copied and zeroed under the lock, so a notification arriving during this pass sets
     * a fresh bit for the next pass instead of being lost. Locals keep their defaults when the
     * model is null or their bit is clear.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPlaylistNameError = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelOnTruncateToggle = null;
        android.view.View.OnClickListener viewModelMatchAllContainerClickListener = null;
        java.lang.String viewModelSongCap = null;
        boolean viewModelMatchAllRules = false;
        android.view.View.OnClickListener viewModelSongCapContainerClickListener = null;
        java.lang.String viewModelPlaylistName = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelOnMatchAllToggle = null;
        boolean viewModelSongCountCapped = false;
        android.text.TextWatcher viewModelOnSongCapChanged = null;
        int viewModelChosenBySelection = 0;
        android.widget.AdapterView.OnItemSelectedListener viewModelOnTruncateMethodSelected = null;
        android.text.TextWatcher viewModelOnPlaylistNameChanged = null;
        com.musicplayer.mp3player.viewmodel.RuleHeaderViewModel viewModel = mViewModel;

        // 0xff covers all eight flags. Each inner mask pairs one property bit with 0x1 and 0x80,
        // the bits for a new model or a full invalidation.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x83L) != 0) {
                        // read viewModel != null ? viewModel.getPlaylistNameError() : null
                viewModelPlaylistNameError = ((viewModel) != (null)) ? viewModel.getPlaylistNameError() : null;
            }
            // The listener getters have no property bit of their own, so they are read only under
            // 0x81.
            if ((dirtyFlags & 0x81L) != 0) {

                        // read viewModel != null ? viewModel.onTruncateToggle() : null
                viewModelOnTruncateToggle = ((viewModel) != (null)) ? viewModel.onTruncateToggle() : null;
                        // read viewModel != null ? viewModel.onMatchAllContainerClick() : null
                viewModelMatchAllContainerClickListener = ((viewModel) != (null)) ? viewModel.onMatchAllContainerClick() : null;
                        // read viewModel != null ? viewModel.onSongCapContainerClick() : null
                viewModelSongCapContainerClickListener = ((viewModel) != (null)) ? viewModel.onSongCapContainerClick() : null;
                        // read viewModel != null ? viewModel.onMatchAllToggle() : null
                viewModelOnMatchAllToggle = ((viewModel) != (null)) ? viewModel.onMatchAllToggle() : null;
                        // read viewModel != null ? viewModel.onSongCapChanged() : null
                viewModelOnSongCapChanged = ((viewModel) != (null)) ? viewModel.onSongCapChanged() : null;
                        // read viewModel != null ? viewModel.onTruncateMethodSelected() : null
                viewModelOnTruncateMethodSelected = ((viewModel) != (null)) ? viewModel.onTruncateMethodSelected() : null;
                        // read viewModel != null ? viewModel.onPlaylistNameChanged() : null
                viewModelOnPlaylistNameChanged = ((viewModel) != (null)) ? viewModel.onPlaylistNameChanged() : null;
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                        // read viewModel != null ? viewModel.getSongCap() : null
                viewModelSongCap = ((viewModel) != (null)) ? viewModel.getSongCap() : null;
            }
            if ((dirtyFlags & 0x89L) != 0) {

                        // read viewModel != null ? viewModel.isMatchAllRules() : false
                viewModelMatchAllRules = ((viewModel) != (null)) ? viewModel.isMatchAllRules() : false;
            }
            if ((dirtyFlags & 0x85L) != 0) {

                        // read viewModel != null ? viewModel.getPlaylistName() : null
                viewModelPlaylistName = ((viewModel) != (null)) ? viewModel.getPlaylistName() : null;
            }
            if ((dirtyFlags & 0x91L) != 0) {

                        // read viewModel != null ? viewModel.isSongCountCapped() : false
                viewModelSongCountCapped = ((viewModel) != (null)) ? viewModel.isSongCountCapped() : false;
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                        // read viewModel != null ? viewModel.getChosenBySelection() : 0
                viewModelChosenBySelection = ((viewModel) != (null)) ? viewModel.getChosenBySelection() : 0;
            }
        }
        // TextViewBindingAdapter.setText skips the write when the text already matches, so a name
        // the user just typed is not set again.
        if ((dirtyFlags & 0x85L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.playlistNameEditText, viewModelPlaylistName);
        }
        // This block runs before the checked writes below. On a full pass the new toggle listeners
        // are therefore attached before playlistMatchAll and playlistSongCapCheck are set, and a
        // write that changes a state reaches them.
        if ((dirtyFlags & 0x81L) != 0) {

            com.musicplayer.mp3player.viewmodel.BindingAdapters.setTextWatcher(this.playlistNameEditText, viewModelOnPlaylistNameChanged);
            this.playlistChosenBy.setOnItemSelectedListener(viewModelOnTruncateMethodSelected);
            this.playlistMatchAll.setOnCheckedChangeListener(viewModelOnMatchAllToggle);
            this.playlistMatchAllContainer.setOnClickListener(viewModelMatchAllContainerClickListener);
            this.playlistMaximum.setOnClickListener(viewModelSongCapContainerClickListener);
            com.musicplayer.mp3player.viewmodel.BindingAdapters.setTextWatcher((EditText) this.playlistMaximumInputText, viewModelOnSongCapChanged);
            this.playlistSongCapCheck.setOnCheckedChangeListener(viewModelOnTruncateToggle);
        }
        // One flag drives six views: when songCountCapped is false, or there is no model, the
        // spinner, the maximum input and their labels are disabled and the checkbox is cleared.
        // Example: songCountCapped sets 0x10, which only mask 0x91 contains, so only this block
        // runs.
        if ((dirtyFlags & 0x91L) != 0) {

            this.playlistChosenBy.setEnabled(viewModelSongCountCapped);
            this.playlistChosenByPrefix.setEnabled(viewModelSongCountCapped);
            this.playlistMaximumInputText.setEnabled(viewModelSongCountCapped);
            this.playlistMaximumPrefix.setEnabled(viewModelSongCountCapped);
            this.playlistMaximumSuffix.setEnabled(viewModelSongCountCapped);
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so an unchanged value does not fire the toggle listener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.playlistSongCapCheck, viewModelSongCountCapped);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // With no model, the default 0 selects the first spinner item.
            this.playlistChosenBy.setSelection(viewModelChosenBySelection);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.playlistMatchAll, viewModelMatchAllRules);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText((EditText) this.playlistMaximumInputText, viewModelSongCap);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // A null error, which is also what a missing model gives, clears the error shown on
            // the name input.
            this.playlistNameInput.setError(viewModelPlaylistNameError);
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.playlistNameError
        flag 2 (0x4L): viewModel.playlistName
        flag 3 (0x8L): viewModel.matchAllRules
        flag 4 (0x10L): viewModel.songCountCapped
        flag 5 (0x20L): viewModel.songCap
        flag 6 (0x40L): viewModel.chosenBySelection
        flag 7 (0x80L): null
    flag mapping end*/
}
