/*
 * Declares the Retrofit contract for the app's backend and the factories that build working
 * clients for it. Each interface method maps to one path relative to baseUrl and sends its
 * arguments as form fields, query parameters or path segments. Nearly every method returns an
 * RxJava Observable (aliased e_2) that sends the request on subscription and emits the decoded
 * body or an error. The exceptions are downloadFile, which is a suspend function returning the raw
 * Response. The companion builds a fresh OkHttp client for each service: fixed Accept headers
 * first, then any extra interceptors such as the bearer-token one, then logging. That client is
 * wrapped in Retrofit, with or without the Gson converter, depending on which create function the
 * caller picks.
 */
package com.prisanex.ayush.network

import app.core.UserSession
import com.prisanex.ayush.model.BlockResponse
import com.prisanex.ayush.model.Comments
import com.prisanex.ayush.model.DispensaryCountResponse
import com.prisanex.ayush.model.DispensarySearchResponse
import com.prisanex.ayush.model.DistrictResponse
import com.prisanex.ayush.model.PrakritiData
import com.prisanex.ayush.model.SingleCommentData
import com.prisanex.ayush.model.StateControlRoom
import com.prisanex.ayush.model.Video
import com.prisanex.ayush.model.VideoLiveSession
import com.prisanex.ayush.network.response.AnnouncementsResponse
import com.prisanex.ayush.network.response.CountResponse
import com.prisanex.ayush.network.response.LoginMobileResponse
import com.prisanex.ayush.network.response.LoginResponse
import com.prisanex.ayush.network.response.MaxGenderValueResponse
import com.prisanex.ayush.network.response.SuccessResponseTrue
import com.prisanex.ayush.network.response.UpdateProfile
import com.prisanex.ayush.network.response.UpdateUserPhotoResponse
import com.prisanex.ayush.network.response.YogaGalleryResponse
import com.prisanex.ayush.network.response.ask_expert.AskExpertIdResponse
import com.prisanex.ayush.network.response.ask_expert.ReadAllCommentsResponse
import com.prisanex.ayush.network.response.ask_expert.ReadAllDiscussionResponse
import com.prisanex.ayush.network.response.ayush_lorrafen.AyushLorrafenResponse
import com.prisanex.ayush.network.response.covid19care.MidaLinResponse
import com.prisanex.ayush.network.response.doctor_unresoved.AskExpertResponseReply
import com.prisanex.ayush.network.response.doctor_unresoved.UnresolvedQuestionResponse
import com.prisanex.ayush.network.response.natural_disease.ArticleVideosResponse
import com.prisanex.ayush.network.response.natural_disease.DiseaseTypeResponse
import com.prisanex.ayush.network.response.profile_basic_info.UserResponse
import com.prisanex.ayush.network.response.social.SocialResponse
import com.prisanex.ayush.network.response.social.SocialSingleItemResponse
import com.prisanex.ayush.network.response.telekavach.TeleKavachData
import com.prisanex.ayush.network.response.yogadaychallenge.IncrementMiroViaVideoGallery
import com.prisanex.ayush.network.response.yogadaychallenge.VolunteerStatusResponse
import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtChallenge
import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtChallengeGallery
import com.prisanex.ayush.network.response.yogadaychallenge.YogaArtParticipateResponse
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoGallery
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaChallengeVideoList
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaCheckParticipationResponse
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaDistrictByState
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaParticipateResponse
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaResultsResponse
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaRulesResponse
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaStateList
import com.prisanex.ayush.network.response.yogadaychallenge.YogaMonthRegistrationResponse
import com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizParticipateResponse
import com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizParticipation
import com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizQuestionsResponse
import com.prisanex.ayush.network.response.yogadaychallenge.YogaQuizUsersParticipationResponse
import io.reactivex.Observable as e_2
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * Retrofit implements these abstract methods at runtime from their annotations, so the annotation
 * keys must match the server and the Kotlin parameter names may differ freely. Default argument
 * values apply only when a Kotlin call site omits the argument. The proxy always receives concrete
 * values.
 */
