// Stand-in for the guopan channel's sign-in SDK: init succeeds; login answers the account that the
// player signed in with (set by the caller with signIn), a failure when there is none; logout ends the
// session; uploadRole keeps each role that the channel received.
package com.guopan.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuopanSDK {
    private static GuopanSDK instance;
    private String[] account;
    private boolean loggedIn;
    private final List<Map<String, String>> roles = new ArrayList<>();

    public interface Listener {
        void onResult(boolean success, String message);
    }

    public interface LoginListener {
        void onSuccess(String uid, String userName, String token);

        void onFailed(String message);
    }

    public static synchronized GuopanSDK getInstance() {
        if (instance == null) {
            instance = new GuopanSDK();
        }
        return instance;
    }

    public void signIn(String uid, String userName, String token) {
        account = new String[]{uid, userName, token};
    }

    public void init(Activity activity, Listener listener) {
        listener.onResult(true, "init success");
    }

    public void login(Activity activity, LoginListener listener) {
        if (account == null) {
            listener.onFailed("no account signed in");
        } else {
            loggedIn = true;
            listener.onSuccess(account[0], account[1], account[2]);
        }
    }

    public void logout(Activity activity, Listener listener) {
        loggedIn = false;
        listener.onResult(true, "logout");
    }

    public void uploadRole(Map<String, String> role, Listener listener) {
        if (!loggedIn) {
            listener.onResult(false, "not logged in");
            return;
        }
        roles.add(role);
        listener.onResult(true, "role uploaded");
    }

    public List<Map<String, String>> getUploadedRoles() {
        return roles;
    }
}
