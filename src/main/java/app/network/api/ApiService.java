package app.network.api;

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
import app.remote.model.RecordBean;
import app.remote.model.EntryBean;
import app.remote.model.ResponsesBean;
import app.remote.model.ItemListBean;
import app.remote.model.CounterBean;
import app.remote.model.ArticleBean;
import app.remote.model.KeyValueBean;
import app.remote.model.RangeStats;
import app.remote.model.NameValueBean;
import app.remote.model.CodeBean;
import app.remote.model.OrderBean;
import app.remote.model.TextRecord;
import app.remote.model.GoodsBean;
import app.remote.model.ChoicePair;
import app.remote.model.OrderItemBean;
import app.remote.model.CommentBean;
import app.remote.model.ImageBean;
import app.remote.model.OptionBean;
import app.remote.model.OrderStatusBean;
import app.remote.model.ElementBean;
import app.remote.model.ProfileItemBean;

import java.util.List;

import n.i0;

import q.u.j_2;
import q.u.m_2;
import q.u.o_2;

/**
 * Each method binds one server path, given as an opaque string in its annotation. Methods whose
 * paths share a first segment sit under the same prefix. Every call yields a j.b.b wrapping
 * ResponsesBean, and the generic argument is the payload type the response is read into.
 */
public interface ApiService {

    /**
     * A raw ResponsesBean carries no typed payload, so callers of this method and the others
     * declared this way can only inspect the envelope.
     */
    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/h-ztisCF7_xn79Vcm4yWKDcpZH5tgio1kkZGY_yCuQ8=")
    j.b.b<ResponsesBean> addFeedback(@q.u.a FeedbackRequest req);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/PB32txJrefg3FhEUXGRCOfoMR6sQQj7wldnw3GwZSfc=")
    j.b.b<ResponsesBean> changePwd(@q.u.a ChangePwdRequest req);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R26SIlHPpIybivyGAuJ6M-0=")
    j.b.b<ResponsesBean> bindPhone(@q.u.a BindPhoneRequest req);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/HQDCktIjjRbZMUd8dPX2R2RC7pBZhIpUvd7CEJiq8kk=")
    j.b.b<ResponsesBean> editUserInfo(@q.u.a EditUserInfoRequest req);


    /**
     * Takes the same ArticleBean type that userSetting returns, so a fetched setting object can be
     * edited and sent back as is.
     */
    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/MqSAMrML-ztxDUHqQwWy7ycflhqSXuhb9jLAMDxgx6Q=")
    j.b.b<ResponsesBean> saveUserSetting(@q.u.a ArticleBean req);


    /**
     * Takes no argument, so the caller supplies nothing beyond the path.
     */
    @m_2("/HVREsVQPXKWZsbymijucTg==/N_Ah-Aw7Q4vjsDzQN4lkNQ==")
    j.b.b<ResponsesBean<RangeStats>> wallet();


    /**
     * Shares OptInfoRequest with cancelOptInfo. The two differ only by path, so the same request
     * object fits either call.
     */
    @m_2("/HVREsVQPXKWZsbymijucTg==/CtVl80I7HcY1B31qvQ9l5g==")
    j.b.b<ResponsesBean> optInfo(@q.u.a OptInfoRequest req);

    @m_2("/WNWoleb94At1vtDVf9LL3w==/6hMYgPsbZNO3sycE-lrL_g==")
    j.b.b<ResponsesBean<List<CommentBean>>> list_comment(@q.u.a CommentListRequest req);


    /**
     * The payload is a boxed Boolean, so null is possible and is not the same as false.
     */
    @m_2("/vwdMAnpngDlSLJW0zeJ4YQ==/SHkdpXOU19hhxuY6YDk4dg==")
    j.b.b<ResponsesBean<Boolean>> checkFollow(@q.u.a CheckFollowRequest req);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/DlRcMSd5R91LgOSwIgmZvRKfXVtJDARl8GXnu5riQW8=")
    j.b.b<ResponsesBean> applicationLogOut(@q.u.a LogOutRequest req);

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/b7LarC3CBE9pLgDgc7yxQ3ogZOdlrppDttbCUaLxBc4=")
    j.b.b<ResponsesBean<ChoicePair>> choiceList(@q.u.a ChoiceListRequest req);

    @m_2("/HVREsVQPXKWZsbymijucTg==/6-cUIY2VAzn76I0aWd6VDA==")
    j.b.b<ResponsesBean<List<OrderItemBean>>> order(@q.u.a OrderRequest req);


    @m_2("/vwdMAnpngDlSLJW0zeJ4YQ==/Md6mcFHuNgtKPRtHE1PGyA==")
    j.b.b<ResponsesBean<List<OrderStatusBean>>> check_order(@q.u.a CheckOrderRequest req);

    @m_2("/gK8pHk5NfNabKC7_04G0uQ==/cmZr1KAgIZzjGvFRoYwiBw==")
    j.b.b<ResponsesBean> apple_order(@q.u.a AppleOrderRequest req);

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/OIiSmBFIZOPLaWRFT2GBDSErcI8scepWDFxB2TZk3ME=")
    j.b.b<ResponsesBean<KeyValueBean>> client(@q.u.a ClientRequest req);

