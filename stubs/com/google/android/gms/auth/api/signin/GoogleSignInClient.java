// Part of the Google sign-in stand-in (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Task<Void> signOut() {
        GoogleSignIn.account = null;
        // Already complete here; Google's sign-out finishes later.
        return Tasks.forResult(null);
    }
}
