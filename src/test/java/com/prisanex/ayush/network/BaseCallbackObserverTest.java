/*
 * Checks how BaseCallbackObserver reports failed calls. A 401 response posts only an UNAUTH
 * NetworkError on EventBus. Any other HTTP error posts UNKNOWN and passes the parsed field errors
 * to onFail. The test registers itself on the default EventBus to collect the posted error types,
 * points WebService2 at a MockWebServer, and sends one OTP request per test. The assertions follow
 * the subscribe call directly, so the request and the event delivery must complete before it
 * returns.
 */
package com.prisanex.ayush.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.prisanex.ayush.network.response.vaccination.GetOTPResponse;

@RunWith(RobolectricTestRunner.class)
public class BaseCallbackObserverTest {
    private final MockWebServer server = new MockWebServer();
    private final List<NetworkError.ErrorType> events = new ArrayList<>();
    /**
     * Stays null unless onFail runs, which lets the 401 test show that onFail was skipped.
     */
    private Map<String, ? extends Object> failed;

    /**
     * EventBus calls this on the posting thread for each NetworkError posted while the test is
     * registered.
     */
    @Subscribe
    public void onNetworkError(NetworkError error) {
        events.add(error.getErrorType());
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // Requests made through create1 in this test go to the mock server.
        WebService2.Companion.setBaseUrl1(server.url("/").toString());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    private void requestOtp() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", "9999999999");
        // the Java form of Kotlin's default constructor, as the view models write it: errors reported
        WebService2.Companion.create1().vaccinationGetOTP(params).subscribe(new BaseCallbackObserver<GetOTPResponse>(false, 1, null) {
            @Override
            public void onPass(GetOTPResponse response) {
            }

            @Override
            public void onFail(Throwable e, Map<String, ? extends Object> fieldErrors) {
                // A null map is replaced by an empty one, so any call to onFail leaves failed
                // non-null.
                failed = fieldErrors == null ? new HashMap<>() : fieldErrors;
            }
        });
    }

    @Test
    public void unauthorisedPostsSignOutEventOnly() {
        server.enqueue(new MockResponse().setResponseCode(401));
        requestOtp();
        assertEquals(List.of(NetworkError.ErrorType.UNAUTH), events);
        assertNull(failed);
    }

    @Test
    public void otherHttpErrorReportsFieldErrors() {
        server.enqueue(new MockResponse().setResponseCode(422).setBody("{\"errors\":{\"mobile\":[\"Invalid mobile number\"]}}"));
        requestOtp();
        assertEquals(List.of(NetworkError.ErrorType.UNKNOWN), events);
        // The errors map from the 422 body is handed to onFail, and parseUiError reads the message
        // for "mobile" out of it.
        assertEquals("Invalid mobile number", NetworkUtilsKt.parseUiError((Map<String, Object>) failed, "mobile"));
    }
}
