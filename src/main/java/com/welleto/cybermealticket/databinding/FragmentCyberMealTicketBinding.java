/*
 * Gives typed access to four views of the meal ticket list fragment: the swipe-refresh container,
 * the list, the empty-state layout and a floating button. It also provides the inflate and bind
 * factories for fragment_cyber_meal_ticket. No variables are bound, so the binding exists only to
 * hand these views to the fragment after the layout is created or wrapped.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleto.cybermealticket.R;

public abstract class FragmentCyberMealTicketBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view the concrete binding found under the
     * noneLayout id.
     */
    public final LinearLayout noneLayout;
    /**
     * Assigned from the view under the recyclerView id; adapter and layout manager are not set
     * here.
     */
    public final RecyclerView recyclerView;
    /**
     * Assigned from the view under the swypeLayout id.
     */
    public final SwipeRefreshLayout swypeLayout;
    public final FloatingActionButton upFloatingActionButton;

    protected FragmentCyberMealTicketBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout noneLayout
        , RecyclerView recyclerView
        , SwipeRefreshLayout swypeLayout
        , FloatingActionButton upFloatingActionButton
        ) {
        // The local field count is passed through unchanged; the concrete binding supplies 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.noneLayout = noneLayout;
        this.recyclerView = recyclerView;
        this.swypeLayout = swypeLayout;
        this.upFloatingActionButton = upFloatingActionButton;
    }

    public static FragmentCyberMealTicketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which is null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCyberMealTicketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters for the fragment view.
        return (FragmentCyberMealTicketBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cyber_meal_ticket, root, attachToRoot, bindingComponent);
    }
    public static FragmentCyberMealTicketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCyberMealTicketBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the view comes back unattached.
        return (FragmentCyberMealTicketBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cyber_meal_ticket, null, false, bindingComponent);
    }
    public static FragmentCyberMealTicketBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCyberMealTicketBinding bind(View view, Object bindingComponent) {
        // The view must be the root of fragment_cyber_meal_ticket for the lookup to produce this
        // binding type.
        return (FragmentCyberMealTicketBinding) bind(bindingComponent, view, R.layout.fragment_cyber_meal_ticket);
    }
}
