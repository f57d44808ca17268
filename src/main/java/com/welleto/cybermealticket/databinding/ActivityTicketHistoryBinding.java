/*
 * Typed handle for the activity_ticket_history layout, exposing the back button, search button and
 * two date TextViews as final fields. The static inflate methods build the view tree and binding
 * together, and bind wraps an existing tree from this layout. Each overload lacking a component
 * argument forwards to its deprecated counterpart with DataBindingUtil's default component.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;

public abstract class ActivityTicketHistoryBinding extends ViewDataBinding {
    public final ImageButton buttonBack;
    public final Button buttonSearch;
    /**
     * The end and start date fields are in alphabetical order, the reverse of their slot order in
     * the subclass's id map.
     */
    public final TextView textViewEndDate;
    public final TextView textViewStartDate;

    protected ActivityTicketHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton buttonBack
        , Button buttonSearch
        , TextView textViewEndDate
        , TextView textViewStartDate
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.buttonSearch = buttonSearch;
        this.textViewEndDate = textViewEndDate;
        this.textViewStartDate = textViewStartDate;
    }

    /**
     * attachToRoot true adds the tree to root; false uses root, possibly null, for layout
     * parameters only.
     */
    public static ActivityTicketHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTicketHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityTicketHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ticket_history, root, attachToRoot, bindingComponent);
    }
    public static ActivityTicketHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTicketHistoryBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityTicketHistoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_ticket_history, null, false, bindingComponent);
    }
    /**
     * Uses this layout's id to find the binding, so the view should be the root of a tree inflated
     * from activity_ticket_history.
     */
    public static ActivityTicketHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTicketHistoryBinding bind(View view, Object bindingComponent) {
        return (ActivityTicketHistoryBinding) bind(bindingComponent, view, R.layout.activity_ticket_history);
    }
}
