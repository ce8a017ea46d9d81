package app.network;

import com.drasatro.zhiliao.data.model.Amount;
import com.drasatro.zhiliao.data.model.ChildEvent;
import com.drasatro.zhiliao.data.model.ChildEventChanges;
import com.drasatro.zhiliao.data.model.DetailedList;
import com.drasatro.zhiliao.data.model.Event;
import com.drasatro.zhiliao.data.model.EventChanges;
import com.drasatro.zhiliao.data.model.Notification;
import com.drasatro.zhiliao.data.model.ResultBean;
import com.drasatro.zhiliao.data.model.SyncEditChildEvent;
import com.drasatro.zhiliao.data.model.SyncEditEvent;
import com.drasatro.zhiliao.data.model.Token;
import com.drasatro.zhiliao.data.model.UnreadCount;
import com.drasatro.zhiliao.data.model.User;
import com.drasatro.zhiliao.data.model.WXOauth;
import com.drasatro.zhiliao.data.model.WXUserInfo;
import com.drasatro.zhiliao.data.params.AlipayParmParams;
import com.drasatro.zhiliao.data.params.BindParams;
import com.drasatro.zhiliao.data.params.ChangeEmailParams;
import com.drasatro.zhiliao.data.params.CodeBindParams;
import com.drasatro.zhiliao.data.params.DataToParams;
import com.drasatro.zhiliao.data.params.DeleteChildEventsParams;
import com.drasatro.zhiliao.data.params.DeleteEventsParams;
import com.drasatro.zhiliao.data.params.FetchEventChangesParams;
import com.drasatro.zhiliao.data.params.IDFAParams;
import com.drasatro.zhiliao.data.params.OpinionParams;
import com.drasatro.zhiliao.data.params.PasswordParams;
import com.drasatro.zhiliao.data.params.RegisterParams;
import com.drasatro.zhiliao.data.params.ResetPasswordParams;
import com.drasatro.zhiliao.data.params.SetReadingParams;
import com.drasatro.zhiliao.data.params.TokenParams;
import com.drasatro.zhiliao.data.params.UnbindParams;
import com.drasatro.zhiliao.data.params.UpdateAvatarUrlParams;
import com.drasatro.zhiliao.data.params.UpdateEventsDetailedListParams;
import com.drasatro.zhiliao.data.params.UpdateEventsPriorityParams;
import com.drasatro.zhiliao.data.params.UpdateNicknameParams;
import com.drasatro.zhiliao.data.params.UpdatePasswordParams;
import com.drasatro.zhiliao.data.params.UpdatePrivacyPwdParams;
import com.drasatro.zhiliao.data.params.UserCancelParams;
import com.drasatro.zhiliao.data.params.UserInfoParams;
import com.drasatro.zhiliao.data.params.VerifyCodeParams;
import com.drasatro.zhiliao.data.params.VersionParams;

import java.util.List;

import rb.a_2;
import rb.f_2;
import rb.i_2;
import rb.o_2;
import rb.t_2;
import rb.y_2;

/**
 * Paths are relative. Almost every call sends one object as the body plus the session cookie
 * string, and the reply is wrapped in ResultBean; RegisterObserver and EncryptionInterceptor treat
 * status 1 as success. When obtained through ApiClient.getApi, each body is encrypted into a
 * single keyValue form field before sending.
 */
public interface ApiService {
    @o_2("Ver2Event/v2PostAddChildEvent")
    sb.e<ResultBean<SyncEditChildEvent>> addChildEvent(@a_2 ChildEvent childEvent, @i_2("Cookie") String str);

    @o_2("Ver2Event/v2PostAddEvent")
    sb.e<ResultBean<SyncEditEvent>> addEvent(@a_2 Event event, @i_2("Cookie") String str);

    @o_2("Pay/PostAliPay")
    sb.e<ResultBean<String>> aliPay(@a_2 AlipayParmParams alipayParmParams, @i_2("Cookie") String str);

    @o_2("User/PostBind")
    sb.e<ResultBean> bindAccount(@a_2 BindParams bindParams, @i_2("Cookie") String str);

