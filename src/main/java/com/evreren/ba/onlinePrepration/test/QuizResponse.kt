/*
 * Gson maps the reply's "Quizes" array onto the quizzes list.
 */
package com.evreren.ba.onlinePrepration.test

import com.evreren.ba.dataStructures.Quiz
import com.google.gson.annotations.SerializedName

data class QuizResponse(
    @SerializedName("Quizes")
    val quizzes: List<Quiz>
)
