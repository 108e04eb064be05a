/*
 * Sends real requests from WebService, WebService2 and ApiClient to a local test backend that
 * starts fresh for each test. Sign-in uses the OTP flow: the OTP is read from the last message the
 * backend recorded. The token is then saved in UserSession before the calls that need a signed-in
 * user.
 */
package backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.core.ApiClient;
import app.core.ApiService;
import app.core.UserSession;
import com.prisanex.ayush.network.BaseCallbackObserver;
import com.prisanex.ayush.network.NetworkUtilsKt;
import com.prisanex.ayush.network.WebService;
import com.prisanex.ayush.network.WebService2;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's three clients against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackendClientsTest {
    private BackendServer server;

    @Before public void start() throws Exception {
        server = BackendServer.start(0);
        // WebService uses the api/ path under the server root, while both WebService2 base URLs
        // point at the root itself.
        WebService.Companion.setBaseUrl(server.url() + "api/");
        WebService2.Companion.setBaseUrl(server.url());
        WebService2.Companion.setBaseUrl1(server.url());
    }

    @After public void stop() { server.stop(); }

    private long lastOtp() {
        String sms = server.outbox.get(server.outbox.size() - 1);
        // The OTP is the text after the last space of the newest message: one ending in " 482913"
        // gives 482913.
        return Long.parseLong(sms.substring(sms.lastIndexOf(' ') + 1));
    }

    private String signIn() {
        WebService.Companion.create().loginMobileOnly(9000000001L).blockingFirst();
        String token = WebService.Companion.create().loginMobile(9000000001L, "test", lastOtp(), "fcm").blockingFirst().getToken();
        UserSession.INSTANCE.saveToken(token);
        return token;
    }

    @Test public void otpSignInThroughWebServiceIssuesAToken() {
        assertNotNull(signIn());
        assertEquals("Asha Rao", WebService.Companion.createWithAuth().getProfileInfo().blockingFirst().getData().getName());
    }

    @Test public void wrongOtpReachesOnFailWithTheOtpError() {
        WebService.Companion.create().loginMobileOnly(9000000001L).blockingFirst();
        // A one-element array lets the anonymous observer pass its result out.
        String[] error = new String[1];
        // Picks an OTP that cannot match the one sent: 100000 if the sent OTP is 999999, otherwise
        // 999999.
        WebService.Companion.create().loginMobile(9000000001L, "test", lastOtp() == 999999 ? 100000 : 999999, "fcm")
                .subscribe(new BaseCallbackObserver<Object>() {
                    @Override public void onPass(Object o) { }
                    @Override public void onFail(Throwable e, Map<String, ? extends Object> errors) {
                        error[0] = NetworkUtilsKt.parseUiError((Map<String, Object>) errors, "otp");
                    }
                });
        // No scheduler is applied, so this check relies on onFail having run within subscribe.
        assertEquals("The OTP is invalid.", error[0]);
    }

    @Test public void likeThroughApiServiceSetsCurrentUserStat() throws Exception {
        signIn();
        ApiService api = ApiClient.getInstance().getNetworkClient();
        api.likeRemedy(1).execute();
        // A like from the signed-in user shows as likeDislike 1 when the detail is fetched with
        // currentUserStat.
        assertEquals(1, (int) api.getRemedyDetail(1, "currentUserStat").execute().body().getRemedies().getCurrentUserStat().getLikeDislike());
    }

    @Test public void uploadThroughSignedUrlIsServedBack() throws Exception {
        signIn();
        String url = ApiClient.getInstance().getNetworkClient().getSignedUrl("profile/a.png").execute().body().getData().getUrl();
        byte[] png = {1, 2, 3};
        WebService.Companion.create().uploadS3(url, RequestBody.create(MediaType.parse("image/png"), png)).blockingFirst();
        // The bytes are read back through a plain client without the session token, so the signed
        // URL alone has to give access.
        assertArrayEquals(png, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
    }

    @Test public void vaccinationOtpThroughWebService2GivesAToken() throws Exception {
        HashMap<String, String> body = new HashMap<>();
        body.put("mobile", "9000000001");
        // The txnId from the OTP request links the confirm call to that request.
        body.put("txnId", WebService2.Companion.create1().vaccinationGetOTP(body).blockingFirst().getTxnId());
        byte[] sha = MessageDigest.getInstance("SHA-256").digest(String.valueOf(lastOtp()).getBytes("UTF-8"));
        // The OTP is sent as its SHA-256 digest in lowercase hex. "%064x" pads it to 64 digits,
        // keeping the leading zeros BigInteger would drop when the digest starts with zero bits.
        body.put("otp", String.format("%064x", new BigInteger(1, sha)));
        assertNotNull(WebService2.Companion.create1().vaccinationConfirmOTP(body).blockingFirst().getToken());
    }
}
