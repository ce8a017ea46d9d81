/*
 * Plain serializable record of a user's profile fields and token, with no logic.
 */
package version;

import java.io.Serializable;

public final class UserInfo implements Serializable {
    public String avatarUrl;
    public String email;
    public String nickname;
    public String phone;
    public String token;
    public String userGuid;
}
