/*
 * Binds one rule row to a RuleViewModel: three spinners, a value text inside a wrapper frame, and
 * a remove image. Each observable property of the model has its own dirty bit, so onFieldChange
 * can mark just that property. executeBindings then re-reads and re-applies only the views that
 * depend on the marked bits. Replacing the model, an all-properties change, or invalidateAll sets
 * bit 0x1 or 0x100. Every mask includes both of those bits, so all of these refresh everything.
 * Listeners, click handlers and the field adapter are only refreshed on those broad changes, never
 * on a single-property notification.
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calreno.gamezone.music.player.equalizer.BR;
import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.viewmodel.RuleViewModel;

public class InstanceRuleBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    public final Spinner fieldSelector;
    public final ImageView instanceRemove;
    public final RelativeLayout ruleInstance;
    public final Spinner typeSelector;
    public final Spinner valueSpinner;
    public final TextView valueText;
    public final FrameLayout valueTextWrapper;
    // variables
    private RuleViewModel mViewModel;

    /**
     * Bit layout: 0x1 model or all properties, 0x2 selectedType, 0x4 selectedFilter, 0x8
     * valueSpinnerVisibility, 0x10 valueAdapter, 0x20 selectedValue, 0x40 valueTextVisibility,
     * 0x80 valueText, 0x100 full invalidation. The initial -1 sets them all.
     */
    private long mDirtyFlags = -1L;

    public InstanceRuleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Seven slots: 0 root, 1 typeSelector, 2 fieldSelector, 3 valueSpinner, 4
        // valueTextWrapper, 5 valueText, 6 instanceRemove.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.fieldSelector = (Spinner) bindings[2];
        this.fieldSelector.setTag(null);
        this.instanceRemove = (ImageView) bindings[6];
        this.instanceRemove.setTag(null);
        this.ruleInstance = (RelativeLayout) bindings[0];
        this.ruleInstance.setTag(null);
        this.typeSelector = (Spinner) bindings[1];
        this.typeSelector.setTag(null);
        this.valueSpinner = (Spinner) bindings[3];
        this.valueSpinner.setTag(null);
        this.valueText = (TextView) bindings[5];
        this.valueText.setTag(null);
        this.valueTextWrapper = (FrameLayout) bindings[4];
        this.valueTextWrapper.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 256 is 0x100, a bit used by no property and present in every mask in
            // executeBindings, so an invalidation rewrites every view.
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public void setViewModel(RuleViewModel ViewModel) {
        // Slot 0 is the single observed slot, so property changes from this model reach
        // onFieldChange with localFieldId 0.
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
            setViewModel((RuleViewModel) variable);
            return true;
        }
        return false;
    }
    public RuleViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RuleViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each property id sets only its own bit. For example, BR.selectedValue sets 0x20, so the next
     * pass re-reads getSelectedValue and re-selects valueSpinner while leaving adapters and
     * listeners untouched. Unknown ids return false and schedule nothing.
     */
    private boolean onChangeViewModel(RuleViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // any property changed
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.selectedFilter: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.selectedType: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.selectedValue: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case BR.valueAdapter: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case BR.valueSpinnerVisibility: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case BR.valueText: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case BR.valueTextVisibility: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
        // Locals keep these defaults when the model is null: selections become position 0, both
        // visibilities become 0 (View.VISIBLE), and adapters, listeners and text become null.
        int valueTextVisibility = 0;
        AdapterView.OnItemSelectedListener viewModelTypeSelectedListener = null;
        int valueSpinnerNum = 0;
        AdapterView.OnItemSelectedListener viewModelValueSelectedListener = null;
        int typeSelectorNum = 0;
        int fieldSelectorNum = 0;
        android.widget.SpinnerAdapter viewModelFilterAdapter = null;
        android.view.View.OnClickListener instanceRemoveOnRemoveClick = null;
        RuleViewModel viewModel = mViewModel;
        AdapterView.OnItemSelectedListener viewModelFilterSelectedListener = null;
        int valueSpinnerVisibility = 0;
        android.widget.SpinnerAdapter viewModelValueAdapter = null;
        android.view.View.OnClickListener valueTextOnValueTextClick = null;
        java.lang.String valueTextValueText = null;

        // Every mask is one property bit plus 0x1 and 0x100. For example, 0x121 is 0x100 + 0x20 +
        // 0x1, so the selected value is refreshed by a new model, a full invalidation or a
        // selectedValue notification.
        if ((dirtyFlags & 0x121L) != 0) {
            if (viewModel != null) {
                // read viewModel.getSelectedValue()
                valueSpinnerNum = viewModel.getSelectedValue();
            }
        }
        if ((dirtyFlags & 0x105L) != 0) {
            if (viewModel != null) {
                // read viewModel.getSelectedFilter()
                fieldSelectorNum = viewModel.getSelectedFilter();
            }
        }
        if ((dirtyFlags & 0x103L) != 0) {
            if (viewModel != null) {
                // read viewModel.getSelectedType()
                typeSelectorNum = viewModel.getSelectedType();
            }
        }
        if ((dirtyFlags & 0x111L) != 0) {
            if (viewModel != null) {
                // read viewModel.getValueAdapter()
                viewModelValueAdapter = viewModel.getValueAdapter();
            }
        }
        if ((dirtyFlags & 0x109L) != 0) {
            if (viewModel != null) {
                // read viewModel.getValueSpinnerVisibility()
                valueSpinnerVisibility = viewModel.getValueSpinnerVisibility();
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            if (viewModel != null) {
                // read viewModel.getValueText()
                valueTextValueText = viewModel.getValueText();
            }
        }
        // 0x101 carries no property bit, so the filter adapter, all three item-selected listeners
        // and both click handlers are re-read only when the model is replaced, reports all
        // properties changed, or the binding is invalidated.
        if ((dirtyFlags & 0x101L) != 0) {
            if (viewModel != null) {
                // read viewModel.getFilterAdapter()
                viewModelFilterAdapter = viewModel.getFilterAdapter();
                // read viewModel.onRemoveClick()
                instanceRemoveOnRemoveClick = viewModel.onRemoveClick();
                // read viewModel.getFilterSelectedListener()
                viewModelFilterSelectedListener = viewModel.getFilterSelectedListener();
                // read viewModel.getValueSelectedListener()
                viewModelValueSelectedListener = viewModel.getValueSelectedListener();
                // read viewModel.getTypeSelectedListener()
                viewModelTypeSelectedListener = viewModel.getTypeSelectedListener();
                // read viewModel.onValueTextClick()
                valueTextOnValueTextClick = viewModel.onValueTextClick();
            }
        }
        if ((dirtyFlags & 0x141L) != 0) {
            if (viewModel != null) {
                // read viewModel.getValueTextVisibility()
                valueTextVisibility = viewModel.getValueTextVisibility();
            }
        }

        // The field selector gets its adapter here, before its selection is applied below, so on a
        // full pass the position refers to the new adapter's items.
        if ((dirtyFlags & 0x101L) != 0) {
            this.fieldSelector.setAdapter(viewModelFilterAdapter);
            this.fieldSelector.setOnItemSelectedListener(viewModelFilterSelectedListener);
            this.instanceRemove.setOnClickListener(instanceRemoveOnRemoveClick);
            this.typeSelector.setOnItemSelectedListener(viewModelTypeSelectedListener);
            this.valueSpinner.setOnItemSelectedListener(viewModelValueSelectedListener);
            this.valueText.setOnClickListener(valueTextOnValueTextClick);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.fieldSelector.setSelection(fieldSelectorNum);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // The type selector's adapter is not set in this method; only its listener and
            // selected position come from the model.
            this.typeSelector.setSelection(typeSelectorNum);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.valueSpinner.setVisibility(valueSpinnerVisibility);
        }
        // Writing the value adapter before the selection below means that when both 0x10 and 0x20
        // are pending, the selected position is applied to the new adapter.
        if ((dirtyFlags & 0x111L) != 0) {
            this.valueSpinner.setAdapter(viewModelValueAdapter);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.valueSpinner.setSelection(valueSpinnerNum);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The value text and its wrapper's visibility use separate bits, 0x80 and 0x40, so
            // text and visibility can refresh independently.
            TextViewBindingAdapter.setText(this.valueText, valueTextValueText);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.valueTextWrapper.setVisibility(valueTextVisibility);
        }
    }

    public static InstanceRuleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static InstanceRuleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<InstanceRuleBinding>inflate(inflater, R.layout.instance_rule, root, attachToRoot, bindingComponent);
    }

    public static InstanceRuleBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/instance_rule_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InstanceRuleBinding(bindingComponent, view);
    }
}
