/*
 * Screen that only inflates fragment_mine with a LoginViewModel; the view setup, lazy-load and
 * observer hooks it must supply are all left empty, so it shows static layout content.
 */
package com.lantetia.lormera.view.minecreen

import android.os.Bundle
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentMineBinding
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.LoginViewModel

class MineFragment : BaseVmDbFragment<LoginViewModel, FragmentMineBinding>(){

    override fun layoutId(): Int = R.layout.fragment_mine

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
    }
}
