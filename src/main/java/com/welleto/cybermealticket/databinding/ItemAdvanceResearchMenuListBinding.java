/*
 * Gives typed access to one row of the item_advance_research_menu_list layout: a check image plus
 * the menu name and origin text views. A StoreMenuInfo item is the row's bindable variable. It is
 * stored in a protected field that only the subclass's setItem writes and getItem reads back. The
 * static inflate methods build a row from the layout, and bind wraps a row that already exists.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.StoreMenuInfo;

/**
 * Binding for item_advance_research_menu_list: one menu row.
 */
public abstract class ItemAdvanceResearchMenuListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final TextView menuNameTextView;

  @NonNull
  public final TextView menuOriginTextView;

  /**
   * May be null. getItem returns the same reference that setItem last stored.
   */
  @Bindable
  protected StoreMenuInfo mItem;

  /**
   * The views arrive already resolved by the subclass, which reads them from fixed array slots 1
   * to 3.
   */
  protected ItemAdvanceResearchMenuListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkImageView, TextView menuNameTextView, TextView menuOriginTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImageView = checkImageView;
    this.menuNameTextView = menuNameTextView;
    this.menuOriginTextView = menuOriginTextView;
  }

  /**
   * The subclass stores the item, marks it dirty, fires a property change and requests a rebind.
   */
  public abstract void setItem(@Nullable StoreMenuInfo item);

  @Nullable
  public StoreMenuInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAdvanceResearchMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdvanceResearchMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent root and attachToRoot false, the row gets the parent's layout params but is
    // left for the caller, such as a RecyclerView adapter, to attach.
    return ViewDataBinding.<ItemAdvanceResearchMenuListBinding>inflateInternal(inflater, R.layout.item_advance_research_menu_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAdvanceResearchMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAdvanceResearchMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the row's XML layout params stay unresolved until it is added to a
    // container.
    return ViewDataBinding.<ItemAdvanceResearchMenuListBinding>inflateInternal(inflater, R.layout.item_advance_research_menu_list, null, false, component);
  }

  public static ItemAdvanceResearchMenuListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdvanceResearchMenuListBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a row view that was already inflated from this layout.
    return (ItemAdvanceResearchMenuListBinding)bind(component, view, R.layout.item_advance_research_menu_list);
  }
}
