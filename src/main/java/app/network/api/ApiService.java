package app.network.api;

import f9.EventParams;
import f9.MatchRequest;
import g9.MatchResult;
import g9.MatchUser;

import app.remote.request.ActionRequest;
import app.remote.request.AppleOrderRequest;
import app.remote.request.BindPhoneRequest;
import app.remote.request.ChangePwdRequest;
import app.remote.request.CheckFollowRequest;
import app.remote.request.CheckOrderRequest;
import app.remote.request.ChoiceListRequest;
import app.remote.request.ClientRequest;
import app.remote.request.CommentListRequest;
import app.remote.request.CounterRequest;
import app.remote.request.DataListRequest;
import app.remote.request.EditUserInfoRequest;
import app.remote.request.ElementListRequest;
import app.remote.request.FeedbackRequest;
import app.remote.request.ImageListRequest;
import app.remote.request.ItemListRequest;
import app.remote.request.LogOutRequest;
import app.remote.request.NameValueRequest;
import app.remote.request.OptInfoRequest;
import app.remote.request.OrderRequest;
import app.remote.request.RecordListRequest;
import app.remote.request.ReportRequest;
import app.remote.model.RecordBean;
import app.remote.model.BigResponse;
import app.remote.model.ToggleBean;
import app.remote.model.EntryBean;
import app.remote.model.ResponsesBean;
import app.remote.model.ItemListBean;
import app.remote.model.CounterBean;
import app.remote.model.ArticleBean;
import app.remote.model.UserProfile;
import app.remote.model.KeyValueBean;
import app.remote.model.RangeStats;
import app.remote.model.NameValueBean;
import app.remote.model.CodeBean;
import app.remote.model.OrderBean;
import app.remote.model.TextRecord;
import app.remote.model.VisitorBean;
import app.remote.model.ChoicePair;
import app.remote.model.OrderItemBean;
import app.remote.model.CommentBean;
import app.remote.model.ImageBean;
import app.remote.model.OptionBean;
import app.remote.model.OrderStatusBean;
import app.remote.model.ElementBean;
import app.remote.model.ProfileItemBean;

import app.chat.main.model.TradeTip;
import app.client.core.main.remote.api.model.CandidateBean;
import app.remote.model.AnchorBean;
import app.remote.model.CountryBean;
import app.remote.model.FlagBean;
import app.remote.model.DiamondsBean;
import app.remote.model.TimerBean;
import app.remote.model.BlockedUser;
import app.remote.model.PayHistoryBean;
import app.remote.model.PhotoBean;
import com.selvidor.findupro.android.data.model.request.PageRequest;
import model.TeamListResponse;
import request.TeamListRequest;
import app.remote.request.PayRequest;

import com.app.client.core.api.model.request.GoodsRequest;
import com.app.client.core.api.model.request.PayOrderRequest;
import com.app.client.core.api.model.response.GoodsListResponse;
import app.remote.model.VideoBean;
import app.remote.request.AnchorRequest;
import app.chat.main.model.bean.GiftItem;
import app.chat.main.model.request.BlockRequest;
import app.chat.main.model.request.CallCheckRequest;
import app.chat.main.model.request.ChannelBindRequest;
import app.chat.main.model.request.ConsumeRequest;
import app.chat.main.model.request.GiftRequest;
import app.chat.main.model.request.TransformRequest;
import app.chat.main.model.request.UnlockPhotoRequest;
import app.chat.main.model.request.UserInfoRequest;
import app.chat.main.model.request.UserQueryRequest;
import app.chat.main.model.response.CallCheckResult;
import app.chat.main.model.response.UnlockResult;
import app.chat.request.CheckAccountRequest;
import app.chat.result.ActionResult;
import app.chat.result.ReadResult;
import app.model.photo.PrivatePhotoInfo;
import app.remote.request.ContactRequest;
import core.model.UserBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Each method binds one server path, given as an opaque string in its annotation. Methods whose
 * paths share a first segment sit under the same prefix. Every call yields an Observable wrapping
 * ResponsesBean, and the generic argument is the payload type the response is read into.
 */
public interface ApiService {

    /**
     * A raw ResponsesBean carries no typed payload, so callers of this method and the others
     * declared this way can only inspect the envelope.
     */
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/h-ztisCF7_xn79Vcm4yWKDcpZH5tgio1kkZGY_yCuQ8=")
    Observable<ResponsesBean> addFeedback(@Body FeedbackRequest req);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/PB32txJrefg3FhEUXGRCOfoMR6sQQj7wldnw3GwZSfc=")
    Observable<ResponsesBean> changePwd(@Body ChangePwdRequest req);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R26SIlHPpIybivyGAuJ6M-0=")
    Observable<ResponsesBean> bindPhone(@Body BindPhoneRequest req);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R2RC7pBZhIpUvd7CEJiq8kk=")
    Observable<ResponsesBean> editUserInfo(@Body EditUserInfoRequest req);


