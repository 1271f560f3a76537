/*
 * Concrete binding for fragment_recording_room that keeps ivStyle and tvBallad in step with a
 * KinStyleResponse and drives the included toolbar binding. mapBindings fills a 30-slot array from
 * the tree: id-only views go by the sViewsWithIds table, the toolbar include goes to slot 5, and
 * tagged views go to slots 0 to 2. The private constructor then hands the slots to the parent
 * fields. Three dirty bits record changes: 0x1 for the toolbar, 0x2 for the response and 0x4 for a
 * full invalidation. executeBindings snapshots and clears these bits under the lock, updates both
 * views when 0x2 or 0x4 is set, then always runs the toolbar's bindings.
 */
package com.lantetia.lormera.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;
import com.lantetia.lormera.util.BindingDataUtil;

public class FragmentRecordingRoomBindingImpl extends FragmentRecordingRoomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 30 is the size of the bindings array. setIncludes(0, ...) says the root, in slot 0,
        // directly contains the include_toolbar include, whose binding goes into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"include_toolbar"},
            new int[] {5},
            new int[] {R.layout.include_toolbar});
        // Lists views reached only by id. ivStyle and tvBallad are absent because they carry
        // binding expressions and are found through their tags at slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_style, 3);
        sViewsWithIds.put(R.id.include_bpm, 4);
        sViewsWithIds.put(R.id.iv_lyrics_bg, 6);
        sViewsWithIds.put(R.id.ll_bg, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.tv_lyrics_content, 9);
        sViewsWithIds.put(R.id.iv_add_lyrics, 10);
        sViewsWithIds.put(R.id.tv_add_lyric, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
        sViewsWithIds.put(R.id.cdv_count, 13);
        sViewsWithIds.put(R.id.recording, 14);
        sViewsWithIds.put(R.id.tv_anim, 15);
        sViewsWithIds.put(R.id.tv_recording, 16);
        sViewsWithIds.put(R.id.tv_reselect_lyrics, 17);
        sViewsWithIds.put(R.id.cpb_progress, 18);
        sViewsWithIds.put(R.id.ll_record_center, 19);
        sViewsWithIds.put(R.id.iv_record_center, 20);
        sViewsWithIds.put(R.id.iv_click_record, 21);
        sViewsWithIds.put(R.id.notes_change, 22);
        sViewsWithIds.put(R.id.tv_record_time, 23);
        sViewsWithIds.put(R.id.ll_ballad, 24);
        sViewsWithIds.put(R.id.ll_bpm, 25);
        sViewsWithIds.put(R.id.iv_bpm, 26);
        sViewsWithIds.put(R.id.tv_bpm, 27);
        sViewsWithIds.put(R.id.tv_record, 28);
        sViewsWithIds.put(R.id.tv_complete, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRecordingRoomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentRecordingRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields. The only one is the toolbar binding, at local
        // field 0.
        super(bindingComponent, root, 1
            , (com.lantetia.lormera.view.soundscreen.kge.CountDownView) bindings[13]
            , (com.lantetia.lormera.view.custom.CircleProgressBar) bindings[18]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (com.lantetia.lormera.databinding.IncludeToolbarBinding) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[25]
            , (com.lantetia.lormera.view.custom.RoundLinearLayout) bindings[19]
            , (com.lantetia.lormera.view.soundscreen.kge.NotesChangeView) bindings[22]
            , (com.lantetia.lormera.view.custom.RoundLinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.lantetia.lormera.view.custom.RoundTextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the mapping tags on the root and on the two views that carry expressions, once
        // they are captured.
        this.ivStyle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBallad.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first executeBindings evaluates
        // every expression.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone selects every update here. The
                // toolbar is invalidated separately on the next line.
                mDirtyFlags = 0x4L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts as pending for this binding.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the kinStyleResponse variable
        if (1 == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            setKinStyleResponse((com.lantetia.lormera.model.response.KinStyleResponse) variable);
        }
        else {
            // Any other id is not a variable of this layout, so false tells the caller the value
            // was not applied.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKinStyleResponse(@Nullable com.lantetia.lormera.model.response.KinStyleResponse KinStyleResponse) {
        // Stores the value before setting the flag, so the rebind that follows reads the new
        // response.
        this.mKinStyleResponse = KinStyleResponse;
        synchronized(this) {
            // ORs in 0x2 so any pending toolbar or full-invalidate bit is kept.
            mDirtyFlags |= 0x2L;
        }
        // Reports a change to the bindable property with id 1, the same id setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the toolbar binding, so both bindings use one lifecycle.
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeToolbar((com.lantetia.lormera.databinding.IncludeToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeToolbar(IncludeToolbarBinding IncludeToolbar, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind. Bit 0x1 alone leaves ivStyle
            // and tvBallad untouched, but the pass still runs the toolbar's bindings.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears in one locked step, so a flag set while bindings run is kept for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantetia.lormera.model.response.KinStyleResponse kinStyleResponse = mKinStyleResponse;
        java.lang.String kinStyleResponseName = null;
        java.lang.String kinStyleResponseIcon = null;

        // Mask 0x6 selects the response bit 0x2 and the full-invalidate bit 0x4. For example, a
        // toolbar-only change gives 0x1 & 0x6 = 0 and skips this block, while a new response gives
        // 0x2 & 0x6 = 0x2 and runs it.
        if ((dirtyFlags & 0x6L) != 0) {



                // With no response set, name and icon stay null, and those nulls are what the
                // setters below receive.
                if (kinStyleResponse != null) {
                    // read kinStyleResponse.name
                    kinStyleResponseName = kinStyleResponse.getName();
                    // read kinStyleResponse.icon
                    kinStyleResponseIcon = kinStyleResponse.getIcon();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The icon value is passed to BindingDataUtil.loadImage as it is, including null.
            BindingDataUtil.loadImage(this.ivStyle, kinStyleResponseIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBallad, kinStyleResponseName);
        }
        // Runs on every pass, even when this binding's own bits were clear, so toolbar changes are
        // applied.
        executeBindingsOn(includeToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeToolbar
        flag 1 (0x2L): kinStyleResponse
        flag 2 (0x4L): null
    flag mapping end*/
}
