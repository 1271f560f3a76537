/*
 * Builds Retrofit service instances with Gson conversion, RxJava2 call adapters and an OkHttp
 * client carrying custom headers. Callers chain addHeader to fill a shared header map, then call
 * create. Each create call builds a fresh Retrofit and client and copies the map's current entries
 * into a new HeaderInterceptor. Headers must therefore be added before create; later changes reach
 * only services created afterwards.
 */
package com.lormera.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * @ClassName: RetrofitFactory
 *     一般用于创建retrofit对象构建(get或post)
 *     请求可以附带自定义的headerMap
 *
 */
class RetrofitFactory private constructor ()  {

    companion object{
        // 懒加载 Kotlin lazy使用
        @get:JvmName("instance")
        val instance: RetrofitFactory by lazy{
            RetrofitFactory()
        }
        fun getInstance():RetrofitFactory{
            return instance
        }
    }
    /**
     * lateinit 主要用来延迟初始化，他可以修饰var不能来修饰val
     */
    private lateinit var retrofit: Retrofit
    /**
     * 自定义的请求头，创建OkHttpClient时添加到拦截器中
     */
    private val headerMap = mutableMapOf<String,String>()

    /**
     * Returns the same factory so calls can chain; a repeated key replaces its earlier value.
     */
    fun addHeader(key:String,value:String):RetrofitFactory{
        headerMap.put(key,value)
        return this
    }

    /**
     * Hands out the live map, so edits made through it change the headers of later create calls.
     */
    fun getHeaderMap(): MutableMap<String, String> {
        return headerMap
    }

    /**
     * <T>泛型方法，根据接口类创建对应的服务实例
     */
    fun <T>create(clazz:Class<T>):T{
        retrofit = Retrofit.Builder()
                .baseUrl(Constants.baseUrl)
                // 使用Gson将返回数据自动转换成需要的结果
                .addConverterFactory(GsonConverterFactory.create())
                // 将返回结果转换成Observables，这是RxJava的一种异步操作，返回数据成功后立刻执行观察者的OnNext事件等
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // OkHttp有自带的默认的拦截器，也可以建立自己想实现的拦截器
                .client(initOkHttpClient())
                .build()
        return  retrofit.create(clazz)
    }

    // 构建OkHttpClient,拦截器，超时时间
    private fun initOkHttpClient(): OkHttpClient {
        val interceptor = HeaderInterceptor()
        for( entry in headerMap.entries ){
            interceptor.addHeader(entry.key,entry.value)
        }
        // Application interceptors run in the order added, so LoggingInterceptor runs after the
        // header interceptor. Each timeout is 30 seconds.
        return OkHttpClient.Builder()
                .addInterceptor(interceptor)
                // 添加自己的就可以输出url链接数据
                .addInterceptor(LoggingInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
    }
}