interface WebService {
    /**
     * An empty string still sends its key with an empty value, for example district=&block=, so
     * the server sees every field present on each search.
     */
    @FormUrlEncoded
    @POST("v1/dispensary")
    fun searchDispensary(
        @Field("stream") streamId: String,
        @Field("pincode") pincode: String,
        @Field("district") district: String,
        @Field("block") block: String
    ): e_2<DispensarySearchResponse>

    @POST("v1/dispensary_count")
    fun getDispensaryCount(): e_2<DispensaryCountResponse>

    /**
     * Sends only the number and decodes to LoginResponse. loginMobile below posts to a different
     * path, also sends the otp, device name and firebase_auth_token, and decodes to
     * LoginMobileResponse.
     */
    @POST("v1/login-otp")
    @FormUrlEncoded
    fun loginMobileOnly( //Sign In
        @Field("mobile_no") mobileNo: Long,
    ): e_2<LoginResponse>

    /**
     * Keys on the same stream field as searchDispensary. getBlock below differs only in path and
     * response type.
     */
    @POST("v1/find_district")
    @FormUrlEncoded
    fun getDistrict(@Field("stream") streamId: String): e_2<DistrictResponse>

    /**
     * Has the same single-field form as getDistrict and decodes into BlockResponse instead.
     */
    @POST("v1/find_block")
    @FormUrlEncoded
    fun getBlock(@Field("stream") streamId: String): e_2<BlockResponse>

    /**
     * mobile_no is a Long because a ten-digit number exceeds Int's maximum of 2,147,483,647. It is
     * written into the form as plain digits, with no sign or leading zero.
     */
    @FormUrlEncoded
    @POST("v1/register-otp")
    fun sendOtpForRegister( //Sign Up Step 1 - OTP
        @Field("mobile_no") mobileNo: Long,
        @Field("device_name") deviceName: String,
    ): e_2<LoginMobileResponse>

    /**
     * Repeats the mobile_no sent in sendOtpForRegister and adds the otp and password. Both steps
     * decode to LoginMobileResponse, so callers tell them apart only by which call they made.
     */
    @FormUrlEncoded
    @POST("v1/register")
    fun registerUser( //Sign Up Step 2 - Others
        @Field("name") name: String,
        @Field("mobile_no") mobileNo: Long,
        @Field("password") password: String,
        @Field("otp") otp: Long,
        @Field("device_name") deviceName: String,
        @Field("firebase_auth_token") firebase_auth_token: String
    ): e_2<LoginMobileResponse>

    /**
     * Needs an otp as well as the number, unlike loginMobileOnly, and sends firebase_auth_token
     * with it.
     */
    @POST("v1/login")
    @FormUrlEncoded
    fun loginMobile( //Sign In
        @Field("mobile_no") mobileNo: Long,
        @Field("device_name") deviceName: String,
        @Field("otp") otp: Long,
        @Field("firebase_auth_token") firebase_auth_token: String
    ): e_2<LoginMobileResponse>


    /**
     * Sends the otp field alone, with no mobile number in the request.
     */
    @POST("v1/login/verify-otp")
    @FormUrlEncoded
    fun verifyOtp( //Verify OTP
        @Field("otp") otp: Long
    ): e_2<LoginMobileResponse>

    @PUT
    fun uploadS3(
        @Url url: String,
        @Body body: RequestBody
    ): e_2<Response<Void>>

    /**
     * The Kotlin parameter names map one to one onto form keys. Unlike the mobile login calls, no
     * firebase_auth_token is sent.
     */
    @POST("v1/login/social")
    @FormUrlEncoded
    fun socialLogin(
        @Field("name") name: String,
        @Field("provider") provider: String,
        @Field("provider_user_id") provider_user_id: String,
        @Field("device_name") deviceName: String,
    ): e_2<LoginMobileResponse>

    /**
     * A plain GET with no parameters. Its result type is shared with the district lookup below,
     * which takes one of these state ids.
     */
    @GET("v1/states")
    fun getAllStates(): e_2<MiroViaStateList>

    @GET("v1/states/{id}/districts")
    fun getAllDistrictsByStates(
        @Path("id") id: Int?
    ): e_2<MiroViaDistrictByState>

