/*
 * Declares the backend's HTTP calls for Retrofit. Every method except the two @GET ones posts a
 * Gson-serialized @Body to a path resolved against ApiClient's base URL. All of those POSTs except
 * getQiniuToken and insertIdfa also send a Cookie header supplied by the caller. Replies are
 * wrapped in ResultBean, typed where a result is expected and raw otherwise. Each Observable is
 * cold: nothing is sent until it is subscribed, and a non-2xx reply arrives as an HttpException
 * error.
 */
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

public interface ApiService {
    /**
     * Takes a ChildEvent, as editChildEvent does, and both reply with a SyncEditChildEvent as the
     * typed result.
     */
    @POST("Ver2Event/v2PostAddChildEvent")
    Observable<ResultBean<SyncEditChildEvent>> addChildEvent(@Body ChildEvent childEvent, @Header("Cookie") String str);

    /**
     * Creating and editing an event share the Event body. Their result is typed SyncEditEvent, as
     * it is for the priority and detailed-list changes.
     */
    @POST("Ver2Event/v2PostAddEvent")
    Observable<ResultBean<SyncEditEvent>> addEvent(@Body Event event, @Header("Cookie") String str);

    /**
     * The result is typed as a String, not as a model object.
     */
    @POST("Pay/PostAliPay")
    Observable<ResultBean<String>> aliPay(@Body AlipayParmParams alipayParmParams, @Header("Cookie") String str);

    /**
     * A raw ResultBean gives no type for its result, so Gson fills any result with generic maps,
     * lists or primitives. Callers of these untyped calls get status and message without a typed
     * model.
     */
    @POST("User/PostBind")
    Observable<ResultBean> bindAccount(@Body BindParams bindParams, @Header("Cookie") String str);

    @POST("User/PostUserCancel")
    Observable<ResultBean> cancelUser(@Body UserCancelParams userCancelParams, @Header("Cookie") String str);

    @POST("User/PostChangeEmail")
    Observable<ResultBean> changeEmail(@Body ChangeEmailParams changeEmailParams, @Header("Cookie") String str);

    /**
     * Both change calls post only change parameters, not a whole Event, and still reply with a
     * SyncEditEvent.
     */
    @POST("Ver2Event/v2PostChangeEventDetailedList")
    Observable<ResultBean<SyncEditEvent>> changeEventDetailedList(@Body UpdateEventsDetailedListParams updateEventsDetailedListParams, @Header("Cookie") String str);

    @POST("Ver2Event/v2PostChangeEventPriorityLevel")
    Observable<ResultBean<SyncEditEvent>> changeEventPriority(@Body UpdateEventsPriorityParams updateEventsPriorityParams, @Header("Cookie") String str);

    @POST("User/PostVerifCode")
    Observable<ResultBean> checkCode(@Body VerifyCodeParams verifyCodeParams, @Header("Cookie") String str);

    /**
     * The Event/ detailed-list calls post a whole DetailedList. Deleting returns a raw ResultBean,
     * while insertDetailedList and updateDetailedList return a DetailedList.
     */
    @POST("Event/PostDeleteDetailedList")
    Observable<ResultBean> deleteDetailedList(@Body DetailedList detailedList, @Header("Cookie") String str);

    /**
     * Deletions in the Ver2Event group take dedicated parameter objects and return raw
     * ResultBeans.
     */
    @POST("Ver2Event/v2PostDelChildEvents")
    Observable<ResultBean> deleteChildEvents(@Body DeleteChildEventsParams params, @Header("Cookie") String cookie);

    @POST("Ver2Event/v2PostDeleteEvents")
    Observable<ResultBean> deleteEvents(@Body DeleteEventsParams deleteEventsParams, @Header("Cookie") String str);

    @POST("Ver2Event/v2PostEditChildEvent")
    Observable<ResultBean<SyncEditChildEvent>> editChildEvent(@Body ChildEvent childEvent, @Header("Cookie") String str);

    /**
     * A null Cookie argument makes Retrofit leave the header out rather than send an empty value.
     */
    @POST("Ver2Event/v2PostEditEvent")
    Observable<ResultBean<SyncEditEvent>> editEvent(@Body Event event, @Header("Cookie") String str);

    /**
     * Both change fetches share FetchEventChangesParams and differ only in path and result type.
     */
    @POST("Ver2Event/v2PostFetchChildEventChanges")
    Observable<ResultBean<ChildEventChanges>> fetchChildEventChanges(@Body FetchEventChangesParams fetchEventChangesParams, @Header("Cookie") String str);

    @POST("Ver2Event/v2PostFetchEventChanges")
    Observable<ResultBean<EventChanges>> fetchEventChanges(@Body FetchEventChangesParams fetchEventChangesParams, @Header("Cookie") String str);

    /**
     * VersionParams is also the body of getDetailedList, getNotifications, sendCode and
     * removePrivacyPwd.
     */
    @POST("Pay/PostAmountByAndroid")
    Observable<ResultBean<Amount>> getAmount(@Body VersionParams versionParams, @Header("Cookie") String str);

