package com.lantetia.lormera.util

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lantetia.lormera.R

fun Fragment.nav(): NavController = NavHostFragment.findNavController(this)

@JvmName("navOf")
fun nav(fragment: Fragment): NavController = fragment.nav()

/**
 * Shared by every controller: a navigation anywhere blocks any other for interval ms.
 */
private var lastNavigateTime = 0L

/**
 * Navigates with an action or destination id; a second navigation within interval ms of the last
 * one is dropped, so a double tap does not open a page twice.
 */
fun NavController.navigateAction(resId: Int, bundle: Bundle? = null, interval: Long = 500) {
    val now = System.currentTimeMillis()
    // E.g. last at 1000 with interval 500: a call at 1400 is dropped, one at 1500 goes through.
    if (now - lastNavigateTime >= interval) {
        lastNavigateTime = now
        navigate(resId, bundle)
    }
}

/** The same, called with the controller as an argument. */
fun navigateAction(navController: NavController, resId: Int, bundle: Bundle? = null) =
    navController.navigateAction(resId, bundle)

/**
 * Sets the toolbar's back icon and centred title; tapping the icon calls onBack.
 */
fun Toolbar.initClose(
    titleStr: String = "",
    backImg: Int = R.drawable.ic_left_back,
    titleColor: Int = 0,
    onBack: (Toolbar) -> Unit
): Toolbar {
    // The title is set only if the toolbar's layout has tv_center_title; titleColor 0 keeps the
    // colour from the layout.
    findViewById<TextView>(R.id.tv_center_title)?.apply {
        text = titleStr
        if (titleColor != 0) setTextColor(titleColor)
    }
    setNavigationIcon(backImg)
    setNavigationOnClickListener { onBack(this) }
    return this
}

@JvmName("initCloseOf")
fun initClose(toolbar: Toolbar, titleStr: String = "", backImg: Int = R.drawable.ic_left_back, titleColor: Int = 0, onBack: (Toolbar) -> Unit) =
    toolbar.initClose(titleStr, backImg, titleColor, onBack)
