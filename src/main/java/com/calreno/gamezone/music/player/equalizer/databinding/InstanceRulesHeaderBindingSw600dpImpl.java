/*
 * Binds a RuleHeaderViewModel to a second layout of the rules header, where the base class itself
 * holds the name text field as playlistNameInputText. The dirty-bit scheme is the same:
 * setViewModel registers the model and sets 0x1, and onChangeViewModel turns each property
 * notification into one bit. executeBindings consumes the bits and writes only the views whose
 * masks match. Apart from the slot indices and the order of the view writes, the logic matches
 * InstanceRulesHeaderBindingImpl.
 */
package com.calreno.gamezone.music.player.equalizer.databinding;

import com.calreno.gamezone.music.player.equalizer.BR;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;

import com.musicplayer.mp3player.viewmodel.RuleHeaderViewModel;

public class InstanceRulesHeaderBindingSw600dpImpl extends InstanceRulesHeaderBinding {

    /**
     * Both null, so mapBindings locates every view by its tag alone.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Builds the 12-slot view array that the private constructor splits into fields.
     */
    public InstanceRulesHeaderBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private InstanceRulesHeaderBindingSw600dpImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This layout numbers its views differently: the spinner is 10, the checkbox 11, and slot
        // 2, the name text field, goes to the base. A type mismatch in any cast throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Switch) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.support.design.widget.TextInputLayout) bindings[1]
            , (android.support.v7.widget.AppCompatEditText) bindings[2]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Each tag has done its job once mapBindings has placed the view, so it is cleared.
        this.playlistChosenBy.setTag(null);
        this.playlistChosenByPrefix.setTag(null);
        this.playlistMatchAll.setTag(null);
        this.playlistMatchAllContainer.setTag(null);
        this.playlistMaximum.setTag(null);
        this.playlistMaximumInputText.setTag(null);
        this.playlistMaximumPrefix.setTag(null);
        this.playlistMaximumSuffix.setTag(null);
        this.playlistNameInput.setTag(null);
        this.playlistNameInputText.setTag(null);
        this.playlistSongCapCheck.setTag(null);
        this.ruleHeaderInstance.setTag(null);
        // Attaches this binding to the root view, then queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x80 matches every mask in executeBindings, so the pending pass rebinds all values and all
     * listeners.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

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
     * The order is register, store, mark: once notifications are wired to slot 0, bit 0x1 forces
     * every block to run. A null model leaves every view at its default.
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
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((RuleHeaderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RuleHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each known property id ORs in its own bit and returns true. Any other id changes nothing and
     * returns false. Example: songCap sets 0x20, which only mask 0xa1 contains, so only
     * playlistMaximumInputText gets new text.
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

        // Outer test over all eight bits; inner tests read only what the set bits need.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x83L) != 0) {
                        // read viewModel != null ? viewModel.getPlaylistNameError() : null
                viewModelPlaylistNameError = ((viewModel) != (null)) ? viewModel.getPlaylistNameError() : null;
            }
            // Listener getters are read only when the model is new or everything is invalidated,
            // since no property bit names them.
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
        // This block runs before the listener block below. On a pass that also attaches listeners,
        // the song cap checkbox is therefore set before its new toggle listener is attached, while
        // the match-all switch, set later, already has its new one.
        if ((dirtyFlags & 0x91L) != 0) {

            this.playlistChosenBy.setEnabled(viewModelSongCountCapped);
            this.playlistChosenByPrefix.setEnabled(viewModelSongCountCapped);
            this.playlistMaximumInputText.setEnabled(viewModelSongCountCapped);
            this.playlistMaximumPrefix.setEnabled(viewModelSongCountCapped);
            this.playlistMaximumSuffix.setEnabled(viewModelSongCountCapped);
            // The adapter calls setChecked only when the state actually differs.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.playlistSongCapCheck, viewModelSongCountCapped);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The default 0 applies when there is no model.
            this.playlistChosenBy.setSelection(viewModelChosenBySelection);
        }
        // With a null model each listener and watcher is set to null.
        if ((dirtyFlags & 0x81L) != 0) {

            this.playlistChosenBy.setOnItemSelectedListener(viewModelOnTruncateMethodSelected);
            this.playlistMatchAll.setOnCheckedChangeListener(viewModelOnMatchAllToggle);
            this.playlistMatchAllContainer.setOnClickListener(viewModelMatchAllContainerClickListener);
            this.playlistMaximum.setOnClickListener(viewModelSongCapContainerClickListener);
            // Cast to AppCompatEditText for the watcher and text adapter.
            com.musicplayer.mp3player.viewmodel.BindingAdapters.setTextWatcher((AppCompatEditText) this.playlistMaximumInputText, viewModelOnSongCapChanged);
            com.musicplayer.mp3player.viewmodel.BindingAdapters.setTextWatcher(this.playlistNameInputText, viewModelOnPlaylistNameChanged);
            this.playlistSongCapCheck.setOnCheckedChangeListener(viewModelOnTruncateToggle);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.playlistMatchAll, viewModelMatchAllRules);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // The song cap arrives as a String, so it is shown exactly as the model formats it.
            android.databinding.adapters.TextViewBindingAdapter.setText((AppCompatEditText) this.playlistMaximumInputText, viewModelSongCap);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // A null error clears the message shown on the name input.
            this.playlistNameInput.setError(viewModelPlaylistNameError);
        }
        // The name text is the last write of the pass, through the base field
        // playlistNameInputText. Example: playlistName sets 0x4, matching only 0x85.
        if ((dirtyFlags & 0x85L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.playlistNameInputText, viewModelPlaylistName);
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
