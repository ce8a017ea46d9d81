/*
 * Holds the signed-in user in one shared instance and mirrors it to the key-value store under
 * "user" as JSON. setUser and saveUser write the JSON, and clearUser writes an empty string. The
 * constructor and refresh read it back with Gson. isVip reads the shared instance, so it reflects
 * whatever setUser, clearUser or refresh last left there. Config reads the image domain from the
 * same store.
 */
package app.user;

import android.text.TextUtils;

import com.drasatro.zhiliao.data.model.User;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.Date;

import app.network.ApiClient;
import app.util.DateUtils;
import app.util.KeyValueStore;

/**
 * The signed-in user. It is kept in the key-value store as JSON, so a new instance reads back the
 * user of the last launch; user is null for a guest.
 */
public final class UserManager {
    public static UserManager instance;

    public User user;
    public final Config config = new Config();

    public static UserManager getInstance() {
        // The instance is created on the first call, with the null check repeated under the class
        // lock.
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private UserManager() {
        // An empty string means no stored user, which is what clearUser writes.
        String json = (String) KeyValueStore.getValue("user", "");
        if (!TextUtils.isEmpty(json)) {
            user = new Gson().fromJson(json, User.class);
        }
    }

    /**
     * Reads the stored user again, so this instance sees a login or logout saved since it was
     * made.
     */
    public void refresh() {
        String json = (String) KeyValueStore.getValue("user", "");
        // Unlike the constructor, this also sets user back to null when the store is empty, so a
        // logout saved elsewhere is picked up.
        user = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, User.class);
    }

    public User getUser() {
        return user;
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    /**
     * Keeps the user the server returned and stores it.
     */
    public void setUser(User user) {
        this.user = user;
        saveUser(user);
    }

    /**
     * Writes only the store, so the in-memory user changes only through setUser.
     */
    public void saveUser(User user) {
        KeyValueStore.putValue("user", new Gson().toJson(user));
    }

    public void clearUser() {
        user = null;
        KeyValueStore.putValue("user", "");
    }

    public void logout() {
        clearUser();
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Whether the user is a member, judged only by the server's vip type and end date; a guest is
     * not a member.
     * Type 4 is permanent; 1 and 5 (month), 3 and 6 (year) and 7 (trial) last until vipEndDate,
     * which has the server's yyyyMMddHHmmss form. Any other type is no membership.
     */
    public static boolean isVip() {
        User user = getInstance().getUser();
        if (user == null) return false;
        switch (user.getVipType()) {
            case 4:
                return true;
            case 1:
            case 3:
            case 5:
            case 6:
            case 7:
                // A timed type with no end date counts as no membership.
                if (TextUtils.isEmpty(user.getVipEndDate())) return false;
                try {
                    Date endDate = DateUtils.dateTimeFormat.parse(user.getVipEndDate());
                    // The comparison is strict, so an end time equal to the current millisecond
                    // already counts as expired.
                    return endDate.getTime() > System.currentTimeMillis();
                } catch (ParseException e) {
                    // An end date that does not parse gives false instead of an exception for the
                    // caller.
                    e.printStackTrace();
                    return false;
                }
            default:
                return false;
        }
    }

    /**
     * Where uploaded pictures are served from: getImgDomain() + "/" + the uploaded file name.
     */
    public static final class Config {
        public String getImgDomain() {
            // When no img_domain is stored, "files" is appended directly to the API base URL, with
            // no separator added.
            return (String) KeyValueStore.getValue("img_domain", ApiClient.baseUrl() + "files");
        }
    }
}
