/*
 * Binds one queue song row to a QueueSongViewModel. It fills the title and detail texts, sets
 * whether the now-playing indicator shows, and wires the more-icon and row click listeners.
 * Replacing the view model, or an _all notice from it, ORs in bit 0x1 and requests a rebind. The
 * invalidateAll at construction sets 0x2. executeBindings clears the flags under the lock, then
 * reads all five values and applies them together whenever either bit is set.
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
import com.musicplayer.mp3player.viewmodel.QueueSongViewModel;

public class InstanceSongQueueBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The handle is found by its id and placed at slot 5 of the mapped array; nothing is ever
        // bound to it.
        sViewsWithIds.put(R.id.handle, 5);
    }
    // views
    @NonNull
    public final ImageView handle;
    @NonNull
    public final TextView instanceDetail;
    @NonNull
    public final ImageView instanceMore;
    @NonNull
    public final ImageView instancePlayingIndicator;
    @NonNull
    public final TextView instanceTitle;
    @NonNull
    public final RelativeLayout songInstance;
    // variables
    @Nullable
    private QueueSongViewModel mViewModel;

    /**
     * Bit 0x1 is a view model change and bit 0x2 is full invalidation. The initial all-ones value
     * lasts only until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public InstanceSongQueueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, index 0, used for the queue view model.
        super(bindingComponent, root, 1);
        // Six views come back by tag index: row 0, title 1, detail 2, indicator 3, more icon 4,
        // and the id-mapped handle 5.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.handle = (ImageView) bindings[5];
        this.instanceDetail = (TextView) bindings[2];
        this.instanceDetail.setTag(null);
        this.instanceMore = (ImageView) bindings[4];
        this.instanceMore.setTag(null);
        this.instancePlayingIndicator = (ImageView) bindings[3];
        // Each bound view loses its binding tag once mapped; the handle was never tagged, so it is
        // left alone.
        this.instancePlayingIndicator.setTag(null);
        this.instanceTitle = (TextView) bindings[1];
        this.instanceTitle.setTag(null);
        this.songInstance = (RelativeLayout) bindings[0];
        this.songInstance.setTag(null);
        setRootTag(root);
        // The first pass writes all views even if no view model is ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        // requestRebind only schedules the pass; hasPendingBindings stays true until it runs.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void setViewModel(@Nullable QueueSongViewModel ViewModel) {
        // Registers this binding as the observer of the new view model in slot 0 and detaches it
        // from the previous one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: a fresh binding holds 0x2, and after this it holds 0x3. Both values pass
            // the 0x3 test, so one pass binds everything.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR.viewModel) {
            // The cast throws ClassCastException if the value is not a QueueSongViewModel.
            setViewModel((QueueSongViewModel) variable);
            return true;
        }
        return false;
    }
    @Nullable
    public QueueSongViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((QueueSongViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(QueueSongViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Notices for any specific property id fall through to false, so only an _all notice
            // triggers rebinding.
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
            // Reading and zeroing in one locked block keeps concurrent setters from losing a bit
            // between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        android.view.View.OnClickListener viewModelOnClickSong = null;
        // Defaults to 0, which equals View.VISIBLE. With a null view model the playing indicator
        // is therefore shown, while the texts and listeners are cleared.
        int viewModelNowPlayingIndicatorVisibility = 0;
        java.lang.String viewModelDetail = null;
        android.view.View.OnClickListener viewModelOnClickMenu = null;
        com.musicplayer.mp3player.viewmodel.QueueSongViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // Every getter is called on each pass, even when only the invalidation bit is set.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.onClickSong()
                    viewModelOnClickSong = viewModel.onClickSong();
                    // read viewModel.nowPlayingIndicatorVisibility
                    viewModelNowPlayingIndicatorVisibility = viewModel.getNowPlayingIndicatorVisibility();
                    // read viewModel.detail
                    viewModelDetail = viewModel.getDetail();
                    // read viewModel.onClickMenu()
                    viewModelOnClickMenu = viewModel.onClickMenu();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.instanceDetail, viewModelDetail);
            this.instanceMore.setOnClickListener(viewModelOnClickMenu);
            // The int from the view model goes straight to setVisibility, so it must be one of
            // VISIBLE, INVISIBLE or GONE.
            this.instancePlayingIndicator.setVisibility(viewModelNowPlayingIndicatorVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.instanceTitle, viewModelTitle);
            this.songInstance.setOnClickListener(viewModelOnClickSong);
        }
    }
    @NonNull
    public static InstanceSongQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered for the app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InstanceSongQueueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<InstanceSongQueueBinding>inflate(inflater, R.layout.instance_song_queue, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static InstanceSongQueueBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check guarantees the view came from the instance_song_queue layout; otherwise a
        // RuntimeException is thrown with the actual tag.
        if (!"layout/instance_song_queue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InstanceSongQueueBinding(bindingComponent, view);
    }
}
