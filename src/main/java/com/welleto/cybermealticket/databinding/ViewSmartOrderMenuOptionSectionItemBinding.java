/*
 * Declares the handle for an option section's radio group and the bindable MenuOption whose name
 * heads the section. The static factories inflate this layout or bind to an existing view. Callers
 * then pass the option to setMenuOption, whose subclass implementation stores it and rebinds the
 * title. mMenuOption is the state shared with getMenuOption.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.model.MenuOption;

public abstract class ViewSmartOrderMenuOptionSectionItemBinding extends ViewDataBinding {
    /**
     * The binding never adds buttons to this group or reads its selection.
     */
    public final RadioGroup subOptionRadioGroup;
    @Bindable
    protected MenuOption mMenuOption;

    protected ViewSmartOrderMenuOptionSectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioGroup subOptionRadioGroup
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subOptionRadioGroup = subOptionRadioGroup;
    }
    /**
     * The subclass marks the binding dirty and queues a rebind; assigning the field alone does
     * not.
     */
    public abstract void setMenuOption(MenuOption menuOption);
    public MenuOption getMenuOption() {
        return mMenuOption;
    }

    public static ViewSmartOrderMenuOptionSectionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderMenuOptionSectionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ViewSmartOrderMenuOptionSectionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_menu_option_section_item, root, attachToRoot, bindingComponent);
    }
    public static ViewSmartOrderMenuOptionSectionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderMenuOptionSectionItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Returns the root unattached, with no container layout params.
        return (ViewSmartOrderMenuOptionSectionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_menu_option_section_item, null, false, bindingComponent);
    }
    public static ViewSmartOrderMenuOptionSectionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderMenuOptionSectionItemBinding bind(View view, Object bindingComponent) {
        // Only valid for views inflated from this layout.
        return (ViewSmartOrderMenuOptionSectionItemBinding) bind(bindingComponent, view, R.layout.view_smart_order_menu_option_section_item);
    }
}
