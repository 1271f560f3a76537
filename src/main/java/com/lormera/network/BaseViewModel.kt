/*
 * ViewModel base that creates its repository on first use and cancels its subscriptions when
 * cleared.
 */
package com.lormera.network

import androidx.lifecycle.ViewModel

/**
 * ViewModel基类
 */
open class BaseViewModel<T : BaseRepository> : ViewModel() {

  val mRepository : T by lazy {
    CommonUtil.getClass<T>(this).newInstance()
  }

  override fun onCleared() {
    super.onCleared()
    mRepository.unSubscribe()
  }

}