    /**
     * Defaults to per_page=160 so one request can return up to 160 control rooms. No page
     * parameter is exposed.
     */
    @GET("v1/state-control-rooms")
    fun getControlRooms(
        @Query("per_page") perPage: Int = 160

    ): e_2<StateControlRoom>

    /**
     * Ayush Lorrafen file video audio api
     */
    @GET("v1/ayush-lorrafen")
    fun getAllContentAyushLorrafen(
        @Query("filter[type]") type: String,
        @Query("sort") sort: String = "-latest",
    ): e_2<AyushLorrafenResponse>


    /**
     * The type string is sent unchanged as the filter[type] query value. Each announcement
     * category therefore needs its own call.
     */
    @GET("v1/announcements")
    fun getAnnouncements(@Query("filter[type]") type: String): e_2<AnnouncementsResponse>


    /**
     *social feed apis
     */
    @GET("v1/socials")
    fun getSocialPosts(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int = 10,
        @Query("sort") sort: String,
    ): e_2<SocialResponse>

    /**
     * Fetches one post by its id embedded in the path. It returns SocialSingleItemResponse rather
     * than the paged SocialResponse of the list call.
     */
    @GET("v1/socials/{social_id}")
    fun getSocialsPostById(@Path("social_id") socialId: Int): e_2<SocialSingleItemResponse>

    //socials comments
    @GET("v1/socials/{social_id}/comments")
    fun getSocialsCommentById(
        @Path("social_id") socialId: Int, @Query("per_page") perPage: Int = 200
    ): e_2<ReadAllCommentsResponse>

    /**
     * Posts a form field named comment and decodes the created comment as SingleCommentData.
     * postCommentForSingleQuestion uses the same type.
     */
    @POST("v1/socials/{social_id}/comments")
    @FormUrlEncoded
    fun postCommentForSocial(
        @Path("social_id") socialId: Int, @Field("comment") comment: String
    ): e_2<SingleCommentData>

    /**
     *Profile Informations api
     */
    @GET("v1/profile ")
    fun getProfileInfo(
    ): e_2<UserResponse>

    /**
     * Each call sends all five keys, even when a value is an empty string. The reply is decoded
     * into UpdateProfile.
     */
    @FormUrlEncoded
    @POST("v1/profile")
    fun updateProfileInfo(
        @Field("name") name: String,
        @Field("dob") dob: String,
        @Field("gender") gender: String,
        @Field("email") email: String,
        @Field("address") address: String
    ): e_2<UpdateProfile>


    /**
     * The Kotlin parameter is called name but fills the image form field.
     */
    @FormUrlEncoded
    @POST(" v1/profile/update-image")
    fun updateUserImage(
        @Field("image") name: String,
    ): e_2<UpdateUserPhotoResponse>


    /**
     * Ask Experts Api
     */

    @GET("v1/ask-experts/unresolved")
    fun getAllUnresolvedQuestions(
        @Query("per_page") perPage: Int = 2000
    ): e_2<UnresolvedQuestionResponse>


    /**
     * per_page defaults to 2000, so one page is expected to hold every assigned question.
     */
    @GET("v1/profile/assigned-ask-experts")
    fun getAllAssignedQuestions(
        @Query("per_page") perPage: Int = 2000
    ): e_2<AskExpertResponseReply>

    /**
     * Shares its GET path with getCommentsForSingleQuestion and getAllCommentsByExpertId. This
     * variant adds the of query and decodes into Comments.
     */
    @GET("v1/ask-experts/{ask-expert-id}/comments")
    fun getCommentsForDoctorSingleQuestion(
        @Path("ask-expert-id") askExpertId: Int, @Query("of") of: String
    ): e_2<Comments>


    /**
     * Sends the same path as the call above with no query string at all, leaving paging and
     * filtering to the server's defaults.
     */
    @GET("v1/ask-experts/{ask-expert-id}/comments")
    fun getCommentsForSingleQuestion(@Path("ask-expert-id") askExpertId: Int): e_2<Comments>

