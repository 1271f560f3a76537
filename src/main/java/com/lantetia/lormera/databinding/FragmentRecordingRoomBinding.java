/*
 * Gives typed access to the fragment_recording_room layout. It holds one final reference per
 * exposed view, plus a nested IncludeToolbarBinding for the included toolbar layout. Static
 * inflate and bind methods produce the subclass, whose constructor passes every mapped view into
 * the protected constructor here. The bindable mKinStyleResponse is written only through the
 * abstract setter, which the subclass implements to store the value and schedule a rebind.
 * getKinStyleResponse reads that same field back.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantetia.lormera.R;
import com.lantetia.lormera.model.response.KinStyleResponse;
import com.lantetia.lormera.view.custom.CircleProgressBar;
import com.lantetia.lormera.view.custom.RoundLinearLayout;
import com.lantetia.lormera.view.custom.RoundTextView;
import com.lantetia.lormera.view.soundscreen.kge.CountDownView;
import com.lantetia.lormera.view.soundscreen.kge.NotesChangeView;

public abstract class FragmentRecordingRoomBinding extends ViewDataBinding {
  @NonNull
  public final CountDownView cdvCount;

  @NonNull
  public final CircleProgressBar cpbProgress;

  /**
   * Held as a plain View, not a nested binding, so anything inside it must be reached through this
   * view.
   */
  @NonNull
  public final View includeBpm;

  /**
   * Like includeBpm, this is a plain View reference with no binding of its own.
   */
  @NonNull
  public final View includeStyle;

  /**
   * A nested binding with its own fields and rebind cycle. The subclass forwards invalidation,
   * pending checks, lifecycle owner and execution to it.
   */
  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final ImageView ivAddLyrics;

  @NonNull
  public final AppCompatImageView ivBpm;

  @NonNull
  public final ImageView ivClickRecord;

  @NonNull
  public final ImageView ivLyricsBg;

  @NonNull
  public final ImageView ivRecordCenter;

  @NonNull
  public final AppCompatImageView ivStyle;

  @NonNull
  public final LinearLayout llBallad;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final LinearLayout llBpm;

  @NonNull
  public final RoundLinearLayout llRecordCenter;

  @NonNull
  public final NotesChangeView notesChange;

  @NonNull
  public final RoundLinearLayout recording;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAddLyric;

  @NonNull
  public final RoundTextView tvAnim;

  @NonNull
  public final TextView tvBallad;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvLyricsContent;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvRecordTime;

  @NonNull
  public final TextView tvRecording;

  @NonNull
  public final TextView tvReselectLyrics;

  @Bindable
  protected KinStyleResponse mKinStyleResponse;

  /**
   * The parameters arrive already cast from the subclass's mapped bindings array and are assigned
   * by position. Passing two views of the same type in swapped order would still compile but put
   * views in the wrong fields.
   */
  protected FragmentRecordingRoomBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final CountDownView cdvCount, final CircleProgressBar cpbProgress,
      final View includeBpm, final View includeStyle, final IncludeToolbarBinding includeToolbar,
      final ImageView ivAddLyrics, final AppCompatImageView ivBpm, final ImageView ivClickRecord,
      final ImageView ivLyricsBg, final ImageView ivRecordCenter, final AppCompatImageView ivStyle,
      final LinearLayout llBallad, final LinearLayout llBg, final LinearLayout llBpm,
      final RoundLinearLayout llRecordCenter, final NotesChangeView notesChange,
      final RoundLinearLayout recording, final RecyclerView recyclerView,
      final ScrollView scrollView, final TextView tvAddLyric, final RoundTextView tvAnim,
      final TextView tvBallad, final TextView tvBpm, final TextView tvComplete,
      final TextView tvLyricsContent, final TextView tvRecord, final TextView tvRecordTime,
      final TextView tvRecording, final TextView tvReselectLyrics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdvCount = cdvCount;
    this.cpbProgress = cpbProgress;
    this.includeBpm = includeBpm;
    this.includeStyle = includeStyle;
    this.includeToolbar = includeToolbar;
    // Makes this binding the toolbar binding's container, so the toolbar's rebind requests go
    // through this binding.
    setContainedBinding(this.includeToolbar);
    this.ivAddLyrics = ivAddLyrics;
    this.ivBpm = ivBpm;
    this.ivClickRecord = ivClickRecord;
    this.ivLyricsBg = ivLyricsBg;
    this.ivRecordCenter = ivRecordCenter;
    this.ivStyle = ivStyle;
    this.llBallad = llBallad;
    this.llBg = llBg;
    this.llBpm = llBpm;
    this.llRecordCenter = llRecordCenter;
    this.notesChange = notesChange;
    this.recording = recording;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvAddLyric = tvAddLyric;
    this.tvAnim = tvAnim;
    this.tvBallad = tvBallad;
    this.tvBpm = tvBpm;
    this.tvComplete = tvComplete;
    this.tvLyricsContent = tvLyricsContent;
    this.tvRecord = tvRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvRecording = tvRecording;
    this.tvReselectLyrics = tvReselectLyrics;
  }

  /**
   * The subclass stores the value, sets its dirty bit, notifies observers and requests a rebind.
   */
  public abstract void setKinStyleResponse(@Nullable KinStyleResponse kinStyleResponse);

  @Nullable
  public KinStyleResponse getKinStyleResponse() {
    // Returns the last value passed to setKinStyleResponse, or null if none was passed.
    return mKinStyleResponse;
  }

  @NonNull
  public static FragmentRecordingRoomBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Supplies the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordingRoomBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // Inflation is keyed by the layout id. The base class builds the subclass, which maps all
    // views and the toolbar include.
    return ViewDataBinding.<FragmentRecordingRoomBinding>inflateInternal(inflater, R.layout.fragment_recording_room, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordingRoomBinding inflate(@NonNull final LayoutInflater inflater) {
    // Defers to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecordingRoomBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates without a parent and leaves the view detached, so the caller must attach it.
    return ViewDataBinding.<FragmentRecordingRoomBinding>inflateInternal(inflater, R.layout.fragment_recording_room, null, false, component);
  }

  public static FragmentRecordingRoomBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordingRoomBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Only a view inflated from fragment_recording_room maps to this binding type, and the cast
    // relies on that.
    return (FragmentRecordingRoomBinding)bind(component, view, R.layout.fragment_recording_room);
  }
}
