/*
 * Binds one genre row layout to a GenreViewModel. The constructor finds the root layout, the title
 * text and the "more" image, then marks every binding dirty and asks for a rebind. setViewModel,
 * called directly or through setVariable, starts observing the model in slot 0 and sets dirty bit
 * 0x1. Any all-properties change the model reports sets that bit again through onFieldChange.
 * executeBindings later takes and clears the dirty flags under the object's lock, reads the name
 * and two click listeners from the model, and writes them into the views.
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
import com.musicplayer.mp3player.viewmodel.GenreViewModel;

public class InstanceGenreBinding extends ViewDataBinding  {

    /**
     * Both lookup tables stay null because this layout has no included layouts and no views that
     * are found by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    public final ImageView instanceMore;
    public final TextView instanceTitle;
    // variables
    private GenreViewModel mViewModel;

    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full invalidation. Starting at -1
     * sets every bit, so a rebind is pending from construction onward.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout instanceRoot;

    public InstanceGenreBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Three slots: index 0 is the root RelativeLayout, 1 the title and 2 the "more" image.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.instanceMore = (ImageView) bindings[2];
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
            // The plain assignment of 2 replaces any pending bits, but 2 still falls inside the
            // 0x3 mask that executeBindings tests, so every view is rewritten.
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

    public void setViewModel(GenreViewModel ViewModel) {
        // Slot 0 is the only observed slot declared to the superclass, so the model's change
        // callbacks arrive in onFieldChange with localFieldId 0.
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
            setViewModel((GenreViewModel) variable);
            return true;
        }
        return false;
    }
    public GenreViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((GenreViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(GenreViewModel ViewModel, int fieldId) {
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
            // Copying and clearing the flags inside the lock means a change that lands while the
            // views are being written sets a fresh bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener viewModelOnClickMenu = null;
        java.lang.String viewModelName = null;
        View.OnClickListener viewModelOnClickGenre = null;
        GenreViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model the locals stay null, so both click listeners are removed and the
            // title receives null.
            if (viewModel != null) {
                // read viewModel.onClickMenu()
                viewModelOnClickMenu = viewModel.onClickMenu();
                // read viewModel.getName()
                viewModelName = viewModel.getName();
                // read viewModel.onClickGenre()
                viewModelOnClickGenre = viewModel.onClickGenre();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.instanceMore.setOnClickListener(viewModelOnClickMenu);
            TextViewBindingAdapter.setText(this.instanceTitle, viewModelName);
            this.instanceRoot.setOnClickListener(viewModelOnClickGenre);
        }
    }

    public static InstanceGenreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InstanceGenreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<InstanceGenreBinding>inflate(inflater, R.layout.instance_genre, root, attachToRoot, bindingComponent);
    }

    public static InstanceGenreBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted; any other view throws a
        // RuntimeException naming the tag it actually has.
        if (!"layout/instance_genre_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InstanceGenreBinding(bindingComponent, view);
    }
}
