package com.lantetia.lormera.model.response

/**
 * 风格数据和环境音数据放到一个实体类中
 */
data class KinStyleAllInfo(
    var styles: List<KinStyleResponse>? = null,
    val envs: List<EnvironmentalSoundInfo>? = null
)
