/*
 * Gives typed access to the list and refresh layout of fragment_olive_gift_pay_history as final,
 * non-null fields. Instances are made only through the static inflate or bind methods, which give
 * the layout id to the data binding runtime. The runtime builds the concrete subclass, which sets
 * both fields once. The inflate methods use the generic inflateInternal, so no cast is written
 * there, while bind still casts.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

public abstract class FragmentOliveGiftPayHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The subclass passes the list first and the refresh layout second; refreshLayout may be the
   * root view itself.
   */
  protected FragmentOliveGiftPayHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Takes the process-wide default component; root may be null, and if present it lets the XML
   * root's layout parameters apply even when attachToRoot is false.
   */
  @NonNull
  public static FragmentOliveGiftPayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOliveGiftPayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOliveGiftPayHistoryBinding>inflateInternal(inflater, R.layout.fragment_olive_gift_pay_history, root, attachToRoot, component);
  }

  /**
   * No parent is supplied, so layout_ attributes on the XML root are ignored and the caller sets
   * layout parameters.
   */
  @NonNull
  public static FragmentOliveGiftPayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOliveGiftPayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOliveGiftPayHistoryBinding>inflateInternal(inflater, R.layout.fragment_olive_gift_pay_history, null, false, component);
  }

  /**
   * Needs a view inflated from fragment_olive_gift_pay_history; the cast relies on the runtime
   * matching that layout id.
   */
  public static FragmentOliveGiftPayHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOliveGiftPayHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOliveGiftPayHistoryBinding)bind(component, view, R.layout.fragment_olive_gift_pay_history);
  }
}
