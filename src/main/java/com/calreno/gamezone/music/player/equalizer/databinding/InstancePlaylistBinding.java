/*
 * Binds one playlist row layout to a PlaylistViewModel. The constructor locates the root, title,
 * auto indicator and "more" image, then marks all bindings dirty and requests a rebind.
 * setViewModel, also reached through setVariable with BR.viewModel, observes the model in slot 0
 * and sets dirty bit 0x1, which an all-properties change from the model sets again.
 * executeBindings swaps the flags out under the lock, reads the name, the indicator visibility and
 * two click listeners, and applies them to the views, so the model is the single source of what
 * the row shows and does on tap.
 */
package com.calreno.gamezone.music.player.equalizer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.viewmodel.PlaylistViewModel;

public class InstancePlaylistBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    public final ImageView instanceAutoIndicator;
    public final ImageView instanceMore;
    public final TextView instanceTitle;
    // variables
    private PlaylistViewModel mViewModel;

    /**
     * Bit 0x1 marks a model change and bit 0x2 a full invalidation. The initial -1 sets every bit,
     * so the binding reports pending work from the start.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout instanceRoot;

    public InstancePlaylistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Four slots: index 0 is the root RelativeLayout, 1 the title, 2 the auto indicator and 3
        // the "more" image.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.instanceAutoIndicator = (ImageView) bindings[2];
        this.instanceAutoIndicator.setTag(null);
        this.instanceMore = (ImageView) bindings[3];
        this.instanceMore.setTag(null);
        this.instanceTitle = (TextView) bindings[1];
        this.instanceTitle.setTag(null);
        this.instanceRoot = (RelativeLayout) bindings[0];
        this.instanceRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigning 2 discards other pending bits, yet 2 & 0x3 is nonzero, so the next
            // executeBindings still rewrites all four views.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void setViewModel(PlaylistViewModel ViewModel) {
        // Registering in slot 0 routes the model's change callbacks to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own observers that its viewModel variable changed, separate from
        // the rebind requested next.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, which tells the caller this layout has no such
        // variable.
        if (variableId == BR.viewModel) {
            setViewModel((PlaylistViewModel) variable);
            return true;
        }
        return false;
    }
    public PlaylistViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PlaylistViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PlaylistViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // any property changed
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
            // Taking and zeroing the flags under the lock lets a change arriving mid-bind set a
            // new bit and trigger another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener viewModelOnClickMenu = null;
        PlaylistViewModel viewModel = mViewModel;
        View.OnClickListener viewModelOnClickPlaylist = null;
        // The default 0 equals View.VISIBLE. With a null view model the indicator is therefore
        // shown, while the title gets null and both click listeners are removed.
        int viewModelSmartIndicatorVisibility = 0;
        java.lang.String viewModelName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.onClickMenu()
                viewModelOnClickMenu = viewModel.onClickMenu();
                // read viewModel.onClickPlaylist()
                viewModelOnClickPlaylist = viewModel.onClickPlaylist();
                // read viewModel.getSmartIndicatorVisibility()
                viewModelSmartIndicatorVisibility = viewModel.getSmartIndicatorVisibility();
                // read viewModel.getName()
                viewModelName = viewModel.getName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.instanceAutoIndicator.setVisibility(viewModelSmartIndicatorVisibility);
            this.instanceMore.setOnClickListener(viewModelOnClickMenu);
            TextViewBindingAdapter.setText(this.instanceTitle, viewModelName);
            this.instanceRoot.setOnClickListener(viewModelOnClickPlaylist);
        }
    }

    public static InstancePlaylistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InstancePlaylistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<InstancePlaylistBinding>inflate(inflater, R.layout.instance_playlist, root, attachToRoot, bindingComponent);
    }

    public static InstancePlaylistBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check ensures the view is the root of this layout; otherwise a RuntimeException
        // reports the tag that was found.
        if (!"layout/instance_playlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InstancePlaylistBinding(bindingComponent, view);
    }
}
