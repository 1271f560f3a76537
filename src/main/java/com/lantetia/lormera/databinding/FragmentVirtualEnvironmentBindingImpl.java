/*
 * Fills the virtual-environment binding from an inflated tree and runs its rebind cycle.
 * mapBindings uses the static tables to fill eleven slots: slot 0 is the root ConstraintLayout,
 * slots 3 and 4 are the included seek bar and toolbar bindings, and the others are views found by
 * id. The private constructor casts each slot into its field. mDirtyFlags, guarded by the object
 * lock, is set by invalidateAll, which also cascades to both included bindings. hasPendingBindings
 * reports it or either child's state, and executeBindings clears it and then rebinds both
 * children.
 */
package com.lantetia.lormera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;

public class FragmentVirtualEnvironmentBindingImpl extends FragmentVirtualEnvironmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 11 to match mapBindings; names and slots pair up by position, so include_toolbar
        // lands at 4 and include_seek_bar at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"include_toolbar", "include_seek_bar"},
            new int[] {4, 3},
            new int[] {R.layout.include_toolbar, R.layout.include_seek_bar});
        // Slots 1, 2 and 5 to 10 go to views by id while 3 and 4 come from the include table, so
        // all eleven slots are filled once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_next, 1);
        sViewsWithIds.put(R.id.image_switch, 2);
        sViewsWithIds.put(R.id.iv_bg, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.rtv_next, 8);
        sViewsWithIds.put(R.id.tv_environ_name, 9);
        sViewsWithIds.put(R.id.videoView, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentVirtualEnvironmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentVirtualEnvironmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count; slots 3 and 4 are cast to binding types, the rest to
        // views.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (com.lantetia.lormera.databinding.IncludeSeekBarBinding) bindings[3]
            , (com.lantetia.lormera.databinding.IncludeToolbarBinding) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.lantetia.lormera.view.custom.RoundTextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.VideoView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag after mapping; setRootTag then ties this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is set, to schedule the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the two low bits that match the local field count of 2; any
                // nonzero value reads as pending.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated before the seek bar, the same order executeBindings uses.
        includeToolbar.invalidateAll();
        includeSeek.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; either child pending makes this binding pending.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        if (includeSeek.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same lifecycle owner to both included bindings, so all three follow one owner.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
        includeSeek.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the children rebind, so an invalidation made meanwhile sets the flag
            // again rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
        executeBindingsOn(includeSeek);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
