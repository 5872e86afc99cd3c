package com.bamboowindxiaomi.entity;

/** Stand-in for the channel SDK's signed-in user: the uid, name and token that a sign-in gives. */
public class UserInfo {
    private final String uid;
    private final String userName;
    private final String token;

    public UserInfo(String uid, String userName, String token) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
    }

    public String getUID() { return uid; }

    public String getUserName() { return userName; }

    public String getToken() { return token; }
}
