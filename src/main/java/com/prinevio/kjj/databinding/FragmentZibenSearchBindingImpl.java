/*
 * Binds fragment_ziben_search, which has no variables or expressions. A static table maps view
 * resource ids to slot indexes. The public constructor has mapBindings walk the root tree into a
 * 15-slot array, and the private constructor hands those slots to the base class as typed views.
 * The dirty-flag methods share mDirtyFlags under the object's lock: construction calls
 * invalidateAll to set a flag and request a rebind, and executeBindings clears it, because there
 * is nothing to bind.
 */
package com.prinevio.kjj.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prinevio.kjj.R;

public class FragmentZibenSearchBindingImpl extends FragmentZibenSearchBinding {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each put links a view id to its index in the bindings array. Index 0 is kept for the
        // root, so the ids fill slots 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362588, 1);
        sViewsWithIds.put(2131363274, 2);
        sViewsWithIds.put(R.id.ivdot, 3);
        sViewsWithIds.put(2131362312, 4);
        sViewsWithIds.put(2131362268, 5);
        sViewsWithIds.put(2131363351, 6);
        sViewsWithIds.put(2131362898, 7);
        sViewsWithIds.put(2131363480, 8);
        sViewsWithIds.put(2131362729, 9);
        sViewsWithIds.put(2131362731, 10);
        sViewsWithIds.put(2131362826, 11);
        sViewsWithIds.put(2131364373, 12);
        sViewsWithIds.put(2131363335, 13);
        sViewsWithIds.put(2131362858, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentZibenSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0 plus the fourteen ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentZibenSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Each cast index must agree with the
        // static table: ivdot is put at 3, and bindings[3] is passed in the ivdot position.
        super(bindingComponent, root, 0
            , (com.prinevio.kjj.views.ZFlowLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (com.prinevio.kjj.views.NoRecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 is the root LinearLayout, kept privately because it has no id field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can then store this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag, so the first rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this, as hasPendingBindings and executeBindings do, so reads and writes of mDirtyFlags do not
        // interleave.
        synchronized(this) {
                // One bit is enough: with no variables, a nonzero value only means "rebind once".
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing, since the layout has no variables, and reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; clearing the flags is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The field initializer runs before the constructor body, so the
     * invalidateAll call there then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
