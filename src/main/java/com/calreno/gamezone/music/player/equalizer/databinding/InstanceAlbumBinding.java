/*
 * Binds an AlbumViewModel to one album list item: a frame with a background colour and click
 * handler, square artwork, a title, an artist line and a menu icon. The colours and the image come
 * from observables in the view model, three ObservableInts and one ObservableField<Drawable>, each
 * watched in its own registration slot. The title, artist text and listeners are read straight
 * from the view model. Notifications only set bits in mDirtyFlags; executeBindings takes a
 * snapshot of them and updates just the views whose mask matches.
 */
package com.calreno.gamezone.music.player.equalizer.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.view.SquareImageViewH;
import com.musicplayer.mp3player.viewmodel.AlbumViewModel;

public class InstanceAlbumBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no id-only views, so every view is found through its
     * binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final FrameLayout albumInstance;
    public final SquareImageViewH instanceArt;
    public final TextView instanceDetail;
    public final ImageView instanceMore;
    public final TextView instanceTitle;

    private AlbumViewModel mViewModel;

    /**
     * Bits: 0x1 title colour, 0x2 artist colour, 0x4 artist image, 0x8 the view model object, 0x10
     * background colour and 0x20 full invalidation. The constructor replaces the initial all-ones
     * value with 0x20.
     */
    private long mDirtyFlags = -1L;

    public InstanceAlbumBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Five registration slots: 0 title colour, 1 artist colour, 2 image, 3 view model and 4
        // background colour.
        super(bindingComponent, root, 5);
        // Maps five tagged views. Index 0 is the root frame, and the detail text is index 4
        // although it is declared second.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.albumInstance = (FrameLayout) bindings[0];
        // The lookup tag has served its purpose once the view is mapped, so it is cleared here and
        // below.
        this.albumInstance.setTag(null);
        this.instanceArt = (SquareImageViewH) bindings[1];
        this.instanceArt.setTag(null);
        this.instanceDetail = (TextView) bindings[4];
        this.instanceDetail.setTag(null);
        this.instanceMore = (ImageView) bindings[2];
        this.instanceMore.setTag(null);
        this.instanceTitle = (TextView) bindings[3];
        this.instanceTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every update mask, so it alone forces all views to refresh.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has taken and cleared the pending bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(AlbumViewModel ViewModel) {
        // Slot 3 now watches the new view model. Bit 0x8 is in every mask, so every observable is
        // re-read from it and re-registered.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is handled; any other id reports false.
        if (variableId == BR.viewModel) {
            setViewModel((AlbumViewModel) variable);
            return true;
        }
        return false;
    }
    public AlbumViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number decides the handler. Each slot only ever holds the one type it is cast
        // to here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleTextColor((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelArtistTextColor((ObservableInt) object, fieldId);
            case 2 :
                // The generic element type is not checked by the cast. It holds because slot 2
                // only ever receives the artistImage field.
                return onChangeViewModelArtistImage((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onChangeViewModel((AlbumViewModel) object, fieldId);
            case 4 :
                return onChangeViewModelBackgroundColor((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleTextColor(ObservableInt ViewModelTitleTextColor, int fieldId) {
        switch (fieldId) {
            // Observable primitives and fields report with BR._all, so that is the only id that
            // marks a colour or image dirty.
            case BR._all:
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelArtistTextColor(ObservableInt ViewModelArtistTextColor, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModelArtistImage(ObservableField<Drawable> ViewModelArtistImage, int fieldId) {
        switch (fieldId) {
            case BR._all:
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AlbumViewModel ViewModel, int fieldId) {
        // Only a whole-object notification marks the view model dirty. A notification with a
        // single property id falls through and returns false, so the title and artist text refresh
        // only on such a whole change or on setViewModel.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColor(ObservableInt ViewModelBackgroundColor, int fieldId) {
        switch (fieldId) {
            case BR._all:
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
            // Taking and clearing the bits under the lock means a notification during the pass
            // sets new bits for a later pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener viewModelOnClickMenu = null;
        View.OnClickListener viewModelOnClickAlbum = null;
        String viewModelAlbumArtist = null;
        ObservableField<Drawable> viewModelArtistImage = null;
        int viewModelArtistTextColorInt = 0;
        String viewModelAlbumTitle = null;
        AlbumViewModel viewModel = mViewModel;
        ObservableInt viewModelArtistTextColor = null;
        Drawable viewModelArtistImageGet = null;
        int viewModelBackgroundColorInt = 0;
        ObservableInt viewModelTitleTextColor = null;
        int viewModelTitleTextColorInt = 0;
        ObservableInt viewModelBackgroundColor = null;

        // 0x3f covers all six bits. With none set, no reads happen and no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 means the title colour changed, the view model changed, or everything was
            // invalidated.
            if (((dirtyFlags & 0x29L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel::titleTextColor
                        viewModelTitleTextColor = viewModel.getTitleTextColor();
                    }
                    // Re-points slot 0 at whichever ObservableInt the current view model returns,
                    // then reads it. A null view model leaves the colour at 0.
                    updateRegistration(0, viewModelTitleTextColor);


                    if (viewModelTitleTextColor != null) {
                        // read viewModel::titleTextColor.get()
                        viewModelTitleTextColorInt = viewModelTitleTextColor.get();
                    }
            }
            // 0x28 means only the view model object changed or all was invalidated. These four
            // values come from plain getters with no observable, so no other bit refreshes them.
            if (((dirtyFlags & 0x28L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel::onClickMenu
                        viewModelOnClickMenu = viewModel.onClickMenu();
                        // read viewModel::albumArtist
                        viewModelAlbumArtist = viewModel.getAlbumArtist();
                        // read viewModel::onClickAlbum
                        viewModelOnClickAlbum = viewModel.onClickAlbum();
                        // read viewModel::albumTitle
                        viewModelAlbumTitle = viewModel.getAlbumTitle();
                    }
            }
            if (((dirtyFlags & 0x2aL) != 0)) {
                    if (viewModel != null) {
                        // read viewModel::artistTextColor
                        viewModelArtistTextColor = viewModel.getArtistTextColor();
                    }
                    // Slot 1 tracks the artist colour the same way slot 0 tracks the title colour.
                    updateRegistration(1, viewModelArtistTextColor);


                    if (viewModelArtistTextColor != null) {
                        // read viewModel::artistTextColor.get()
                        viewModelArtistTextColorInt = viewModelArtistTextColor.get();
                    }
            }
            if (((dirtyFlags & 0x2cL) != 0)) {
                    if (viewModel != null) {
                        // read viewModel::artistImage
                        viewModelArtistImage = viewModel.getArtistImage();
                    }
                    updateRegistration(2, viewModelArtistImage);
                    // The drawable stays null when either the view model or its ObservableField is
                    // missing, and that null is what the image view receives.
                    if(viewModelArtistImage != null) {
                        // read viewModel::artistImage.get()
                        viewModelArtistImageGet = viewModelArtistImage.get();
                    }
            }
            if (((dirtyFlags & 0x38L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel::backgroundColor
                        viewModelBackgroundColor = viewModel.getBackgroundColor();
                    }
                    // Slot 4 tracks the background colour, re-pointed on each pass that matches
                    // 0x38.
                    updateRegistration(4, viewModelBackgroundColor);


                    if (viewModelBackgroundColor != null) {
                        // read viewModel::backgroundColor.get()
                        viewModelBackgroundColorInt = viewModelBackgroundColor.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x38L) != 0) {

            // The int colour is wrapped into a drawable for the frame background. Example: a
            // background change sets 0x10. Since 0x10 & 0x38 is non-zero, this line runs; since
            // 0x10 & 0x28 is 0, the texts and listeners are kept.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.albumInstance, android.databinding.adapters.Converters.convertColorToDrawable(viewModelBackgroundColorInt));
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.albumInstance.setOnClickListener(viewModelOnClickAlbum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.instanceDetail, viewModelAlbumArtist);
            this.instanceMore.setOnClickListener(viewModelOnClickMenu);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.instanceTitle, viewModelAlbumTitle);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.instanceArt, viewModelArtistImageGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The artist colour from slot 1 applies to the detail line, not the title.
            this.instanceDetail.setTextColor(viewModelArtistTextColorInt);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.instanceTitle.setTextColor(viewModelTitleTextColorInt);
        }
    }
    public static InstanceAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered for the app.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InstanceAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the instance_album layout through DataBindingUtil and returns its binding.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.instance_album, root, attachToRoot, bindingComponent);
    }
    public static InstanceAlbumBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout, throwing with that tag in the
        // message before the constructor runs.
        if (!"layout/instance_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InstanceAlbumBinding(bindingComponent, view);
    }
}
