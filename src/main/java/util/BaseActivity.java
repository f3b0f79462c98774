package util;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the host activity. The Google sign-in service is not part of this build.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Ends a Google session (the sign-in stand-in's); the caller clears the app's own login state.
     */
    protected void signOut() {
        signin.SocialSignIn.signOut("GPlus");
    }
}
