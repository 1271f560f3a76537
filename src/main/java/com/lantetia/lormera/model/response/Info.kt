/*
 * Response model pairing a grade with its tip text.
 */
package com.lantetia.lormera.model.response

data class Info(
    /**
     * 等级
     */
    val grade: String,
    /**
     * 提示文字
     */
    val tips: String
)
