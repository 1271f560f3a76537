/*
 * Collects event identifiers as compile-time String constants in one object, grouped under Chinese
 * headings for opening, guide, style selection, profile completion, home, search, topic,
 * same-style, recording, post-production, publishing, charts, detail and profile. Callers pass a
 * constant's String value, not its name. A const val is inlined at each use site, so a changed
 * value only reaches code that is recompiled against it. No two constants here share a value.
 */
package com.lantetia.lormera.youmeng

/**
 * Holds no state or methods and only namespaces the constants. Kotlin code reads them as
 * ConstantEvent.NAME, and because they are const, Java code reads them as static fields with the
 * same name.
 */
object ConstantEvent {

    /**
     *  开启
     */
    const val KAIQI = "kaiqi"

    /**
     * 引导
     */
    const val HUANJINGYIN_FINSH = "huanjingyin_finsh"
    /**
     * Each value here is its constant name in lowercase, kept letter for letter, including
     * spellings such as finsh. Copy a value from this object rather than rebuilding it from a
     * name.
     */
    const val HUANJINGYIN_MOBAN = "huanjingyin_moban"

    /**
     * 风格选择
     */
    const val TIAO_YIN_TAI_FINSH = "tiaoyintai_finsh"
    /**
     * The constant above is named TIAO_YIN_TAI, but its value and these two values all use
     * tiaoyintai. The shared tiaoyintai_ prefix is what groups the three values.
     */
    const val TIAOYINTAI_MOBAN = "tiaoyintai_moban"
    const val TIAOYINTAI_YUEQI = "tiaoyintai_yueqi"

    /**
     * 完善资料
     */
    const val INFO_STYLE = "info_style"
    /**
     * These values share the info_ prefix with the two head constants below.
     */
    const val INFO_SEX = "info_sex"
    const val INFO_BORN = "info_born"
    const val INFO_USERNAME = "info_username"

    /**
     * The two head values differ only in their last segment, custom versus lormera.
     */
    const val INFO_HEAD_CUSTOM = "info_head_custom"
    const val INFO_HEAD_LORMERA = "info_head_lormera"

    /**
     * 首页
     */
    const val HOME = "home"
    /**
     * Unlike its neighbours, this value has no home_ prefix and is just activity.
     */
    const val ACTIVITY = "activity"
    /**
     * From here on, the home constants come in TUIJAN and GUANZHU pairs with the same suffix. For
     * example, the topic pair yields home_tuijan_topic and home_guanzhu_topic.
     */
    const val HOME_TUIJAN_TOPIC = "home_tuijan_topic"
    const val HOME_GUANZHU_TOPIC = "home_guanzhu_topic"

    const val HOME_TUIJAN_TOUXIANG = "home_tuijan_touxiang"
    const val HOME_GUANZHU_TOUXIANG = "home_guanzhu_touxiang"

    const val HOME_TUIJAN_REVIEW = "home_tuijan_review"
    const val HOME_GUANZHU_REVIEW = "home_guanzhu_review"

    const val HOME_TUIJAN_FLOWHEAD = "home_tuijan_flowhead"
    const val HOME_GUANZHU_FLOWHEAD = "home_guanzhu_flowhead"

    const val HOME_TUIJAN_ADDOXYGEN = "home_tuijan_addoxygen"
    const val HOME_GUANZHU_ADDOXYGEN = "home_guanzhu_addoxygen"

    const val HOME_TUIJAN_SHARE = "home_tuijan_share"
    const val HOME_GUANZHU_SHARE = "home_guanzhu_share"

    /**
     * Tongkuan is split into rap and sing, giving four values across the two feeds.
     */
    const val HOME_TUIJAN_RAP_TONGKUAN = "home_tuijan_rap_tongkuan"
    const val HOME_TUIJAN_SING_TONGKUAN = "home_tuijan_sing_tongkuan"
    const val HOME_GUANZHU_RAP_TONGKUAN = "home_guanzhu_rap_tongkuan"
    const val HOME_GUANZHU_SING_TONGKUAN = "home_guanzhu_sing_tongkuan"

