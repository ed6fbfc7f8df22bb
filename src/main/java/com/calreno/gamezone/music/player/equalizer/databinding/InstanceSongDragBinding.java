/*
 * Binds one playlist song row to a PlaylistSongViewModel. The title and detail texts come from its
 * getters, a tap on the more icon runs its menu listener, and a tap anywhere on the row runs its
 * song listener. Setting the view model, or an _all notice from it, sets a dirty bit and asks for
 * a rebind. executeBindings later takes and clears the bits under the lock and pushes the values
 * onto the views. The drag handle is only found by id and gets no bound value.
 */
package com.calreno.gamezone.music.player.equalizer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.viewmodel.PlaylistSongViewModel;

public class InstanceSongDragBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The handle has an id but no binding expression, so mapBindings finds it by id and stores it
     * at slot 4; the other four slots come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.handle, 4);
    }
    // views
    @NonNull
    public final ImageView handle;
    @NonNull
    public final TextView instanceDetail;
    @NonNull
    public final ImageView instanceMore;
    @NonNull
    public final TextView instanceTitle;
    @NonNull
    public final RelativeLayout songInstance;
    // variables
    @Nullable
    private PlaylistSongViewModel mViewModel;

    /**
     * Bit 0x1 means the view model was replaced or sent an _all notice, and bit 0x2 means full
     * invalidation. The field starts with every bit set until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public InstanceSongDragBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed slots; slot 0 holds the view model.
        super(bindingComponent, root, 1);
        // Returns 5 views indexed by tag number: 0 is the row, 1 the title, 2 the detail and 3 the
        // more icon, plus the handle at 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.handle = (ImageView) bindings[4];
        this.instanceDetail = (TextView) bindings[2];
        // Clears the binding tag that mapBindings has just read, so the view keeps no leftover
        // tag.
        this.instanceDetail.setTag(null);
        this.instanceMore = (ImageView) bindings[3];
        this.instanceMore.setTag(null);
        this.instanceTitle = (TextView) bindings[1];
        this.instanceTitle.setTag(null);
        this.songInstance = (RelativeLayout) bindings[0];
        this.songInstance.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Makes the first executeBindings write every view even before a view model is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing drops the all-ones start value. 0x2 still falls inside
            // the 0x3 mask that executeBindings tests.
            mDirtyFlags = 2L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void setViewModel(@Nullable PlaylistSongViewModel ViewModel) {
        // Moves the slot 0 observer from the old view model to the new one, so its later notices
        // reach onFieldChange. A null argument just drops the registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: on a fresh binding the flags are 0x2; this makes them 0x3, and the next
            // pass reads every getter once.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A generic setter keyed by BR id. Any other id returns false and changes nothing, and a
        // value of the wrong type throws ClassCastException.
        if (variableId == BR.viewModel) {
            setViewModel((PlaylistSongViewModel) variable);
            return true;
        }
        return false;
    }
    @Nullable
    public PlaylistSongViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PlaylistSongViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PlaylistSongViewModel ViewModel, int fieldId) {
        // Only the _all id marks the row dirty. A notice for a single property returns false and
        // brings no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Snapshot and clear under the lock the setters use. A change that arrives while the
            // views update sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDetail = null;
        android.view.View.OnClickListener viewModelOnClickMenu = null;
        android.view.View.OnClickListener viewModelOnClickSong = null;
        com.musicplayer.mp3player.viewmodel.PlaylistSongViewModel viewModel = mViewModel;

        // Either bit means every value is re-read, since no finer change is tracked.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the locals stay null, so both texts are set from null and
                // both click listeners are removed.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.detail
                    viewModelDetail = viewModel.getDetail();
                    // read viewModel.onClickMenu()
                    viewModelOnClickMenu = viewModel.onClickMenu();
                    // read viewModel.onClickSong()
                    viewModelOnClickSong = viewModel.onClickSong();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The library adapter skips the write when the text already matches.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.instanceDetail, viewModelDetail);
            this.instanceMore.setOnClickListener(viewModelOnClickMenu);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.instanceTitle, viewModelTitle);
            this.songInstance.setOnClickListener(viewModelOnClickSong);
        }
    }
    @NonNull
    public static InstanceSongDragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InstanceSongDragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the instance_song_drag layout and returns the binding attached to its root.
        return DataBindingUtil.<InstanceSongDragBinding>inflate(inflater, R.layout.instance_song_drag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InstanceSongDragBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs, including one with no tag, is rejected here before any field
        // is mapped.
        if (!"layout/instance_song_drag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InstanceSongDragBinding(bindingComponent, view);
    }
}
