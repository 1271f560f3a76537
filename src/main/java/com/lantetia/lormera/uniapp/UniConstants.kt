/*
 * Holds a flat set of string constants in one object, so code that builds or matches these keys
 * shares one spelling of each. The values are plain, case-sensitive strings with no grouping or
 * checking beyond their names.
 */
package com.lantetia.lormera.uniapp

/**
 * Declared as an object so the constants are reached as UniConstants.NAME, and as const val each
 * can appear in when branches over strings and in annotation arguments.
 */
object UniConstants {
    /**
     * Values are matched exactly, so casing matters: most are camelCase, but PERSONAL_CENTER and
     * HOME_PAGE are all lowercase and CHALLENGE, RECORD, COMMON and HEART are single words.
     */
    const val CHALLENGE = "challenge"
    const val CHOOSE_SING_STYLE = "chooseSingStyle"
    const val LYRICS_CHANNEL = "lyricsChannel"
    const val RECORD = "record"
    const val PERSONAL_CENTER = "personalcenter"
    const val ANAPHASIS = "anaphasis"
    const val UMENG_EVENT = "umengEvent"
    const val SUGGESTED_FOLLOWS = "suggestedFollows"
    const val SCORE_ANIM = "scoreAnim"
    const val SHARE_CARD = "shareCard"
    const val SHARE_IMAGE = "shareImage"
    const val HOME_PAGE = "homepage"
    const val SHARE_INFO = "shareInfo"
    const val SHARE_DIALOG = "shareDialog"
    const val LOGIN_FRAGMENT = "loginFragment"
    const val COMMON = "common"
    const val ONE_KEY_LOGIN_FRAGMENT = "oneKeyLoginFragment"
    const val TO_UNI_APP_PAGE = "toUniappPage"
    const val TRANSIT_NATIVE_PAGE = "transitNativePage"
    const val RECORDING_ROOM_FRAGMENT = "recordingRoomFragment"
    const val BACK_FROM_NATIVE = "backFromNative"
    const val CHOOSE_ACCOMPANY_FRAGMENT = "chooseAccompanyFragment"
    const val SOUND_CONSOLE = "soundConsole"
    const val GENDER_FRAGMENT = "genderFragment"
    const val FROM_DRAFT = "fromDraft"
    const val WEB_TO_APP = "webToApp"
    const val LOGIN_RESULT = "loginResult"
    const val HEART = "heart"
    const val RK_SEND_SUCCESS = "rkSendSuccess"
    const val MORE_SAME_STYLE = "moreSameStyle"

    const val BIND_PHONE_FRAGMENT = "bindPhoneFragment"

    const val BACK_UNIAPP_ROOT = "backUniappRoot"

    //存草稿
    const val ADD_DRAFT = "addDraft"

    //跳转草稿箱
    const val GOTO_DRAFT_BOX = "gotoDraftBox"

    /***草稿箱数量*/
    const val DRAFT_COUNT = "draftCount"

    /***草稿箱回调UniApp*/
    const val DRAFT_BACK_UNIAPP = "draftBackUniapp"

    /***草稿箱返回首页并进行草稿保存*/
    const val NAVIGATE_BACK_DRAFT = "navigateBackDraft"

    const val NOTIFICATION_UNIAPP_TRANSIT_PAGE = "notificationUniappTransitPage"

}