    /**
     * The relpyreciew value is the writereview value of the same feed plus one more segment. A
     * prefix match on home_tuijan_writereview therefore also matches
     * home_tuijan_writereview_relpyreciew.
     */
    const val HOME_TUIJAN_WRITEREVIEW = "home_tuijan_writereview"
    const val HOME_TUIJAN_WRITEREVIEW_RELPYRECIEW = "home_tuijan_writereview_relpyreciew"

    const val HOME_GUANZHU_WRITEREVIEW = "home_guanzhu_writereview"
    const val HOME_GUANZHU_WRITEREVIEW_RELPYRECIEW = "home_guanzhu_writereview_relpyreciew"


    /**
     * 搜索
     */
    const val SEEK = "seek"
    /**
     * Search uses the same ten suffixes as each home feed, from topic through
     * writereview_relpyreciew, with a single seek_ prefix and no feed split.
     */
    const val SEEK_TOPIC = "seek_topic"

    const val SEEK_TOUXIANG = "seek_touxiang"

    const val SEEK_REVIEW = "seek_review"

    const val SEEK_FLOWHEAD = "seek_flowhead"

    const val SEEK_ADDOXYGEN = "seek_addoxygen"

    const val SEEK_SHARE = "seek_share"

    const val SEEK_RAP_TONGKUAN = "seek_rap_tongkuan"

    const val SEEK_SING_TONGKUAN = "seek_sing_tongkuan"

    const val SEEK_WRITEREVIEW = "seek_writereview"
    const val SEEK_WRITEREVIEW_RELPYRECIEW = "seek_writereview_relpyreciew"


    /**
     * 话题
     */
    const val HUATI_TOPIC = "huati_topic"

    /**
     * The same ten-suffix set appears under huati_, with no bare section value like SEEK or HOME.
     */
    const val HUATI_TOUXIANG = "huati_touxiang"

    const val HUATI_REVIEW = "huati_review"

    const val HUATI_FLOWHEAD = "huati_flowhead"

    const val HUATI_ADDOXYGEN = "huati_addoxygen"

    const val HUATI_SHARE = "huati_share"

    const val HUATI_RAP_TONGKUAN = "huati_rap_tongkuan"

    const val HUATI_SING_TONGKUAN = "huati_sing_tongkuan"

    const val HUATI_WRITEREVIEW = "huati_writereview"
    const val HUATI_WRITEREVIEW_RELPYRECIEW = "huati_writereview_relpyreciew"


    /**
     * 同款
     */
    const val TONGKUAN_TOPIC = "tongkuan_topic"

    /**
     * Under this prefix the rap and sing values read tongkuan_rap_tongkuan and
     * tongkuan_sing_tongkuan, so tongkuan appears twice in each.
     */
    const val TONGKUAN_TOUXIANG = "tongkuan_touxiang"

    const val TONGKUAN_REVIEW = "tongkuan_review"

    const val TONGKUAN_FLOWHEAD = "tongkuan_flowhead"

    const val TONGKUAN_ADDOXYGEN = "tongkuan_addoxygen"

    const val TONGKUAN_SHARE = "tongkuan_share"

    const val TONGKUAN_RAP_TONGKUAN = "tongkuan_rap_tongkuan"

    const val TONGKUAN_SING_TONGKUAN = "tongkuan_sing_tongkuan"

    const val TONGKUAN_WRITEREVIEW = "tongkuan_writereview"
    const val TONGKUAN_WRITEREVIEW_RELPYRECIEW = "tongkuan_writereview_relpyreciew"


    /**
     * 录制
     */
    const val RECORD = "record"
    /**
     * 说唱
     */
    const val RECORD_RAP = "record_rap"
    /**
     * Rap recording has seven step values after RECORD_RAP: beat, lyric, stop, listen, finsh,
     * again and work.
     */
    const val RECORD_RAP_BEAT = "record_rap_beat"
    const val RECORD_RAP_LYRIC = "record_rap_lyric"
    const val RECORD_RAP_STOP = "record_rap_stop"
    const val RECORD_RAP_LISTEN = "record_rap_listen"
    const val RECORD_RAP_FINSH = "record_rap_finsh"
    const val RECORD_RAP_AGAIN = "record_rap_again"
    const val RECORD_RAP_WORK = "record_rap_work"


