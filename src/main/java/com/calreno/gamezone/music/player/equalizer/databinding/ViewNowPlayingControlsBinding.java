/*
 * Binds the previous, play and next buttons to a NowPlayingControllerViewModel. Bit 0x1 covers a
 * view model change or an _all notice, bit 0x2 a togglePlayIcon notice, and bit 0x4 full
 * invalidation. executeBindings always refreshes the play icon when any bit is set. It rewires the
 * three click listeners only for bits 0x1 or 0x4, so a play-state change swaps just the icon.
 */
package com.calreno.gamezone.music.player.equalizer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel;

public class ViewNowPlayingControlsBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * All four views are found through binding tags, so no id table is needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final ImageButton previousButton;
    // variables
    @Nullable
    private NowPlayingControllerViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public ViewNowPlayingControlsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots: the root layout at 0, then previous at 1, play at 2 and next at 3.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nextButton = (ImageButton) bindings[3];
        this.nextButton.setTag(null);
        this.playButton = (ImageButton) bindings[2];
        this.playButton.setTag(null);
        this.previousButton = (ImageButton) bindings[1];
        this.previousButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies inside both masks used by executeBindings, so the first pass sets the
            // listeners and the icon.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void setViewModel(@Nullable NowPlayingControllerViewModel ViewModel) {
        // The single observed slot 0 holds the view model; replacing it moves the observer to the
        // new instance.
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
            setViewModel((NowPlayingControllerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((NowPlayingControllerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(NowPlayingControllerViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A togglePlayIcon notice sets only 0x2, which later refreshes the icon but leaves the
            // listeners untouched.
            case BR.togglePlayIcon: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        android.graphics.drawable.Drawable viewModelPlayIcon = null;
        android.view.View.OnClickListener viewModelOnSkipNextClick = null;
        android.view.View.OnClickListener viewModelOnSkipBackClick = null;
        com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnTogglePlayClick = null;

        // Example: with flags 0x2, 0x2 & 0x7 is nonzero, so the icon is read, but 0x2 & 0x5 is 0,
        // so no listener getter is called. With flags 0x1, both tests pass.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model the icon stays null and the image is cleared.
                if (viewModel != null) {
                    // read viewModel.togglePlayIcon
                    viewModelPlayIcon = viewModel.getTogglePlayIcon();
                }
                // The listener getters run only when the view model itself changed or everything
                // was invalidated.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onSkipNextClick()
                            viewModelOnSkipNextClick = viewModel.onSkipNextClick();
                            // read viewModel.onSkipBackClick()
                            viewModelOnSkipBackClick = viewModel.onSkipBackClick();
                            // read viewModel.onTogglePlayClick()
                            viewModelOnTogglePlayClick = viewModel.onTogglePlayClick();
                        }
                }
        }
        // When this test fails, the locals are still null but are not applied, so the existing
        // listeners stay on the buttons.
        if ((dirtyFlags & 0x5L) != 0) {
            this.nextButton.setOnClickListener(viewModelOnSkipNextClick);
            this.playButton.setOnClickListener(viewModelOnTogglePlayClick);
            this.previousButton.setOnClickListener(viewModelOnSkipBackClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The icon goes onto the same play button whose click listener was set above.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playButton, viewModelPlayIcon);
        }
    }
    @NonNull
    public static ViewNowPlayingControlsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must show the view is the root of view_now_playing_controls; any other tag
        // throws a RuntimeException.
        if (!"layout/view_now_playing_controls_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNowPlayingControlsBinding(bindingComponent, view);
    }
}
