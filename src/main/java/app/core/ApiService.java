/*
 * Declares the Retrofit endpoints; each returns a Call that the caller must enqueue or execute.
 * Paths resolve against ApiClient's base URL, and every request carries ApiClient's Accept,
 * language and Bearer headers. Most content types share one shape: a paged list, a detail call by
 * id, and POSTs by id for like, dislike, reset and share.
 */
package app.core;

import com.prisanex.ayush.model.AppKeys;
import com.prisanex.ayush.model.DoctorsListResponseModel;
import com.prisanex.ayush.model.ExpertQuestionsModel;
import com.prisanex.ayush.model.ExpertSingleQuestionsModel;
import com.prisanex.ayush.model.ModelWarrior;
import com.prisanex.ayush.model.Questions;
import com.prisanex.ayush.model.ShareApiResponse;
import com.prisanex.ayush.model.SingleDoctorDetailsModel;
import com.prisanex.ayush.network.response.AnnouncementsResponse;
import com.prisanex.ayush.network.response.AppSettingsResponse;
import com.prisanex.ayush.network.response.ArogyaSetuCountResponse;
import com.prisanex.ayush.network.response.DashboardSliderResponse;
import com.prisanex.ayush.network.response.FlyerResponse;
import com.prisanex.ayush.network.response.MyIp;
import com.prisanex.ayush.network.response.SignedUrlResponse;
import com.prisanex.ayush.network.response.SuccessResponseTrue;
import com.prisanex.ayush.network.response.SupportResponse;
import com.prisanex.ayush.network.response.UpdateFcmToken;
import com.prisanex.ayush.network.response.Remedies.RemediesDetailResponse;
import com.prisanex.ayush.network.response.Remedies.RemediesListingResponse;
import com.prisanex.ayush.network.response.Remedies.WhyAyurvedaDetailResponse;
import com.prisanex.ayush.network.response.SimpleProcedure.SimpleProcedureDetailResponse;
import com.prisanex.ayush.network.response.SimpleProcedure.SimpleProcedureResponse;
import com.prisanex.ayush.network.response.WhyAyurveda.WhyAyurvedaResponse;
import com.prisanex.ayush.network.response.covid19care.MidaLinResponse;
import com.prisanex.ayush.network.response.natural_disease.DiseaseDescriptionResponse;
import com.prisanex.ayush.network.response.social.SocialResponse;
import com.prisanex.ayush.network.response.yogadaychallenge.MiroViaDashboardSliderData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The app's Call-based backend client; built by ApiClient on WebService's base URL. */
public interface ApiService {

    /**
     * A null type drops filter[type] entirely, because Retrofit leaves out null query values.
     */
    @GET("v1/announcements")
    Call<AnnouncementsResponse> getAnnouncements(@Query("filter[type]") String type);

    @GET("v1/arogya-setu")
    Call<ArogyaSetuCountResponse> getArogyaSetuCount();

    /**
     * Call<Void> ignores the body, so callers learn only whether the request succeeded.
     */
    @POST("v1/arogya-setu")
    Call<Void> postArogyaSetu();

    /**
     * The position filter is fixed in the path and Retrofit appends the query after it: active 1
     * gives v1/sliders?filter[position]=lower&filter[is_active]=1.
     */
    @GET("v1/sliders?filter[position]=lower")
    Call<DashboardSliderResponse> getLowerSliders(@Query("filter[is_active]") int active);

    /**
     * The same as getLowerSliders except for the fixed position filter.
     */
    @GET("v1/sliders?filter[position]=upper")
    Call<DashboardSliderResponse> getUpperSliders(@Query("filter[is_active]") int active);

    @GET("v1/app-settings")
    Call<AppSettingsResponse> getMiroViaModules();

    @GET("v1/yoga-day-sliders")
    Call<MiroViaDashboardSliderData> getMiroViaSliders();

    @GET("v1/yoga-day-status")
    Call<SuccessResponseTrue> getMiroViaStatus();

    /**
     * type is placed in the URL path, so it must not be null; Retrofit throws
     * IllegalArgumentException for a null path value.
     */
    @GET("v1/app-keys/{type}")
    Call<AppKeys> fetchCredentials(@Path("type") String type);

    /**
     * Sent as a form body; any null value is left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("v1/profile/location")
    Call<SuccessResponseTrue> updateGpsLocation(@Field("latitude") String latitude, @Field("longitude") String longitude, @Field("address") String address);

    @GET("v1/flyers")
    Call<FlyerResponse> getFlyers(@Query("filter[type]") String type);

    /**
     * The token goes in the form field fcm_id.
     */
    @FormUrlEncoded
    @POST("v1/profile/fcm-token")
    Call<UpdateFcmToken> updateFcmToken(@Field("fcm_id") String token);

    @GET("v1/my-ip")
    Call<MyIp> getIp();

