// Stand-in for Google sign-in (play-services-auth), a sign-in service that can't be had here:
// only the members the app calls. No Google account is signed in until signIn names one, as a
// Google sign-in would leave it; signing out forgets it.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    /**
     * Kept only in memory, so a new process starts signed out, unlike Google's library.
     */
    static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    /** Stand-in only: the account a Google sign-in with email leaves. */
    public static void signIn(String email) {
        account = new GoogleSignInAccount(email);
    }
}