    /**
     * Both segments of this path are the same string. Keep it exactly as written, like every path
     * here.
     */
    @m_2("/vwdMAnpngDlSLJW0zeJ4YQ==/vwdMAnpngDlSLJW0zeJ4YQ==")
    j.b.b<ResponsesBean> submitAction(@q.u.a ActionRequest req);

    @m_2("/WNWoleb94At1vtDVf9LL3w==/0UH-BySl6K_6uUwqphfApSJNNFPkXDTPyZALcVbEhXQ=")
    j.b.b<ResponsesBean<List<ImageBean>>> imageList(@q.u.a ImageListRequest req);

    @m_2("/WNWoleb94At1vtDVf9LL3w==/h55cx4Z2NDMz96ccnmX6zuvnFCGNlQM5--iNGlnelQw=")
    j.b.b<ResponsesBean<List<GoodsBean>>> goodsList();

    @m_2("/Ka_oD7z2x6WKVd5intQx2w==/vyVCWTXykVC0UDfyMQiFlCErcI8scepWDFxB2TZk3ME=")
    j.b.b<ResponsesBean<ItemListBean>> itemList(@q.u.a ItemListRequest req);

    /**
     * The element type here is h.m.a.o.e_2 rather than one of the app.remote.model beans used
     * elsewhere.
     */
    @m_2("/WNWoleb94At1vtDVf9LL3w==/3pbuJ3NWOQtqbnbdwKKsaAwL1ahidOAj8c1t_PZdDFU=")
    j.b.b<ResponsesBean<List<h.m.a.o.e_2>>> dataList(@q.u.a DataListRequest req);

    @m_2("/HVREsVQPXKWZsbymijucTg==/utK9ivCJCuM0ZqQ3FlwQ8Q==")
    j.b.b<ResponsesBean> cancelOptInfo(@q.u.a OptInfoRequest req);

    @m_2("/gK8pHk5NfNabKC7_04G0uQ==/PfILRshS5jwoh8cbmLprOA==")
    j.b.b<ResponsesBean<List<OptionBean>>> optionList();

    /**
     * The escaped quotes are part of the value, so the name string itself reads image";
     * filename="image. Keep the quotes intact when editing it.
     */
    @j_2
    @m_2("/WNWoleb94At1vtDVf9LL3w==/32-VgRY-r-H6ETsbDOOtO5RVbMrAdD2O90GHaEOyZDU=")
    j.b.b<ResponsesBean<ImageBean>> uploadImage(@o_2("image\"; filename=\"image") i0 body);

    /**
     * Uses the same quoted-name form as uploadImage, with icon in both places. Unlike uploadImage,
     * it returns no typed payload.
     */
    @j_2
    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/5DEuhTnF6QIbr1dpMe9E1yErcI8scepWDFxB2TZk3ME=")
    j.b.b<ResponsesBean> uploadIcon(@o_2("icon\"; filename=\"icon") i0 body);

    /**
     * The payload is a boxed Integer, so it may be null when the envelope holds no value.
     */
    @m_2("/Ka_oD7z2x6WKVd5intQx2w==/ab6Q-23A8_RunIyJKUGCQg==")
    j.b.b<ResponsesBean<Integer>> totalCount();

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/CJ_fX81XtZvszgau1eslErQGo9s5SAZZ2FBISWtZEA4=")
    j.b.b<ResponsesBean<List<TextRecord>>> textRecordList();

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/ZA_lqvxMPW4USdHmtJTvow==")
    j.b.b<ResponsesBean<List<EntryBean>>> entryList();

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/xpwV4wuLKIMNzqryET-jsg==")
    j.b.b<ResponsesBean<List<ElementBean>>> elementList(@q.u.a ElementListRequest req);

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/VT9jJH7sVoqDoyvPlx-C249C3nL8v-EQyzdw-YNsiMU=")
    j.b.b<ResponsesBean<CounterBean>> counter(@q.u.a CounterRequest req);

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/aGGuIjDa5hDWZu3oigtB6SErcI8scepWDFxB2TZk3ME=")
    j.b.b<ResponsesBean<CodeBean>> code();

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/0F3ZQyA3eWCZ2IeqD-sQfPNLbGxJf-5qf5wndh771ig=")
    j.b.b<ResponsesBean<NameValueBean>> nameValue(@q.u.a NameValueRequest req);

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/78UXxNydKAx3HdacR2yFrqLi_ckhdUFA4PmdchEdHbA=")
    j.b.b<ResponsesBean<List<ProfileItemBean>>> profileItemList();

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/cowIkZgBF7IVTw-WJSryeZydnVJVRSGR_U4JqLLrc8Q=")
    j.b.b<ResponsesBean<List<RecordBean>>> recordList(@q.u.a RecordListRequest req);

    @m_2("/qmTsiuPPBbKiT0GuxRKwIg==/wG3Zhr5TvL7Ztb7XpumaJg==")
    j.b.b<ResponsesBean<OrderBean>> orderInfo();

    @m_2("/a5Mlk2ZZCEjuYTJEmuOQSA==/zThBM6Ciw1zdcGLlLcV0rQ==")
    j.b.b<ResponsesBean<ArticleBean>> userSetting();


}
