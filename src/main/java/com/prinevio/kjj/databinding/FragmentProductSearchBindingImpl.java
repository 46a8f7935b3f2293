/*
 * Builds the product search binding by walking the inflated tree once and passing the views it
 * finds to the parent constructor. mapBindings uses the static id table to fill a fifteen-slot
 * array: index 0 is the root LinearLayout and indices 1 to 14 are the named views. The layout has
 * no variables or expressions. So invalidateAll only raises one dirty bit and schedules a pass,
 * executeBindings only clears it, and hasPendingBindings reports whether a pass is still due.
 */
package com.prinevio.kjj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.kjj.R;
import com.prinevio.kjj.views.NoRecyclerView;
import com.prinevio.kjj.views.ZFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentProductSearchBindingImpl extends FragmentProductSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(R.id.lin_location, 1);
        sViewsWithIds.put(R.id.rl_loaction_clear, 2);
        sViewsWithIds.put(R.id.ivdot, 3);
        sViewsWithIds.put(R.id.image_clear_location, 4);
        sViewsWithIds.put(R.id.history_fl, 5);
        sViewsWithIds.put(R.id.rv_hot, 6);
        sViewsWithIds.put(R.id.ll_searchresult, 7);
        sViewsWithIds.put(R.id.smartrefreshlayout, 8);
        sViewsWithIds.put(R.id.ll_content_list, 9);
        sViewsWithIds.put(R.id.ll_contenttopview, 10);
        sViewsWithIds.put(R.id.ll_listed, 11);
        sViewsWithIds.put(R.id.tv_title_mohucontent, 12);
        sViewsWithIds.put(R.id.rv_fundlist, 13);
        sViewsWithIds.put(R.id.ll_nodate, 14);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentProductSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 equals the root slot plus the table's indices 1 to 14. The count and the largest
        // index in sViewsWithIds must stay in step, or mapBindings has no slot for the extra view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentProductSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, historyFl
        // comes from slot 5, imageClearLocation from slot 4 and ivdot from slot 3. Each cast must
        // match the view type declared in the layout for that id, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ZFlowLayout) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[14]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[2]
            , (NoRecyclerView) bindings[13]
            , (RecyclerView) bindings[6]
            , (SmartRefreshLayout) bindings[8]
            , (TextView) bindings[12]
            );
        // mapBindings places the root at slot 0. Its tag is cleared before setRootTag stores this
        // binding on the root, so DataBindingUtil.getBinding(root) can find it later.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding pending so the first scheduled pass runs once, even though it updates
        // nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit used. executeBindings clears it to 0.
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
        // No variables are declared, so the argument is ignored and true is returned for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, with a local field count of 0, so every change
        // callback is reported as unhandled.
        return false;
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1. Reads and
     * writes happen inside synchronized(this) blocks.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