    /**
     * 唱歌
     */
    const val RECORD_SING = "record_sing"
    /**
     * Singing has eight step values. Style and bpm replace rap's beat, and lyric through work
     * match the rap list.
     */
    const val RECORD_SING_STYLE = "record_sing_style"
    const val RECORD_SING_BPM = "record_sing_bpm"
    const val RECORD_SING_LYRIC = "record_sing_lyric"
    const val RECORD_SING_STOP = "record_sing_stop"
    const val RECORD_SING_LISTEN = "record_sing_listen"
    const val RECORD_SING_FINSH = "record_sing_finsh"
    const val RECORD_SING_AGAIN = "record_sing_again"
    const val RECORD_SING_WORK = "record_sing_work"


    /**
     * 后期制作
     */
    const val HOUQI_RAP_VOLUME = "houqi_rap_volume"
    const val HOUQI_SING_VOLUME = "houqi_sing_volume"

    /**
     * Each post-production step has a rap value and a sing value that differ only in that word.
     * Volume, junheng, hunxiang, fengmian and finsh give ten values in all.
     */
    const val HOUQI_RAP_JUNHENG = "houqi_rap_junheng"
    const val HOUQI_SING_JUNHENG = "houqi_sing_junheng"

    const val HOUQI_RAP_HUNXIANG = "houqi_rap_hunxiang"
    const val HOUQI_SING_HUNXIANG = "houqi_sing_hunxiang"

    const val HOUQI_RAP_FENGMIAN = "houqi_rap_fengmian"
    const val HOUQI_SING_FENGMIAN = "houqi_sing_fengmian"

    const val HOUQI_RAP_FINSH = "houqi_rap_finsh"
    const val HOUQI_SING_FINSH = "houqi_sing_finsh"


    /**
     * 发布
     */
    const val FABU_RAP_FINSH = "fabu_rap_finsh"
    /**
     * Publishing uses the same rap/sing pairing for finsh, caogao and again, six values in all.
     */
    const val FABU_SING_FINSH = "fabu_sing_finsh"

    const val FABU_RAP_CAOGAO = "fabu_rap_caogao"
    const val FABU_SING_CAOGAO = "fabu_sing_caogao"

    const val FABU_RAP_AGAIN = "fabu_rap_again"
    const val FABU_SING_AGAIN = "fabu_sing_again"

    /**
     * 榜单
     */
    const val TOP = "top"
    /**
     * The chart section starts with a bare top value and then repeats the section suffixes under
     * top_.
     */
    const val TOP_TOPIC = "top_topic"

    const val TOP_TOUXIANG = "top_touxiang"

    const val TOP_REVIEW = "top_review"

    //流量榜
    const val TOP_FLOWHEAD = "top_flowhead"
    /**
     * TOP_FLOW sits beside TOP_FLOWHEAD, and both values begin with top_flow. Only an exact string
     * comparison tells them apart.
     */
    const val TOP_FLOW = "top_flow"

    //革命榜
    const val TOP_GEMING = "top_geming"

    /**
     * Likewise, top_addoxygen and top_oxygen differ only by the add prefix on the last segment.
     */
    const val TOP_ADDOXYGEN = "top_addoxygen"
    const val TOP_OXYGEN = "top_oxygen"

    const val TOP_BOFANG = "top_bofang"

    const val TOP_SHARE = "top_share"

    //普通用户榜单
    const val TOP_USERHEAD = "top_userhead"

