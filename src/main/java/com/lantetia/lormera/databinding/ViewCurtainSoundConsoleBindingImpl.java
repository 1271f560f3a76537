/*
 * Holds the views of the curtain sound console layout for the data binding library: mapBindings
 * fills a 16-slot array, and the private constructor casts each slot to its view type and passes
 * them all to the superclass. The binding declares no variables, so a rebind only clears the dirty
 * flags. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * object's lock.
 */
package com.lantetia.lormera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;

public class ViewCurtainSoundConsoleBindingImpl extends ViewCurtainSoundConsoleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, 1 to 15; slot 0 is not in this table,
        // and the constructor reads it as the outer ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ctl_music, 1);
        sViewsWithIds.put(R.id.iv_music_bg, 2);
        sViewsWithIds.put(R.id.tv_music_name, 3);
        sViewsWithIds.put(R.id.cloudMusicLoadingView, 4);
        sViewsWithIds.put(R.id.rll_select, 5);
        sViewsWithIds.put(R.id.iv_select, 6);
        sViewsWithIds.put(R.id.iv_sound_guide_one, 7);
        sViewsWithIds.put(R.id.ctl_dc, 8);
        sViewsWithIds.put(R.id.iv_disc, 9);
        sViewsWithIds.put(R.id.tv_disc_name, 10);
        sViewsWithIds.put(R.id.iv_disc_arm, 11);
        sViewsWithIds.put(R.id.iv_left_guide, 12);
        sViewsWithIds.put(R.id.iv_right_guide, 13);
        sViewsWithIds.put(R.id.iv_sound_guide_two, 14);
        sViewsWithIds.put(R.id.iv_know, 15);
    }

    public ViewCurtainSoundConsoleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the 15 ids in the table plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewCurtainSoundConsoleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.lantetia.lormera.view.custom.CloudMusicLoadingView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (com.lantetia.lormera.view.custom.RoundLinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing that view's tag and tagging the root with this binding ties the root to this
        // object; invalidateAll then marks a rebind as pending.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in this binding; setting it before requestRebind makes
                // hasPendingBindings report true until executeBindings runs.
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

    /**
     * No variables are declared, so any id is accepted and ignored, and the call always returns
     * true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so clearing the flags is the whole rebind, and hasPendingBindings
        // turns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
