/*
 * Declares the cancel button, key edit text and confirm button of the dialog_company_confirm_key
 * layout, and offers static ways to inflate or bind that layout. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads. Those call inflateInternal
 * or bind with the fixed layout id. A subclass locates the views and passes them in through the
 * protected constructor.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

/**
 * Binding for dialog_company_confirm_key: key input with cancel and confirm buttons.
 */
public abstract class DialogCompanyConfirmKeyBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText companyConfirmKeyEditText;

  @NonNull
  public final Button confirmButton;

  /**
   * The three view fields are final, so the references handed in here never change.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected DialogCompanyConfirmKeyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, EditText companyConfirmKeyEditText, Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.companyConfirmKeyEditText = companyConfirmKeyEditText;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static DialogCompanyConfirmKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCompanyConfirmKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged together with the fixed layout id, and the
    // type argument fixes the returned binding type.
    return ViewDataBinding.<DialogCompanyConfirmKeyBinding>inflateInternal(inflater, R.layout.dialog_company_confirm_key, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCompanyConfirmKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCompanyConfirmKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return ViewDataBinding.<DialogCompanyConfirmKeyBinding>inflateInternal(inflater, R.layout.dialog_company_confirm_key, null, false, component);
  }

  public static DialogCompanyConfirmKeyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCompanyConfirmKeyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding produced for this layout id is a
    // DialogCompanyConfirmKeyBinding.
    return (DialogCompanyConfirmKeyBinding)bind(component, view, R.layout.dialog_company_confirm_key);
  }
}
