/*
 * Declares the Retrofit HTTP endpoints used on the student side: login and registration, piano
 * rooms and teacher info, free-time queries, region lists, course list and completion,
 * invitations, orders and payment, and buying performance time. Each method returns an unexecuted
 * Call, so the caller decides whether to execute or enqueue it, and every response type is a
 * DataModel wrapper. POST methods take a RequestBody the caller has already built, while GET
 * methods map their arguments to query parameters by the names given in @Query.
 */
package com.dev.module.course.student

import com.dev.module.course.data.EffectDateModel
import com.dev.module.course.data.PayMethodParam
import com.dev.module.course.data.VipConfigModel
import com.dev.module.course.data.VipPayModel
import com.dev.module.course.network.data.CityRegionModel
import com.dev.module.course.network.data.DataListModel
import com.dev.module.course.network.data.DataModel
import com.dev.module.course.network.data.OrderModel
import com.dev.module.course.network.data.PianoInfo
import com.dev.module.course.network.data.ProvinceRegionModel
import com.dev.module.course.network.data.StuCourseModel
import com.dev.module.course.network.data.TeachInfoModel
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.network.data.UserModel
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths that begin with a slash replace any path in the Retrofit base URL, while
 * course/queryCenterFreeTime has no leading slash and is appended to the base URL's path instead.
 * The province and city lists share /region/list: without parentId the response is read as
 * ProvinceRegionModel entries, and with it as CityRegionModel entries. Query values are sent as
 * text, so pageNo 2 goes out as pageNo=2, and each date string is sent exactly as the caller
 * formatted it. Calls typed DataModel<Any> leave the payload untyped.
 */
interface StudentService {
    /**
     * 请求学生登录
     */
    @POST("/stu/base/login")
    fun requestStuLogin(@Body requestBody: RequestBody): Call<DataModel<UserModel>>

    /**
     * 学生注册
     */
    @POST("/stu/base/reg")
    fun requestStuRegisterAction(@Body requestBody: RequestBody): Call<DataModel<UserModel>>


    /**
     * 学生注册前检查
     */
    @POST("/stu/base/regCheck")
    fun requestStuRegisterCheck(@Body requestBody: RequestBody): Call<DataModel<UserModel>>

    /**
     * 获取当前城市的琴房
     *
     * @param regionId 城市id
     */
    @GET("/course/searchCourceDate")
    fun requestStuPianos(@Query("regionId") regionId: String): Call<DataModel<PianoInfo>>

    /**
     * 获取老师信息
     *
     * @param teacherId 老师id
     */
    @GET("/teacher/base/info")
    fun requestTeacherInfo(@Query("teacherId") teacherId: String): Call<DataModel<TeachInfoModel>>

    /**
     * 老师端指定时间段可约课的区域
     *
     * @param startDate 开始时间
     * @param endDate   结束时间
     */
    @GET("/course/queryTeacherFreeTime")
    fun requestTeacherFreeTime(
        @Query("teacherId") teacherId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Call<DataModel<Array<TimeModel>>>

    /**
     * 中心琴房指定时间段可约课的区域
     *
     * @param centerRoomId 中心琴房id
     * @param startDate    开始时间
     * @param endDate      结束时间
     */
    @GET("course/queryCenterFreeTime")
    fun requestStuCenterFreeTime(
        @Query("centerRoomId") centerRoomId: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Call<DataModel<Array<TimeModel>>>

    /**
     * 城市列表
     */
    @GET("/region/list")
    fun requestProvinceRegions(): Call<DataModel<Array<ProvinceRegionModel>>>


    /**
     * 城市地区列表
     */
    @GET("/region/list")
    fun requestCityRegions(@Query("parentId") parentId: String): Call<DataModel<Array<CityRegionModel>>>

    /**
     * 请求课程完成信息
     */
    @POST("/course/finish")
    fun requestCourseFinishAction(@Body requestBody: RequestBody): Call<DataModel<Any>>

    /**
     * 获取学员课程课列表
     *
     * @param state  课程状态
     * @param pageNo 页数
     */
    @GET("/course/stuCourseList")
    fun requestStuCourseList(
        @Query("state") state: String,
        @Query("pageNo") pageNo: Int
    ): Call<DataModel<DataListModel<StuCourseModel>>>

    /**
     * 学生邀请
     */
    @POST("/invite/stu/doInvite")
    fun requestDoInvite(@Body requestBody: RequestBody): Call<DataModel<Any>>

    /**
     * 未支付订单
     */
    @GET("/order/unpayOrder")
    fun requestPaidOrder(): Call<DataModel<OrderModel>>

    /**
     * 去支付
     */
    @POST("/order/toPay")
    fun requestToPayOrder(@Body requestBody: RequestBody): Call<DataModel<PayMethodParam>>

    /**
     * 演奏配置
     * */
    @GET("/player/getStuPlayerTimes")
    fun requestEffectDate(): Call<DataModel<EffectDateModel>>

    /**
     * 请求购买演奏等级
     */
    @GET("/player/getConfig")
    fun requestVipConfigs(): Call<DataModel<Array<VipConfigModel>>>

    /**
     * 购买演奏权限
     */
    @POST("/player/buyTimes")
    fun requestVipToPay(@Body requestBody: RequestBody): Call<DataModel<VipPayModel>>

}