    @o_2("User/PostUserCancel")
    sb.e<ResultBean> cancelUser(@a_2 UserCancelParams userCancelParams, @i_2("Cookie") String str);

    @o_2("User/PostChangeEmail")
    sb.e<ResultBean> changeEmail(@a_2 ChangeEmailParams changeEmailParams, @i_2("Cookie") String str);

    @o_2("Ver2Event/v2PostChangeEventDetailedList")
    sb.e<ResultBean<SyncEditEvent>> changeEventDetailedList(@a_2 UpdateEventsDetailedListParams updateEventsDetailedListParams, @i_2("Cookie") String str);

    @o_2("Ver2Event/v2PostChangeEventPriorityLevel")
    sb.e<ResultBean<SyncEditEvent>> changeEventPriority(@a_2 UpdateEventsPriorityParams updateEventsPriorityParams, @i_2("Cookie") String str);

    @o_2("User/PostVerifCode")
    sb.e<ResultBean> checkCode(@a_2 VerifyCodeParams verifyCodeParams, @i_2("Cookie") String str);

    /**
     * Detailed-list calls use the Event/ paths, while event add, edit and delete use Ver2Event/.
     */
    @o_2("Event/PostDeleteDetailedList")
    sb.e<ResultBean> deleteDetailedList(@a_2 DetailedList detailedList, @i_2("Cookie") String str);

    @o_2("Ver2Event/v2PostDelChildEvents")
    sb.e<ResultBean> deleteChildEvents(@a_2 DeleteChildEventsParams params, @i_2("Cookie") String cookie);

    @o_2("Ver2Event/v2PostDeleteEvents")
    sb.e<ResultBean> deleteEvents(@a_2 DeleteEventsParams deleteEventsParams, @i_2("Cookie") String str);

    @o_2("Ver2Event/v2PostEditChildEvent")
    sb.e<ResultBean<SyncEditChildEvent>> editChildEvent(@a_2 ChildEvent childEvent, @i_2("Cookie") String str);

    @o_2("Ver2Event/v2PostEditEvent")
    sb.e<ResultBean<SyncEditEvent>> editEvent(@a_2 Event event, @i_2("Cookie") String str);

    /**
     * Both fetch calls take the same FetchEventChangesParams; only the path and the result type
     * differ.
     */
    @o_2("Ver2Event/v2PostFetchChildEventChanges")
    sb.e<ResultBean<ChildEventChanges>> fetchChildEventChanges(@a_2 FetchEventChangesParams fetchEventChangesParams, @i_2("Cookie") String str);

    @o_2("Ver2Event/v2PostFetchEventChanges")
    sb.e<ResultBean<EventChanges>> fetchEventChanges(@a_2 FetchEventChangesParams fetchEventChangesParams, @i_2("Cookie") String str);

    /**
     * VersionParams alone is the body for several unrelated calls, including getDetailedList,
     * getNotifications, sendCode and removePrivacyPwd.
     */
    @o_2("Pay/PostAmountByAndroid")
    sb.e<ResultBean<Amount>> getAmount(@a_2 VersionParams versionParams, @i_2("Cookie") String str);

    @o_2("Event/PostDetailedList")
    sb.e<ResultBean<List<DetailedList>>> getDetailedList(@a_2 VersionParams versionParams, @i_2("Cookie") String str);

    @o_2("SysSetting/PostNotification")
    sb.e<ResultBean<List<Notification>>> getNotifications(@a_2 VersionParams versionParams, @i_2("Cookie") String str);

    /**
     * Unlike the session calls around it, takes no cookie argument.
     */
    @o_2("QiniuManage/PostQiniuOperation")
    sb.e<ResultBean<Token>> getQiniuToken(@a_2 TokenParams tokenParams);

    @o_2("SysSetting/PostUnReadCount")
    sb.e<ResultBean<UnreadCount>> getUnreadCount(@a_2 DataToParams dataToParams, @i_2("Cookie") String str);

