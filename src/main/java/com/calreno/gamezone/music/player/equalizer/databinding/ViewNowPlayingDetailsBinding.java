/*
 * Binds a now-playing details layout to a NowPlayingControllerViewModel, filling the song title,
 * artist and album text views and giving the more-info button its click listener. Changes come in
 * two ways: through setViewModel, or as property callbacks that onFieldChange routes to
 * onChangeViewModel. Either way, a bit is ORed into mDirtyFlags and a rebind is requested.
 * executeBindings then takes a snapshot of the flags and clears them under the lock, reads from
 * the view model only the values whose bits are set, and applies those values to the views.
 */
package com.calreno.gamezone.music.player.equalizer.databinding;

import android.view.View;

import com.calreno.gamezone.music.player.equalizer.BR;

public class ViewNowPlayingDetailsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    public final android.widget.ImageButton songDetail;

    public final android.widget.RelativeLayout songInfo;

    public final android.widget.TextView textAlbumTitle;

    public final android.widget.TextView textArtistName;

    public final android.widget.TextView textSongTitle;

    private com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel mViewModel;

    /**
     * Starting at -1L sets every bit before the constructor's invalidateAll narrows it to 0x10;
     * all reads and writes of this field happen inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ViewNowPlayingDetailsBinding(
            android.databinding.DataBindingComponent bindingComponent,
            View root) {
        // The third argument reserves one observable slot, and index 0 of that slot holds the view
        // model in both setViewModel and onFieldChange.
        super(bindingComponent, root, 1);
        // Collects the 5 tagged views; by the casts below, index 0 is the root, 1 the song title,
        // 2 the artist, 3 the album and 4 the more-info button.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.songDetail = (android.widget.ImageButton) bindings[4];
        this.songDetail.setTag(null);
        this.songInfo = (android.widget.RelativeLayout) bindings[0];
        this.songInfo.setTag(null);
        this.textAlbumTitle = (android.widget.TextView) bindings[3];
        this.textAlbumTitle.setTag(null);
        this.textArtistName = (android.widget.TextView) bindings[2];
        this.textArtistName.setTag(null);
        this.textSongTitle = (android.widget.TextView) bindings[1];
        this.textSongTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough for a full refresh because every mask in executeBindings
            // (0x11, 0x13, 0x15, 0x19) contains 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set by a change that arrived after the
            // last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel ViewModel) {
        // Moves slot 0 to the new view model, so its property changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the whole view model as replaced; every read mask contains it, so all
            // four values are read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        if (variableId == BR.viewModel) {
            setViewModel((com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to one bit: songTitle 0x2, artistName 0x4, albumName 0x8. BR._all sets
     * 0x1, which re-reads everything. An unknown id returns false, so no rebind follows.
     */
    private boolean onChangeViewModel(com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel ViewModel, int fieldId) {
        // whole view model changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.albumName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.artistName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.songTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelArtistName = null;
        java.lang.String viewModelAlbumName = null;
        android.view.View.OnClickListener viewModelOnMoreInfoClick = null;
        com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel viewModel = mViewModel;
        java.lang.String viewModelSongTitle = null;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {

                // For example, an albumName change sets 0x8. 0x8 & 0x19 is nonzero, so the album
                // is read again, while 0x8 & 0x13 is zero, so the song title is left alone. With a
                // null view model the locals stay null and the views receive null.
                if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                    // read viewModel.albumName
                    viewModelAlbumName = viewModel.getAlbumName();
                }
                // The click listener has no property bit of its own, so it is refreshed only when
                // the view model is replaced (0x1) or on invalidateAll (0x10).
                if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
                    // read viewModel::onMoreInfoClick
                    viewModelOnMoreInfoClick = viewModel.onMoreInfoClick();
                }
                if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                    // read viewModel.songTitle
                    viewModelSongTitle = viewModel.getSongTitle();
                }
                if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                    // read viewModel.artistName
                    viewModelArtistName = viewModel.getArtistName();
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.songDetail.setOnClickListener(viewModelOnMoreInfoClick);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textAlbumTitle, viewModelAlbumName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textArtistName, viewModelArtistName);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textSongTitle, viewModelSongTitle);
        }
    }
    public static ViewNowPlayingDetailsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other tag, including null, throws before
        // construction.
        if (!"layout/view_now_playing_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNowPlayingDetailsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.songTitle
        flag 2 (0x4L): viewModel.artistName
        flag 3 (0x8L): viewModel.albumName
        flag 4 (0x10L): invalidateAll
        flag mapping end*/
}
