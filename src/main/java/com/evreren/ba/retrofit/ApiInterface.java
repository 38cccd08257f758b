/*
 * Declares two GET endpoint paths resolved against the Retrofit base URL. Each call sends its
 * String arguments as query parameters, and Gson turns the reply into SubjectsDM or
 * PastPaperGroupsDM.
 */
package com.evreren.ba.retrofit;

import com.evreren.ba.dataStructures.PastPaperGroupsDM;
import com.evreren.ba.dataStructures.SubjectsDM;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("GetSubjectsByClassIdBoardId")
    Call<SubjectsDM> getSubjectByClassIdBoardId(@Query("classId") String classId,
                                                @Query("boardId") String boardId,
                                                @Query("mediumId") String mediumId);

    /**
     * Retrofit leaves a null argument out of the query string.
     */
    @GET("GetPastPaperGroups")
    Call<PastPaperGroupsDM> getPastPaperGroups(@Query("instituteId") String instituteId,
                                               @Query("classId") String classId,
                                               @Query("subjectId") String subjectId,
                                               @Query("languageId") String languageId);
}
