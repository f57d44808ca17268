/*
 * Holds the apply and close buttons and three radio buttons of the store-filter location dialog.
 * The static factories inflate or bind the dialog_main_store_filter_location layout. The layout
 * has no data variable, so callers work with the public view fields directly. The overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated
 * overloads that call inflateInternal or bind.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;

public abstract class DialogMainStoreFilterLocationBinding extends ViewDataBinding {
    public final Button applyButton;
    public final RadioButton areaRadioButton;
    public final Button closeButton;
    public final RadioButton locationRadioButton;
    public final RadioButton usualRadioButton;

    /**
     * Parameters follow the field declaration order. A subclass must pass each view in this order,
     * whatever slot it occupies.
     */
    protected DialogMainStoreFilterLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button applyButton
        , RadioButton areaRadioButton
        , Button closeButton
        , RadioButton locationRadioButton
        , RadioButton usualRadioButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.areaRadioButton = areaRadioButton;
        this.closeButton = closeButton;
        this.locationRadioButton = locationRadioButton;
        this.usualRadioButton = usualRadioButton;
    }

    public static DialogMainStoreFilterLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMainStoreFilterLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Forwards root and attachToRoot unchanged with the fixed layout id and casts the result.
        return (DialogMainStoreFilterLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_main_store_filter_location, root, attachToRoot, bindingComponent);
    }
    public static DialogMainStoreFilterLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMainStoreFilterLocationBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates detached, with no parent.
        return (DialogMainStoreFilterLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_main_store_filter_location, null, false, bindingComponent);
    }
    public static DialogMainStoreFilterLocationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMainStoreFilterLocationBinding bind(View view, Object bindingComponent) {
        // Binds an existing view with the fixed layout id and casts the result to this type.
        return (DialogMainStoreFilterLocationBinding) bind(bindingComponent, view, R.layout.dialog_main_store_filter_location);
    }
}
