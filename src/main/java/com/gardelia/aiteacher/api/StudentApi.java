/*
 * Declares the single Retrofit endpoint that lists the students of a class, sending the teacher
 * token and class id as query parameters.
 */
package com.gardelia.aiteacher.api;

import com.gardelia.aiteacher.response.StudentListResponse;
import com.gardelia.baselibrary.base.BaseResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StudentApi {

    /**
     * 获取学生列表
     *
     * @param token 用户token
     * @param classId 班级id
     * @return 列表
     */
    @GET("teacher/class/student")
    Call<BaseResponse<StudentListResponse>> getStudentList(@Query("token") String token, @Query("class_id") String classId);

}