    @POST("v1/ask-experts/{ask-expert-id}/comments")
    @FormUrlEncoded
    fun postCommentForSingleQuestion(
        @Path("ask-expert-id") askExpertId: Int, @Field("comment") comment: String
    ): e_2<SingleCommentData>

    /**
     * Uses the same path again but adds paging and decodes into ReadAllCommentsResponse. Page 2 at
     * the default size sends ?per_page=10&page=2.
     */
    @GET("v1/ask-experts/{ask-expert-id}/comments")
    fun getAllCommentsByExpertId(
        @Path("ask-expert-id") askExpertId: Int,
        @Query("per_page") perPage: Int = 10,
        @Query("page") page: Int,
    ): e_2<ReadAllCommentsResponse>

    /**
     * Pages the discussion list the same way as the comments call above. page has no default, so
     * every caller chooses it.
     */
    @GET("v1/ask-experts/{ask-expert-id}/discussion")
    fun getAllDiscussionsByExpertId(
        @Path("ask-expert-id") askExpertId: Int,
        @Query("per_page") perPage: Int = 10,
        @Query("page") page: Int,
    ): e_2<ReadAllDiscussionResponse>

    /**
     * Fetches the single question record by id, decoded as AskExpertIdResponse, without any paging
     * parameters.
     */
    @GET("v1/ask-experts/{ask-expert-id}")
    fun getAllCommentsAndDiscussionsByExpertId(
        @Path("ask-expert-id") askExpertId: Int
    ): e_2<AskExpertIdResponse>

    /**
     * Both filters are always sent, even when empty, and up to 100 entries are requested in one
     * page.
     */
    @GET("v1/tele-kavach")
    fun getAllTeleKavahDoctorsList(
        @Query("filter[medical_sector]") medicalSector: String,
        @Query("filter[speciality]") specialty: String,
        @Query("per_page") perPage: Int = 100
    ): e_2<TeleKavachData>


    /**
     * Prakriti questions by type and language
     */
    @GET("v1/{type}/{language}")
    fun getPrakritiQuestions(
        @Path("language") language: String,
        @Path("type") type: String
    ): e_2<PrakritiData>

    /**
     * Covid-19-CARE
     */
    @GET("v1/covid-cares")
    fun getCovid19Care(
    ): e_2<MidaLinResponse>


    /**
     * Natural Diseases
     */
    @GET("v1/diseases")
    fun getAllDisease(
        @Query("lang") language: String,
        @Query("per_page") perPage: Int = 100
    ): e_2<DiseaseTypeResponse>

    /**
     * Decodes into the same DiseaseTypeResponse as getAllDisease, so list and per-disease results
     * share one model.
     */
    @GET("v1/kavach-articles-by-disease/{disease_id}")
    fun getAllDiseaseById(
        @Path("disease_id") id: Int,
        @Query("lang") language: String
    ): e_2<DiseaseTypeResponse>

    /**
     * Natural Herbs
     */
    @GET("v1/natural-herbs")
    fun getAllNaturalHerbs(
        @Query("lang") language: String,
        @Query("per_page") perPage: Int = 100
    ): e_2<DiseaseTypeResponse>

    /**
     * Mirrors getAllDiseaseById for herbs. The path placeholder is still named disease_id and
     * receives the herb id.
     */
    @GET("v1/kavach-articles-by-natural-herb/{disease_id}")
    fun getAllHerbsById(
        @Path("disease_id") id: Int,
        @Query("lang") language: String
    ): e_2<DiseaseTypeResponse>

    /**
     * kavach-articles
     * kavach-articles/{id}/videos
     */

    @GET("v1/kavach-articles/{id}/videos")
    fun getAllArticleVideos(
        @Path("id") id: Int
    ): e_2<ArticleVideosResponse>

    /**
     * include defaults to currentUserStat so each session carries the signed-in user's stats.
     * liveOn fills filter[live_on] and page selects the page.
     */
    @GET("v1/live-yogas")
    fun liveYoga(
        @Query("filter[live_on]") liveOn: String, @Query("page") page: Int,
        @Query("include") include: String = "currentUserStat"
    ): e_2<YogaGalleryResponse<VideoLiveSession>>