    @o_2("User/PostUserInfo")
    sb.e<ResultBean<User>> getUserInfo(@a_2 UserInfoParams userInfoParams, @i_2("Cookie") String str);

    /**
     * No fixed path: the caller gives the whole address in url, with access_token and openid as
     * named values. The reply is a bare WXUserInfo, not a ResultBean.
     */
    @f_2
    sb.e<WXUserInfo> getWechatUserInfo(@y_2 String url, @t_2("access_token") String access_token, @t_2("openid") String openid);

    /**
     * Same shape as getWechatUserInfo: address in url, then appid, secret, code and grantType,
     * returning a bare WXOauth.
     */
    @f_2
    sb.e<WXOauth> getWxOauth(@y_2 String url, @t_2("appid") String appid, @t_2("secret") String secret, @t_2("code") String code, @t_2("grant_type") String grantType);

    /**
     * Takes no cookie argument.
     */
    @o_2("SysSetting/PostInsertIDFA")
    sb.e<ResultBean> insertIdfa(@a_2 IDFAParams iDFAParams);

    @o_2("Event/PostInsertDetailedList")
    sb.e<ResultBean<DetailedList>> insertDetailedList(@a_2 DetailedList detailedList, @i_2("Cookie") String str);

    /**
     * Shares RegisterParams and the ResultBean<User> reply with register; only the path differs.
     */
    @o_2("User/PostUserLogin")
    sb.e<ResultBean<User>> login(@a_2 RegisterParams registerParams, @i_2("Cookie") String str);

    @o_2("User/PostBindSendCode")
    sb.e<ResultBean> sendBindCode(@a_2 CodeBindParams codeBindParams, @i_2("Cookie") String str);

    @o_2("User/PostSendCode")
    sb.e<ResultBean> sendCode(@a_2 VersionParams versionParams, @i_2("Cookie") String str);

    @o_2("User/PostSetPassword")
    sb.e<ResultBean> setPassword(@a_2 ResetPasswordParams resetPasswordParams, @i_2("Cookie") String str);

    @o_2("SysSetting/PostSetReading")
    sb.e<ResultBean> setReading(@a_2 SetReadingParams setReadingParams, @i_2("Cookie") String str);

    @o_2("SysSetting/PostOpinion")
    sb.e<ResultBean> submitOpinion(@a_2 OpinionParams opinionParams, @i_2("Cookie") String str);

    @o_2("User/PostUnBund")
    sb.e<ResultBean> unbind(@a_2 UnbindParams unbindParams, @i_2("Cookie") String str);

    @o_2("Event/PostUpdateDetailedList")
    sb.e<ResultBean<DetailedList>> updateDetailedList(@a_2 DetailedList detailedList, @i_2("Cookie") String str);

    @o_2("User/PostUpdateAvatarUrl")
    sb.e<ResultBean> updateAvatarUrl(@a_2 UpdateAvatarUrlParams updateAvatarUrlParams, @i_2("Cookie") String str);

    @o_2("User/PostUpdateNickname")
    sb.e<ResultBean> updateNickname(@a_2 UpdateNicknameParams updateNicknameParams, @i_2("Cookie") String str);

    @o_2("User/PostUpdatePassword")
    sb.e<ResultBean> updatePassword(@a_2 UpdatePasswordParams updatePasswordParams, @i_2("Cookie") String str);

    @o_2("User/PostUpdatePrivacyPwd")
    sb.e<ResultBean> updatePrivacyPwd(@a_2 UpdatePrivacyPwdParams updatePrivacyPwdParams, @i_2("Cookie") String str);

    @o_2("User/PostVerifyPassword")
    sb.e<ResultBean> verifyPassword(@a_2 PasswordParams passwordParams, @i_2("Cookie") String str);

    @o_2("User/PostRemovePrivacyPwd")
    sb.e<ResultBean> removePrivacyPwd(@a_2 VersionParams versionParams, @i_2("Cookie") String str);

    @o_2("User/PostUserRegister")
    sb.e<ResultBean<User>> register(@a_2 RegisterParams registerParams, @i_2("Cookie") String str);
}
