/*
 * A callback that accepts an Int and ignores it.
 */
package com.lantetia.lormera.view.soundscreen.kge

/**
 * 跳转到制作页时使用的空回调
 */
object SkipMakePageLambda : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