    //人语，流量、氧气分、播放量、革命星，
    const val TOP_RENYU_FLOW = "top_renyu_flow"
    /**
     * Each ranking group from here on has the same five endings: flow, oxygen, bofang, geming and
     * userhead. The comment above lists four, and userhead is the fifth. Eleven groups of five
     * give fifty-five values, ending with the xinzuo groups.
     */
    const val TOP_RENYU_OXYGEN = "top_renyu_oxygen"
    const val TOP_RENYU_BOFANG = "top_renyu_bofang"
    const val TOP_RENYU_GEMING = "top_renyu_geming"
    const val TOP_RENYU_USERHEAD = "top_renyu_userhead"

    //人系，流量、氧气分、播放量、革命星，
    const val TOP_RENYU_NEW_FLOW = "top_renyu_new_flow"
    /**
     * This group inserts new after renyu, so each of its values starts with top_renyu_new_.
     */
    const val TOP_RENYU_NEW_OXYGEN = "top_renyu_new_oxygen"
    const val TOP_RENYU_NEW_BOFANG = "top_renyu_new_bofang"
    const val TOP_RENYU_NEW_GEMING = "top_renyu_new_geming"
    const val TOP_RENYU_NEW_USERHEAD = "top_renyu_new_userhead"


    //人语，流量、氧气分、播放量、革命星，
    const val TOP_RENYU_STAR_FLOW = "top_renyu_star_flow"
    /**
     * This group inserts star after renyu, so each of its values starts with top_renyu_star_.
     */
    const val TOP_RENYU_STAR_OXYGEN = "top_renyu_star_oxygen"
    const val TOP_RENYU_STAR_BOFANG = "top_renyu_star_bofang"
    const val TOP_RENYU_STAR_GEMING = "top_renyu_star_geming"
    const val TOP_RENYU_STAR_USERHEAD = "top_renyu_star_userhead"

    /**
     * From here on, groups come as a rap group followed by a sing group. Each pair shares its
     * middle word: none, hudong, jingpin or xinzuo.
     */
    const val TOP_RAP_FLOW = "top_rap_flow"
    const val TOP_RAP_OXYGEN = "top_rap_oxygen"
    const val TOP_RAP_BOFANG = "top_rap_bofang"
    const val TOP_RAP_GEMING = "top_rap_geming"
    const val TOP_RAP_USERHEAD = "top_rap_userhead"

    const val TOP_SING_FLOW = "top_sing_flow"
    const val TOP_SING_OXYGEN = "top_sing_oxygen"
    const val TOP_SING_BOFANG = "top_sing_bofang"
    const val TOP_SING_GEMING = "top_sing_geming"
    const val TOP_SING_USERHEAD = "top_sing_userhead"

    /**
     * Hudong values carry the word between rap or sing and the ending, as in top_rap_hudong_flow.
     */
    const val TOP_RAP_HUDONG_FLOW = "top_rap_hudong_flow"
    const val TOP_RAP_HUDONG_OXYGEN = "top_rap_hudong_oxygen"
    const val TOP_RAP_HUDONG_BOFANG = "top_rap_hudong_bofang"
    const val TOP_RAP_HUDONG_GEMING = "top_rap_hudong_geming"
    const val TOP_RAP_HUDONG_USERHEAD = "top_rap_hudong_userhead"

    const val TOP_SING_HUDONG_FLOW = "top_sing_hudong_flow"
    const val TOP_SING_HUDONG_OXYGEN = "top_sing_hudong_oxygen"
    const val TOP_SING_HUDONG_BOFANG = "top_sing_hudong_bofang"
    const val TOP_SING_HUDONG_GEMING = "top_sing_hudong_geming"
    const val TOP_SING_HUDONG_USERHEAD = "top_sing_hudong_userhead"

    const val TOP_RAP_JINGPIN_FLOW = "top_rap_jingpin_flow"
    const val TOP_RAP_JINGPIN_OXYGEN = "top_rap_jingpin_oxygen"
    const val TOP_RAP_JINGPIN_BOFANG = "top_rap_jingpin_bofang"
    const val TOP_RAP_JINGPIN_GEMING = "top_rap_jingpin_geming"
    const val TOP_RAP_JINGPIN_USERHEAD = "top_rap_jingpin_userhead"

