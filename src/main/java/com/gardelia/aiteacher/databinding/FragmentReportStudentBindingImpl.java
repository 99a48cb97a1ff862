/*
 * Wires the eight views of the student report layout into FragmentReportStudentBinding. Ids are
 * given the slots 1 through 8, and mapBindings fills a 9-slot array with the root LinearLayout at
 * slot 0. The private constructor casts each slot to its widget type in superclass parameter
 * order. No variables or observed fields exist, so only a dirty-flag word changes, under the
 * instance lock: invalidateAll sets it and requests a rebind, executeBindings resets it, and
 * hasPendingBindings tests it.
 */
package com.gardelia.aiteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardelia.aiteacher.R;

public class FragmentReportStudentBindingImpl extends FragmentReportStudentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no include tags, so the include table is null.
        sIncludes = null;
        // Each id maps to a slot in the bindings array, and the constructor casts these slots;
        // slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_class_name, 1);
        sViewsWithIds.put(R.id.ll_list, 2);
        sViewsWithIds.put(R.id.tv_student_name, 3);
        sViewsWithIds.put(R.id.tv_list_status, 4);
        sViewsWithIds.put(R.id.rv_student, 5);
        sViewsWithIds.put(R.id.cc_homework, 6);
        sViewsWithIds.put(R.id.lc_test, 7);
        sViewsWithIds.put(R.id.rv_error, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentReportStudentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the highest index, 8; an id mapped above 8 would need this
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentReportStudentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Parameter order is not slot order: the CombinedChart in slot 6
        // goes first, the LineChart in slot 7 second, and the student name from slot 3 goes last.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.CombinedChart) bindings[6]
            , (com.github.mikephil.charting.charts.LineChart) bindings[7]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can record this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Puts the binding in the dirty state and asks for an initial rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; this assignment replaces the initial all-ones value.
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
        // No variables are declared, so every id returns true and the value is not retained.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Both steps run under the lock that invalidateAll takes, so an invalidation cannot
            // slip in between the copy and the reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
