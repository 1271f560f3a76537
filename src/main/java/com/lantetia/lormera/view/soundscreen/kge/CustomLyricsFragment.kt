/*
 * Lets the user type or paste lyrics, checks them and asks RecordViewModel to save them, then on
 * the save result stores the lyric in the user's recording info and opens the recording room. On
 * start, lyrics cached under "customLyrics" prefill the editor and switch the paste button into a
 * clear button. A text watcher keeps the editor style and that button's label in step with whether
 * the field is empty.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.Global
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentCustomLyricsBinding
import com.lantetia.lormera.model.request.SaveKgInfoRequest
import com.lantetia.lormera.model.request.SaveLyricRequest
import com.lantetia.lormera.util.ClipboardUtil
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.ToastUtils
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.RecordViewModel

class CustomLyricsFragment :
    BaseVmDbFragment<RecordViewModel, FragmentCustomLyricsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeToolbar.toolbar.initClose(getString(R.string.custom_lyrics),
            R.drawable.ic_left_back_white, ContextCompat.getColor(mActivity, R.color.color_ffffff)) {
            nav().navigateUp()
        }
        setOnclickListener()
    }


    private fun setOnclickListener() {
        // createObserver writes this value after a successful save, so coming back to this screen
        // shows the last saved lyrics.
        val customLyrics = MMKVUtil.getString("customLyrics")
        if (!TextUtils.isEmpty(customLyrics)) {
            mDatabind.etContent.gravity = Gravity.CENTER
            mDatabind.etContent.textSize = 18f
            mDatabind.etContent.setTextColor(ContextCompat.getColor(Global.getContext()!!, R.color.color_ffffff))
            mDatabind.etContent.setText(customLyrics)
            // The button's label doubles as its mode: the click handler below pastes only while
            // the label reads the paste string, and otherwise clears the field.
            mDatabind.rtvPaste.setText(getString(R.string.empty))
        } else {
            mDatabind.rtvPaste.text = getString(R.string.paste)
            // Hide the paste button when the clipboard is empty
            val paste = ClipboardUtil.paste()
            // Visibility is set only here, so the text watcher can later change the label but
            // never shows the button again.
            if (TextUtils.isEmpty(paste)) mDatabind.rtvPaste.visibility = View.GONE
        }


        setOnclickNoRepeat(mDatabind.rtvNext, mDatabind.rtvPaste) {
            when (it.id) {
                R.id.rtv_next -> {
                    if (mDatabind.etContent.text.isEmpty()) {
                        ToastUtils.toast(R.string.write_something)
                        return@setOnclickNoRepeat
                    }
                    // Length counts every character, spaces and line breaks included, so 19
                    // characters are rejected and 20 pass.
                    if (mDatabind.etContent.text.toString().length < 20) {
                        ToastUtils.toast(R.string.minimum_lyrics)
                        return@setOnclickNoRepeat
                    }
                    val paramsRequest = SaveLyricRequest(2, mDatabind.etContent.text.toString())
                    // The save outcome comes back through mLyricResultData and is handled in
                    // createObserver.
                    mViewModel.saveCustomLyric(paramsRequest)
                }
                R.id.rtv_paste -> {
                    // The action is chosen by comparing the label, so the label set during setup
                    // and by the text watcher decides what a tap does.
                    if (TextUtils.equals(mDatabind.rtvPaste.text, getString(R.string.paste))) {
                        mDatabind.etContent.setText(ClipboardUtil.paste())
                    } else {
                        mDatabind.etContent.text.clear()
                    }
                }
            }
        }
        // 设置EditText的Hint为左对齐
        mDatabind.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // An empty field gets left-aligned, smaller and dimmer text so the hint reads as a
                // placeholder, and the button goes back to pasting.
                if (s.isEmpty()) {
                    mDatabind.etContent.gravity = Gravity.START
                    mDatabind.etContent.textSize = 14f
                    mDatabind.etContent.setTextColor(ContextCompat.getColor(context!!, R.color.color_80FFFFFF))
                    mDatabind.rtvPaste.text = getString(R.string.paste)
                } else {
                    mDatabind.etContent.gravity = Gravity.CENTER
                    mDatabind.etContent.textSize = 18f
                    mDatabind.etContent.setTextColor(ContextCompat.getColor(context!!, R.color.color_ffffff))
                    mDatabind.rtvPaste.text = getString(R.string.empty)
                }
            }
        })
        // Starting unfocusable keeps the keyboard from opening when the screen appears; the click
        // listener below makes the field editable on the first tap.
        mDatabind.etContent.isFocusable = false
        mDatabind.etContent.isFocusableInTouchMode = false
        mDatabind.etContent.clearFocus()
        // 设置EditText的点击事件
        mDatabind.etContent.setOnClickListener {
            mDatabind.etContent.isFocusable = true
            mDatabind.etContent.isFocusableInTouchMode = true
            mDatabind.etContent.requestFocus()

        }

    }

    override fun lazyLoadData() {

    }


    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(R.id.include_toolbar).statusBarDarkFont(false).init()
    }

    override fun layoutId(): Int = R.layout.fragment_custom_lyrics

    override fun createObserver() {
        mViewModel.mLyricResultData.observe(this) {
            // Recording info is stored per user and keyed by the user id; a fresh request is
            // created when none has been saved yet.
            var saveSingInfo = MMKVUtil.getSaveKgInfoRequest(MMKVUtil.getUserId().toString())
            if (saveSingInfo == null) {
                saveSingInfo = SaveKgInfoRequest()
            }
            saveSingInfo.lyricsContent = it.content
            saveSingInfo.lyricId = it.id_str
            // Both line bounds are reset to 0 so that a range chosen for an earlier lyric does not
            // carry over to the new one.
            saveSingInfo.start_line = 0
            saveSingInfo.end_line = 0
            saveSingInfo.lyricsName = it.title
            MMKVUtil.saveKgInfoRequest(saveSingInfo)
            MMKVUtil.setString("customLyrics", it.content)
            val content = it.content
            val bundle = Bundle()
            bundle.putString("content", content)
            // The lyric text is also passed directly to the recording room in the "content"
            // argument.
            nav().navigateAction(R.id.action_to_recording_room_fragment, bundle)
        }
    }

}
