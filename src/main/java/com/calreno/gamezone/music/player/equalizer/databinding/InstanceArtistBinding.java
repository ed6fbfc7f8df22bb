/*
 * Binds an ArtistViewModel to an artist list row: the name text, a click handler on the root
 * layout and one on the menu icon. The only tracked source is the view model itself, in
 * registration slot 0. Any whole change or new view model re-reads and re-applies all three values
 * together in executeBindings.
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
import com.musicplayer.mp3player.viewmodel.ArtistViewModel;

public class InstanceArtistBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView instanceMore;
    public final TextView instanceTitle;
    private final RelativeLayout instanceRoot;

    private ArtistViewModel mViewModel;

    /**
     * Only two bits are used: 0x1 for the view model and 0x2 for full invalidation. The
     * constructor replaces the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public InstanceArtistBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One registration slot, for the view model.
        super(bindingComponent, root, 1);
        // Maps three tagged views. The root layout at index 0 stays private because it is used
        // only for the artist click listener.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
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
                // Bit 0x2 lies within the 0x3 mask, so the next pass sets all three values.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ArtistViewModel ViewModel) {
        // Slot 0 now watches the new view model, so its notifications reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is also within 0x3, so a new view model refreshes the name and both
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; any other id returns false.
        if (variableId == BR.viewModel) {
            setViewModel((ArtistViewModel) variable);
            return true;
        }
        return false;
    }
    public ArtistViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ArtistViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ArtistViewModel ViewModel, int fieldId) {
        // Only a whole-object notification returns true and schedules a rebind. A single-property
        // notification returns false and changes nothing here.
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
            // Clearing under the lock keeps a notification that arrives during the pass for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener viewModelOnClickMenu = null;
        String viewModelName = null;
        View.OnClickListener viewModelOnClickArtist = null;
        ArtistViewModel viewModel = mViewModel;

        // Any set bit re-reads all three values. With a null view model, the text and both
        // listeners are set to null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel::onClickMenu
                    viewModelOnClickMenu = viewModel.onClickMenu();
                    // read viewModel::name
                    viewModelName = viewModel.getName();
                    // read viewModel::onClickArtist
                    viewModelOnClickArtist = viewModel.onClickArtist();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.instanceMore.setOnClickListener(viewModelOnClickMenu);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.instanceTitle, viewModelName);
            this.instanceRoot.setOnClickListener(viewModelOnClickArtist);
        }
    }
    public static InstanceArtistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered for the app.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static InstanceArtistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.instance_artist, root, attachToRoot, bindingComponent);
    }
    public static InstanceArtistBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag does not name this layout, throwing before the constructor
        // maps the views.
        if (!"layout/instance_artist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InstanceArtistBinding(bindingComponent, view);
    }
}
