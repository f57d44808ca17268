/*
 * Declares the handles for a destination row, namely its label and delete button, and the bindable
 * spot whose name the row shows. Callers inflate or bind through the static factories and then
 * pass a RobotSpotObject to setSpot. The concrete subclass stores it and rebinds the text. mSpot
 * is the shared state, read back by getSpot.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.model.RobotSpotObject;

public abstract class ViewSmartOrderDestinationRecyclerItemBinding extends ViewDataBinding {
    /**
     * The binding itself never writes to this label, so its content comes from the layout or the
     * caller.
     */
    public final TextView defaultDestinationLabel;
    public final ImageButton deleteButton;
    @Bindable
    protected RobotSpotObject mSpot;

    protected ViewSmartOrderDestinationRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView defaultDestinationLabel
        , ImageButton deleteButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultDestinationLabel = defaultDestinationLabel;
        this.deleteButton = deleteButton;
    }
    /**
     * The subclass sets a dirty bit and queues a rebind; writing mSpot directly does neither.
     */
    public abstract void setSpot(RobotSpotObject spot);
    public RobotSpotObject getSpot() {
        // Null until setSpot is called.
        return mSpot;
    }

    public static ViewSmartOrderDestinationRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderDestinationRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ViewSmartOrderDestinationRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_destination_recycler_item, root, attachToRoot, bindingComponent);
    }
    public static ViewSmartOrderDestinationRecyclerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderDestinationRecyclerItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent, the root is returned unattached.
        return (ViewSmartOrderDestinationRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_destination_recycler_item, null, false, bindingComponent);
    }
    public static ViewSmartOrderDestinationRecyclerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderDestinationRecyclerItemBinding bind(View view, Object bindingComponent) {
        // Valid only for a view inflated from this layout.
        return (ViewSmartOrderDestinationRecyclerItemBinding) bind(bindingComponent, view, R.layout.view_smart_order_destination_recycler_item);
    }
}
