/*
 * Declares the Retrofit endpoints for class and student reports. They cover creating a report for
 * a section and class, checking its generation status, listing reports, and reading report detail,
 * per-section homework statistics and error-prone question analysis. They also fetch student
 * homework and test reports, student and class wrong-question lists, and explanation video links.
 * Each method returns an unexecuted Call of the baselibrary BaseResponse and takes the teacher
 * token explicitly, as a form field in createReport and as a query parameter elsewhere. Paged
 * lists take page and pagesize as ints sent as decimal text.
 */
package com.gardelia.aiteacher.api;

import com.gardelia.aiteacher.bean.ReportBean;
import com.gardelia.aiteacher.bean.WrongQuestionBean;
import com.gardelia.aiteacher.response.CheckStatusResponse;
import com.gardelia.aiteacher.response.HomeworkReportResponse;
import com.gardelia.aiteacher.response.QuestionAnalysisResponse;
import com.gardelia.aiteacher.response.ReportDetailListResponse;
import com.gardelia.aiteacher.response.ReportListResponse;
import com.gardelia.aiteacher.response.StudentHomeworkReportResponse;
import com.gardelia.aiteacher.response.VideoInfoResponse;
import com.gardelia.aiteacher.response.WrongQuestionListResponse;
import com.gardelia.baselibrary.base.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getReportList is overloaded onto two paths. (token, int classId, int page, int pageSize) reads
 * teacher/report/list, while (token, int classId, String sectionId) reads the per-section student
 * list, so the type of the third argument picks the endpoint. Class ids are int in some methods
 * and String in others, such as createReport, getReportCheckStatus and the student report queries.
 * getStudentWrongQuestionList takes userGuid as an int, where the student report queries take a
 * String. Callers must therefore convert to the type each method declares.
 */
public interface ReportApi {

    /**
     * 生成报告
     */
    @FormUrlEncoded
    @POST("teacher/create/report")
    Call<BaseResponse<Object>> createReport(@Field("section_id") String sectionId, @Field("class_id") String classId, @Field("token") String token);


    /**
     * 报告列表
     */
    @GET("teacher/report/list")
    Call<BaseResponse<ReportListResponse>> getReportList(@Query("token") String token, @Query("class_id") int classId,
                                                         @Query("page") int page, @Query("pagesize") int pageSize);


    /**
     * 查询报告生成状态
     *
     * @param sectionId
     * @param classId
     * @param token
     * @return
     */
    @GET("teacher/check/report")
    Call<BaseResponse<CheckStatusResponse>> getReportCheckStatus(@Query("section_id") String sectionId, @Query("class_id") String classId, @Query("token") String token);


    /**
     * 查询报告详情接口
     *
     * @param sectionId 课时id
     * @param classId   班级id
     * @param token     用户token
     * @return 详细信息
     */
    @GET("teacher/class/report/info")
    Call<BaseResponse<ReportBean>> getReportDetailInfo(@Query("class_id") int classId,
                                                       @Query("section_id") String sectionId, @Query("token") String token);


    /**
     * 查询学生作业报告
     *
     * @param userGuid 用户id
     * @param classId  班级id
     * @param token    用户token
     * @return 详细信息
     */
    @GET("teacher/student/homework/report/list")
    Call<BaseResponse<StudentHomeworkReportResponse>> getStudentHomeworkReport(@Query("class_id") String classId,
                                                                               @Query("user_guid") String userGuid, @Query("token") String token);

    /**
     * 查询小测报告
     *
     * @param userGuid 用户id
     * @param classId  班级id
     * @param token    用户token
     * @return 详细信息
     */
    @GET("teacher/student/test/report/list")
    Call<BaseResponse<StudentHomeworkReportResponse>> getStudentTestReport(@Query("class_id") String classId,
                                                                           @Query("user_guid") String userGuid, @Query("token") String token);


    /**
     * 查询学生错题列表
     *
     * @param classId  班级id
     * @param userGuid 用户id
     * @param token    用户令牌
     * @return 错题列表
     */
    @GET("teacher/student/mistake/list")
    Call<BaseResponse<WrongQuestionBean>> getStudentWrongQuestionList(@Query("class_id") int classId,
                                                                      @Query("user_guid") int userGuid, @Query("page") int page,
                                                                      @Query("pagesize") int pageSize, @Query("token") String token);

    /**
     * 查询讲解视频地址
     */
    @GET("common/question/video/link")
    Call<BaseResponse<VideoInfoResponse>> getVideoInfo(@Query("video_id") String videoId, @Query("token") String token);

    /**
     * 获得错题集列表
     *
     * @param classId
     * @param token
     * @return
     */
    @GET("teacher/class/collection/list")
    Call<BaseResponse<WrongQuestionListResponse>> getWrongQuestionList(@Query("class_id") int classId, @Query("page") int page, @Query("pagesize") int pagesize, @Query("token") String token);

    /**
     * 课时数据列表接口
     *
     * @param token    教师token
     * @param classId  班级id
     * @param sectionId 课时id
     * @return 返回列表
     */
    @GET("teacher/class/student/report/list")
    Call<BaseResponse<ReportDetailListResponse>> getReportList(@Query("token") String token, @Query("class_id") int classId, @Query("section_id") String sectionId);


    /**
     * 课时数据列表接口
     *
     * @param sectionId 课时id
     * @param classId   班级id
     * @param token     用户token
     * @return 返回列表
     */
    @GET("teacher/class/section/homework/statistics")
    Call<BaseResponse<HomeworkReportResponse>> getHomeworkReportInfo(@Query("class_id") int classId, @Query("section_id") String sectionId, @Query("token") String token);


    /**
     * 易错题目统计
     */
    @GET("teacher/class/section/question/report")
    Call<BaseResponse<QuestionAnalysisResponse>> getQuestionAnalysis(@Query("section_id") String sectionId, @Query("class_id") int classId, @Query("token") String token);

}
