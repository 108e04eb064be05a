/*
 * Gson target for a login reply carrying an auth number, a token and a User. Every field is
 * nullable and stays null when its key is absent.
 */
package com.prisanex.ayush.network.response;

import com.google.gson.annotations.SerializedName;

import com.prisanex.ayush.model.User;

public final class LoginMobileResponse {
    private Integer auth;
    @SerializedName("token")
    private String token;
    @SerializedName("user")
    private User user;

    public final Integer getAuth() {
        return this.auth;
    }

    public final void setAuth(Integer num) {
        this.auth = num;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String str) {
        this.token = str;
    }

    public final User getUser() {
        return this.user;
    }

    public final void setUser(User user) {
        this.user = user;
    }
}
