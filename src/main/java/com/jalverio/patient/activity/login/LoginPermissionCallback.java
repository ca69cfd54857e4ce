/*
 * Permission-check callback for LoginActivity. When the user has denied the permission, with or
 * without "don't ask again", it requests the same permission string again. The request code is
 * chosen by type: 1→2, 2→4, 3→3, 4→5. Any other type, and the already-granted case, do nothing.
 */
package com.jalverio.patient.activity.login;

import android.annotation.SuppressLint;

import com.jalverio.patient.utils.PermissionUtils;

class LoginPermissionCallback implements PermissionUtils.PermissionCheckCallBack {
    final LoginActivity activity;
    final int type;
    /**
     * The single permission string passed back to PermissionUtils.requestPermission on every
     * re-request.
     */
    final String permissions;

    LoginPermissionCallback(LoginActivity activity, int type,String permissions) {
        this.activity = activity;
        this.type = type;
        this.permissions=permissions;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onHasPermission() {
    }

    @Override
    public void onUserHasAlreadyTurnedDown(String... permission) {
        // The type picks the request code; for example, type 2 re-requests with code 4.
        if (type == 1) {
            PermissionUtils.requestPermission(activity, permissions, 2);
        } else if (type == 2) {
            PermissionUtils.requestPermission(activity, permissions, 4);
        } else if (type == 3) {
            PermissionUtils.requestPermission(activity, permissions, 3);
        } else if (type == 4) {
            PermissionUtils.requestPermission(activity, permissions, 5);
        }

    }

    @Override
    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
        // Uses the same mapping as the plain denial, so both denial paths re-request identically.
        if (type == 1) {
            PermissionUtils.requestPermission(activity, permissions, 2);
        } else if (type == 2) {
            PermissionUtils.requestPermission(activity, permissions, 4);
        } else if (type == 3) {
            PermissionUtils.requestPermission(activity, permissions, 3);
        } else if (type == 4) {
            PermissionUtils.requestPermission(activity, permissions, 5);
        }
    }
}
