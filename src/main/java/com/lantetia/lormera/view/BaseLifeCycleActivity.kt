package com.lantetia.lormera.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lormera.network.BaseViewModel

/**
 * Activity base: subclasses register their LiveData observers in initDataObserver, which runs
 * once at the end of onCreate.
 */
abstract class BaseLifeCycleActivity<VM : BaseViewModel<*>> : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate but before any code a subclass puts after its own super call.
        initDataObserver()
    }

    abstract fun initDataObserver()
}