    /**
     * Live Yoga Gallery
     */
    @FormUrlEncoded
    @POST("v1/live-yogas-gallery")
    fun liveYogaGallery(
        @Field("type") type: String
    ): e_2<YogaGalleryResponse<Video>>

    /**
     * The Observable emits Unit, so callers react only to success versus error, not to any body
     * content.
     */
    @GET("v1/live-yogas/{live-yogas-id}/available")
    fun liveYogaAvailable(
        @Path("live-yogas-id") liveYogasId: Int
    ): e_2<Unit>

    /**
     * Sends include=currentUserStat and sort=-latest unless the caller overrides them. search
     * fills filter[search] and may be empty.
     */
    @GET("v1/yoga-gallery")
    fun yogaGallery(
        @Query("page") page: Int, @Query("filter[search]") search: String,
        @Query("include") include: String = "currentUserStat",
        @Query("sort") sort: String = "-latest"
    ): e_2<YogaGalleryResponse<Video>>

    /**
     * A POST with no body parameters, so Retrofit sends an empty body. The updated count comes
     * back as CountResponse.
     */
    @POST("v1/yoga-gallery/{videoId}/views-increment")
    fun increaseVideoView(
        @Path("videoId") videoId: Int
    ): e_2<CountResponse>

    /**
     * A PATCH with no body parameter, so Retrofit sends an empty body. Only success or failure
     * reaches the caller.
     */
    @PATCH("v1/yoga-gallery/{yoga_gallery_id}/like")
    fun likeYogaVideo(
        @Path("yoga_gallery_id") videoId: Int
    ): e_2<Unit>

    /**
     * Same shape as likeYogaVideo, on the dislike path.
     */
    @PATCH("v1/yoga-gallery/{yoga_gallery_id}/dislike")
    fun dislikeYogaVideo(
        @Path("yoga_gallery_id") videoId: Int
    ): e_2<Unit>

    /**
     * Same shape as likeYogaVideo, on the share path.
     */
    @PATCH("v1/yoga-gallery/{yoga_gallery_id}/share")
    fun shareYogaVideo(
        @Path("yoga_gallery_id") videoId: Int
    ): e_2<Unit>

    /**
     * add to group
     *
     */

    @GET("v1/yoga-month-registrations")
    fun yogaMonthRegistrations(
    ): e_2<YogaMonthRegistrationResponse>

    /**
     * Gender values travel as strings, so any number formatting is up to the caller. The field set
     * is identical to addIndividualRegistration; only the path differs.
     */
    @POST("v1/yoga-group-registration")
    @FormUrlEncoded
    fun addGroupRegistration(
        @Field("district_id") district_id: Int,
        @Field("name") name: String,
        @Field("image_url") image_url: String,
        @Field("org_name") org_name: String,
        @Field("gender_m") gender_m: String,
        @Field("gender_f") gender_f: String,
        @Field("gender_o") gender_o: String,
        @Field("mobile_no") mobile_no: String
    ): e_2<SuccessResponseTrue>

    /**
     * Takes the same eight fields as the group call, including org_name and all three gender
     * values.
     */
    @POST("v1/yoga-individual-registration")
    @FormUrlEncoded
    fun addIndividualRegistration(
        @Field("district_id") district_id: Int,
        @Field("name") name: String,
        @Field("image_url") image_url: String,
        @Field("org_name") org_name: String,
        @Field("gender_m") gender_m: String,
        @Field("gender_f") gender_f: String,
        @Field("gender_o") gender_o: String,
        @Field("mobile_no") mobile_no: String
    ): e_2<SuccessResponseTrue>

    //hgay quiz

    @GET("v1/gender-max-value")
    fun getMaxGenderValue(

    ): e_2<MaxGenderValueResponse>

    /**
     * questions, result and marks are plain strings, so any structure inside them is encoded by
     * the caller before the call.
     */
    @POST("v1/yoga-quiz-submission")
    @FormUrlEncoded
    fun submitQuiz(
        @Field("quiz_id") quizId: Int,
        @Field("questions") questions: String,
        @Field("result") result: String,
        @Field("marks") marks: String
    ): e_2<SuccessResponseTrue>

