/*
 * Binds one song row to a SongViewModel: title and detail text, a click listener on the whole row
 * and one on the more icon. The static inflate and bind methods create the binding from the
 * instance_song layout. setViewModel registers the model and sets bit 0x1, and executeBindings
 * reads all four values whenever bit 0x1 or 0x2 is set. Only a whole-object notification marks the
 * row dirty.
 */
package com.calreno.gamezone.music.player.equalizer.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.viewmodel.SongViewModel;

public class InstanceSongBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final TextView instanceDetail;
    public final ImageView instanceMore;
    public final TextView instanceTitle;
    public final RelativeLayout songInstance;
    // variables
    private SongViewModel mViewModel;

    public InstanceSongBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Views are mapped after the super call into 4 slots: 0 the row, 1 title, 2 detail, 3 the
        // more icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.instanceDetail = (TextView) bindings[2];
        this.instanceDetail.setTag(null);
        this.instanceMore = (ImageView) bindings[3];
        this.instanceMore.setTag(null);
        this.instanceTitle = (TextView) bindings[1];
        this.instanceTitle.setTag(null);
        this.songInstance = (RelativeLayout) bindings[0];
        this.songInstance.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 falls inside the 0x3 mask, so the next pass rewrites every view.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
     * Registers the model as slot 0 for change notifications, then marks bit 0x1 and schedules a
     * pass.
     */
    public void setViewModel(SongViewModel ViewModel) {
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
            setViewModel((SongViewModel) variable);
            return true;
        }
        return false;
    }
    /**
     * Returns the last model set, which may be null.
     */
    public SongViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SongViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks the row dirty; a change to any single property id returns false and
     * leaves the views as they are.
     */
    private boolean onChangeViewModel(SongViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // whole view model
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
        // When the model is null, the pass writes null text and removes both click listeners.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnClickMenu = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDetail = null;
        android.view.View.OnClickListener viewModelOnClickSong = null;
        com.musicplayer.mp3player.viewmodel.SongViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {

                        // read viewModel.onClickMenu()
                viewModelOnClickMenu = viewModel.onClickMenu();
                        // read viewModel.getTitle()
                viewModelTitle = viewModel.getTitle();
                        // read viewModel.getDetail()
                viewModelDetail = viewModel.getDetail();
                        // read viewModel.onClickSong()
                viewModelOnClickSong = viewModel.onClickSong();
            }
        }
        // Every view shares one mask, so any pass rewrites all four.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.instanceDetail, viewModelDetail);
            this.instanceMore.setOnClickListener(viewModelOnClickMenu);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.instanceTitle, viewModelTitle);
            this.songInstance.setOnClickListener(viewModelOnClickSong);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public static InstanceSongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InstanceSongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the instance_song layout and returns its binding; attachToRoot works as in
        // LayoutInflater.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.instance_song, root, attachToRoot, bindingComponent);
    }
    public static InstanceSongBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a view carrying the expected layout tag; any other tag, null included,
        // throws a RuntimeException that shows the tag found.
        if (!"layout/instance_song_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InstanceSongBinding(bindingComponent, view);
    }
}