    /**
     * Takes the same ArticleBean type that userSetting returns, so a fetched setting object can be
     * edited and sent back as is.
     */
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/MqSAMrML-ztxDUHqQwWy7ycflhqSXuhb9jLAMDxgx6Q=")
    Observable<ResponsesBean> saveUserSetting(@Body ArticleBean req);


    /**
     * Takes no argument, so the caller supplies nothing beyond the path.
     */
    @POST("/HVREsVQPXKWZsbymijucTg==/N_Ah-Aw7Q4vjsDzQN4lkNQ==")
    Observable<ResponsesBean<RangeStats>> wallet();


    /**
     * Shares OptInfoRequest with cancelOptInfo. The two differ only by path, so the same request
     * object fits either call.
     */
    @POST("/HVREsVQPXKWZsbymijucTg==/CtVl80I7HcY1B31qvQ9l5g==")
    Observable<ResponsesBean> optInfo(@Body OptInfoRequest req);

    @POST("/WNWoleb94At1vtDVf9LL3w==/6hMYgPsbZNO3sycE-lrL_g==")
    Observable<ResponsesBean<List<CommentBean>>> list_comment(@Body CommentListRequest req);


    /**
     * The payload is a boxed Boolean, so null is possible and is not the same as false.
     */
    @POST("/vwdMAnpngDlSLJW0zeJ4YQ==/SHkdpXOU19hhxuY6YDk4dg==")
    Observable<ResponsesBean<Boolean>> checkFollow(@Body CheckFollowRequest req);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/DlRcMSd5R91LgOSwIgmZvRKfXVtJDARl8GXnu5riQW8=")
    Observable<ResponsesBean> applicationLogOut(@Body LogOutRequest req);

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/b7LarC3CBE9pLgDgc7yxQ3ogZOdlrppDttbCUaLxBc4=")
    Observable<ResponsesBean<ChoicePair>> choiceList(@Body ChoiceListRequest req);

    @POST("/HVREsVQPXKWZsbymijucTg==/6-cUIY2VAzn76I0aWd6VDA==")
    Observable<ResponsesBean<List<OrderItemBean>>> order(@Body OrderRequest req);


    @POST("/vwdMAnpngDlSLJW0zeJ4YQ==/Md6mcFHuNgtKPRtHE1PGyA==")
    Observable<ResponsesBean<List<OrderStatusBean>>> check_order(@Body CheckOrderRequest req);

    @POST("/gK8pHk5NfNabKC7_04G0uQ==/cmZr1KAgIZzjGvFRoYwiBw==")
    Observable<ResponsesBean> apple_order(@Body AppleOrderRequest req);

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/OIiSmBFIZOPLaWRFT2GBDSErcI8scepWDFxB2TZk3ME=")
    Observable<ResponsesBean<KeyValueBean>> client(@Body ClientRequest req);

    /**
     * Both segments of this path are the same string. Keep it exactly as written, like every path
     * here.
     */
    @POST("/vwdMAnpngDlSLJW0zeJ4YQ==/vwdMAnpngDlSLJW0zeJ4YQ==")
    Observable<ResponsesBean> submitAction(@Body ActionRequest req);

    @POST("/WNWoleb94At1vtDVf9LL3w==/0UH-BySl6K_6uUwqphfApSJNNFPkXDTPyZALcVbEhXQ=")
    Observable<ResponsesBean<List<ImageBean>>> imageList(@Body ImageListRequest req);

    @POST("/WNWoleb94At1vtDVf9LL3w==/h55cx4Z2NDMz96ccnmX6zuvnFCGNlQM5--iNGlnelQw=")
    Observable<ResponsesBean<List<VisitorBean>>> goodsList();

    @POST("/Ka_oD7z2x6WKVd5intQx2w==/vyVCWTXykVC0UDfyMQiFlCErcI8scepWDFxB2TZk3ME=")
    Observable<ResponsesBean<ItemListBean>> itemList(@Body ItemListRequest req);

    /**
     * The element type here is left untyped rather than one of the app.remote.model beans used
     * elsewhere.
     */
    @POST("/WNWoleb94At1vtDVf9LL3w==/3pbuJ3NWOQtqbnbdwKKsaAwL1ahidOAj8c1t_PZdDFU=")
    Observable<ResponsesBean<List<Object>>> dataList(@Body DataListRequest req);

    @POST("/HVREsVQPXKWZsbymijucTg==/utK9ivCJCuM0ZqQ3FlwQ8Q==")
    Observable<ResponsesBean> cancelOptInfo(@Body OptInfoRequest req);

