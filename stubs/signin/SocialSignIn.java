// Stand-in for the Facebook and Google sign-in services (not rebuilt here; no network). Signing in
// with a provider hands back an account whose id, name and email come from the provider name and
// an id drawn once per process, so signing in again with the same provider gives the same account.
package signin;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SocialSignIn {

    public static class Account {
        public final String id, name, email;

        Account(String provider) {
            id = provider + "-" + (100000 + new Random().nextInt(900000));
            name = provider.substring(0, 1).toUpperCase() + provider.substring(1) + " User";
            email = id.toLowerCase() + "@social.example";
        }
    }

    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, Boolean> signedIn = new HashMap<>();

    public static synchronized Account signIn(String provider) {
        if (!accounts.containsKey(provider)) {
            accounts.put(provider, new Account(provider));
        }
        signedIn.put(provider, true);
        return accounts.get(provider);
    }

    public static synchronized void signOut(String provider) {
        signedIn.remove(provider);
    }

    public static synchronized boolean isSignedIn(String provider) {
        return signedIn.containsKey(provider);
    }
}
