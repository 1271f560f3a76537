/*
 * Holds one user record from a response: profile fields, counters, relation flags and a nested
 * UserWork. Many fields are typed Any, so their values are kept without any type being enforced,
 * and only select can be changed after construction.
 */
package com.lantetia.lormera.model.response

/**
 * As a data class, its equals, hashCode and copy use every constructor property, including the
 * mutable select, so toggling select changes equality and the hash. Only fineCnt, introduce, sort,
 * tipo_musicale and userLikeMusiclist are declared nullable.
 */
data class InUser(
    val area:Any,
    val beBlackUser:Any,
    val beNotSeeUser:Any,
    val birthday:String,
    val blackUser:Any,
    val city:Any,
    val constellation:Any,
    val create_at:Long,
    val cy_account:String,
    val cy_no:Int,
    val device:Int,
    val fans:Any,
    val follow:Any,
    val good:Any,
    val heFollow:Any,
    val head_img:String,
    val id:Long,
    val id_str:String,
    val last_accunt_update:Any,
    val mobile:Any,
    val myFollow:Any,
    val nick_name:String,
    val notSeeUser:Any,
    val province:Any,
    val recommend:Any,
    val recommend_reason:Any,
    val sex:Int,
    val show_birthday:Boolean,
    val source_type:Any,
    val state:Int,
    val topCnt:Any,
    val unReadMsg:Any,
    val userWork:UserWork,
    val workCnt:Any,
    val fineCnt:Any?,
    val first_time_work:Long,
    val introduce:String?,
    val sort:Any?,
    val tipo_musicale:Any?,
    val userLables:List<String>,
    val userLikeMusiclist:Any?,
    var select:Boolean
)
