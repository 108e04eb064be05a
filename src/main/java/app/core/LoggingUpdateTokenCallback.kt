/*
 * Retrofit callback that only prints the outcome to standard output: the Throwable on failure, or
 * on a response the parsed body, which is null for unsuccessful responses. MainActivity uses it
 * for geolocation updates.
 */
package app.core

import com.prisanex.ayush.network.response.UpdateFcmToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoggingUpdateTokenCallback : Callback<UpdateFcmToken> {
    override fun onFailure(call: Call<UpdateFcmToken>, t: Throwable) {
        print(t)
    }

    override fun onResponse(
        call: Call<UpdateFcmToken>,
        response: Response<UpdateFcmToken>
    ) {
        print(response.body())
    }

}
