/*
 * Retrofit endpoints for the teacher side: login, profile, file upload, course invitations,
 * starting a lesson, the schedule, course details and region lookup. Each method returns a Call of
 * DataModel, which the caller must execute or enqueue. POST bodies come in as ready-built
 * RequestBody objects. Regions are looked up in steps: provinces without a parent, then cities and
 * areas by parentId, then pianos by regionId.
 */
package com.dev.module.course.teacher

import com.dev.module.course.network.data.CourseInfoModel
import com.dev.module.course.network.data.DataListModel
import com.dev.module.course.network.data.DataModel
import com.dev.module.course.network.data.PianoModel
import com.dev.module.course.network.data.RegionModel
import com.dev.module.course.network.data.TeachInfoModel
import com.dev.module.course.network.data.TecCourseModel
import com.dev.module.course.network.data.TimeModel
import com.dev.module.course.network.data.UrlModel
import com.dev.module.course.network.data.UserModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 老师端接口
 */
interface TeacherService {

    @POST("/teacher/base/login")
    fun requestTecLogin(@Body requestBody: RequestBody): Call<DataModel<UserModel>>

    /**
     * The caller builds the MultipartBody.Part, form field name included; the reply wraps a
     * UrlModel.
     */
    @Multipart
    @POST("/upload/uploadFile")
    fun requestUploadFile(@Part image: MultipartBody.Part): Call<DataModel<UrlModel>>

    @POST("/teacher/base/update")
    fun requestTecUpdateAccountInfo(@Body requestBody: RequestBody): Call<DataModel<Any>>

    @GET("/teacher/base/selfinfo")
    fun requestTeacherInfo(): Call<DataModel<TeachInfoModel>>

    /**
     * Paged by pageNo and filtered by the inviteState string as the server expects it.
     */
    @GET("/invite/teacher/inviteList")
    fun requestTecCourses(
        @Query("inviteState") inviteState: String,
        @Query("pageNo") pageNo: Int
    ): Call<DataModel<DataListModel<TecCourseModel>>>

    @POST("/invite/teacher/dealInvite")
    fun requestTecDealInvite(@Body requestBody: RequestBody): Call<DataModel<Any>>

    @POST("/course/start")
    fun requestTecLesson(@Body requestBody: RequestBody): Call<DataModel<Any>>

    /**
     * Both dates are sent as given, so the caller must format them.
     */
    @GET("/teacher/time/querySchedule")
    fun requestTecQuerySchedule(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): Call<DataModel<Array<TimeModel>>>

    @POST("/teacher/time/updateSchedule")
    fun requestTecUpdateSchedule(@Body requestBody: RequestBody): Call<DataModel<Any>>

    @GET("/course/info")
    fun requestCourseInfo(@Query("courseId") courseId: String): Call<DataModel<CourseInfoModel>>

    /**
     * 网点
     */
    @GET("/region/list")
    fun requestProvinceRegions(): Call<DataModel<Array<RegionModel>>>

    /**
     * Uses the same endpoint as requestProvinceRegions; only the parentId query differs.
     */
    @GET("/region/list")
    fun requestCityRegions(@Query("parentId") parentId: String): Call<DataModel<Array<RegionModel>>>

    /**
     * Same request as requestCityRegions, with the id of a city as parentId.
     */
    @GET("/region/list")
    fun requestAreaRegions(@Query("parentId") parentId: String): Call<DataModel<Array<RegionModel>>>

    /**
     * Lists the PianoModel entries for a region id taken from the region lookups.
     */
    @GET("/region/centerList")
    fun requestStuPianos(@Query("regionId") regionId: String): Call<DataModel<Array<PianoModel>>>
}
