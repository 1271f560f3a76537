/*
 * Connects DialogChooseBpmBinding to an inflated dialog_choose_bpm tree and runs an empty binding
 * cycle, because the layout has no variables. mapBindings fills an eleven-slot array using the
 * static id-to-slot table. The private constructor then casts slots 1 to 10 into the superclass
 * fields and keeps slot 0 as the root. Afterwards mDirtyFlags, guarded by the instance lock, is
 * the only state. invalidateAll raises it and requests a rebind, and executeBindings lowers it
 * again.
 */
package com.lantetia.lormera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;

public class DialogChooseBpmBindingImpl extends DialogChooseBpmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order in which the views are listed in the table, starting at 1 after
        // the root. For example, R.id.seekbar_pbm maps to slot 7, which becomes seekbarPbm.
        sViewsWithIds.put(R.id.tv_recommend_bpm, 1);
        sViewsWithIds.put(R.id.notes_change, 2);
        sViewsWithIds.put(R.id.rcl_seek, 3);
        sViewsWithIds.put(R.id.tv_rate, 4);
        sViewsWithIds.put(R.id.iv_subtract, 5);
        sViewsWithIds.put(R.id.iv_add, 6);
        sViewsWithIds.put(R.id.seekbar_pbm, 7);
        sViewsWithIds.put(R.id.tv_start_num, 8);
        sViewsWithIds.put(R.id.tv_end_num, 9);
        sViewsWithIds.put(R.id.iv_go, 10);
    }
    @NonNull
    private final com.lantetia.lormera.view.custom.RoundConstraintLayout mboundView0;

    public DialogChooseBpmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots hold the root at 0 plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogChooseBpmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not the slots. ivAdd comes first
        // but takes bindings[6], and ivGo takes bindings[10].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (com.lantetia.lormera.view.soundscreen.kge.NotesChangeView) bindings[2]
            , (com.lantetia.lormera.view.custom.RoundConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // The root is itself a RoundConstraintLayout, distinct from rclSeek in slot 3. The cast
        // must match the layout's top element.
        this.mboundView0 = (com.lantetia.lormera.view.custom.RoundConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must run after setRootTag so the first rebind is requested for a fully wired binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single bit replaces the all-ones value from the field initializer.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value here means invalidateAll has run and executeBindings has not yet
            // cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, because the local field count is 0, so no change can
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the lock so a concurrent hasPendingBindings sees either the old flag or
            // zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