    /**
     * A GET with no parameters that decodes into VolunteerStatusResponse.
     */
    @GET("v1/check-volunteer-status")
    fun volunteerStatus(
    ): e_2<VolunteerStatusResponse>


    //HGAY API's
    @GET("v1/hgay-registrations")
    fun getHGAYRegistrations(
    ): e_2<YogaMonthRegistrationResponse>

    /**
     * Same fields and response type as addGroupRegistration, posted to the hgay path instead.
     */
    @POST("v1/hgay-group-registration")
    @FormUrlEncoded
    fun addHGAYGroupRegistration(
        @Field("district_id") district_id: Int,
        @Field("name") name: String,
        @Field("image_url") image_url: String,
        @Field("org_name") org_name: String,
        @Field("gender_m") gender_m: String,
        @Field("gender_f") gender_f: String,
        @Field("gender_o") gender_o: String,
        @Field("mobile_no") mobile_no: String
    ): e_2<SuccessResponseTrue>

    /**
     * Same fields and response type as addIndividualRegistration, posted to the hgay path instead.
     */
    @POST("v1/hgay-individual-registration")
    @FormUrlEncoded
    fun addHGAYIndividualRegistration(
        @Field("district_id") district_id: Int,
        @Field("name") name: String,
        @Field("image_url") image_url: String,
        @Field("org_name") org_name: String,
        @Field("gender_m") gender_m: String,
        @Field("gender_f") gender_f: String,
        @Field("gender_o") gender_o: String,
        @Field("mobile_no") mobile_no: String
    ): e_2<SuccessResponseTrue>

    /**
     * Uses a different field set from the other registrations: doc_name, sc_name, institute_type
     * and visit_time replace name and org_name.
     */
    @POST("v1/hdhg-sc-registration")
    @FormUrlEncoded
    fun addSchoolCollegeRegistration(
        @Field("district_id") district_id: Int,
        @Field("doc_name") doc_name: String,
        @Field("mobile_no") mobile_no: String,
        @Field("image_url") image_url: String,
        @Field("sc_name") sc_name: String,
        @Field("institute_type") institute_type: String,
        @Field("gender_m") gender_m: String,
        @Field("gender_f") gender_f: String,
        @Field("gender_o") gender_o: String,
        @Field("visit_time") visit_time: String
    ): e_2<SuccessResponseTrue>

    //yoga day HGAY challage api's
    @GET("v1/yoga-day-rules")
    fun miroViaRules(
    ): e_2<MiroViaRulesResponse>

    /**
     * trending defaults to "likes". trendingMiroViaVotesAndLikes uses the same endpoint for other
     * orderings.
     */
    @GET("v1/yoga-day-challenges")
    fun miroViaVideoGallery(
        @Query("search") search: String,
        @Query("trending") Trending: String = "likes"
    ): e_2<MiroViaChallengeVideoGallery<MiroViaChallengeVideoList>>

    /**
     * Returns the current user's own entries from the profile path. Only search is sent, with no
     * trending ordering.
     */
    @GET("v1/profile/yoga-day-challenges")
    fun miroViaUserVideoGallery(
        @Query("search") search: String
    ): e_2<MiroViaChallengeVideoGallery<MiroViaChallengeVideoList>>

    /**
     * The id goes into the path and the POST carries an empty body. The yoga-day view and like
     * calls below share this shape and response type.
     */
    @POST("v1/yoga-day-challenges/{id}/share")
    fun increaseVideoShareMiroVia(
        @Path("id") videoId: Int
    ): e_2<IncrementMiroViaVideoGallery>

    @POST("v1/yoga-day-challenges/{id}/like")
    fun increaseVideoLikeMiroVia(
        @Path("id") videoId: Int
    ): e_2<IncrementMiroViaVideoGallery>

    /**
     * Shares the response model with the art counters below. One decoder serves both challenge
     * kinds.
     */
    @POST("v1/yoga-day-challenges/{id}/view")
    fun increaseVideoViewMiroVia(
        @Path("id") videoId: Int
    ): e_2<IncrementMiroViaVideoGallery>


