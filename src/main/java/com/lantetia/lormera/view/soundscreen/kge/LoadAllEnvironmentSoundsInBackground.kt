/*
 * Fetches the environment sound list from the fragment's view model, stores it in
 * mLoadAllEnvironmentSounds, and returns the stored value.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lantetia.lormera.model.response.EnvironmentalSoundInfo
import com.lantetia.lormera.viewmodel.RecordViewModel

/**
 * 开启协程后台加载所有的环境音效
 */
private suspend fun VirtualEnvironmentFragment.loadAllEnvironmentSoundsInBackground(): List<EnvironmentalSoundInfo>? {
    // The cast throws ClassCastException unless mViewModel is a RecordViewModel.
    mLoadAllEnvironmentSounds = (mViewModel as RecordViewModel).loadAllEnvironmentSounds()
    return mLoadAllEnvironmentSounds
}
