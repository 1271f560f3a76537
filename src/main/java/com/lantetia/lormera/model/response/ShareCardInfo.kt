package com.lantetia.lormera.model.response

// 分享卡片
data class ShareCardInfo (
    var type:Int? = 1,
    var work_id:String? = "",
    var work_link:String? = "", // 作品链接
    var user_id:String? = "",
    var cover_img:String? = "",
    var username:String? = "",
    var grade:String? = "",     // 评分等级
    var tips:String? = ""
)