    /**
     * Despite the MiroVia name, this posts to the yoga-art-challenges path. The videoId parameter
     * carries an art entry id.
     */
    @POST("v1/yoga-art-challenges/{id}/view")
    fun increaseArtViewMiroVia(
        @Path("id") videoId: Int
    ): e_2<IncrementMiroViaVideoGallery>

    /**
     * Uses the same art path as increaseArtViewMiroVia, with the like suffix.
     */
    @POST("v1/yoga-art-challenges/{id}/like")
    fun increaseLikeYogaArt(
        @Path("id") videoId: Int
    ): e_2<IncrementMiroViaVideoGallery>

    /**
     * Uses the same art path as increaseArtViewMiroVia, with the share suffix.
     */
    @POST("v1/yoga-art-challenges/{id}/share")
    fun increaseArtShareCount(
        @Path("id") videoId: Int
    ): e_2<IncrementMiroViaVideoGallery>

    /**
     * The parameter named type fills the year query key.
     */
    @GET("v1/yoga-day-result")
    fun miroViaResult(
        @Query("year") type: String
    ): e_2<MiroViaResultsResponse>


    /**
     * The parameter named video fills the search query key on the user's own art entries.
     */
    @GET("v1/profile/yoga-art-challenges")
    fun yogaArtUserGallery(
        @Query("search") video: String
    ): e_2<YogaArtChallengeGallery<YogaArtChallenge>>

    /**
     * Like miroViaVideoGallery, it defaults trending to likes, here on the art challenges path.
     */
    @GET("v1/yoga-art-challenges")
    fun yogaArtVideoGallery(
        @Query("search") search: String,
        @Query("trending") Trending: String = "likes"
    ): e_2<YogaArtChallengeGallery<YogaArtChallenge>>

    /**
     * Parameter names differ from the query keys: category_id fills trending and search fills
     * category. This shares the endpoint of miroViaVideoGallery with different filters.
     */
    @GET("v1/yoga-day-challenges")
    fun trendingMiroViaVotesAndLikes(
        @Query("trending") category_id: String,
        @Query("category") search: String,
        @Query("age_group") age_group: String
    ): e_2<MiroViaChallengeVideoGallery<MiroViaChallengeVideoList>>

    /**
     * Follows the same swapped mapping as trendingMiroViaVotesAndLikes: category_id fills trending
     * and search fills category. It targets the art path and has no age_group.
     */
    @GET("v1/yoga-art-challenges")
    fun melvoZo(
        @Query("trending") category_id: String,
        @Query("category") search: String,
    ): e_2<YogaArtChallengeGallery<YogaArtChallenge>>

    /**
     * Several Kotlin names differ from their form keys: district_of_participant fills district and
     * age_group_of_participant fills age_group.
     */
    @POST("v1/yoga-day-challenges")
    @FormUrlEncoded
    fun participantDataMiroViaChallenge(
        @Field("title") title: String,
        @Field("name_of_participant") name_of_participant: String,
        @Field("participant_image_url") participant_image_url: String,
        @Field("district") district_of_participant: String,
        @Field("category") category: String,
        @Field("age_group") age_group_of_participant: String,
        @Field("video_url") video_url: String
    ): e_2<MiroViaParticipateResponse>

    /**
     * Sends four form fields and decodes into YogaArtParticipateResponse.
     */
    @POST("v1/yoga-art-challenges")
    @FormUrlEncoded
    fun participateYogaArt(
        @Field("name_of_participant") name_of_participant: String,
        @Field("participant_image_url") participant_image_url: String,
        @Field("category") category: String,
        @Field("art_url") art_url: String,
    ): e_2<YogaArtParticipateResponse>


    /**
     * The categoryId parameter fills the category form key.
     */
    @POST("v1/yoga-quiz")
    @FormUrlEncoded
    fun registerForQuiz(
        @Field("category") categoryId: String
    ): e_2<YogaQuizParticipateResponse>


    /**
     * Takes the same year and challenge_name pair that downloadFile sends.
     */
    @GET("v1/check-user-participation")
    fun checkMiroViaParticipation(
        @Query("year") challengeYear: String,
        @Query("challenge_name") challengeName: String

    ): e_2<MiroViaCheckParticipationResponse>

