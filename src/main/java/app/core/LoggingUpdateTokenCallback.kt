package app.core

import com.prisanex.ayush.network.response.UpdateFcmToken
import jd.b_2
import jd.d_2
import jd.r_2

/**
 * Prints the failure or the response body to standard output. Nothing is retried or stored.
 */
class LoggingUpdateTokenCallback : d_2<UpdateFcmToken> {
    override fun a(call: b_2<UpdateFcmToken>, t: Throwable) {
        print(t)
    }

    override fun c(
        call: b_2<UpdateFcmToken>,
        response: r_2<UpdateFcmToken>
    ) {
        print(response.a())
    }

}
