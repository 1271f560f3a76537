/*
 * Repository base collecting Rx subscriptions so one call cancels them all.
 */
package com.lormera.network

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseRepository {

  //在需要销毁时，将订阅者减少
  private val mCompositeDisposable: CompositeDisposable by lazy {
    CompositeDisposable()
  }

  /**
   * 添加订阅者进行监听，用于是否取消监听
   */
  fun addSubscribe(disposable: Disposable):Boolean {
    // Returns false and disposes the argument once unSubscribe has run.
    return mCompositeDisposable.add(disposable)
  }

  fun unSubscribe() {
    //切断所有订阅者，取消订阅
    mCompositeDisposable.dispose()
  }

}