    /**
     * The ip is sent as a form field named ip.
     */
    @FormUrlEncoded
    @POST("v1/profile/geolocation")
    Call<UpdateFcmToken> updateGeolocation(@Field("ip") String ip);

    @GET("v1/support")
    Call<SupportResponse> getSupport();

    /**
     * key is sent as a query parameter.
     */
    @GET("v1/signed-url")
    Call<SignedUrlResponse> getSignedUrl(@Query("key") String key);

    /**
     * Socials have only like and reset here; there is no dislike call.
     */
    @POST("v1/socials/{id}/like")
    Call<SocialResponse> likeSocial(@Path("id") int id);

    @POST("v1/socials/{id}/reset")
    Call<SocialResponse> resetSocialLike(@Path("id") int id);

    @POST("v1/socials/{id}/share")
    Call<ShareApiResponse> shareSocial(@Path("id") int id);

    /**
     * The query order is page, per_page, search, include, sort.
     */
    @GET("v1/ask-experts")
    Call<ExpertQuestionsModel> getAskExperts(@Query("page") String page, @Query("per_page") String perPage, @Query("filter[search]") String search, @Query("include") String include, @Query("sort") String sort);

    /**
     * This takes include before search, the reverse of getAskExperts, so the same five strings
     * must be passed in a different order.
     */
    @GET("v1/profile/ask-experts")
    Call<ExpertQuestionsModel> getProfileAskExperts(@Query("page") String page, @Query("per_page") String perPage, @Query("include") String include, @Query("filter[search]") String search, @Query("sort") String sort);

    @GET("v1/ask-experts/{id}")
    Call<ExpertSingleQuestionsModel> getQuestionDetails(@Path("id") int id);

    /**
     * Like, dislike and reset for questions all return Call<Void>.
     */
    @POST("v1/ask-experts/{id}/like")
    Call<Void> likeAskExpert(@Path("id") int id);

    @POST("v1/ask-experts/{id}/dislike")
    Call<Void> dislikeAskExpert(@Path("id") int id);

    /**
     * reset clears whichever reaction the user had.
     */
    @POST("v1/ask-experts/{id}/reset")
    Call<Void> resetAskExpertLike(@Path("id") int id);

    /**
     * Twelve form fields in a fixed order. The flags go as ints, and the three description strings
     * follow the flag ints; a null string field is omitted.
     */
    @FormUrlEncoded
    @POST("v1/ask-experts")
    Call<Questions> submitQuestion(@Field("for_someone_else") int target, @Field("name") String name, @Field("dob") String dob, @Field("relation") String relation,
            @Field("question") String question, @Field("description") String description, @Field("have_diagnosed_condition") int diagnosed,
            @Field("any_medication") int medication, @Field("any_allergy") int allergy, @Field("diagnosed_condition_desc") String diagnosedDesc,
            @Field("medication_desc") String medicationDesc, @Field("allergy_desc") String allergyDesc);

    /**
     * Both user lists hit v1/users: this one sorts by sort, and getUsers filters by search
     * instead.
     */
    @GET("v1/users")
    Call<DoctorsListResponseModel> getSortedUsers(@Query("page") String page, @Query("per_page") String perPage, @Query("filter[user_type]") String type, @Query("sort") String sort);

    @GET("v1/users")
    Call<DoctorsListResponseModel> getUsers(@Query("page") String page, @Query("per_page") String perPage, @Query("filter[user_type]") String type, @Query("filter[search]") String search);

    /**
     * Unlike the user lists, page and per_page here are ints.
     */
    @GET("v1/doctors-ranking")
    Call<DoctorsListResponseModel> getDoctorsRanking(@Query("page") int page, @Query("per_page") int perPage);

    @GET("v1/users/{id}")
    Call<SingleDoctorDetailsModel> getDoctorDetails(@Path("id") int id);

    /**
     * The order is per_page, district, page; a null district drops filter[district].
     */
    @GET("v1/warriors")
    Call<ModelWarrior> getWarriors(@Query("per_page") int perPage, @Query("filter[district]") String district, @Query("page") int page);

    /**
     * Remedies and the lists below take per_page, include, page in that order.
     */
    @GET("v1/remedies")
    Call<RemediesListingResponse> fetchRemedies(@Query("per_page") int perPage, @Query("include") String include, @Query("page") int page);

    @GET("v1/remedies/{id}")
    Call<RemediesDetailResponse> getRemedyDetail(@Path("id") int id, @Query("include") String include);

    /**
     * Remedy like, dislike and reset all return a RemediesListingResponse.
     */
    @POST("v1/remedies/{id}/like")
    Call<RemediesListingResponse> likeRemedy(@Path("id") int id);

    @POST("v1/remedies/{id}/dislike")
    Call<RemediesListingResponse> dislikeRemedy(@Path("id") int id);

    @POST("v1/remedies/{id}/reset")
    Call<RemediesListingResponse> removeReaction(@Path("id") int id);

