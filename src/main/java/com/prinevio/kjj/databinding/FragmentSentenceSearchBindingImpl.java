/*
 * Builds the sentence search binding by walking the inflated tree once and passing the views it
 * finds to the parent constructor. mapBindings fills an eleven-slot array. Index 0 is the root and
 * indices 2 to 10 come from the id table. Index 1, llContentList, has no table entry and is placed
 * through its tag in the layout. No variables or expressions exist, so the dirty-flag methods only
 * record whether a pass is due, and executeBindings just clears that record.
 */
package com.prinevio.kjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.R;
import com.prinevio.kjj.views.ZFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentSentenceSearchBindingImpl extends FragmentSentenceSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.lin_location, 2);
        sViewsWithIds.put(R.id.rl_loaction_clear, 3);
        sViewsWithIds.put(R.id.ivdot, 4);
        sViewsWithIds.put(R.id.image_clear_location, 5);
        sViewsWithIds.put(R.id.history_fl, 6);
        sViewsWithIds.put(R.id.rv_hot, 7);
        sViewsWithIds.put(R.id.ll_searchresult, 8);
        sViewsWithIds.put(R.id.smartrefreshlayout, 9);
        sViewsWithIds.put(R.id.ll_nodate, 10);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentSentenceSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: root at 0, llContentList at 1 and the table's indices 2 to 10. The count must
        // exceed the largest index mapBindings can place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSentenceSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 has no entry in sViewsWithIds, so mapBindings can fill it only from the view's
        // binding tag in the layout.
        super(bindingComponent, root, 0
            , (ZFlowLayout) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[10]
            , (RelativeLayout) bindings[8]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[7]
            , (SmartRefreshLayout) bindings[9]
            );
        // Resets the tag that placed this view in slot 1, after the field already holds the view.
        this.llContentList.setTag(null);
        // The root at slot 0 has its tag cleared before setRootTag stores this binding on it, so
        // DataBindingUtil.getBinding(root) can find it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding pending so the first scheduled pass runs once, with only the flag to
        // clear.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit used. executeBindings resets it to 0.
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

    // no expressions to evaluate; only clears the dirty flags
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so the value is ignored and true comes back for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, matching the local field count of 0, so every change is reported as
        // unhandled.
        return false;
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1. Access goes
     * through synchronized(this) blocks.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
