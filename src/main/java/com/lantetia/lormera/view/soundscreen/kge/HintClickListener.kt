/*
 * Handles the two buttons of the shared hint dialog for the recording room, and picks an action by
 * the ShowHintEnum the listener was built with. Confirm runs the matching step on the fragment: it
 * navigates to lyric selection, downloads the items in the saved stage info, reapplies the current
 * record status, resets the take, leaves for the uni-app root, or calls ossTokenBack on the
 * compile view model. Cancel mostly just dismisses, but for the download and draft prompts it
 * leaves the recording page. Dismissal goes through the fragment's mCommonHintDialog field, so
 * that field must hold the shown dialog.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.content.Intent

import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.R
import com.lantetia.lormera.model.enum_.ShowHintEnum
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.view.dialog.CommonHintDialog

import io.dcloud.PandoraEntry
import io.dcloud.PandoraEntryActivity

internal class HintClickListener(
    private val type: ShowHintEnum,
    private val fragment: RecordingRoomFragment
) : CommonHintDialog.HintListener {
    override fun onSureClick() {
        when (type) {
            ShowHintEnum.NO_LYRICS -> {
                // Navigates first and then dismisses. dismissAllowingStateLoss avoids an exception
                // if the fragment's state was already saved.
                fragment.nav().navigateAction(R.id.action_to_base_select_lyrics_fragment)
                fragment.mCommonHintDialog?.dismissAllowingStateLoss()
            }

            ShowHintEnum.DOWNLOAD_SOUND_PACK -> {
                // Downloads only when the saved stage info and its item list are both non-null.
                // Otherwise the dialog closes with nothing started.
                MMKVUtil.getStageInfoRequest()?.let {
                    it.itemList?.let { itemList ->
                        fragment.downLoadSound(itemList)
                    }
                }
                fragment.mCommonHintDialog?.dismissAllowingStateLoss()

            }

            // Closes the dialog and then reapplies the stored mEnumRecordStatus through
            // setRecordStatus.
            ShowHintEnum.WEARING_HEADPHONES -> {
                fragment.mCommonHintDialog?.dismissAllowingStateLoss()
                fragment.setRecordStatus(fragment.mEnumRecordStatus)
            }

            ShowHintEnum.RE_RECORD -> {
                fragment.reRecordingAgain()
                fragment.mCommonHintDialog?.dismissAllowingStateLoss()
            }

            // Calls reRecordingAgain before navigating to lyric selection, the same reset the
            // RE_RECORD branch does.
            ShowHintEnum.CHANGE_LYRIC -> {
                fragment.reRecordingAgain()
                fragment.nav().navigateAction(R.id.action_to_base_select_lyrics_fragment)
                fragment.mCommonHintDialog?.dismissAllowingStateLoss()
            }

            ShowHintEnum.EXIT_RECORD_PAGE -> {
                // If a UniRoute instance exists, asks it to go back to the uni-app root with type
                // backUniappRoot and opens PandoraEntryActivity. Otherwise it starts PandoraEntry
                // and finishes the host activity.
                if (UniRoute.getInstance() != null) {
                    val jsonObject = JSONObject()
                    jsonObject.put("type", "backUniappRoot")
                    UniRoute.getInstance().toUniAppPage(jsonObject)
                    fragment.startActivity(
                        Intent(
                            fragment.context,
                            PandoraEntryActivity::class.java
                        )
                    )
                } else {
                    fragment.startActivity(Intent(fragment.context, PandoraEntry::class.java))
                    fragment.mActivity.finish()
                }
                fragment.mCommonHintDialog?.dismissAllowingStateLoss()
            }

            // Only ossTokenBack is called on this path; the dialog is not dismissed here.
            ShowHintEnum.SAVE_DRAFT -> {
                fragment.compileViewModel.ossTokenBack()
            }

            else -> {

            }
        }
    }

    override fun onCancelClick() {
        when (type) {
            // NO_LYRICS and WEARING_HEADPHONES do nothing on cancel, not even a dismiss through
            // the fragment.
            ShowHintEnum.NO_LYRICS -> {}
            // Declining the sound-pack download leaves the recording page. It returns to the
            // uni-app root when UniRoute exists; otherwise it starts PandoraEntryActivity.
            ShowHintEnum.DOWNLOAD_SOUND_PACK -> {
                if (UniRoute.getInstance() != null) {
                    val jsonObject = JSONObject()
                    jsonObject.put("type", "backUniappRoot")
                    UniRoute.getInstance().toUniAppPage(jsonObject)
                    fragment.startActivity(
                        Intent(
                            fragment.context,
                            PandoraEntryActivity::class.java
                        )
                    )
                } else {
                    fragment.startActivity(
                        Intent(
                            fragment.context,
                            PandoraEntryActivity::class.java
                        )
                    )
                    // Finishing the host activity takes the recording page off the back stack.
                    fragment.mActivity.finish()
                }
                fragment.mCommonHintDialog?.dismissAllowingStateLoss()
            }
            ShowHintEnum.WEARING_HEADPHONES -> {}
            // Cancel on RE_RECORD, CHANGE_LYRIC and EXIT_RECORD_PAGE only closes the dialog.
            ShowHintEnum.RE_RECORD -> {
                fragment.mCommonHintDialog?.dismissAllowingStateLoss()
            }
            ShowHintEnum.CHANGE_LYRIC -> {
                fragment.mCommonHintDialog?.dismissAllowingStateLoss()
            }
            ShowHintEnum.EXIT_RECORD_PAGE -> {
                fragment.mCommonHintDialog?.dismissAllowingStateLoss()
            }
            // Declining to save a draft leaves the page by the same route as declining the
            // download.
            ShowHintEnum.SAVE_DRAFT -> {
                if (UniRoute.getInstance() != null) {
                    val jsonObject = JSONObject()
                    jsonObject.put("type", "backUniappRoot")
                    UniRoute.getInstance().toUniAppPage(jsonObject)
                    fragment.startActivity(
                        Intent(
                            fragment.context,
                            PandoraEntryActivity::class.java
                        )
                    )
                } else {
                    fragment.startActivity(
                        Intent(
                            fragment.context,
                            PandoraEntryActivity::class.java
                        )
                    )
                    fragment.mActivity.finish()
                }
                fragment.mCommonHintDialog?.dismissAllowingStateLoss()
            }
            else -> {}
        }
    }
}
