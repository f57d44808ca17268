/*
 * Holds typed, non-null references to twenty views of the activity_register_type_select layout and
 * offers static factories that either inflate that layout or attach to a view that is already
 * inflated. Every factory ends in ViewDataBinding.inflateInternal or bind with the same layout id,
 * so the data binding library picks the concrete subclass that locates, casts and stores each
 * view. The layout declares no variables. Callers therefore work with the public fields directly,
 * for example by setting click listeners on buttonBack or on the option containers.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

public abstract class ActivityRegisterTypeSelectBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton buttonBack;

    @NonNull
    public final TextView choice;

    @NonNull
    public final TextView choice2;

    @NonNull
    public final TextView choice3;

    @NonNull
    public final TextView choiceMsg;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ConstraintLayout constraintLayoutCompany;

    @NonNull
    public final ConstraintLayout constraintLayoutContent;

    @NonNull
    public final ConstraintLayout constraintLayoutPersonal;

    @NonNull
    public final ConstraintLayout constraintLayoutQR;

    @NonNull
    public final ConstraintLayout constraintLayoutSchool;

    @NonNull
    public final ImageView imageView21;

    @NonNull
    public final ImageView imageView22;

    @NonNull
    public final ImageView imageView24;

    @NonNull
    public final ImageView imageViewQR;

    @NonNull
    public final TextView textViewLine;

    @NonNull
    public final TextView textViewLine2;

    @NonNull
    public final TextView textViewLine3;

    @NonNull
    public final TextView textViewNavTitle;

    @NonNull
    public final TextView textViewQR;

    /**
     * Views arrive in the alphabetical order of the fields, not in layout order, so a subclass
     * must pass each view in exactly this position. Swapping two arguments of the same type still
     * compiles but wires the wrong view into a field. _localFieldCount goes to ViewDataBinding,
     * which sizes its table of observed fields from it.
     */
    protected ActivityRegisterTypeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageButton buttonBack, TextView choice, TextView choice2, TextView choice3, TextView choiceMsg,
        ConstraintLayout constraintLayout, ConstraintLayout constraintLayoutCompany,
        ConstraintLayout constraintLayoutContent, ConstraintLayout constraintLayoutPersonal,
        ConstraintLayout constraintLayoutQR, ConstraintLayout constraintLayoutSchool, ImageView imageView21,
        ImageView imageView22, ImageView imageView24, ImageView imageViewQR, TextView textViewLine,
        TextView textViewLine2, TextView textViewLine3, TextView textViewNavTitle, TextView textViewQR) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.choice = choice;
        this.choice2 = choice2;
        this.choice3 = choice3;
        this.choiceMsg = choiceMsg;
        this.constraintLayout = constraintLayout;
        this.constraintLayoutCompany = constraintLayoutCompany;
        this.constraintLayoutContent = constraintLayoutContent;
        this.constraintLayoutPersonal = constraintLayoutPersonal;
        this.constraintLayoutQR = constraintLayoutQR;
        this.constraintLayoutSchool = constraintLayoutSchool;
        this.imageView21 = imageView21;
        this.imageView22 = imageView22;
        this.imageView24 = imageView24;
        this.imageViewQR = imageViewQR;
        this.textViewLine = textViewLine;
        this.textViewLine2 = textViewLine2;
        this.textViewLine3 = textViewLine3;
        this.textViewNavTitle = textViewNavTitle;
        this.textViewQR = textViewQR;
    }

    /**
     * Uses the library's default DataBindingComponent. root supplies layout parameters, and when
     * it is null attachToRoot has no effect, as with LayoutInflater.
     */
    @NonNull
    public static ActivityRegisterTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Variant that takes an explicit component. The layout id lets the library choose the matching
     * binding class for this layout.
     */
    @NonNull
    @Deprecated
    public static ActivityRegisterTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRegisterTypeSelectBinding>inflateInternal(inflater, R.layout.activity_register_type_select, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and without attaching, so the caller must place getRoot() itself,
     * for example with setContentView.
     */
    @NonNull
    public static ActivityRegisterTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // null and false here match the no-parent case of the overload above.
        return ViewDataBinding.<ActivityRegisterTypeSelectBinding>inflateInternal(inflater, R.layout.activity_register_type_select, null, false, component);
    }

    /**
     * The view must be the root of activity_register_type_select; a view from another layout does
     * not yield this binding type.
     */
    public static ActivityRegisterTypeSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterTypeSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // The library's bind returns the general ViewDataBinding type, so it is cast to this
        // class.
        return (ActivityRegisterTypeSelectBinding)bind(component, view, R.layout.activity_register_type_select);
    }
}
