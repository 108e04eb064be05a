/*
 * Wraps a list of UnresolvedDataResponse items; the constructor throws at once on a null list, and
 * Serializable lets the object go through Java serialization.
 */
package com.prisanex.ayush.network.response.doctor_unresoved;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionCounDataResponse implements Serializable {

    private final List<UnresolvedDataResponse> data;

    public QuestionCounDataResponse(List<UnresolvedDataResponse> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final List<UnresolvedDataResponse> getData() {
        return this.data;
    }
}
