/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMUser: the user an IM login or local storage is
 * for.
 */
package com.tencent;

public class TIMUser {
    private String identifier;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