    const val TOP_SING_JINGPIN_FLOW = "top_sing_jingpin_flow"
    const val TOP_SING_JINGPIN_OXYGEN = "top_sing_jingpin_oxygen"
    const val TOP_SING_JINGPIN_BOFANG = "top_sing_jingpin_bofang"
    const val TOP_SING_JINGPIN_GEMING = "top_sing_jingpin_geming"
    const val TOP_SING_JINGPIN_USERHEAD = "top_sing_jingpin_userhead"


    const val TOP_RAP_XINZUO_FLOW = "top_rap_xinzuo_flow"
    const val TOP_RAP_XINZUO_OXYGEN = "top_rap_xinzuo_oxygen"
    const val TOP_RAP_XINZUO_BOFANG = "top_rap_xinzuo_bofang"
    const val TOP_RAP_XINZUO_GEMING = "top_rap_xinzuo_geming"
    const val TOP_RAP_XINZUO_USERHEAD = "top_rap_xinzuo_userhead"

    const val TOP_SING_XINZUO_FLOW = "top_sing_xinzuo_flow"
    const val TOP_SING_XINZUO_OXYGEN = "top_sing_xinzuo_oxygen"
    const val TOP_SING_XINZUO_BOFANG = "top_sing_xinzuo_bofang"
    const val TOP_SING_XINZUO_GEMING = "top_sing_xinzuo_geming"
    const val TOP_SING_XINZUO_USERHEAD = "top_sing_xinzuo_userhead"

    /**
     * The chart tongkuan and writereview values have no group word between top_ and the suffix.
     */
    const val TOP_RAP_TONGKUAN = "top_rap_tongkuan"
    const val TOP_SING_TONGKUAN = "top_sing_tongkuan"

    const val TOP_WRITEREVIEW = "top_writereview"
    const val TOP_WRITEREVIEW_RELPYRECIEW = "top_writereview_relpyreciew"


    /**
     * 详情
     */
    const val XIANGQING_TOUXIANG = "xiangqing_touxiang"
    /**
     * Detail values use xiangqing_ with the same ten suffixes as search, with no bare xiangqing
     * value.
     */
    const val XIANGQING_TOPIC = "xiangqing_topic"

    const val XIANGQING_REVIEW = "xiangqing_review"

    const val XIANGQING_FLOWHEAD = "xiangqing_flowhead"

    const val XIANGQING_ADDOXYGEN = "xiangqing_addoxygen"

    const val XIANGQING_SHARE = "xiangqing_share"

    const val XIANGQING_RAP_TONGKUAN = "xiangqing_rap_tongkuan"
    const val XIANGQING_SING_TONGKUAN = "xiangqing_sing_tongkuan"


    const val XIANGQING_WRITEREVIEW = "xiangqing_writereview"
    const val XIANGQING_WRITEREVIEW_RELPYRECIEW = "xiangqing_writereview_relpyreciew"

    /**
     * 我的
     */
    const val PROFILE = "profile"
    /**
     * Profile repeats the ten-suffix set under profile_, beside a bare PROFILE value like the one
     * in SEEK, HOME and TOP.
     */
    const val PROFILE_TOPIC = "profile_topic"

    const val PROFILE_TOUXIANG = "profile_touxiang"

    const val PROFILE_REVIEW = "profile_review"

    const val PROFILE_FLOWHEAD = "profile_flowhead"

    const val PROFILE_ADDOXYGEN = "profile_addoxygen"

    const val PROFILE_SHARE = "profile_share"

    const val PROFILE_RAP_TONGKUAN = "profile_rap_tongkuan"

    const val PROFILE_SING_TONGKUAN = "profile_sing_tongkuan"

    const val PROFILE_WRITEREVIEW = "profile_writereview"
    /**
     * As in every section, this relpyreciew value is the section's writereview value followed by
     * _relpyreciew.
     */
    const val PROFILE_WRITEREVIEW_RELPYRECIEW = "profile_writereview_relpyreciew"



}
