/*
 * Shows the launch layout and then leaves for PandoraEntry in one of two ways. When the stored
 * "first" flag is false it shows a LimitsDialog, and either button closes the dialog and opens
 * PandoraEntry. Otherwise it goes there after countDownCoroutines is called with a count of 1.
 * Each path calls finish, so Back does not return to this screen.
 */
package com.lantetia.lormera.view

import android.content.Intent
import android.os.Bundle
import com.lantetia.lormera.R
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.countDownCoroutines
import com.lantetia.lormera.view.dialog.LimitsDialog
import com.lantetia.lormera.viewmodel.LoginViewModel
import io.dcloud.PandoraEntry

class LuceneActivity: BaseLifeCycleActivity<LoginViewModel>() {
    override fun initDataObserver() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_launch)
        //首次进入应用则需处理隐私问题
        if (!MMKVUtil.getBoolean("first")) {
            val dialog = LimitsDialog()
            dialog.show(supportFragmentManager,"limitsDialog")
            dialog.setClickLister(object : LimitsDialog.ClickLister {
                override fun onAgreeClick() {
                    // Dismissing while allowing state loss avoids an exception if the activity
                    // state was already saved when the click arrives.
                    dialog.dismissAllowingStateLoss()
                    startActivity(Intent(this@LuceneActivity, PandoraEntry::class.java))
                    finish()
                }

                override fun onDisAgreeClick() {
                    dialog.dismissAllowingStateLoss()
                    startActivity(Intent(this@LuceneActivity,PandoraEntry::class.java))
                    finish()
                }

            })

        }else{
            // Only the third lambda does anything; the empty second lambda has no effect.
            countDownCoroutines(1, { }, {
                startActivity(Intent(this, PandoraEntry::class.java))
                finish()
            })
        }
    }
}
