/*
 * Concrete binding for activity_search_dongtai_tab. The layout has no variables or expressions, so
 * the class only locates views and keeps a dirty flag. A static table maps each view id to a slot
 * in the array that mapBindings fills from the inflated tree. The private constructor casts each
 * slot into the matching superclass field. invalidateAll marks the binding dirty and requests a
 * rebind, and executeBindings only clears the flag, so hasPendingBindings turns false after the
 * first pass.
 */
package com.prinevio.kjj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinevio.kjj.R;

public class ActivitySearchDongtaiTabBindingImpl extends ActivitySearchDongtaiTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include tags to resolve.
        sIncludes = null;
        // Each value is a slot index. Slot 0 is the root, so the ids start at 1, and the 13 ids
        // plus the root need 14 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_dongtai_searchresult, 1);
        sViewsWithIds.put(R.id.tab_dongtai_layout, 2);
        sViewsWithIds.put(R.id.dongtai_search_viewpager, 3);
        sViewsWithIds.put(R.id.ll_dongtai_tishi, 4);
        sViewsWithIds.put(R.id.rv_dongtai_tishi, 5);
        sViewsWithIds.put(R.id.search_recommend_scrollow, 6);
        sViewsWithIds.put(R.id.ll_search_recommend, 7);
        sViewsWithIds.put(R.id.rl_loaction_clear, 8);
        sViewsWithIds.put(R.id.iv_clear_location, 9);
        sViewsWithIds.put(R.id.history_search_dongtai_fl, 10);
        sViewsWithIds.put(R.id.v_section_line, 11);
        sViewsWithIds.put(R.id.ll_hotsearch_company, 12);
        sViewsWithIds.put(R.id.hotsearch_dongtai_fl, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits set, so hasPendingBindings reports true until executeBindings clears the flags.
     */
    private long mDirtyFlags = -1L;

    public ActivitySearchDongtaiTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the largest slot index, 13, plus one. If a new id is added to the table, this
        // count must grow with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySearchDongtaiTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable fields are watched. The slot order must follow the
        // superclass parameter order; for example, slot 3 is the ViewPager, which is passed first.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (com.prinevio.kjj.views.ZFlowLayout) bindings[10]
            , (com.prinevio.kjj.views.ZFlowLayout) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ScrollView) bindings[6]
            , (com.flyco.tablayout.CommonTabLayout) bindings[2]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that layout processing left on the root. setRootTag then records this
        // binding on the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that one rebind pass runs, even though that pass binds
        // nothing.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending. Only bit 0 is used, because there are no
            // variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so clearing the flag is the whole rebind.
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Always false, because no observable field is ever registered.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id and ignores the value, so no view ever changes.
        boolean variableSet = true;
        return variableSet;
    }

}
