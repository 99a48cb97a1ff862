/*
 * Fills FragmentScoreAnalysisBinding with the seven views of the score analysis layout. Ids take
 * the slots 1 through 7, mapBindings fills an 8-slot array with the root ScrollView at slot 0, and
 * the private constructor casts the slots to gauges, a pie chart and lists. Apart from the views,
 * the only state is one dirty-flag word guarded by the instance lock. invalidateAll sets it and
 * requests a rebind, executeBindings zeroes it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.gardelia.aiteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardelia.aiteacher.R;

public class FragmentScoreAnalysisBindingImpl extends FragmentScoreAnalysisBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Each id maps to a slot in the bindings array, and the constructor casts these slots;
        // slot 0 is the root ScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cpv_lowest, 1);
        sViewsWithIds.put(R.id.cpv_average, 2);
        sViewsWithIds.put(R.id.cpv_highest, 3);
        sViewsWithIds.put(R.id.pc_score, 4);
        sViewsWithIds.put(R.id.rv_advance_student, 5);
        sViewsWithIds.put(R.id.rv_behindhand_student, 6);
        sViewsWithIds.put(R.id.rv_score, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentScoreAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers the root slot and the highest index, 7; a higher index added to the table needs
        // a bigger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentScoreAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. The gauges are reordered: slot 2 becomes cpvAverage, slot 3
        // cpvHighest and slot 1 cpvLowest, while slots 4 to 7 keep their order.
        super(bindingComponent, root, 0
            , (com.king.view.circleprogressview.CircleProgressView) bindings[2]
            , (com.king.view.circleprogressview.CircleProgressView) bindings[3]
            , (com.king.view.circleprogressview.CircleProgressView) bindings[1]
            , (com.github.mikephil.charting.charts.PieChart) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a first rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set, which replaces the all-ones start value.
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
        // No variables exist, so any id is answered with true and nothing is saved.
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
            // The copy and the reset share invalidateAll's lock, so an invalidation cannot be lost
            // between them.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
