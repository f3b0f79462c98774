// Stand-in for the Facebook SDK's login manager (a sign-in service, not rebuilt): hands on to the
// social sign-in stand-in.
package com.facebook.login;

import signin.SocialSignIn;

public class LoginManager {

    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void logOut() {
        SocialSignIn.signOut("facebook");
    }
}
