package com.gardelia.aiteacher.api;

import com.gardelia.aiteacher.bean.UserBean;
import com.gardelia.aiteacher.response.PublicYearListResponse;
import com.gardelia.aiteacher.response.UpdateResponse;
import com.gardelia.aiteacher.response.UserInfoResponse;
import com.gardelia.aiteacher.response.UserLoginResponse;
import com.gardelia.aiteacher.response.YearResponse;
import com.gardelia.baselibrary.base.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Login and account endpoints. Login itself goes out without an Authorization header, since no
 * token is stored yet.
 */
public interface LoginApi {

    /**
     * 用户登录
     *
     * @param account    账户名称
     * @param password   用户密码
     * @param roleId     登录角色：1 学生、2 老师、3 校管、4 家长
     * @param schoolYear 学年编码
     * @return 返回登录信息
     */
    @FormUrlEncoded
    @POST("teacher/login")
    Call<BaseResponse<UserLoginResponse>> doLogin(@Field("account") String account, @Field("password") String password,
                                                  @Field("role_id") int roleId, @Field("school_year_code") String schoolYear);


    /**
     * 退出登录
     *
     * @param token 用户token
     * @return 返回登录状态
     */
    @HTTP(method = "DELETE", path = "teacher/login", hasBody = true)
    @FormUrlEncoded
    Call<BaseResponse<Object>> doLogout(@Field("token") String token);


    /**
     * 选择学校
     *
     * @param schoolId 学校编号
     * @param token  用户token
     * @return 返回用户信息
     */
    @FormUrlEncoded
    @POST("teacher/school/change")
    Call<BaseResponse<UserBean>> chooseSchool(@Field("school_id") int schoolId, @Field("token") String token,
                                              @Field("school_year_code") String schoolYearCode, @Field("school_year_name") String schoolYearName);

    /**
     * 选择学段
     *
     * @param gradeId   学段编号
     * @param token     用户token
     * @param subjectId 学科
     * @return 返回用户信息
     */
    @FormUrlEncoded
    @POST("teacher/grade/change")
    Call<BaseResponse<UserBean>> changeGrade(@Field("grade_id") String gradeId, @Field("subject_id") String subjectId, @Field("token") String token);

    /**
     * 更新手机号
     *
     * @param phone      手机号
     * @param verifyCode 验证码
     * @param token      用户token
     * @return 返回状态
     */
    @FormUrlEncoded
    @POST("teacher/bind/mobile")
    Call<BaseResponse<Object>> bindPhoneNum(@Field("v_code") String verifyCode, @Field("mobile") String phone,
                                            @Field("source_id") int changeState, @Field("token") String token);


    /**
     * 发送更改手机号验证码
     *
     * @param phone
     * @param changeState
     * @param token
     * @return
     */
    @GET("teacher/send/bind/code")
    Call<BaseResponse<Object>> sendBindVerifyCode(@Query("mobile") String phone, @Query("source_id") int changeState,
                                                  @Query("token") String token);


    /**
     * 验证短信验证码
     */
    @FormUrlEncoded
    @POST("teacher/check/bind/code")
    Call<BaseResponse<Object>> checkBindCode(@Field("v_code") String verifyCode, @Field("source_id") int changeState, @Field("token") String token);

    /**
     * 发送验证码
     */
    @GET("teacher/send/code")
    Call<BaseResponse<Object>> sendVerifyCode(@Query("phone_number") String phone, @Query("session_id") String session, @Query("sig") String sig,
                                              @Query("ali_token") String ali_token);


    /**
     * 更新密码
     */
    @FormUrlEncoded
    @POST("teacher/password/update")
    Call<BaseResponse<Object>> updatePassword(@Field("account") String account, @Field("new_password") String password,
                                              @Field("new_password2") String confirmPass, @Field("v_code") String verifyCode);

    /**
     * 获取人员信息
     */
    @GET("teacher/info")
    Call<BaseResponse<UserInfoResponse>> getUserInfo(@Query("token") String token);


    /**
     * 获取学年列表
     */
    @GET("common/base/year/list")
    Call<BaseResponse<YearResponse>> getYearList(@Query("token") String token);


    /**
     * 获取更新新版本接口
     *
     * @param versionId 版本号
     * @param os        os版本号
     * @param app_type  应用类型 1 公共 2 校管 3 老师 4 家长 5 学生
     * @param token
     * @return
     */
    @GET("common/new/app")
    Call<BaseResponse<UpdateResponse>> queryNewVersion(@Query("version_code") int versionId, @Query("app_type") int os, @Query("module") int app_type, @Query("token") String token);


    /**
     * 获取节假日及其他信息
     *
     * @return
     */
    @GET("public/school/year/list")
    Call<BaseResponse<PublicYearListResponse>> getPublicYearList();

}
