/*
 * Holds shared preference keys, view-type ids, request codes, size limits and message strings used
 * across the app. Constants marked internal are visible only within this module.
 */
package com.evreren.ba.api

import com.evreren.ba.R

internal const val KEY_DEVICE_TOKEN = "device_token"
internal const val KEY_USER_OBJ = "css_user"
internal const val KEY_QUIZ_OBJ = "quizObj"
internal const val KEY_SUBJECT_OBJ = "subjectObj"
internal const val KEY_COMMENT_ID = "comment_id"
internal const val KEY_TEACHER_PROFILE = "user_profile"
internal const val KEY_CLAS_OBJ = "clasObj"
internal const val HEADER_VIEW_TYPE = 2035
const val FOOTER_VIEW_TYPE = 2036
const val KEY_IMAGE_RESOURCE = "image_resource"
/**
 * Sent as appID by CSSRepository.socialLogin.
 */
const val APP_ID: Int = 57
const val CONTENT_TYPE = "application/json"
/**
 * Four color resource ids, not color values, so they must be resolved through resources before
 * use.
 */
val CLASS_ITEM_COLORS = listOf<Int>(
    R.color.colorPurple, R.color.colorRed, R.color.colorGreen,
    R.color.colorIndigo
)
/**
 * 1024 * 1024 * 4 gives 4,194,304 bytes, which is 4 MiB.
 */
const val MAX_FILE_SIZE :Int= (1024 * 1024 * 4)
const val IMAGE_SELECT_VALUE: Int = 2
const val SCORE_VIEW_TYPE = 2019
const val VIDEO_SELECT_VALUE: Int = 4
const val FILE_SELECT_VALUE: Int = 5
const val ITEM_QUESTION: Int = 59
const val ITEM_REPLY_NEW: Int = 120
const val ITEM_COMMENT: Int = 1
const val ITEM_QUIZ: Int = 122
const val ITEM_SCORE: Int = 123
const val ITEM_NEW_MEMBER: Int = 2
const val TEST_BASE_URL :String ="https://www.edu-portal.example/css-pakistan/"
const val COMMENT_SUCCESS = "Comment Successfull"


const val MCQ_TYPE = 1
const val SHORT_TYPE = 2
const val LONG_TYPE = 3
internal const val COMMENT_PAGE_NO: Int = 3484
/**
 * Also names the SharedPreferences file that PrefRepository opens.
 */
internal const val APP_TAG: String = "evreren.com.css"

const val MSG_SIGN_UP_SUCCESS = "Account Created Succesfully"
const val MSG_LOGIN_SUCCESS = "login successful"
const val MSG_TEST_FAIL = "Better Luck Next Time"
const val MSG_UPDATE_SUCCESS = "Profile Updated"
