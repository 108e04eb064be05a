/*
 * Gson-mapped error body whose "error" key holds a list of message strings; it has no setter, so
 * only deserialization fills it.
 */
package com.prisanex.ayush.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ErrorMessage {
    @SerializedName("error")
    private List<String> error;

    public final List<String> getError() {
        return this.error;
    }
}
