/*
 * Concrete binding for fragment_homework_statistics. Construction walks the inflated tree once,
 * fills a nine-slot array with the root and eight ids, and passes the typed slots to the parent in
 * field-name order. With no variables or observed fields, the dirty-flag methods only set, test
 * and clear bit 0, and executeBindings writes nothing to the views.
 */
package com.gardelia.aiteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardelia.aiteacher.R;

public class FragmentHomeworkStatisticsBindingImpl extends FragmentHomeworkStatisticsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array, and the constructor casts these slots;
        // slot 0 is the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.cpv_submit, 2);
        sViewsWithIds.put(R.id.tv_submit_num, 3);
        sViewsWithIds.put(R.id.tv_student_num, 4);
        sViewsWithIds.put(R.id.tv_pc_num, 5);
        sViewsWithIds.put(R.id.tv_app_num, 6);
        sViewsWithIds.put(R.id.tv_custom_num, 7);
        sViewsWithIds.put(R.id.rv_score, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentHomeworkStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 9 is the FrameLayout root at slot 0 plus the eight ids at slots 1 to 8; it must
        // exceed the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHomeworkStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is alphabetical by field, not by slot: slot 2 gives cpvSubmit, 1
        // refreshLayout, 8 rvScore, 6 tvAppNum, 7 tvCustomNum, 5 tvPcNum, 4 tvStudentNum and 3
        // tvSubmitNum. Any two TextView slots can be swapped without a ClassCastException, so a
        // mistake there silently binds the wrong text field.
        super(bindingComponent, root, 0
            , (com.king.view.circleprogressview.CircleProgressView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; hasPendingBindings reports any nonzero value as pending.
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
        boolean variableSet = true;
            // Accepts every variableId by returning true and stores nothing, because no variable
            // fields exist.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observed field whose change could need a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under the lock that invalidateAll takes means a
            // concurrent set is either consumed here or kept for the next pass; no view updates
            // follow.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
