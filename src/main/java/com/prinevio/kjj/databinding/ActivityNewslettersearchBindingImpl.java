/*
 * Concrete binding for activity_newslettersearch that finds the root LinearLayout and seven views
 * with ids in one pass, then hands the views to the abstract parent. The layout declares no
 * binding variables, so the rebind cycle tracks a single dirty flag. Construction calls
 * invalidateAll, which sets the flag and requests a rebind, and executeBindings clears it without
 * touching any view.
 */
package com.prinevio.kjj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinevio.kjj.R;

public class ActivityNewslettersearchBindingImpl extends ActivityNewslettersearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
        // slots 1 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView_tag, 1);
        sViewsWithIds.put(R.id.lin_net_hot_search, 2);
        sViewsWithIds.put(R.id.recyclerView_net_hot_tag, 3);
        sViewsWithIds.put(R.id.linLocation, 4);
        sViewsWithIds.put(R.id.imageClearLocation, 5);
        sViewsWithIds.put(R.id.recyclerView_location_tag, 6);
        sViewsWithIds.put(R.id.recyclerView_search_content, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNewslettersearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNewslettersearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not in slot order, so slot 5 becomes
        // imageClearLocation and slot 1 becomes nestedScrollViewTag; 0 local fields, because
        // nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports success without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set and invalidateAll narrows it to 1; hasPendingBindings stays true
     * until executeBindings resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
