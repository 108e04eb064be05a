/*
 * Checks that a server error object parsed by parserErrorKeys yields one message per field through
 * parseUiError. The expected messages are the first entry of a field's array, the message inside a
 * field given as a nested object, and an empty string for a field that is absent.
 */
package com.prisanex.ayush.network;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    @Test
    public void firstMessageOfAFieldIsShown() throws Exception {
        Map<String, Object> errors = NetworkUtilsKt.parserErrorKeys(new JSONObject(
                "{\"mobile_no\":[\"Mobile no is taken.\",\"second\"],\"email\":{\"email\":[\"Email is invalid.\"]}}"));
        assertEquals("Mobile no is taken.", NetworkUtilsKt.parseUiError(errors, "mobile_no"));
        assertEquals("Email is invalid.", NetworkUtilsKt.parseUiError(errors, "email"));
        assertEquals("", NetworkUtilsKt.parseUiError(errors, "name"));
    }
}
