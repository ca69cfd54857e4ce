/*
 * Keeps the logged-in user's UserInfos in Hawk storage under one key, and the class is reached
 * through a lazily created shared instance. saveAccount writes the account, loadAccount reads it
 * and clearAccount deletes it. isExist reports a login only when a stored account is present and
 * its token is not null.
 */
package com.jalverio.patient.model;

import android.util.Log;

import com.orhanobut.hawk.Hawk;
import com.personal.baseutils.model.UserInfos;

public class AccountInfo {

    private static String KEY_USER = "naibao_userinfo";

    private static String ISAddGroup = "addGroup";


    private static AccountInfo instance = null;


    public static AccountInfo getInstance() {
        if (instance == null) {
            instance = new AccountInfo();
        }
        return instance;
    }


    public void initKey() {

    }


    public void saveAccount(UserInfos account) {
        Hawk.put(KEY_USER, account);
    }

    public UserInfos loadAccount() {
        return Hawk.get(KEY_USER);
    }

    public void clearAccount() {
        Log.e("++++clear++++","+++++++");
        Hawk.delete(KEY_USER);
    }

    public boolean isExist() {
        return (loadAccount() != null && loadAccount().token != null);
    }
}
