package com.lantetia.lormera.model.response

import java.util.ArrayList

/**
 * @Description    : 获取所有动画
 */
data class AllAnimResponse(
    var item: ArrayList<AnimResponse>? = null
)