    /**
     * Every share call returns ShareApiResponse, whatever the content type.
     */
    @POST("v1/remedies/{id}/share")
    Call<ShareApiResponse> shareRemedy(@Path("id") int id);

    /**
     * These simple-procedures calls and the good-lifestyle-measures calls below use the same
     * response types.
     */
    @GET("v1/simple-procedures")
    Call<SimpleProcedureResponse> getSimpleProcedureList(@Query("per_page") int perPage, @Query("include") String include, @Query("page") int page);

    @GET("v1/simple-procedures/{id}")
    Call<SimpleProcedureDetailResponse> getSimpleProcedureDetail(@Path("id") int id, @Query("include") String include);

    @POST("v1/simple-procedures/{id}/like")
    Call<SimpleProcedureResponse> likeSimpleProcedure(@Path("id") int id);

    @POST("v1/simple-procedures/{id}/dislike")
    Call<SimpleProcedureResponse> dislikeSimpleProcedure(@Path("id") int id);

    @POST("v1/simple-procedures/{id}/reset")
    Call<SimpleProcedureResponse> removeSimpleProcedureReaction(@Path("id") int id);

    @POST("v1/simple-procedures/{id}/share")
    Call<ShareApiResponse> shareSimpleProcedure(@Path("id") int id);

    /**
     * getGoodLifeStyleMeasures, getProcedureDetail and the likeProcedure group all address
     * good-lifestyle-measures, not simple-procedures.
     */
    @GET("v1/good-lifestyle-measures")
    Call<SimpleProcedureResponse> getGoodLifeStyleMeasures(@Query("per_page") int perPage, @Query("include") String include, @Query("page") int page);

    @GET("v1/good-lifestyle-measures/{id}")
    Call<SimpleProcedureDetailResponse> getProcedureDetail(@Path("id") int id, @Query("include") String include);

    @POST("v1/good-lifestyle-measures/{id}/like")
    Call<SimpleProcedureResponse> likeProcedure(@Path("id") int id);

    @POST("v1/good-lifestyle-measures/{id}/dislike")
    Call<SimpleProcedureResponse> dislikeProcedure(@Path("id") int id);

    @POST("v1/good-lifestyle-measures/{id}/reset")
    Call<SimpleProcedureResponse> removeProcedureReaction(@Path("id") int id);

    @POST("v1/good-lifestyle-measures/{id}/share")
    Call<ShareApiResponse> shareProcedure(@Path("id") int id);

    /**
     * Why Ayurveda follows the same list, detail and reaction shape; its like, dislike and reset
     * calls return the list response type.
     */
    @GET("v1/why-ayurveda")
    Call<WhyAyurvedaResponse> getWhyAyurvedaList(@Query("per_page") int perPage, @Query("include") String include, @Query("page") int page);

    @GET("v1/why-ayurveda/{id}")
    Call<WhyAyurvedaDetailResponse> getWhyAyurvedaDetail(@Path("id") int id, @Query("include") String include);

    @POST("v1/why-ayurveda/{id}/like")
    Call<WhyAyurvedaResponse> likeWhyAyurveda(@Path("id") int id);

    @POST("v1/why-ayurveda/{id}/dislike")
    Call<WhyAyurvedaResponse> dislikeWhyAyurveda(@Path("id") int id);

    @POST("v1/why-ayurveda/{id}/reset")
    Call<WhyAyurvedaResponse> removeWhyAyurvedaReaction(@Path("id") int id);

    @POST("v1/why-ayurveda/{id}/share")
    Call<ShareApiResponse> shareWhyAyurveda(@Path("id") int id);

    /**
     * Kavach article details also take a lang query, left out when it is null.
     */
    @GET("v1/kavach-articles/{id}")
    Call<DiseaseDescriptionResponse> getKavachArticleDetails(@Path("id") int id, @Query("include") String include, @Query("lang") String lang);

    /**
     * Kavach articles have like and reset only.
     */
    @POST("v1/kavach-articles/{id}/like")
    Call<DiseaseDescriptionResponse> likeKavachArticle(@Path("id") int id);

    @POST("v1/kavach-articles/{id}/reset")
    Call<DiseaseDescriptionResponse> unlikeKavachArticle(@Path("id") int id);

    @POST("v1/kavach-articles/{id}/share")
    Call<ShareApiResponse> shareKavachArticle(@Path("id") int id);

    /**
     * The MidaLin calls address covid-cares and offer like, reset and share, with no dislike.
     */
    @POST("v1/covid-cares/{id}/like")
    Call<MidaLinResponse> likeMidaLin(@Path("id") int id);

    @POST("v1/covid-cares/{id}/reset")
    Call<MidaLinResponse> unlikeMidaLin(@Path("id") int id);

    @POST("v1/covid-cares/{id}/share")
    Call<ShareApiResponse> shareMidaLin(@Path("id") int id);
}