    @Streaming
    @GET("v1/users-participation")
    suspend fun downloadFile(
        @Query("year") challengeYear: String,
        @Query("challenge_name") challengeName: String,
        @Query("record_id") recordId: Int
    ): Response<ResponseBody>

    /**
     * A GET with no parameters, decoded into the generic participation response.
     */
    @GET("v1/yoga-quiz-all")
    fun fetchYogaQuizParticipation(
    ): e_2<YogaQuizUsersParticipationResponse<YogaQuizParticipation>>

    /**
     * A GET with no parameters, decoded into YogaQuizQuestionsResponse.
     */
    @GET("v1/yoga-quiz-questions")
    fun fetchYogaQuizQuestions(): e_2<YogaQuizQuestionsResponse>

    /**
     * Every factory builds a new OkHttpClient and Retrofit instance, so services created
     * separately share no client.
     */
    companion object {
        // A var read each time a factory runs, so a change affects only services created
        // afterwards. The relative paths above resolve under it because it ends in a slash and
        // they start without one.
        var baseUrl = "https://backend.example/API_PATH_KEY/api/"

        // Adds only the header and logging interceptors, so its requests carry no Authorization
        // header.
        fun create(): WebService = makeRetrofit().create(
            WebService::class.java
        )

        // Adds the bearer-token interceptor and keeps the Gson converter, so the model return
        // types decode normally.
        fun createWithAuth(): WebService =
            makeRetrofit(accessTokenProvidingInterceptor()).create(WebService::class.java)

        // Also adds the bearer-token interceptor, but its Retrofit has no Gson converter. Only
        // methods whose types need no converter can be called through it, such as uploadS3 with a
        // RequestBody or downloadFile with a ResponseBody. Model types cannot be converted.
        fun createWithAuthWithoutGson(): WebService =
            makeRetrofitWithoutGson(accessTokenProvidingInterceptor()).create(WebService::class.java)

        // RxJava2CallAdapterFactory.create() runs each request synchronously on whichever thread
        // subscribes, so callers choose the scheduler. Gson decodes the JSON bodies into the model
        // classes.
        private fun makeRetrofit(vararg interceptors: Interceptor) = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(baseUrl).client(makeHttpClient(interceptors))
            .addConverterFactory(
                GsonConverterFactory.create()
            ).build()

        // Same as makeRetrofit minus the converter factory, leaving only Retrofit's built-in
        // converters.
        private fun makeRetrofitWithoutGson(vararg interceptors: Interceptor) = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(baseUrl)
            .client(makeHttpClient(interceptors)).build()

        // The lambda runs for every request, so UserSession.accessToken() is read at send time. A
        // token changed after the service was built is still picked up.
        private fun accessTokenProvidingInterceptor() = Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder().addHeader(
                    "Authorization", "Bearer ${UserSession.accessToken()}"
                ).build()
            )
        }

        // Adds Accept with a version parameter, sent as application/json;version=2.4, and a fixed
        // Accept-Language of en to every request. The lang query parameters used by some endpoints
        // are separate from this header.
        private fun headersInterceptor() = Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder().addHeader(
                    "Accept", "application/json;" + "version=2.4"
                ).addHeader(
                    "Accept-Language","en").build()
            )
        }

        // With level NONE the interceptor logs nothing. Raising the level here enables logging for
        // every client these factories build.
        private fun loggingInterceptor(): HttpLoggingInterceptor {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            return logging
        }

        // Application interceptors run in the order added: the header interceptor first, then the
        // caller's ones such as bearer auth, then logging, so logging sees the final headers.
        // Connect, read and write each time out after 60 seconds.
        private fun makeHttpClient(interceptors: Array<out Interceptor>) =
            OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(headersInterceptor()).apply {
                    // Inside apply, interceptors() is the builder's own mutable interceptor list.
                    // The vararg array passed in is appended to it at this point in the order.
                    interceptors().addAll(interceptors)
                }.addInterceptor(loggingInterceptor()).build()

    }
}
