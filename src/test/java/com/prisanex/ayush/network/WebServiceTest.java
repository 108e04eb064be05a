/*
 * Verifies that the client from WebService.Companion.createWithAuth resolves its endpoint against
 * the configured base URL and sends the token saved in UserSession as a Bearer Authorization
 * header. A MockWebServer answers with an empty data array. That lets blockingFirst return, and
 * takeRequest then exposes exactly what the client sent.
 */
package com.prisanex.ayush.network;

import static org.junit.Assert.assertEquals;

import app.core.UserSession;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {
    @Test
    public void callsCarryTheSessionToken() throws Exception {
        MockWebServer server = new MockWebServer();
        // The response is queued before the call so the server has something to answer with and
        // blockingFirst can complete.
        server.enqueue(new MockResponse().setBody("{\"data\":[]}"));
        server.start();
        // The base URL and the token are both set before createWithAuth is called, so the client
        // is built with them in place.
        WebService.Companion.setBaseUrl(server.url("/api/").toString());
        UserSession.INSTANCE.saveToken("token-1");

        WebService.Companion.createWithAuth().fetchYogaQuizQuestions().blockingFirst();

        RecordedRequest request = server.takeRequest();
        // "/api/" plus "v1/yoga-quiz-questions" shows the endpoint path is appended to the base
        // URL, not to the host root.
        assertEquals("/api/v1/yoga-quiz-questions", request.getPath());
        assertEquals("Bearer token-1", request.getHeader("Authorization"));
        server.shutdown();
    }
}
