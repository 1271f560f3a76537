/*
 * Builds the fragment_custom_lyrics binding from a five-slot array and keeps a dirty-flag word for
 * rebinding. The root is slot 0, the toolbar include slot 1, the content field slot 2, the paste
 * button slot 3 and the next button slot 4. The public constructor asks mapBindings to fill the
 * array, and the private one casts the slots into the parent's fields. The flag word and the
 * toolbar binding then drive invalidation and binding passes, and executeBindings only runs the
 * toolbar's pending work.
 */
package com.lantetia.lormera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;

public class FragmentCustomLyricsBindingImpl extends FragmentCustomLyricsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots, 0 to 4. The include record places include_toolbar under the root at slot 0
        // and puts its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"include_toolbar"},
            new int[] {1},
            new int[] {R.layout.include_toolbar});
        // R.id.rtv_paste takes slot 3 and R.id.rtv_next takes slot 4, which decides which button
        // each field receives.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.rtv_paste, 3);
        sViewsWithIds.put(R.id.rtv_next, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentCustomLyricsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root's tree once and returns the five-entry array that feeds the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCustomLyricsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects rtvNext before rtvPaste, so slot 4 is cast first and slot 3 after it.
        // Swapping these indices would give each field the other button.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (com.lantetia.lormera.databinding.IncludeToolbarBinding) bindings[1]
            , (com.lantetia.lormera.view.custom.RoundTextView) bindings[4]
            , (com.lantetia.lormera.view.custom.RoundTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The mapping tag on the root is cleared, setRootTag stores this binding on the root view,
        // and invalidateAll schedules the first pass.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, invalidates the included toolbar, and requests a rebind, so the
                // next pass covers both.
                mDirtyFlags = 0x2L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any flag bit is set or the toolbar binding is pending. Only when both are
            // clean does it return false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id reports success, but nothing is kept or applied.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the toolbar binding the same lifecycle owner that this binding receives.
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so observed fields never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before running the toolbar keeps any invalidate raised during the pass for
            // the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
