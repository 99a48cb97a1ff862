/*
 * Concrete binding for fragment_topic_analysis. A single mapBindings pass pulls the root
 * ScrollView and nine views with ids out of the inflated tree, and the constructor feeds them,
 * reordered, into the abstract class's fields. The layout has no variables or observed fields, so
 * the lock-guarded mDirtyFlags only tracks that a rebind was asked for. executeBindings clears it
 * without changing any view.
 */
package com.gardelia.aiteacher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gardelia.aiteacher.R;

public class FragmentTopicAnalysisBindingImpl extends FragmentTopicAnalysisBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array, and the constructor casts these slots;
        // slot 0 is the root ScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_question_low, 1);
        sViewsWithIds.put(R.id.iv_low_setting, 2);
        sViewsWithIds.put(R.id.tv_question_low_empty, 3);
        sViewsWithIds.put(R.id.rv_lower, 4);
        sViewsWithIds.put(R.id.tv_question_high, 5);
        sViewsWithIds.put(R.id.iv_high_setting, 6);
        sViewsWithIds.put(R.id.tv_question_high_empty, 7);
        sViewsWithIds.put(R.id.rv_higher, 8);
        sViewsWithIds.put(R.id.rv_topic_score, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentTopicAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: slot 0 is the root and slots 1 to 9 come from sViewsWithIds. Adding an id to
        // the map would need a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentTopicAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order, e.g. slot 6 (iv_high_setting) first and
        // slot 2 (iv_low_setting) second. A cast that does not fit the view's actual class throws
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The root's tag is cleared once the tree is mapped, and setRootTag links the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending. Bit 0 alone is used because no variable or
                // field can change.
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
        // Every id is reported as set and the value is not kept, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so nothing here requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting under the lock means a concurrent invalidateAll lands either
            // before this pass or after the reset, and in the latter case it stays set for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
