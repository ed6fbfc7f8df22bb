/*
 * Holds public references to the views of the instance_rules_header layout and a protected
 * view-model field, with setViewModel left abstract. The constructor receives every view already
 * located and only stores it. The concrete subclass must therefore find the views and define how a
 * model is applied to them. The static inflate methods are the entry points and hand the layout id
 * to DataBindingUtil with either the default or a given component.
 */
package com.calreno.gamezone.music.player.equalizer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.calreno.gamezone.music.player.equalizer.R;
import com.musicplayer.mp3player.viewmodel.RuleHeaderViewModel;

public abstract class InstanceRulesHeaderBinding extends ViewDataBinding {

    // views
    public final Spinner playlistChosenBy;
    public final TextView playlistChosenByPrefix;
    public final Switch playlistMatchAll;
    public final LinearLayout playlistMatchAllContainer;
    /**
     * Both of these fields are typed only as View, so anything beyond View methods needs a cast by
     * the caller.
     */
    public final View playlistMaximum;
    public final View playlistMaximumInputText;
    public final TextView playlistMaximumPrefix;
    public final TextView playlistMaximumSuffix;
    public final TextInputLayout playlistNameInput;
    public final AppCompatEditText playlistNameInputText;
    public final CheckBox playlistSongCapCheck;
    public final RelativeLayout ruleHeaderInstance;
    // variables
    protected RuleHeaderViewModel mViewModel;


    protected InstanceRulesHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Spinner playlistChosenBy
        , TextView playlistChosenByPrefix
        , Switch playlistMatchAll
        , LinearLayout playlistMatchAllContainer
        , View playlistMaximum
        , View playlistMaximumInputText
        , TextView playlistMaximumPrefix
        , TextView playlistMaximumSuffix
        , TextInputLayout playlistNameInput
        , AppCompatEditText playlistNameInputText
        , CheckBox playlistSongCapCheck
        , RelativeLayout ruleHeaderInstance
    ) {
        // localFieldCount is passed straight through, so the subclass decides how many observed
        // slots the superclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.playlistChosenBy = playlistChosenBy;
        this.playlistChosenByPrefix = playlistChosenByPrefix;
        this.playlistMatchAll = playlistMatchAll;
        this.playlistMatchAllContainer = playlistMatchAllContainer;
        this.playlistMaximum = playlistMaximum;
        this.playlistMaximumInputText = playlistMaximumInputText;
        this.playlistMaximumPrefix = playlistMaximumPrefix;
        this.playlistMaximumSuffix = playlistMaximumSuffix;
        this.playlistNameInput = playlistNameInput;
        this.playlistNameInputText = playlistNameInputText;
        this.playlistSongCapCheck = playlistSongCapCheck;
        this.ruleHeaderInstance = ruleHeaderInstance;
    }
    /**
     * Each subclass supplies how a new model is stored and pushed into the views above.
     */
    public abstract void setViewModel(RuleHeaderViewModel ViewModel);

    public static InstanceRulesHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Since this class is abstract, the object returned is a subclass instance that
     * DataBindingUtil picks for this layout.
     */
    public static InstanceRulesHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<InstanceRulesHeaderBinding>inflate(inflater, R.layout.instance_rules_header, root, attachToRoot, bindingComponent);
    }
}
