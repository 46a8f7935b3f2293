/*
 * Builds the company search binding by walking the inflated tree once and handing the views it
 * finds to the parent constructor. mapBindings uses the id table from the static block to fill a
 * ten-slot array: slot 0 is the root LinearLayout and slots 1 to 9 are the named views. The layout
 * holds no variables or expressions, so the dirty-flag methods only track whether a rebind was
 * requested. invalidateAll sets a flag, requestRebind schedules the pass, and executeBindings
 * clears the flag with nothing else to update.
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

public class FragmentCompanySearchBindingImpl extends FragmentCompanySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.lin_location, 1);
        sViewsWithIds.put(R.id.rl_loaction_clear, 2);
        sViewsWithIds.put(R.id.image_clear_location, 3);
        sViewsWithIds.put(R.id.history_fl, 4);
        sViewsWithIds.put(R.id.v_section_line, 5);
        sViewsWithIds.put(R.id.recyclerViewHot, 6);
        sViewsWithIds.put(R.id.ll_searchresult, 7);
        sViewsWithIds.put(R.id.rv_result_list, 8);
        sViewsWithIds.put(R.id.ll_nodate, 9);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentCompanySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length: the root at index 0 plus indices 1 to 9 from sViewsWithIds. Any
        // index added to the table must stay below this count, or mapBindings has no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCompanySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0, matching onFieldChange, which never reports a handled change.
        super(bindingComponent, root, 0
            , (ZFlowLayout) bindings[4]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (RelativeLayout) bindings[7]
            , (RecyclerView) bindings[6]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[8]
            , (View) bindings[5]
            );
        // mapBindings finds the root as index 0. Clearing its tag removes the layout marker, and
        // setRootTag then stores this binding on the root so DataBindingUtil.getBinding(root)
        // returns it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding marked as pending, so the first scheduled pass runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is the only dirty flag used. hasPendingBindings stays true
                // until executeBindings resets it to 0.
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
        // No variables exist in this layout, so the value is discarded and true is returned for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with all bits set. The field initialiser runs after the parent constructor returns,
     * and the constructor's invalidateAll then narrows the value to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
