/*
 * Typed handle for the activity_store_detail_image_pinch_in_out layout, holding its back button
 * and photo ImageView as public final fields that the subclass constructor sets once. Callers get
 * an instance in one of two ways: by inflating the layout through a static inflate method, or by
 * wrapping an existing view tree with bind. The overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;

public abstract class ActivityStoreDetailImagePinchInOutBinding extends ViewDataBinding {
    public final ImageButton buttonBack;
    public final ImageView imageViewPhoto;

    protected ActivityStoreDetailImagePinchInOutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton buttonBack
        , ImageView imageViewPhoto
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonBack = buttonBack;
        this.imageViewPhoto = imageViewPhoto;
    }

    /**
     * attachToRoot true adds the inflated tree to root; false uses root, if given, only for layout
     * parameters.
     */
    public static ActivityStoreDetailImagePinchInOutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStoreDetailImagePinchInOutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityStoreDetailImagePinchInOutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_store_detail_image_pinch_in_out, root, attachToRoot, bindingComponent);
    }
    public static ActivityStoreDetailImagePinchInOutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStoreDetailImagePinchInOutBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (ActivityStoreDetailImagePinchInOutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_store_detail_image_pinch_in_out, null, false, bindingComponent);
    }
    /**
     * The lookup is keyed by this layout's id, so the view should come from a tree inflated from
     * this layout.
     */
    public static ActivityStoreDetailImagePinchInOutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStoreDetailImagePinchInOutBinding bind(View view, Object bindingComponent) {
        return (ActivityStoreDetailImagePinchInOutBinding) bind(bindingComponent, view, R.layout.activity_store_detail_image_pinch_in_out);
    }
}
