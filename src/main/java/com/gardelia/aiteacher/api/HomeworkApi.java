/*
 * Declares the Retrofit endpoints for homework marking: looking up page information from a scanned
 * code or a page id, saving marked homework, listing homework status and pending correction tasks,
 * fetching an answer report, and setting or reading the teacher's correction rules. Each method
 * returns an unexecuted Call of the baselibrary BaseResponse, so nothing is sent until the caller
 * executes or enqueues it. Every method except the body-based postHomeworkInfo carries the teacher
 * token as an explicit query or form parameter. Three methods post to the same
 * teacher/homework/save path, each with a different field set or a request body.
 */
package com.gardelia.aiteacher.api;

import com.gardelia.aiteacher.bean.PaperBean;
import com.gardelia.aiteacher.bean.TeacherRuleBean;
import com.gardelia.aiteacher.body.HomeworkBody;
import com.gardelia.aiteacher.response.HomeworkListResponse;
import com.gardelia.aiteacher.response.HomeworkPageResponse;
import com.gardelia.aiteacher.response.HomeworkStatusResponse;
import com.gardelia.baselibrary.base.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Instances come from Retrofit, for example CustomNetworkApi.getService(HomeworkApi.class). Java
 * resolves overloads such as the two getTaskList methods from the argument types, so passing a
 * class id selects the variant that adds class_id to the query. int parameters are sent as decimal
 * text, so paperType 2 becomes paper_type=2. A null String query or field value is left out of the
 * request rather than sent as an empty parameter.
 */
public interface HomeworkApi {

    /**
     * 查询截屏扫描的页码信息
     *
     * @param code  扫描的二维码值
     * @param token 教师token
     * @return 相关的信息
     */
    @GET("teacher/homework/image")
    Call<BaseResponse<HomeworkPageResponse>> queryPageInfoByCode(@Query("user_guid") String code, @Query("section_id") String sectionId,
                                                                 @Query("class_id") String classId, @Query("token") String token);

    /**
     * paper_type is sent as a plain integer.
     */
    @GET("teacher/page/section")
    Call<BaseResponse<PaperBean>> queryPageInfoById(@Query("token") String token, @Query("page_id") String pageId,
                                                    @Query("paper_type") int paperType);


    @FormUrlEncoded
    @POST("teacher/homework/save")
    Call<BaseResponse<Object>> saveHomework(@Field("token") String token, @Field("homework_items") String annotationIds,
                                            @Field("book_id") String bookId, @Field("section_id") String sectionId,
                                            @Field("class_id") String classId, @Field("student_guid") String studentGuid,
                                            @Field("subject_id") String subjectId);

    /**
     * 上传保存里建数据
     */
    @FormUrlEncoded
    @POST("teacher/homework/save")
    Call<BaseResponse<Object>> postHomeworkInfo(@Field("book_id") String book_id, @Field("section_id") String sectionId,
                                                @Field("class_id") String classId, @Field("student_guid") String userGuId,
                                                @Field("token") String token, @Field("subject_id") String subjectId,
                                                @Field("trajectory_color") String trajectoryColor, @Field("homework_items") String annotationIds);


    /**
     * 上传保存里建数据，结构更新后接口
     */

    @POST("teacher/homework/save")
    Call<BaseResponse<Object>> postHomeworkInfo(@Body HomeworkBody homeworkBody);

    /**
     * 获取待批改作业列表
     *
     * @param token
     * @param classId
     * @return
     */
    @GET("teacher/class/homework/list")
    Call<BaseResponse<HomeworkStatusResponse>> getHomeworkList(@Query("section_id") String sectionId, @Query("class_id") int classId,
                                                               @Query("token") String token, @Query("class_name") String className, @Query("grade_id") String gradeId);


    /**
     * 作答情况报告
     *
     * @param sectionId
     * @param classId
     * @param token
     * @return
     */
    @GET("class/section/question/report")
    Call<BaseResponse<Object>> getHomeworkSolution(@Query("section_id") String sectionId, @Query("class_id") String classId, @Query("token") String token);

    /**
     * 拳头动作手动批改规则设置
     *
     * @param score
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("teacher/rule/setting")
    Call<BaseResponse<Object>> setTeacherRule(@Field("token") String token, @Field("class_question_score_rate") int score,
                                              @Field("question_not_good_rate") int questionNotGoodScore,
                                              @Field("question_good_rate") int questionGoodScore,
                                              @Field("knowledge_not_good_rate") int knowledgeNotGoodRate,
                                              @Field("knowledge_good_rate") int knowledgeGoodRate,
                                              @Field("keynote_questions_rate") int keyNoteRate,
                                              @Field("rule_type") int ruleType,
                                              @Field("interval_value") int interval
    );

    /**
     * 拳头动作手动批改规则查询
     *
     * @param token
     * @return
     */
    @GET("teacher/rule/info")
    Call<BaseResponse<TeacherRuleBean>> getTeacherRule(@Query("token") String token);


    /**
     * 扫描待批改列表
     *
     * @param token
     * @param page
     * @param pagesize
     * @return
     */
    @GET("teacher/mark/task/list")
    Call<BaseResponse<HomeworkListResponse>> getTaskList(@Query("token") String token, @Query("page") int page, @Query("pagesize") int pagesize);


    /**
     * 扫描待批改列表
     *
     * @param token
     * @param page
     * @param pagesize
     * @return
     */
    @GET("teacher/mark/task/list")
    Call<BaseResponse<HomeworkListResponse>> getTaskList(@Query("token") String token, @Query("class_id") int classId, @Query("page") int page, @Query("pagesize") int pagesize);
}