    @POST("/gK8pHk5NfNabKC7_04G0uQ==/PfILRshS5jwoh8cbmLprOA==")
    Observable<ResponsesBean<List<OptionBean>>> optionList();

    /**
     * The escaped quotes are part of the value, so the name string itself reads image";
     * filename="image. Keep the quotes intact when editing it.
     */
    @Multipart
    @POST("/WNWoleb94At1vtDVf9LL3w==/32-VgRY-r-H6ETsbDOOtO5RVbMrAdD2O90GHaEOyZDU=")
    Observable<ResponsesBean<ImageBean>> uploadImage(@Part("image\"; filename=\"image") RequestBody body);

    /**
     * Uses the same quoted-name form as uploadImage, with icon in both places. Unlike uploadImage,
     * it returns no typed payload.
     */
    @Multipart
    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/5DEuhTnF6QIbr1dpMe9E1yErcI8scepWDFxB2TZk3ME=")
    Observable<ResponsesBean> uploadIcon(@Part("icon\"; filename=\"icon") RequestBody body);

    /**
     * The payload is a boxed Integer, so it may be null when the envelope holds no value.
     */
    @POST("/Ka_oD7z2x6WKVd5intQx2w==/ab6Q-23A8_RunIyJKUGCQg==")
    Observable<ResponsesBean<Integer>> totalCount();

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/CJ_fX81XtZvszgau1eslErQGo9s5SAZZ2FBISWtZEA4=")
    Observable<ResponsesBean<List<TextRecord>>> textRecordList();

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/ZA_lqvxMPW4USdHmtJTvow==")
    Observable<ResponsesBean<List<EntryBean>>> entryList();

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/xpwV4wuLKIMNzqryET-jsg==")
    Observable<ResponsesBean<List<ElementBean>>> elementList(@Body ElementListRequest req);

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/VT9jJH7sVoqDoyvPlx-C249C3nL8v-EQyzdw-YNsiMU=")
    Observable<ResponsesBean<CounterBean>> counter(@Body CounterRequest req);

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/aGGuIjDa5hDWZu3oigtB6SErcI8scepWDFxB2TZk3ME=")
    Observable<ResponsesBean<CodeBean>> code();

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/0F3ZQyA3eWCZ2IeqD-sQfPNLbGxJf-5qf5wndh771ig=")
    Observable<ResponsesBean<NameValueBean>> nameValue(@Body NameValueRequest req);

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/78UXxNydKAx3HdacR2yFrqLi_ckhdUFA4PmdchEdHbA=")
    Observable<ResponsesBean<List<ProfileItemBean>>> profileItemList();

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/cowIkZgBF7IVTw-WJSryeZydnVJVRSGR_U4JqLLrc8Q=")
    Observable<ResponsesBean<List<RecordBean>>> recordList(@Body RecordListRequest req);

    @POST("/qmTsiuPPBbKiT0GuxRKwIg==/wG3Zhr5TvL7Ztb7XpumaJg==")
    Observable<ResponsesBean<OrderBean>> orderInfo();

    @POST("/a5Mlk2ZZCEjuYTJEmuOQSA==/zThBM6Ciw1zdcGLlLcV0rQ==")
    Observable<ResponsesBean<ArticleBean>> userSetting();

    // Endpoints that no method above serves; their paths are plain.

    /** The server's feature flag: false hides the video tab and shows the hot tab. */
    @POST("/feed/flag")
    Observable<ResponsesBean<FlagBean>> flag();

    /** The candidates whose images the main screen preloads. */
    @POST("/feed/candidates")
    Observable<ResponsesBean<List<CandidateBean>>> candidates();

    /** The trade tip the chat shows. */
    @POST("/feed/stats")
    Observable<ResponsesBean<TradeTip>> stats();

    /** The goods of a source ("2" VIP, "1" diamonds) and the pay types. */
    @POST("/pay/goods")
    Observable<ResponsesBean<GoodsListResponse>> goods(@Body GoodsRequest req);

    @POST("/pay/diamonds")
    Observable<ResponsesBean<DiamondsBean>> diamonds();

    /** A new VIP order: key is the order id, value the store product to buy. */
    @POST("/pay/order")
    Observable<ResponsesBean<KeyValueBean>> createOrder(@Body PayOrderRequest req);

    /** A new diamond order, answered as createOrder. */
    @POST("/pay/diamonds/order")
    Observable<ResponsesBean<KeyValueBean>> payDiamonds(@Body PayRequest req);

    /** The user's VIP state: running while VIP, elapsedMillis the VIP time left. */
    @POST("/user/vip")
    Observable<ResponsesBean<TimerBean>> userVipInfo();

    /** The accounts the user blocked. */
    @POST("/user/blocked")
    Observable<ResponsesBean<List<BlockedUser>>> blockedList();

