package com.lantetia.lormera.model.enum_

/**
 * Each constant picks one hint shown to the user, with its meaning in the trailing comment.
 * Renaming a constant changes its name() text.
 */
enum class ShowHintEnum {
    DELETE_WORK,                //删除作品
    NO_LYRICS,                  //没有歌词，不能录唱
    DOWNLOAD_SOUND_PACK,        //下载音色包
    WEARING_HEADPHONES,         //请佩戴耳机
    RECORD_DURATION,            //录制时长
    RE_RECORD,                  //重录
    CHANGE_LYRIC,               //换一段
    EXIT_RECORD_PAGE,          //即将退出录制页面
    SAVE_DRAFT,                 //是否保存当前录制为草稿
    DOWNLOAD_FINISHED_TIME_OUT,     //下载完成超时
    NOT_DOWNLOADED,                 //未下载
    NOT_DOWNLOADED_TIME_OUT,        //未下载，超时
    SERVICE_ERROR,                  //服务错误
    SMALL_VOLUMN_ERROR,             //音量太低
    NETWORK_FAILURE                 //网络连接失败
}
