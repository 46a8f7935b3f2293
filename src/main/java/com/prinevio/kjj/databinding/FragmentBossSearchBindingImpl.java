/*
 * Concrete binding for fragment_boss_search. The layout has no data expressions, so the class only
 * finds views and tracks a single dirty flag. A static table maps each of 16 view ids to a slot,
 * and mapBindings fills those slots from the inflated tree. The private constructor casts the
 * slots into superclass fields in parameter order. invalidateAll sets the flag and requests a
 * rebind. executeBindings clears the flag, and after that hasPendingBindings reports false.
 */
package com.prinevio.kjj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinevio.kjj.R;

/**
 * Binds fragment_boss_search with no variables and no observed fields: setVariable accepts every
 * id and onFieldChange always returns false.
 */
public class FragmentBossSearchBindingImpl extends FragmentBossSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root LinearLayout.
        sViewsWithIds.put(R.id.lin_location, 1);
        sViewsWithIds.put(R.id.rl_loaction_clear, 2);
        sViewsWithIds.put(R.id.ivdot, 3);
        sViewsWithIds.put(R.id.image_clear_location, 4);
        sViewsWithIds.put(R.id.history_fl, 5);
        sViewsWithIds.put(R.id.rv_star, 6);
        sViewsWithIds.put(R.id.ll_manager, 7);
        sViewsWithIds.put(R.id.rv_manager, 8);
        sViewsWithIds.put(R.id.ll_searchresult, 9);
        sViewsWithIds.put(R.id.smartrefreshlayout, 10);
        sViewsWithIds.put(R.id.ll_contentList, 11);
        sViewsWithIds.put(R.id.ll_contenttopview, 12);
        sViewsWithIds.put(R.id.ll_listed, 13);
        sViewsWithIds.put(R.id.tv_title_mohucontent, 14);
        sViewsWithIds.put(R.id.recycler_view_list, 15);
        // The last slot is 16, which fixes the array size passed to mapBindings.
        sViewsWithIds.put(R.id.ll_nodate, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set, so the binding counts as pending until executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;

    public FragmentBossSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the highest index, 16, plus one. Adding an id to the table without raising
        // this count would overflow the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentBossSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the superclass parameters. For example, slot 5 (history_fl) comes
        // first, and slot 9 is cast to RelativeLayout for llSearchresult.
        super(bindingComponent, root, 0
            , (com.prinevio.kjj.views.ZFlowLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.prinevio.kjj.views.NoRecyclerView) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        // The root at slot 0 is held only by this subclass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag so that setRootTag can record this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and queues the one rebind it needs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0, the only flag, because there are no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so resetting the flag finishes the rebind.
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Always false: nothing is observed, so no field change triggers a rebind.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and ignores the value, so callers never see a failure and no
        // view changes.
        boolean variableSet = true;
        return variableSet;
    }

}
