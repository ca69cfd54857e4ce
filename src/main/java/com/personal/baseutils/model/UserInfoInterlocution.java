/*
 * Holds how a user is shown, read through getters only: three name fields (name, userName,
 * nickName) and two picture fields (avatar, photourl), any of which stays null unless filled.
 */
package com.personal.baseutils.model;

/**
 * The user shown beside a question, answer or comment.
 */
public class UserInfoInterlocution {
    private String name;
    private String userName;
    private String nickName;
    private String avatar;
    private String photourl;

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhotourl() {
        return photourl;
    }
}
