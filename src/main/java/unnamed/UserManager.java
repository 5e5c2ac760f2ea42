/*
 * Reads each of the user's fields from MmkvStore on every call, so nothing is cached here; login
 * is judged by the token alone.
 */
package unnamed;

/**
 * The signed-in user as the store keeps it: uid, token, and whether ads are off for them.
 */
public class UserManager {
    public static final String KEY_UID = "user_uid";
    public static final String KEY_TOKEN = "user_token";
    public static final String KEY_AD_FREE = "user_ad_free";
    public static final String KEY_NICKNAME = "user_nickname";

    /**
     * An eagerly created singleton; getUser is static and needs no instance.
     */
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String readUid() {
        return MmkvStore.getString(KEY_UID, "");
    }

    public String getToken() {
        return MmkvStore.getString(KEY_TOKEN, "");
    }

    public boolean isLogin() {
        // Logged in means a non-empty stored token; the uid is not checked.
        return !getToken().isEmpty();
    }

    public boolean isAdFree() {
        // Reads through MmkvStore.INSTANCE rather than the static getString calls above; a missing
        // key means ads stay on.
        return MmkvStore.INSTANCE.getBoolean(KEY_AD_FREE, false);
    }

    /** The user as shown: the nickname last loaded with the user centre. */
    public static User getUser() {
        return new User(MmkvStore.getString(KEY_NICKNAME, ""));
    }

    public static class User {
        public final String nickname;

        /**
         * Package-private, so outside this package a User comes only from getUser.
         */
        User(String nickname) {
            this.nickname = nickname;
        }
    }
}
