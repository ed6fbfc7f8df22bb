/*
 * Binds a MiniplayerViewModel to the seven views of the mini player. These cover the artwork,
 * title, artist, progress bar, play and skip buttons, and the root's click handler and vertical
 * offset. Change callbacks and setViewModel only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes a snapshot of those bits, reads just the view-model values whose
 * bits are set, and pushes them to the views. The translation and progress ObservableInts are
 * watched in their own registration slots and re-pointed on each pass that reads them; the view
 * model itself sits in slot 2.
 */
package com.calreno.gamezone.music.player.equalizer.databinding;

import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.viewmodel.BindingAdapters;
import com.musicplayer.mp3player.viewmodel.MiniplayerViewModel;

public class FragmentMiniplayerBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds every view through
     * its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView imageArtwork;
    public final RelativeLayout miniplayer;
    public final ImageButton playButton;
    public final ImageButton skipButton;
    public final ProgressBar songProgress;
    public final TextView textNowPlayingDetail;
    public final TextView textNowPlayingTitle;

    private MiniplayerViewModel mViewModel;

    /**
     * Each bit stands for one tracked source: 0x1 vertical translation, 0x2 progress, 0x4 the view
     * model object, 0x8 artwork, 0x10 song duration, 0x20 play icon, 0x40 title, 0x80 artist and
     * 0x100 full invalidation. The field starts with every bit set, but the constructor's
     * invalidateAll replaces that with 0x100.
     */
    private long mDirtyFlags = -1L;

    public FragmentMiniplayerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable registration slots used by updateRegistration: 0 for
        // translation, 1 for progress and 2 for the view model.
        super(bindingComponent, root, 3);
        // Scans the 7 tagged views of the layout. The indices follow the tags, not the field
        // order, so the artwork is index 1 and the play button is index 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageArtwork = (ImageView) bindings[1];
        // The tag was only needed to locate the view, so it is cleared here and on each view
        // below.
        this.imageArtwork.setTag(null);
        this.miniplayer = (RelativeLayout) bindings[0];
        this.miniplayer.setTag(null);
        this.playButton = (ImageButton) bindings[4];
        this.playButton.setTag(null);
        this.skipButton = (ImageButton) bindings[3];
        this.skipButton.setTag(null);
        this.songProgress = (ProgressBar) bindings[2];
        this.songProgress.setTag(null);
        this.textNowPlayingDetail = (TextView) bindings[6];
        this.textNowPlayingDetail.setTag(null);
        this.textNowPlayingTitle = (TextView) bindings[5];
        this.textNowPlayingTitle.setTag(null);
        setRootTag(root);
        // Schedules the first pass. Bit 0x100 matches every mask in executeBindings, so all views
        // are set even before a view model exists, using nulls and zeros.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 alone already matches every update mask.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any notification until executeBindings takes and clears the
            // snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(MiniplayerViewModel ViewModel) {
        // Moves registration slot 2 to the new view model, so its property notifications reach
        // onChangeViewModel through onFieldChange.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every update mask, so a new view model refreshes all seven views and
            // the three click listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is known here. Any other id returns false, so the caller can
        // tell the value was not applied.
        if (variableId == BR.viewModel) {
            setViewModel((MiniplayerViewModel) variable);
            return true;
        }
        return false;
    }
    public MiniplayerViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot number. Each cast holds because each slot is only
        // ever given one type of object.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVerticalTranslation((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelProgress((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModel((MiniplayerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVerticalTranslation(ObservableInt ViewModelVerticalTranslation, int fieldId) {
        // An ObservableInt reports its changes with BR._all, so only that id marks the translation
        // dirty.
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(ObservableInt ViewModelProgress, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Maps each view-model property id to its own bit, so a title change later refreshes only the
     * title view. An id not listed returns false and leaves the bindings alone.
     */
    private boolean onChangeViewModel(MiniplayerViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.artwork: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.songArtist: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.songDuration: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.songTitle: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case BR.togglePlayIcon: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. A change that arrives while views are being
        // updated then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Bitmap viewModelArtwork = null;
        View.OnClickListener viewModelOnClickMiniplayer = null;
        Drawable viewModelTogglePlayIcon = null;
        int viewModelSongDuration = 0;
        String viewModelSongArtist = null;
        String viewModelSongTitle = null;
        View.OnClickListener viewModelOnClickSkip = null;
        ObservableInt viewModelVerticalTranslation = null;
        MiniplayerViewModel viewModel = mViewModel;
        View.OnClickListener viewModelOnClickToggle = null;
        int viewModelVerticalTranslationInt = 0;
        ObservableInt viewModelProgress = null;
        int viewModelProgressInt = 0;

        // 0x1ff covers every bit. When no bit is set, no value is read and none of the view
        // updates below can fire either.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x104 means the view model changed or everything was invalidated. The click
            // listeners are not observable, so only those two cases re-read them.
            if (((dirtyFlags & 0x104L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel::onClickMiniplayer
                        viewModelOnClickMiniplayer = viewModel.onClickMiniplayer();
                        // read viewModel::onClickSkip
                        viewModelOnClickSkip = viewModel.onClickSkip();
                        // read viewModel::onClickTogglePlay
                        viewModelOnClickToggle = viewModel.onClickTogglePlay();
                    }
            }
            if (((dirtyFlags & 0x124L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel::togglePlayIcon
                        viewModelTogglePlayIcon = viewModel.getTogglePlayIcon();
                    }
            }
            if (((dirtyFlags & 0x114L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel::songDuration
                        viewModelSongDuration = viewModel.getSongDuration();
                    }
            }
            if (((dirtyFlags & 0x184L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel::songArtist
                        viewModelSongArtist = viewModel.getSongArtist();
                    }
            }
            if (((dirtyFlags & 0x144L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel::songTitle
                        viewModelSongTitle = viewModel.getSongTitle();
                    }
            }
            // 0x105 adds bit 0x1, so a change inside the translation ObservableInt re-reads it
            // without touching the other values.
            if (((dirtyFlags & 0x105L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel::verticalTranslation
                        viewModelVerticalTranslation = viewModel.getVerticalTranslation();
                    }
                    // Re-points slot 0 at whichever ObservableInt is current, which may differ
                    // after a view-model swap. This runs even when viewModel is null.
                    updateRegistration(0, viewModelVerticalTranslation);


                    if (viewModelVerticalTranslation != null) {
                        // read viewModel::verticalTranslation.get()
                        viewModelVerticalTranslationInt = viewModelVerticalTranslation.get();
                    }
            }
            if (((dirtyFlags & 0x106L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel::progress
                        viewModelProgress = viewModel.getProgress();
                    }
                    // Same as slot 0, but for progress, in slot 1.
                    updateRegistration(1, viewModelProgress);


                    if (viewModelProgress != null) {
                        // read viewModel::progress.get()
                        viewModelProgressInt = viewModelProgress.get();
                    }
            }
            if (((dirtyFlags & 0x10cL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel::artwork
                        viewModelArtwork = viewModel.getArtwork();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10cL) != 0) {

            BindingAdapters.setArtwork(this.imageArtwork, viewModelArtwork);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // Shifts the whole mini player vertically. With no view model or no translation
            // observable, the offset is 0.
            BindingAdapters.setTranslationY(this.miniplayer, viewModelVerticalTranslationInt);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            this.miniplayer.setOnClickListener(viewModelOnClickMiniplayer);
            this.playButton.setOnClickListener(viewModelOnClickToggle);
            this.skipButton.setOnClickListener(viewModelOnClickSkip);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playButton, viewModelTogglePlayIcon);
        }
        if ((dirtyFlags & 0x114L) != 0) {

            // The duration becomes the bar's maximum, so the progress value set under 0x106 is
            // measured against it. With no view model, both become 0.
            this.songProgress.setMax(viewModelSongDuration);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            this.songProgress.setProgress(viewModelProgressInt);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textNowPlayingDetail, viewModelSongArtist);
        }
        // Example: a songTitle notification sets 0x40. Since 0x40 & 0x144 is 0x40, the title is
        // read and set; since 0x40 & 0x104 is 0, the listeners stay as they were.
        if ((dirtyFlags & 0x144L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textNowPlayingTitle, viewModelSongTitle);
        }
    }
    public static FragmentMiniplayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered for the app.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMiniplayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_miniplayer, root, attachToRoot, bindingComponent);
    }
    public static FragmentMiniplayerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout's first configuration is accepted. Anything else
        // throws before any field is bound.
        if (!"layout/fragment_miniplayer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMiniplayerBinding(bindingComponent, view);
    }
}
