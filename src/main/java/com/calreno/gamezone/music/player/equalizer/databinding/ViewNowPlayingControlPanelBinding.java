/*
 * Builds the now-playing control panel from three included layouts (details, controls and
 * scrubber), each inside its own frame. The panel holds one NowPlayingControllerViewModel. When it
 * changes, or on full invalidation, the panel hands that same view model to all three child
 * bindings. Each executeBindings then runs the children's pending bindings in a fixed order.
 * Invalidation and the pending check both reach down into the children. The panel binds no view
 * values of its own.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel;

public class ViewNowPlayingControlPanelBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Seven slots in total: the root, three frames and three included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Inside the frame at slot 3, the view_now_playing_scrubber include becomes the child
        // binding stored at slot 6. The next two calls map frame 2 to controls at slot 5 and frame
        // 1 to details at slot 4.
        sIncludes.setIncludes(3, 
            new String[] {"view_now_playing_scrubber"},
            new int[] {6},
            new int[] {R.layout.view_now_playing_scrubber});
        sIncludes.setIncludes(2, 
            new String[] {"view_now_playing_controls"},
            new int[] {5},
            new int[] {R.layout.view_now_playing_controls});
        sIncludes.setIncludes(1, 
            new String[] {"view_now_playing_details"},
            new int[] {4},
            new int[] {R.layout.view_now_playing_details});
    }
    /**
     * Every view here is reached through binding tags or includes, so no id lookup is needed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final FrameLayout playerDetailsFrame;
    @NonNull
    private final FrameLayout playerControlsFrame;
    @NonNull
    private final FrameLayout playerScrubberFrame;
    @NonNull
    public final ViewNowPlayingControlsBinding playerControls;
    @NonNull
    public final ViewNowPlayingDetailsBinding playerDetails;
    @NonNull
    public final ViewNowPlayingScrubberBinding playerScrubber;
    // variables
    @Nullable
    private NowPlayingControllerViewModel mViewModel;

    /**
     * Bits 0x1, 0x2 and 0x4 mark changes reported by the details, controls and scrubber children.
     * Bit 0x8 is the view model and 0x10 is full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ViewNowPlayingControlPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four observed slots: 0 to 2 for the child bindings and 3 for the view model, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playerDetailsFrame = (FrameLayout) bindings[1];
        this.playerDetailsFrame.setTag(null);
        this.playerControlsFrame = (FrameLayout) bindings[2];
        this.playerControlsFrame.setTag(null);
        this.playerScrubberFrame = (FrameLayout) bindings[3];
        this.playerScrubberFrame.setTag(null);
        this.playerControls = (ViewNowPlayingControlsBinding) bindings[5];
        // Links the child to this binding, so a rebind the child asks for is routed through this
        // panel.
        setContainedBinding(this.playerControls);
        this.playerDetails = (ViewNowPlayingDetailsBinding) bindings[4];
        setContainedBinding(this.playerDetails);
        this.playerScrubber = (ViewNowPlayingScrubberBinding) bindings[6];
        setContainedBinding(this.playerScrubber);
        setRootTag(root);
        // Sets 0x10 so the first pass hands the current view model, possibly null, to every child.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        // Children are invalidated too, so one call forces a full redraw of the whole panel.
        playerDetails.invalidateAll();
        playerControls.invalidateAll();
        playerScrubber.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // The own flags are checked under the lock, but children are queried outside it, each
            // under its own lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (playerDetails.hasPendingBindings()) {
            return true;
        }
        if (playerControls.hasPendingBindings()) {
            return true;
        }
        if (playerScrubber.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable NowPlayingControllerViewModel ViewModel) {
        // The view model lives in observed slot 3, so its notices arrive as case 3 of
        // onFieldChange.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: after construction the flags are 0x10; this makes them 0x18, which passes
            // the 0x18 test and pushes the model to all three children.
            mDirtyFlags |= 0x8L;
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
    @Nullable
    public NowPlayingControllerViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayerDetails((ViewNowPlayingDetailsBinding) object, fieldId);
            case 1 :
                return onChangePlayerControls((ViewNowPlayingControlsBinding) object, fieldId);
            case 2 :
                return onChangePlayerScrubber((ViewNowPlayingScrubberBinding) object, fieldId);
            case 3 :
                return onChangeViewModel((NowPlayingControllerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerDetails(ViewNowPlayingDetailsBinding PlayerDetails, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    // Bit 0x1 lies outside the 0x18 mask, so a change reported by this child only
                    // causes the child passes, with no new view model handed down.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePlayerControls(ViewNowPlayingControlsBinding PlayerControls, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePlayerScrubber(ViewNowPlayingScrubberBinding PlayerScrubber, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(NowPlayingControllerViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    // The same bit as setViewModel, so an _all notice from the view model re-hands
                    // it to every child.
                    mDirtyFlags |= 0x8L;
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
        com.musicplayer.mp3player.viewmodel.NowPlayingControllerViewModel viewModel = mViewModel;

        // Set the children's view model before running their bindings, so they bind the new model
        // in this same pass rather than a later one.
        if ((dirtyFlags & 0x18L) != 0) {
            this.playerControls.setViewModel(viewModel);
            this.playerDetails.setViewModel(viewModel);
            this.playerScrubber.setViewModel(viewModel);
        }
        // Runs each child's pending work now, in the order details, controls, scrubber, even when
        // only a child's own flags are set.
        executeBindingsOn(playerDetails);
        executeBindingsOn(playerControls);
        executeBindingsOn(playerScrubber);
    }
    @NonNull
    public static ViewNowPlayingControlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewNowPlayingControlPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewNowPlayingControlPanelBinding>inflate(inflater, R.layout.view_now_playing_control_panel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewNowPlayingControlPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; anything else throws before the
        // children are mapped.
        if (!"layout/view_now_playing_control_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNowPlayingControlPanelBinding(bindingComponent, view);
    }
}
