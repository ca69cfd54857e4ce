/*
 * Immutable pair of a user string and its AccountType, set in the constructor and read through
 * getUser and getType.
 */
package com.tencent.tac.analytics.ads;

import com.tencent.tac.AccountType;

public class RegisterEvent {

    private String user;
    private AccountType accountType;

    public RegisterEvent(String user,
                  AccountType accountType) {
        this.user = user;
        this.accountType = accountType;
    }

    public String getUser() {
        return user;
    }

    public AccountType getType() {
        return accountType;
    }
}
