/*
 * Maps Android layout resource ids to the data-binding classes that wrap inflated views of those
 * layouts, and maps the root tag strings written into those views back to layout ids. A layout id
 * is first turned into a small internal code through a static sparse table, then a switch on that
 * code checks the root view's tag and builds the matching binding; any other id yields null.
 * getLayoutId runs the other way through InnerLayoutIdLookup, from a tag string to a resource id.
 * The static tables are filled once, when the class loads, and only read afterwards, and two
 * further mappers are offered as dependencies so their layouts are covered too.
 */
package com.lantetia.lormera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.databinding.DialogBpmGarphBindingImpl;
import com.lantetia.lormera.databinding.DialogChooseBpmBindingImpl;
import com.lantetia.lormera.databinding.DialogCommonHintBindingImpl;
import com.lantetia.lormera.databinding.DialogRecordGenerateBindingImpl;
import com.lantetia.lormera.databinding.DialogScoreBindingImpl;
import com.lantetia.lormera.databinding.DialogSelectSingReverseBindingImpl;
import com.lantetia.lormera.databinding.DialogShareBindingImpl;
import com.lantetia.lormera.databinding.DialogShareCardBindingImpl;
import com.lantetia.lormera.databinding.FragmentBandPhoneBindingImpl;
import com.lantetia.lormera.databinding.FragmentBaseSelectLyricsBindingImpl;
import com.lantetia.lormera.databinding.FragmentBirthdayBindingImpl;
import com.lantetia.lormera.databinding.FragmentChooseAccompanyBindingImpl;
import com.lantetia.lormera.databinding.FragmentCustomLyricsBindingImpl;
import com.lantetia.lormera.databinding.FragmentDraftsBindingImpl;
import com.lantetia.lormera.databinding.FragmentEditRecordBindingImpl;
import com.lantetia.lormera.databinding.FragmentEnterNameBindingImpl;
import com.lantetia.lormera.databinding.FragmentGenderBindingImpl;
import com.lantetia.lormera.databinding.FragmentGenerateReleaseBindingImpl;
import com.lantetia.lormera.databinding.FragmentHeaderSelectBindingImpl;
import com.lantetia.lormera.databinding.FragmentHostBindingImpl;
import com.lantetia.lormera.databinding.FragmentHtmlBindingImpl;
import com.lantetia.lormera.databinding.FragmentLaunchBindingImpl;
import com.lantetia.lormera.databinding.FragmentListBindingImpl;
import com.lantetia.lormera.databinding.FragmentLoadingBindingImpl;
import com.lantetia.lormera.databinding.FragmentLoginBindingImpl;
import com.lantetia.lormera.databinding.FragmentMainBindingImpl;
import com.lantetia.lormera.databinding.FragmentMineBindingImpl;
import com.lantetia.lormera.databinding.FragmentMusicBindingImpl;
import com.lantetia.lormera.databinding.FragmentMusicTypeBindingImpl;
import com.lantetia.lormera.databinding.FragmentOauthLoginBindingImpl;
import com.lantetia.lormera.databinding.FragmentOneKeyLoginBindingImpl;
import com.lantetia.lormera.databinding.FragmentRecommendBindingImpl;
import com.lantetia.lormera.databinding.FragmentRecordingRoomBindingImpl;
import com.lantetia.lormera.databinding.FragmentReverberationBindingImpl;
import com.lantetia.lormera.databinding.FragmentSelectLyricSnippetsBindingImpl;
import com.lantetia.lormera.databinding.FragmentSelectLyricsBindingImpl;
import com.lantetia.lormera.databinding.FragmentSoaringListBindingImpl;
import com.lantetia.lormera.databinding.FragmentSoundBindingImpl;
import com.lantetia.lormera.databinding.FragmentSoundConsoleBindingImpl;
import com.lantetia.lormera.databinding.FragmentSuggestedFollowsBindingImpl;
import com.lantetia.lormera.databinding.FragmentVerificationCodeBindingImpl;
import com.lantetia.lormera.databinding.FragmentVirtualEnvironmentBindingImpl;
import com.lantetia.lormera.databinding.FragmentVolumeBindingImpl;
import com.lantetia.lormera.databinding.IncludeSeekBarBindingImpl;
import com.lantetia.lormera.databinding.IncludeToolbarBindingImpl;
import com.lantetia.lormera.databinding.LimitDialogBindingImpl;
import com.lantetia.lormera.databinding.ViewCurtainSoundConsoleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Works as the module's entry in the data binding library's mapper chain: it reads static tables
 * and keeps no per-instance state, so any number of instances behave the same. Adding a layout
 * here means adding a code constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a switch case in the
 * single-view getDataBinder and a tag entry in InnerLayoutIdLookup; if one of these is left out,
 * that layout's lookups break.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes run from 1 to 47 with no gaps and no repeats, and each one has exactly one case
   * in the single-view getDataBinder. They start at 1, not 0, because SparseIntArray.get returns 0
   * for a key it does not hold, so 0 has to stay free to mean that the layout is not handled here.
   */
  private static final int LAYOUT_DIALOGBPMGARPH = 1;

  private static final int LAYOUT_DIALOGCHOOSEBPM = 2;

  private static final int LAYOUT_DIALOGCOMMONHINT = 3;

  private static final int LAYOUT_DIALOGRECORDGENERATE = 4;

  private static final int LAYOUT_DIALOGSCORE = 5;

  private static final int LAYOUT_DIALOGSELECTSINGREVERSE = 6;

  private static final int LAYOUT_DIALOGSHARE = 7;

  private static final int LAYOUT_DIALOGSHARECARD = 8;

  private static final int LAYOUT_FRAGMENTBANDPHONE = 9;

  private static final int LAYOUT_FRAGMENTBASESELECTLYRICS = 10;

  private static final int LAYOUT_FRAGMENTBIRTHDAY = 11;

  private static final int LAYOUT_FRAGMENTCHOOSEACCOMPANY = 12;

  private static final int LAYOUT_FRAGMENTCUSTOMLYRICS = 13;

  private static final int LAYOUT_FRAGMENTDRAFTS = 14;

  private static final int LAYOUT_FRAGMENTEDITRECORD = 15;

  private static final int LAYOUT_FRAGMENTENTERNAME = 16;

  private static final int LAYOUT_FRAGMENTGENDER = 17;

  private static final int LAYOUT_FRAGMENTGENERATERELEASE = 18;

  private static final int LAYOUT_FRAGMENTHEADERSELECT = 19;

  private static final int LAYOUT_FRAGMENTHOST = 20;

  private static final int LAYOUT_FRAGMENTHTML = 21;

  private static final int LAYOUT_FRAGMENTLAUNCH = 22;

  private static final int LAYOUT_FRAGMENTLIST = 23;

  private static final int LAYOUT_FRAGMENTLOADING = 24;

  private static final int LAYOUT_FRAGMENTLOGIN = 25;

  private static final int LAYOUT_FRAGMENTMAIN = 26;

  private static final int LAYOUT_FRAGMENTMINE = 27;

  private static final int LAYOUT_FRAGMENTMUSIC = 28;

  private static final int LAYOUT_FRAGMENTMUSICTYPE = 29;

  private static final int LAYOUT_FRAGMENTOAUTHLOGIN = 30;

  private static final int LAYOUT_FRAGMENTONEKEYLOGIN = 31;

  private static final int LAYOUT_FRAGMENTRECOMMEND = 32;

  private static final int LAYOUT_FRAGMENTRECORDINGROOM = 33;

  private static final int LAYOUT_FRAGMENTREVERBERATION = 34;

  private static final int LAYOUT_FRAGMENTSELECTLYRICSNIPPETS = 35;

  private static final int LAYOUT_FRAGMENTSELECTLYRICS = 36;

  private static final int LAYOUT_FRAGMENTSOARINGLIST = 37;

  private static final int LAYOUT_FRAGMENTSOUND = 38;

  private static final int LAYOUT_FRAGMENTSOUNDCONSOLE = 39;

  private static final int LAYOUT_FRAGMENTSUGGESTEDFOLLOWS = 40;

  private static final int LAYOUT_FRAGMENTVERIFICATIONCODE = 41;

  private static final int LAYOUT_FRAGMENTVIRTUALENVIRONMENT = 42;

  private static final int LAYOUT_FRAGMENTVOLUME = 43;

  private static final int LAYOUT_INCLUDESEEKBAR = 44;

  private static final int LAYOUT_INCLUDETOOLBAR = 45;

  private static final int LAYOUT_LIMITDIALOG = 46;

  /**
   * The highest code, 47, equals the number of layouts handled and the capacity given to both
   * lookup tables, so these three numbers change together.
   */
  private static final int LAYOUT_VIEWCURTAINSOUNDCONSOLE = 47;

  /**
   * Keys are real R.layout resource ids, which are large and scattered, and values are the compact
   * codes above. This lets the switch below use small constant case labels, because the R.layout
   * values themselves are not used as case labels here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Each of the 47 puts pairs one resource id with one code. Had two layouts the same resource
    // id, the later put would overwrite the earlier one and the first layout would never be
    // matched.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bpm_garph, LAYOUT_DIALOGBPMGARPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_bpm, LAYOUT_DIALOGCHOOSEBPM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_hint, LAYOUT_DIALOGCOMMONHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_record_generate, LAYOUT_DIALOGRECORDGENERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_score, LAYOUT_DIALOGSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_sing_reverse, LAYOUT_DIALOGSELECTSINGREVERSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_card, LAYOUT_DIALOGSHARECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_band_phone, LAYOUT_FRAGMENTBANDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_select_lyrics, LAYOUT_FRAGMENTBASESELECTLYRICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_birthday, LAYOUT_FRAGMENTBIRTHDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_accompany, LAYOUT_FRAGMENTCHOOSEACCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_lyrics, LAYOUT_FRAGMENTCUSTOMLYRICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_drafts, LAYOUT_FRAGMENTDRAFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_record, LAYOUT_FRAGMENTEDITRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_name, LAYOUT_FRAGMENTENTERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gender, LAYOUT_FRAGMENTGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generate_release, LAYOUT_FRAGMENTGENERATERELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_header_select, LAYOUT_FRAGMENTHEADERSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_host, LAYOUT_FRAGMENTHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_html, LAYOUT_FRAGMENTHTML);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_launch, LAYOUT_FRAGMENTLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list, LAYOUT_FRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loading, LAYOUT_FRAGMENTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music, LAYOUT_FRAGMENTMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_type, LAYOUT_FRAGMENTMUSICTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_oauth_login, LAYOUT_FRAGMENTOAUTHLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_key_login, LAYOUT_FRAGMENTONEKEYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recording_room, LAYOUT_FRAGMENTRECORDINGROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reverberation, LAYOUT_FRAGMENTREVERBERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_lyric_snippets, LAYOUT_FRAGMENTSELECTLYRICSNIPPETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_lyrics, LAYOUT_FRAGMENTSELECTLYRICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_soaring_list, LAYOUT_FRAGMENTSOARINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound, LAYOUT_FRAGMENTSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound_console, LAYOUT_FRAGMENTSOUNDCONSOLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_suggested_follows, LAYOUT_FRAGMENTSUGGESTEDFOLLOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification_code, LAYOUT_FRAGMENTVERIFICATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_environment, LAYOUT_FRAGMENTVIRTUALENVIRONMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_volume, LAYOUT_FRAGMENTVOLUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_seek_bar, LAYOUT_INCLUDESEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_toolbar, LAYOUT_INCLUDETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.limit_dialog, LAYOUT_LIMITDIALOG);
    // This table is complete once the static initializer finishes, which the JVM does before any
    // method of the class can run, so getDataBinder never sees it half filled.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_curtain_sound_console, LAYOUT_VIEWCURTAINSOUNDCONSOLE);
  }

  /**
   * Called with a single inflated root view and the resource id of the layout it came from. It
   * returns a new binding, throws when the view's tag is missing or wrong, or returns null when
   * the layout is not one of this module's 47.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_main gives code 26 (LAYOUT_FRAGMENTMAIN), while a layout from
    // another module is not a key, so get returns the default 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive code means the layout belongs here; on 0 the whole block is skipped and null
    // is returned, which leaves the layout to the other mappers in the chain.
    if(localizedLayoutId > 0) {
      // The root tag is read only after the layout is known to be ours, so views from other
      // modules are never required to carry a tag by this method.
      final Object tag = view.getTag();
      // An untagged root of one of these layouts cannot be checked against its expected tag, so it
      // is rejected outright rather than bound to an unverified view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 47 codes has its own case, and each case either returns or throws. So once the
      // lookup has found a code, control never reaches the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGBPMGARPH: {
          // The literal is the receiver of equals, so the call cannot throw on the tag, and
          // because the tag is declared as Object, a tag that is not a String (an Integer, say)
          // simply compares false and reaches the throw below.
          if ("layout/dialog_bpm_garph_0".equals(tag)) {
            // The caller's component and view are handed to the binding constructor as they came
            // in; this method neither reads nor changes them.
            return new DialogBpmGarphBindingImpl(component, view);
          }
          // Putting the received tag into the message shows, for a wrong or reused view, which
          // layout's tag it actually carries.
          throw new IllegalArgumentException("The tag for dialog_bpm_garph is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEBPM: {
          if ("layout/dialog_choose_bpm_0".equals(tag)) {
            return new DialogChooseBpmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_bpm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONHINT: {
          if ("layout/dialog_common_hint_0".equals(tag)) {
            return new DialogCommonHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECORDGENERATE: {
          if ("layout/dialog_record_generate_0".equals(tag)) {
            return new DialogRecordGenerateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_record_generate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSCORE: {
          if ("layout/dialog_score_0".equals(tag)) {
            return new DialogScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_score is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTSINGREVERSE: {
          if ("layout/dialog_select_sing_reverse_0".equals(tag)) {
            return new DialogSelectSingReverseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_sing_reverse is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARE: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new DialogShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARECARD: {
          if ("layout/dialog_share_card_0".equals(tag)) {
            return new DialogShareCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBANDPHONE: {
          if ("layout/fragment_band_phone_0".equals(tag)) {
            return new FragmentBandPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_band_phone is invalid. Received: " + tag);
        }
        // fragment_base_select_lyrics and fragment_select_lyrics are separate layouts with
        // separate codes (10 and 36) and separate tags, so a view from one of them fails this
        // check if passed under the other's id.
        case  LAYOUT_FRAGMENTBASESELECTLYRICS: {
          if ("layout/fragment_base_select_lyrics_0".equals(tag)) {
            return new FragmentBaseSelectLyricsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_select_lyrics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIRTHDAY: {
          if ("layout/fragment_birthday_0".equals(tag)) {
            return new FragmentBirthdayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_birthday is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSEACCOMPANY: {
          if ("layout/fragment_choose_accompany_0".equals(tag)) {
            return new FragmentChooseAccompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_accompany is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMLYRICS: {
          if ("layout/fragment_custom_lyrics_0".equals(tag)) {
            return new FragmentCustomLyricsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_lyrics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAFTS: {
          if ("layout/fragment_drafts_0".equals(tag)) {
            return new FragmentDraftsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drafts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITRECORD: {
          if ("layout/fragment_edit_record_0".equals(tag)) {
            return new FragmentEditRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTERNAME: {
          if ("layout/fragment_enter_name_0".equals(tag)) {
            return new FragmentEnterNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enter_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENDER: {
          if ("layout/fragment_gender_0".equals(tag)) {
            return new FragmentGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERATERELEASE: {
          if ("layout/fragment_generate_release_0".equals(tag)) {
            return new FragmentGenerateReleaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_generate_release is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEADERSELECT: {
          if ("layout/fragment_header_select_0".equals(tag)) {
            return new FragmentHeaderSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_header_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOST: {
          if ("layout/fragment_host_0".equals(tag)) {
            return new FragmentHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_host is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHTML: {
          if ("layout/fragment_html_0".equals(tag)) {
            return new FragmentHtmlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_html is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAUNCH: {
          if ("layout/fragment_launch_0".equals(tag)) {
            return new FragmentLaunchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIST: {
          if ("layout/fragment_list_0".equals(tag)) {
            return new FragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADING: {
          if ("layout/fragment_loading_0".equals(tag)) {
            return new FragmentLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        // Worked trace: getDataBinder(c, v, R.layout.fragment_main) looks up code 26, finds v's
        // tag non-null, compares it with "layout/fragment_main_0" and, if the two are equal,
        // returns a new FragmentMainBindingImpl.
        case  LAYOUT_FRAGMENTMAIN: {
          // Only an exact, case-sensitive match passes; a tag such as "layout/fragment_main_1"
          // goes to the throw below.
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSIC: {
          if ("layout/fragment_music_0".equals(tag)) {
            return new FragmentMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUSICTYPE: {
          if ("layout/fragment_music_type_0".equals(tag)) {
            return new FragmentMusicTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_music_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOAUTHLOGIN: {
          if ("layout/fragment_oauth_login_0".equals(tag)) {
            return new FragmentOauthLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_oauth_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONEKEYLOGIN: {
          if ("layout/fragment_one_key_login_0".equals(tag)) {
            return new FragmentOneKeyLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_one_key_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMEND: {
          if ("layout/fragment_recommend_0".equals(tag)) {
            return new FragmentRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDINGROOM: {
          if ("layout/fragment_recording_room_0".equals(tag)) {
            return new FragmentRecordingRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recording_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREVERBERATION: {
          if ("layout/fragment_reverberation_0".equals(tag)) {
            return new FragmentReverberationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reverberation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTLYRICSNIPPETS: {
          if ("layout/fragment_select_lyric_snippets_0".equals(tag)) {
            return new FragmentSelectLyricSnippetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_lyric_snippets is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTLYRICS: {
          if ("layout/fragment_select_lyrics_0".equals(tag)) {
            return new FragmentSelectLyricsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_lyrics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOARINGLIST: {
          if ("layout/fragment_soaring_list_0".equals(tag)) {
            return new FragmentSoaringListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_soaring_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUND: {
          if ("layout/fragment_sound_0".equals(tag)) {
            return new FragmentSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUNDCONSOLE: {
          if ("layout/fragment_sound_console_0".equals(tag)) {
            return new FragmentSoundConsoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound_console is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUGGESTEDFOLLOWS: {
          if ("layout/fragment_suggested_follows_0".equals(tag)) {
            return new FragmentSuggestedFollowsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_suggested_follows is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFICATIONCODE: {
          if ("layout/fragment_verification_code_0".equals(tag)) {
            return new FragmentVerificationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verification_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIRTUALENVIRONMENT: {
          if ("layout/fragment_virtual_environment_0".equals(tag)) {
            return new FragmentVirtualEnvironmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_virtual_environment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOLUME: {
          if ("layout/fragment_volume_0".equals(tag)) {
            return new FragmentVolumeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_volume is invalid. Received: " + tag);
        }
        // include_seek_bar and include_toolbar (codes 44 and 45) are matched by the same tag rule
        // as full screens, so a view inflated from either of them must carry its own layout tag
        // too.
        case  LAYOUT_INCLUDESEEKBAR: {
          if ("layout/include_seek_bar_0".equals(tag)) {
            return new IncludeSeekBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_seek_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETOOLBAR: {
          if ("layout/include_toolbar_0".equals(tag)) {
            return new IncludeToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LIMITDIALOG: {
          if ("layout/limit_dialog_0".equals(tag)) {
            return new LimitDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for limit_dialog is invalid. Received: " + tag);
        }
        // The last case matches the last code, 47; a new layout added after it needs code 48 and a
        // matching case here.
        case  LAYOUT_VIEWCURTAINSOUNDCONSOLE: {
          if ("layout/view_curtain_sound_console_0".equals(tag)) {
            return new ViewCurtainSoundConsoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_curtain_sound_console is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP, since every known code
    // returns or throws inside the switch.
    return null;
  }

  /**
   * Variant for a layout whose inflation produced several root views. For this module its only
   * outcomes are null, or a RuntimeException when one of its own layouts has an untagged first
   * view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null at once, before the lookup, so views[0] below is never read
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same layout-id-to-code lookup as in the single-view method, with 0 again meaning the layout
    // is not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding is built in this variant for any of the 47 codes, so a caller that gets null here
    // cannot tell an unknown layout from a known one.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its layout resource id, with 0 returned for anything
   * that is not a known tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the HashMap lookup so that the null case gives 0 straight away.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/dialog_score_0" gives R.layout.dialog_score, and any string not among
    // the 47 keys gives null from the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The boxed Integer is unboxed only when it is non-null, which avoids a NullPointerException
    // for unknown tags and keeps 0 as the "not found" result, the same meaning 0 has in the code
    // table.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name by reading InnerBrLookup; only ids 0 and 1
   * are known here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id other than 0 or 1 gives null, and
    // the value goes back to the caller without a default.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers whose layouts and ids this one does not handle, so that they can be
   * consulted as well.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper from androidx.databinding.library.baseAdapters, listed first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper from the com.chad.library package; each call to collectDependencies builds new
    // instances of both mappers.
    result.add(new com.chad.library.DataBinderMapperImpl());
    // A new list is returned on every call, so changing it does not affect later calls.
    return result;
  }

  /**
   * Nested holder class, so its table is filled the first time convertBrIdToString reads sKeys,
   * not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys are binding-variable ids and values their names; the capacity of 2 matches the two puts
     * below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is paired with the name "_all".
      sKeys.put(0, "_all");
      // Id 1 is the only other entry, named kinStyleResponse; any other id is absent and looks up
      // as null.
      sKeys.put(1, "kinStyleResponse");
    }
  }

  /**
   * Nested holder class, so the tag-to-id map is built the first time getLayoutId reads it, not
   * when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are root tag strings and values resource ids, the reverse of how the switch in
     * getDataBinder pairs them; capacity 47 matches the layout count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Each key here must match character for character the literal its layout's switch case
      // checks, or a view that passes getDataBinder would map to 0 in getLayoutId.
      sKeys.put("layout/dialog_bpm_garph_0", R.layout.dialog_bpm_garph);
      sKeys.put("layout/dialog_choose_bpm_0", R.layout.dialog_choose_bpm);
      sKeys.put("layout/dialog_common_hint_0", R.layout.dialog_common_hint);
      sKeys.put("layout/dialog_record_generate_0", R.layout.dialog_record_generate);
      sKeys.put("layout/dialog_score_0", R.layout.dialog_score);
      sKeys.put("layout/dialog_select_sing_reverse_0", R.layout.dialog_select_sing_reverse);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/dialog_share_card_0", R.layout.dialog_share_card);
      sKeys.put("layout/fragment_band_phone_0", R.layout.fragment_band_phone);
      sKeys.put("layout/fragment_base_select_lyrics_0", R.layout.fragment_base_select_lyrics);
      sKeys.put("layout/fragment_birthday_0", R.layout.fragment_birthday);
      sKeys.put("layout/fragment_choose_accompany_0", R.layout.fragment_choose_accompany);
      sKeys.put("layout/fragment_custom_lyrics_0", R.layout.fragment_custom_lyrics);
      sKeys.put("layout/fragment_drafts_0", R.layout.fragment_drafts);
      sKeys.put("layout/fragment_edit_record_0", R.layout.fragment_edit_record);
      sKeys.put("layout/fragment_enter_name_0", R.layout.fragment_enter_name);
      sKeys.put("layout/fragment_gender_0", R.layout.fragment_gender);
      sKeys.put("layout/fragment_generate_release_0", R.layout.fragment_generate_release);
      sKeys.put("layout/fragment_header_select_0", R.layout.fragment_header_select);
      sKeys.put("layout/fragment_host_0", R.layout.fragment_host);
      sKeys.put("layout/fragment_html_0", R.layout.fragment_html);
      sKeys.put("layout/fragment_launch_0", R.layout.fragment_launch);
      sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
      sKeys.put("layout/fragment_loading_0", R.layout.fragment_loading);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_music_0", R.layout.fragment_music);
      sKeys.put("layout/fragment_music_type_0", R.layout.fragment_music_type);
      sKeys.put("layout/fragment_oauth_login_0", R.layout.fragment_oauth_login);
      sKeys.put("layout/fragment_one_key_login_0", R.layout.fragment_one_key_login);
      sKeys.put("layout/fragment_recommend_0", R.layout.fragment_recommend);
      sKeys.put("layout/fragment_recording_room_0", R.layout.fragment_recording_room);
      sKeys.put("layout/fragment_reverberation_0", R.layout.fragment_reverberation);
      sKeys.put("layout/fragment_select_lyric_snippets_0", R.layout.fragment_select_lyric_snippets);
      sKeys.put("layout/fragment_select_lyrics_0", R.layout.fragment_select_lyrics);
      sKeys.put("layout/fragment_soaring_list_0", R.layout.fragment_soaring_list);
      sKeys.put("layout/fragment_sound_0", R.layout.fragment_sound);
      sKeys.put("layout/fragment_sound_console_0", R.layout.fragment_sound_console);
      sKeys.put("layout/fragment_suggested_follows_0", R.layout.fragment_suggested_follows);
      sKeys.put("layout/fragment_verification_code_0", R.layout.fragment_verification_code);
      sKeys.put("layout/fragment_virtual_environment_0", R.layout.fragment_virtual_environment);
      sKeys.put("layout/fragment_volume_0", R.layout.fragment_volume);
      sKeys.put("layout/include_seek_bar_0", R.layout.include_seek_bar);
      sKeys.put("layout/include_toolbar_0", R.layout.include_toolbar);
      sKeys.put("layout/limit_dialog_0", R.layout.limit_dialog);
      // With this last entry the map holds the same 47 layouts as INTERNAL_LAYOUT_ID_LOOKUP, so a
      // layout missing from either table works in only one direction.
      sKeys.put("layout/view_curtain_sound_console_0", R.layout.view_curtain_sound_console);
    }
  }
}
