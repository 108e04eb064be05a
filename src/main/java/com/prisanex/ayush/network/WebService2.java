/*
 * Declares Retrofit endpoints that return RxJava observables, plus a companion that builds
 * services against two base URLs. create and createWithAuth use baseUrl with one header set, and
 * create1 and createWithAuth1 use baseUrl1 with another. The Auth variants add a bearer-token
 * header read from UserSession. Every factory call builds a fresh OkHttpClient and Retrofit and
 * reads the base URL at that moment.
 */
package com.prisanex.ayush.network;

import com.prisanex.ayush.model.GetTokenResponse;
import com.prisanex.ayush.network.response.vaccination.GetOTPResponse;
import com.prisanex.ayush.network.response.vaccination.VerifyOTPResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import app.core.UserSession;

import app.viewmodel.BeneficiaryListResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Body;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.collections.CollectionsKt;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public interface WebService2 {

    /**
     * Interface constant exposing the singleton, so callers reach the factories as
     * WebService2.Companion.create() and the like.
     */
    Companion Companion = WebService2.Companion.INSTANCE;

    /**
     * This relative path is resolved against whichever base URL built the service. The two form
     * fields take their values from mobile and mobile1 in that order.
     */
    @FormUrlEncoded
    @POST("get-token")
    Observable<GetTokenResponse> getToken(@Field("phno") String mobile, @Field("firstName") String mobile1);

    //region vaccination reservation
    @POST("/api/v2/auth/public/generateOTP")
    Observable<GetOTPResponse> vaccinationGetOTP(@Body HashMap<String, String> paramsMap);

    /**
     * A leading slash makes Retrofit resolve the path from the host root, dropping any path part
     * of the base URL. The same holds for the other two absolute paths here.
     */
    @POST("/api/v2/auth/public/confirmOTP")
    Observable<VerifyOTPResponse> vaccinationConfirmOTP(@Body HashMap<String, String> paramsMap);

    /**
     * Takes no parameters, so any authorization has to come from the interceptors of the factory
     * used.
     */
    @GET("/api/v2/appointment/beneficiaries")
    Observable<BeneficiaryListResponse> getAllBeneficiaries();
    //endregion

    final class Companion {

        static final Companion INSTANCE = new Companion();

        private static String baseUrl = "https://telehealth-portal.example/";
        private static String baseUrl1 = "https://cdn-api.co-vin.in/";

        private Companion() {
        }

        private Interceptor accessTokenProvidingInterceptor() {
            return chain -> {
                // The token is fetched on every request, so a token stored in UserSession later is
                // picked up without rebuilding the client.
                Request request = chain.request().newBuilder().addHeader("Authorization", "Bearer " + UserSession.INSTANCE.getToken()).build();
                return chain.proceed(request);
            };
        }

        private Interceptor accessTokenProvidingInterceptor1() {
            return chain -> {
                // Same as accessTokenProvidingInterceptor, but it reads the secondary token.
                Request request = chain.request().newBuilder().addHeader("Authorization", "Bearer " + UserSession.INSTANCE.getSecondaryToken()).build();
                return chain.proceed(request);
            };
        }

        private Interceptor headersInterceptor() {
            return chain -> {
                Request request = chain.request().newBuilder()
                        .addHeader("Accept", "application/json;version=2.4")
                        .addHeader("Accept-Language", "en")
                        .build();
                return chain.proceed(request);
            };
        }

        /**
         * Used only by the baseUrl1 clients. Unlike headersInterceptor, it also sets Content-Type
         * and asks for plain JSON.
         */
        private Interceptor headersInterceptor1() {
            return chain -> {
                Request request = chain.request().newBuilder()
                        .addHeader("Accept", "application/json").addHeader("Content-Type", "application/json")
                        .addHeader("Accept-Language", "en_US")
                        .build();
                return chain.proceed(request);
            };
        }

        private HttpLoggingInterceptor loggingInterceptor() {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // Level NONE makes this interceptor log nothing. Raising the level here would enable
            // logging for every client built.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            return httpLoggingInterceptor;
        }

        /**
         * headersInterceptor is added first, and the caller's interceptors are appended after it
         * to the builder's mutable list. Logging goes last, so it sees the final headers. An empty
         * array, as from create(), adds nothing extra. Connect, read and write timeouts are each
         * 60 seconds.
         */
        private OkHttpClient makeHttpClient(Interceptor[] interceptors) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(headersInterceptor());

            List<Interceptor> list = builder.interceptors();
            CollectionsKt.addAll(list, interceptors);
            return builder.addInterceptor(loggingInterceptor())
                    .build();
        }

        /**
         * Builds the same chain as makeHttpClient, but it starts with headersInterceptor1.
         */
        private OkHttpClient makeHttpClient1(Interceptor[] interceptors) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(headersInterceptor1());

            List<Interceptor> list = builder.interceptors();
            CollectionsKt.addAll(list, interceptors);
            return builder.addInterceptor(loggingInterceptor())
                    .build();
        }

        private Retrofit makeRetrofit(Interceptor... interceptors) {
            return new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(baseUrl)
                    .client(makeHttpClient(interceptors))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }
        private Retrofit makeRetrofit1(Interceptor... interceptors) {
            return new Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(baseUrl1)
                    .client(makeHttpClient1(interceptors))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

        }

        public final WebService2 create() {
            Object create = makeRetrofit().create(WebService2.class);
            return (WebService2) create;
        }

        public final WebService2 create1() {
            Object create1 = makeRetrofit1().create(WebService2.class);
            return (WebService2) create1;
        }

        public final WebService2 createWithAuth() {
            Object create2 = makeRetrofit(accessTokenProvidingInterceptor()).create(WebService2.class);
            return (WebService2) create2;
        }

        public final WebService2 createWithAuth1() {
            Object create3 = makeRetrofit1(accessTokenProvidingInterceptor1()).create(WebService2.class);
            return (WebService2) create3;
        }

        public final String getBaseUrl() {
            return baseUrl;
        }

        /**
         * Affects only services created after the call, since existing instances keep the URL they
         * were built with. Retrofit rejects a URL whose path does not end in a slash when the next
         * service is built.
         */
        public final void setBaseUrl(String str) {
            baseUrl = str;
        }
        public final String getBaseUrl1() {
            return baseUrl1;
        }

        public final void setBaseUrl1(String str) {
            baseUrl1 = str;
        }
    }
}