    /** Unblocks the account of userId. */
    @POST("/user/unblock")
    Observable<ResponsesBean> unblock(@Body BlockedUser user);

    /** The app team's messages, newest first, one page. */
    @POST("/team/messages")
    Observable<ResponsesBean<TeamListResponse>> teamMessages(@Body TeamListRequest req);
    /** The hot tab's people, of the request's country. */
    @POST("/hot/anchors")
    Observable<ResponsesBean<List<AnchorBean>>> anchors(@Body AnchorRequest request);

    /** The countries the hot tab offers. */
    @POST("/hot/countries")
    Observable<ResponsesBean<List<CountryBean>>> countries();

    /** The video tab's feed. */
    @POST("/video/feed")
    Observable<ResponsesBean<List<VideoBean>>> videos();

    /** The user's album, newest first, one page. */
    @POST("/user/photos")
    Observable<ResponsesBean<List<PhotoBean>>> photos(@Body PageRequest req);

    /** The user's orders, newest first: type "1" diamonds, "2" VIP. */
    @POST("/pay/history")
    Observable<ResponsesBean<List<PayHistoryBean>>> payHistory();

    // The chat and the calls.

    /** The members with these user ids or IM accounts. */
    @POST("/chat/users")
    Observable<ResponsesBean<List<UserBean>>> batchQueryUsers(@Body UserQueryRequest req);

    /** What unlocking a private photo of the member costs. */
    @POST("/chat/userInfo")
    Observable<ResponsesBean<PrivatePhotoInfo>> getUserInfo(@Body UserInfoRequest req);

    @POST("/chat/unlockPhoto")
    Observable<ResponsesBean<UnlockResult>> unlockPrivatePhoto(@Body UnlockPhotoRequest req);

    /** May the user send the member a message: action "1" yes. */
    @POST("/chat/sendCheck")
    Observable<ResponsesBean<ActionResult>> checkSend(@Body CheckAccountRequest req);

    /** The account a message to the member is relayed to. */
    @POST("/chat/checkAccount")
    Observable<ResponsesBean<ReadResult>> checkAccount(@Body CheckAccountRequest req);

    /** The text translated for the other side of the session. */
    @POST("/chat/transform")
    Observable<ResponsesBean<String>> transform(@Body TransformRequest req);

    /** The user's VIP mode: 1 opens the paid features of the chat. */
    @POST("/chat/mode")
    Observable<ResponsesBean<Integer>> vipMode();

    /** The members the messages tab offers to call. */
    @POST("/chat/contacts")
    Observable<ResponsesBean<List<UserBean>>> getContacts(@Body ContactRequest req);

    /** Blocks the member; the answer is their IM account. */
    @POST("/chat/block")
    Observable<ResponsesBean<String>> block(@Body BlockRequest req);

    @POST("/gift/list")
    Observable<ResponsesBean<List<GiftItem>>> giftList();

    /** Buys a gift for the member; the answer is the balance left. */
    @POST("/gift/send")
    Observable<ResponsesBean<Integer>> sendGift(@Body GiftRequest req);

    @POST("/call/check")
    Observable<ResponsesBean<CallCheckResult>> checkCall(@Body CallCheckRequest req);

    /** Charges a minute of a call; the answer is the balance left. */
    @POST("/call/consume")
    Observable<ResponsesBean<Integer>> consumeDiamond(@Body ConsumeRequest req);

    @POST("/call/bind")
    Observable<ResponsesBean> bindChannel(@Body ChannelBindRequest req);

    /** Whether the user rated their call with the member. */
    @POST("/call/rated")
    Observable<ResponsesBean<Boolean>> hasRated(@Body UserQueryRequest req);
    /** A page of match cards for the request's filters; page 1 starts a new round. */
    @POST("/match/cards")
    Observable<ResponsesBean<List<MatchUser>>> matchData(@Body MatchRequest request);

    /** A like or pass on a match card; a like given back is a match. */
    @POST("/match/swipe")
    Observable<ResponsesBean<MatchResult>> swipe(@Body EventParams params);

    /** A report of a user. */
    @POST("/user/report")
    Observable<ResponsesBean<Object>> report(@Body ReportRequest request);

    /** A member's profile: info, photos, videos and the gifts received; the server records the view. */
    @POST("/user/info")
    Observable<ResponsesBean<BigResponse>> info(@Body UserInfoRequest req);

    /** Says hi to the member: 14 said already, 27 blocked by the user. */
    @POST("/user/sayHi")
    Observable<ResponsesBean<ToggleBean>> sayHi(@Body UserInfoRequest req);

    /** The sign-up's profile, sent once the avatar step is done or skipped; answers the user's profile. */
    @POST("/signup/profile")
    Observable<ResponsesBean<ArticleBean>> submitProfile(@Body UserProfile profile);
}
