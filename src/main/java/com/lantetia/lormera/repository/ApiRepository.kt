/*
 * Gives each repository subclass one ApiService, created lazily from RetrofitFactory.instance on
 * first access.
 */
package com.lantetia.lormera.repository

import com.lormera.network.BaseRepository
import com.lormera.network.RetrofitFactory
import com.lantetia.lormera.network.ApiService

/**
 * desc 请求数据的抽象类
 */
abstract class ApiRepository : BaseRepository() {

    protected val apiService: ApiService by lazy {
        RetrofitFactory.instance.create(ApiService::class.java)
    }
}