    /**
     * The result is a list that Gson builds from the generic signature, so an empty JSON array
     * gives an empty list.
     */
    @POST("Event/PostDetailedList")
    Observable<ResultBean<List<DetailedList>>> getDetailedList(@Body VersionParams versionParams, @Header("Cookie") String str);

    @POST("SysSetting/PostNotification")
    Observable<ResultBean<List<Notification>>> getNotifications(@Body VersionParams versionParams, @Header("Cookie") String str);

    /**
     * Takes no Cookie argument. insertIdfa is the only other POST without one.
     */
    @POST("QiniuManage/PostQiniuOperation")
    Observable<ResultBean<Token>> getQiniuToken(@Body TokenParams tokenParams);

    @POST("SysSetting/PostUnReadCount")
    Observable<ResultBean<UnreadCount>> getUnreadCount(@Body DataToParams dataToParams, @Header("Cookie") String str);

    /**
     * Replies with a User, the same typed result as login and register.
     */
    @POST("User/PostUserInfo")
    Observable<ResultBean<User>> getUserInfo(@Body UserInfoParams userInfoParams, @Header("Cookie") String str);

    @GET
    Observable<WXUserInfo> getWechatUserInfo(@Url String url, @Query("access_token") String access_token, @Query("openid") String openid);

    /**
     * Follows the same pattern with four query values. grantType is sent under the query name
     * grant_type.
     */
    @GET
    Observable<WXOauth> getWxOauth(@Url String url, @Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String grantType);

    /**
     * Takes no Cookie argument, and the reply is a raw ResultBean.
     */
    @POST("SysSetting/PostInsertIDFA")
    Observable<ResultBean> insertIdfa(@Body IDFAParams iDFAParams);

    @POST("Event/PostInsertDetailedList")
    Observable<ResultBean<DetailedList>> insertDetailedList(@Body DetailedList detailedList, @Header("Cookie") String str);

    /**
     * login and register take the same RegisterParams body and both yield a User; only the path
     * differs. RegisterRemoteImpl's register goes through this method.
     */
    @POST("User/PostUserLogin")
    Observable<ResultBean<User>> login(@Body RegisterParams registerParams, @Header("Cookie") String str);

    /**
     * The code-sending and code-checking calls all return raw ResultBeans. sendBindCode takes
     * CodeBindParams, while sendCode takes the shared VersionParams.
     */
    @POST("User/PostBindSendCode")
    Observable<ResultBean> sendBindCode(@Body CodeBindParams codeBindParams, @Header("Cookie") String str);

    @POST("User/PostSendCode")
    Observable<ResultBean> sendCode(@Body VersionParams versionParams, @Header("Cookie") String str);

    @POST("User/PostSetPassword")
    Observable<ResultBean> setPassword(@Body ResetPasswordParams resetPasswordParams, @Header("Cookie") String str);

    @POST("SysSetting/PostSetReading")
    Observable<ResultBean> setReading(@Body SetReadingParams setReadingParams, @Header("Cookie") String str);

    @POST("SysSetting/PostOpinion")
    Observable<ResultBean> submitOpinion(@Body OpinionParams opinionParams, @Header("Cookie") String str);

    @POST("User/PostUnBund")
    Observable<ResultBean> unbind(@Body UnbindParams unbindParams, @Header("Cookie") String str);

    @POST("Event/PostUpdateDetailedList")
    Observable<ResultBean<DetailedList>> updateDetailedList(@Body DetailedList detailedList, @Header("Cookie") String str);

    /**
     * Profile updates post small parameter objects and return raw ResultBeans, so the new value
     * does not come back as a typed result.
     */
    @POST("User/PostUpdateAvatarUrl")
    Observable<ResultBean> updateAvatarUrl(@Body UpdateAvatarUrlParams updateAvatarUrlParams, @Header("Cookie") String str);

    @POST("User/PostUpdateNickname")
    Observable<ResultBean> updateNickname(@Body UpdateNicknameParams updateNicknameParams, @Header("Cookie") String str);

    /**
     * updatePassword, updatePrivacyPwd and verifyPassword each have their own parameter type,
     * while removePrivacyPwd reuses VersionParams.
     */
    @POST("User/PostUpdatePassword")
    Observable<ResultBean> updatePassword(@Body UpdatePasswordParams updatePasswordParams, @Header("Cookie") String str);

    @POST("User/PostUpdatePrivacyPwd")
    Observable<ResultBean> updatePrivacyPwd(@Body UpdatePrivacyPwdParams updatePrivacyPwdParams, @Header("Cookie") String str);

    @POST("User/PostVerifyPassword")
    Observable<ResultBean> verifyPassword(@Body PasswordParams passwordParams, @Header("Cookie") String str);

    @POST("User/PostRemovePrivacyPwd")
    Observable<ResultBean> removePrivacyPwd(@Body VersionParams versionParams, @Header("Cookie") String str);

    /**
     * Same body and result type as login, posted to the registration path.
     */
    @POST("User/PostUserRegister")
    Observable<ResultBean<User>> register(@Body RegisterParams registerParams, @Header("Cookie") String str);
}
