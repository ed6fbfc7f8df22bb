/*
 * Binds a now-playing scrubber layout to a NowPlayingControllerViewModel: a seek bar, a seek thumb
 * TimeView, and current-time and max-time TimeViews. Three observable slots are in use. Slot 0
 * holds the view model's currentPosition ObservableInt, slot 1 its seekBarPosition ObservableInt,
 * and slot 2 the view model itself. Each change ORs a bit into mDirtyFlags. executeBindings takes
 * a snapshot of those bits, reads only the values that are affected, and registers both
 * ObservableInt slots again with whatever objects the view model now returns. The seek position
 * drives both the thumb's time and the bar's progress, and the song duration drives both the bar's
 * maximum and the max-time label.
 */
package com.calreno.gamezone.music.player.equalizer.databinding;

import android.view.View;

import com.calreno.gamezone.music.player.equalizer.BR;

public class ViewNowPlayingScrubberBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.RelativeLayout rootLayout;

    public final com.musicplayer.mp3player.view.TimeView seekThumb;

    public final android.widget.SeekBar songSeekBar;

    public final com.musicplayer.mp3player.view.TimeView songTimeCurr;

    public final com.musicplayer.mp3player.view.TimeView songTimeMax;

    private com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel mViewModel;

    /**
     * Starting at -1L marks everything dirty; the field is only read or written inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ViewNowPlayingScrubberBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View root) {
        // Three observable slots: 0 and 1 for the two ObservableInt fields, and 2 for the view
        // model.
        super(bindingComponent, root, 3);
        // By the casts below, index 0 is the root, 1 the current time, 2 the max time, 3 the seek
        // thumb and 4 the seek bar.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.seekThumb = (com.musicplayer.mp3player.view.TimeView) bindings[3];
        this.seekThumb.setTag(null);
        this.songSeekBar = (android.widget.SeekBar) bindings[4];
        this.songSeekBar.setTag(null);
        this.songTimeCurr = (com.musicplayer.mp3player.view.TimeView) bindings[1];
        this.songTimeCurr.setTag(null);
        this.songTimeMax = (com.musicplayer.mp3player.view.TimeView) bindings[2];
        this.songTimeMax.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x200 is part of every mask in executeBindings, so this one bit refreshes every
            // view.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel ViewModel) {
        // Slot 2 observes the view model, so its property changes reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 also appears in every read mask, so replacing the view model re-reads all of
            // its values.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            setViewModel((com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are the ObservableInt fields registered inside executeBindings, and slot 2
        // is the view model; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentPosition((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSeekBarPosition((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModel((com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableInt signals only through BR._all, so any other field id is ignored and no
     * rebind is requested.
     */
    private boolean onChangeViewModelCurrentPosition(android.databinding.ObservableInt ViewModelCurrentPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeekBarPosition(android.databinding.ObservableInt ViewModelSeekBarPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each property to its own bit: positionVisibility 0x8, songDuration 0x10,
     * seekBarHeadVisibility 0x20, seekBarHeadMarginLeft 0x40, seekBarHeadAnimation 0x80,
     * seekbarEnabled 0x100. An unknown id returns false.
     */
    private boolean onChangeViewModel(com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel ViewModel, int fieldId) {
        // whole view model changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.positionVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.seekBarHeadAnimation) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.seekBarHeadMarginLeft) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.seekBarHeadVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.seekbarEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.songDuration) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a change that arrives during the view updates for the
            // next pass.
            mDirtyFlags = 0;
        }
        int viewModelSeekBarPositionGet = 0;
        int viewModelCurrentPositionGet = 0;
        android.databinding.ObservableInt viewModelCurrentPosition = null;
        boolean viewModelSeekbarEnabled = false;
        int viewModelSeekBarHeadVisibility = 0;
        float viewModelSeekBarHeadMarginLeft = 0f;
        android.databinding.ObservableInt viewModelSeekBarPosition = null;
        android.widget.SeekBar.OnSeekBarChangeListener viewModelOnSeekListener = null;
        android.view.animation.Animation viewModelSeekBarHeadAnimation = null;
        com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel viewModel = mViewModel;
        int viewModelPositionVisibility = 0;
        int viewModelSeekBarHeadTint = 0;
        int viewModelSongDuration = 0;

        // 0x3ff is the union of all ten flag bits.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x205 covers the currentPosition value change, view model replacement and
            // invalidateAll.
            if ((dirtyFlags & 0x205L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentPosition
                        viewModelCurrentPosition = viewModel.getCurrentPosition();
                    }
                    // The view model may return a different ObservableInt after being replaced, so
                    // slot 0 is registered again here to follow the object now in use.
                    updateRegistration(0, viewModelCurrentPosition);


                    // A null view model or null field leaves the time at 0.
                    if (viewModelCurrentPosition != null) {
                        // read viewModel.currentPosition.get()
                        viewModelCurrentPositionGet = viewModelCurrentPosition.get();
                    }
            }
            // 0x206 mirrors the block above for seekBarPosition on slot 1 and bit 0x2.
            if ((dirtyFlags & 0x206L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.seekBarPosition
                        viewModelSeekBarPosition = viewModel.getSeekBarPosition();
                    }
                    updateRegistration(1, viewModelSeekBarPosition);


                    if (viewModelSeekBarPosition != null) {
                        // read viewModel.seekBarPosition.get()
                        viewModelSeekBarPositionGet = viewModelSeekBarPosition.get();
                    }
            }
            // A null view model leaves the bar disabled, because the default here is false.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.seekbarEnabled
                        viewModelSeekbarEnabled = viewModel.getSeekbarEnabled();
                    }
            }
            if ((dirtyFlags & 0x284L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.seekBarHeadAnimation
                        viewModelSeekBarHeadAnimation = viewModel.getSeekBarHeadAnimation();
                    }
            }
            if ((dirtyFlags & 0x244L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.seekBarHeadMarginLeft
                        viewModelSeekBarHeadMarginLeft = viewModel.getSeekBarHeadMarginLeft();
                    }
            }
            if ((dirtyFlags & 0x224L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.seekBarHeadVisibility
                        viewModelSeekBarHeadVisibility = viewModel.getSeekBarHeadVisibility();
                    }
            }
            if ((dirtyFlags & 0x20cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.PositionVisibility
                        viewModelPositionVisibility = viewModel.getPositionVisibility();
                    }
            }
            // The tint and the seek listener have no property bits, so they change only on view
            // model replacement (0x4) or invalidateAll (0x200).
            if ((dirtyFlags & 0x204L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSeekBarHeadTint()
                        viewModelSeekBarHeadTint = viewModel.getSeekBarHeadTint();
                        // read viewModel::onSeek
                        viewModelOnSeekListener = viewModel.onSeek();
                    }
            }
            // A null view model gives a duration of 0.
            if ((dirtyFlags & 0x214L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.songDuration
                        viewModelSongDuration = viewModel.getSongDuration();
                    }
            }
        }
        // Each view update reuses the mask of the value it depends on, so only views whose inputs
        // were read again are touched.
        if ((dirtyFlags & 0x224L) != 0) {

            this.seekThumb.setVisibility(viewModelSeekBarHeadVisibility);
        }
        if ((dirtyFlags & 0x244L) != 0) {

            com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel.bindPercentMarginLeft(this.seekThumb, viewModelSeekBarHeadMarginLeft);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            com.musicplayer.mp3player.viewmodel.BindingAdapters.setAnimation(this.seekThumb, viewModelSeekBarHeadAnimation);
        }
        // For example, seekBarPosition.set(42) sets bit 0x2, and 0x2 & 0x206 is nonzero. The thumb
        // then shows 42 and the seek bar's progress becomes 42, while the current-time label, on
        // mask 0x205, is left unchanged.
        if ((dirtyFlags & 0x206L) != 0) {

            this.seekThumb.setTime(viewModelSeekBarPositionGet);
            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.songSeekBar, viewModelSeekBarPositionGet);
        }
        // The seek listener is attached through the view model's own static bindOnSeekListener,
        // not set on the bar directly.
        if ((dirtyFlags & 0x204L) != 0) {

            com.musicplayer.mp3player.viewmodel.BindingAdapters.setTint(this.seekThumb, viewModelSeekBarHeadTint);
            com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel.bindOnSeekListener(this.songSeekBar, viewModelOnSeekListener);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.songSeekBar.setEnabled(viewModelSeekbarEnabled);
        }
        // One value sets both the bar's upper bound and the max-time label, so the two always
        // agree after a pass.
        if ((dirtyFlags & 0x214L) != 0) {

            this.songSeekBar.setMax(viewModelSongDuration);
            this.songTimeMax.setTime(viewModelSongDuration);
        }
        // The current-time label follows currentPosition, while the thumb follows seekBarPosition;
        // these are separate observables that can differ.
        if ((dirtyFlags & 0x205L) != 0) {

            this.songTimeCurr.setTime(viewModelCurrentPositionGet);
        }
        // Both time labels share one visibility value, so they are always shown or hidden
        // together.
        if ((dirtyFlags & 0x20cL) != 0) {

            this.songTimeCurr.setVisibility(viewModelPositionVisibility);
            this.songTimeMax.setVisibility(viewModelPositionVisibility);
        }
    }
    public static ViewNowPlayingScrubberBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other tag, including null, throws a
        // RuntimeException.
        if (!"layout/view_now_playing_scrubber_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNowPlayingScrubberBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.currentPosition
        flag 1 (0x2L): viewModel.seekBarPosition
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.PositionVisibility
        flag 4 (0x10L): viewModel.songDuration
        flag 5 (0x20L): viewModel.seekBarHeadVisibility
        flag 6 (0x40L): viewModel.seekBarHeadMarginLeft
        flag 7 (0x80L): viewModel.seekBarHeadAnimation
        flag 8 (0x100L): viewModel.seekbarEnabled
        flag 9 (0x200L): invalidateAll
    flag mapping end*/
}
