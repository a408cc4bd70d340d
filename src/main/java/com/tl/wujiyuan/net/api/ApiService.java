/*
 * Declares the HTTP endpoints the app calls as a Retrofit service interface, which Retrofit turns
 * into a working client at runtime. Each method's annotation sets the HTTP verb and a path
 * relative to the base URL. Its parameters become query strings (@Query, @QueryMap), path segments
 * (@Path), form fields (@Field) or a raw body (@Body), and the server reply is converted into the
 * declared bean type. Most methods return an RxJava Observable, so they need an RxJava call
 * adapter on the Retrofit instance, and no request is sent until the Observable is subscribed to.
 * refreshToken instead returns a plain Call, which sends nothing until execute() or enqueue() is
 * invoked on it. Many methods share the single "ZJservice" POST path and differ only by the "json"
 * string and the result type, so the caller's JSON payload selects what the server does.
 */
package com.tl.wujiyuan.net.api;

import com.tl.wujiyuan.bean.AboutusBean;
import com.tl.wujiyuan.bean.AgtAccOrderDetailBean;
import com.tl.wujiyuan.bean.AgtAccOrderListBean;
import com.tl.wujiyuan.bean.AgtCommentBean;
import com.tl.wujiyuan.bean.AgtSaleGoodsDetailBean;
import com.tl.wujiyuan.bean.AgtSaleOrderListBean;
import com.tl.wujiyuan.bean.AgtSalePayBean;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.BindBean;
import com.tl.wujiyuan.bean.ComActListBean;
import com.tl.wujiyuan.bean.ContinuePayBean;
import com.tl.wujiyuan.bean.DisctGoodsDetailBean;
import com.tl.wujiyuan.bean.ExpressInfoBean;
import com.tl.wujiyuan.bean.FullGiveGoodsDetailBean;
import com.tl.wujiyuan.bean.FullSubGoodsDetailBean;
import com.tl.wujiyuan.bean.GoBalanceBean;
import com.tl.wujiyuan.bean.GoGoodsDetailBean;
import com.tl.wujiyuan.bean.GoPinBean;
import com.tl.wujiyuan.bean.HotSearchBean;
import com.tl.wujiyuan.bean.MsgStateBean;
import com.tl.wujiyuan.bean.MyBrowBean;
import com.tl.wujiyuan.bean.PayBean;
import com.tl.wujiyuan.bean.PayOrderBean;
import com.tl.wujiyuan.bean.RectokenInfoBean;
import com.tl.wujiyuan.bean.RectokenKeFuInfoBean;
import com.tl.wujiyuan.bean.RefundReasonListBean;
import com.tl.wujiyuan.bean.TimTokenBean;
import com.tl.wujiyuan.bean.TourListBean;
import com.tl.wujiyuan.bean.TwoGroupGoodsDetailBean;
import com.tl.wujiyuan.bean.TwoGroupListBean;
import com.tl.wujiyuan.bean.UserLoginBean;
import com.tl.wujiyuan.bean.VersionBean;
import com.tl.wujiyuan.bean.WsGoodsDetailBean;
import com.tl.wujiyuan.bean.WsGoodsListBean;
import com.tl.wujiyuan.bean.bean.WsPfgTypeAdBean;
import com.tl.wujiyuan.bean.WscAndGoPayBean;
import com.tl.wujiyuan.bean.WscBalanceBean;
import com.tl.wujiyuan.bean.bean.ActInfoBean;
import com.tl.wujiyuan.bean.bean.AdInfoBean;
import com.tl.wujiyuan.bean.bean.AddressInfoBean;
import com.tl.wujiyuan.bean.bean.AgtSaleGoodsListBean;
import com.tl.wujiyuan.bean.bean.AgtSaleInfoBean;
import com.tl.wujiyuan.bean.bean.AliPayBean;
import com.tl.wujiyuan.bean.bean.AnswerBean;
import com.tl.wujiyuan.bean.bean.AnswerDetailBean;
import com.tl.wujiyuan.bean.bean.AppealDetailBean;
import com.tl.wujiyuan.bean.bean.AppealListBean;
import com.tl.wujiyuan.bean.bean.AppealTypeListBean;
import com.tl.wujiyuan.bean.bean.BaseMapBean;
import com.tl.wujiyuan.bean.bean.ChangeCartBean;
import com.tl.wujiyuan.bean.bean.CityBean;
import com.tl.wujiyuan.bean.bean.CollectBean;
import com.tl.wujiyuan.bean.bean.ComOrderListBean;
import com.tl.wujiyuan.bean.bean.ConfirmPayBean;
import com.tl.wujiyuan.bean.bean.FavoGoodsListBean;
import com.tl.wujiyuan.bean.bean.FullActShopListBean;
import com.tl.wujiyuan.bean.bean.FullGoodsListBean;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.bean.bean.GetShopCartListBean;
import com.tl.wujiyuan.bean.bean.GoodsCmtListBean;
import com.tl.wujiyuan.bean.bean.GoodsDetailBean;
import com.tl.wujiyuan.bean.bean.HeadUrlBean;
import com.tl.wujiyuan.bean.bean.HomeInfoBean;
import com.tl.wujiyuan.bean.bean.IsNoAgtSaleBean;
import com.tl.wujiyuan.bean.bean.LoginBean;
import com.tl.wujiyuan.bean.bean.MineInfoBean;
import com.tl.wujiyuan.bean.bean.MsgListBean;
import com.tl.wujiyuan.bean.bean.MyAddrListBean;
import com.tl.wujiyuan.bean.bean.MyCollectListBean;
import com.tl.wujiyuan.bean.bean.NgGoodsListBean;
import com.tl.wujiyuan.bean.bean.OrderDetailBean;
import com.tl.wujiyuan.bean.bean.OrderNumBean;
import com.tl.wujiyuan.bean.bean.PfgInfoBean;
import com.tl.wujiyuan.bean.bean.PfgInfoSecondBean;
import com.tl.wujiyuan.bean.bean.PfgTypeListBean;
import com.tl.wujiyuan.bean.bean.ProvinceBean;
import com.tl.wujiyuan.bean.bean.RecomGoodsListBean;
import com.tl.wujiyuan.bean.bean.RefreshTokenBean;
import com.tl.wujiyuan.bean.bean.SelectGoodsSku;
import com.tl.wujiyuan.bean.bean.SetMineInfoBean;
import com.tl.wujiyuan.bean.bean.ShopDetailBean;
import com.tl.wujiyuan.bean.bean.ShopGoodsListBean;
import com.tl.wujiyuan.bean.bean.TogetherSalePayBean;
import com.tl.wujiyuan.bean.bean.TownBean;
import com.tl.wujiyuan.bean.bean.TownIdBean;
import com.tl.wujiyuan.bean.bean.UploadGoodsImageListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /** 用户登录 **/
    @POST("store/login")
    Observable<LoginBean> userLogin(@Query("username") String username,
                        @Query("password") String password,
                                                  @Query("shopType") String shopType);

    /** 用户注册 **/
    @POST("api-u/users-anon/store/register")
    Observable<BaseMapBean> userRegister(@Query("loginName") String phone,
                                         @Query("smsCode") String smsCode,
                                         @Query("password") String password,
                                         @Query("tpassword") String confirmPassword,
                                         @Query("unicode") String unicode,
                                         @Query("key") String key,
                                                                 @Query("shopType") String shopType);

    /**
     * 刷新token
     */
    @POST("sys/refresh_token")
    Call<RefreshTokenBean> refreshToken(@Query("refresh_token") String refreshToken, @Query("shopType") String shopType, @Query("username") String username);

    /**
     * 发送验证码
     * @param phone
     * @return
     */
    @POST("api-n/notification-anon/codes")
    Observable<BaseMapBean> sendSmsCode(@Query("phone") String phone, @Query("shopType") String shopType);

    /****** 第三方登录检测 ******/
    @GET("api-u/wechat/app/login")
    Observable<UserLoginBean> thirdLogin(@QueryMap Map<String, Object> params);

    /****** 忘记密码校验 ******/
    @POST("ZJservice")
    Observable<BaseBean> forgetPasswordCheck(@Query("json") String json);

    //---------工作台------------
    /****** 检查版本 ******/
    @GET("api-b/version/user")
    Observable<VersionBean> getVersion(@Query("type") String type);

    /******  热门搜索查询 ******/
    @GET("api-b/hoserach")
    Observable<HotSearchBean> getHoSerach(@Query("type") String type);

    /******  获取主界面提示,社区管家与是否缴纳 ******/
    @GET("api-b/agtsale/in")
    Observable<IsNoAgtSaleBean> getIsNoAgtSale();


    //---------客服------------
    /******  获取融云的Token ******/
    @Headers("Content-Type:application/json")
    @POST("api-u/token/list")
    Observable<RectokenInfoBean> getRectokenInfo(@Body RequestBody requestBody);

    /******  获取融云的Token kefu ******/
    @POST("ZJservice")
    Observable<RectokenKeFuInfoBean> getRectokenInfoKefu(@Query("json") String json);

    /******  获取腾讯IMToken ******/
    @PUT("api-u/token")
    Observable<TimTokenBean> getUserSig();

    /******  更新腾讯IMToken ******/
    @GET("api-u/token")
    Observable<TimTokenBean> updateMemberSig();


    //---------个人中心------------
    /******  获取收货地址列表 ******/
    @GET("api-gr/address/list")
    Observable<MyAddrListBean> getMyAddrList(@QueryMap Map<String,Object> params);

    /******  获取收货地址详情 ******/
    @GET("api-gr/address/one")
    Observable<AddressInfoBean> getAddrDetail(@Query("addressId") String addressId);

    /******  添加收货地址 ******/
    @Headers("Content-Type:application/json")
    @POST("api-gs/address/add")
    Observable<BaseBean> addAddr(@Body RequestBody requestBody);

    /******  修改收货地址 ******/
    @Headers("Content-Type:application/json")
    @PUT("api-gs/address/update")
    Observable<BaseBean> modifyAddr(@Body RequestBody requestBody);

    /******  设置默认收货地址 ******/
    @PUT("api-gs/address/default")
    Observable<BaseBean> setDefaultAddr(@Query("addressId") String addressId);

    /******  删除收货地址 ******/
    @DELETE("api-gs/address/del")
    Observable<BaseBean> deleteAddr(@Query("addressId") String addressId);

    /******  获取个人信息 ******/
    @GET("api-u/users/info")
    Observable<MineInfoBean> getMineInfo();

    /******  修改个人信息 ******/
    @Headers("Content-Type:application/json")
    @PUT("api-u/customer/me")
    Observable<SetMineInfoBean> modifyUserInfo(@Body RequestBody requestBody);

    /******  上传头像 ******/
    @POST("api-f/store/image/logo")
    Observable<HeadUrlBean> uploadLogoImg(@Body RequestBody requestBody);

    /******  获取我的订单数量 ******/
    @GET("api-gr/order/group/num")
    Observable<OrderNumBean> getOrderNum();

    /******  获取我的浏览列表 ******/
    @GET("api-gr/browse/list")
    Observable<MyBrowBean> getMyBrowInfoList(@QueryMap Map<String, Object> params);

    /******  删除我的浏览 ******/
    @DELETE("api-gs/browse/{id}")
    Observable<BaseBean> deleteMyBrowInfo(@Path("id") String id);

    /******  获取我的收藏列表 ******/
    @GET("api-gr/collect/list")
    Observable<MyCollectListBean> getMyCollectList(@QueryMap Map<String, Object> params);

    /******  获取我的收藏商品列表 ******/
    @GET("api-gr/favo/carts")
    Observable<FavoGoodsListBean> getFavoGoodsList(@QueryMap Map<String, Object> params);

    /******  删除我的收藏 ******/
    @DELETE("api-gs/collect/{collectId}")
    Observable<BaseBean> deleteCollect(@Path("collectId") String collectId);

    /******  收藏商品 ******/
    @Headers("Content-Type:application/json")
    @POST("api-gs/collect")
    Observable<CollectBean> collect(@Body RequestBody requestBody);

    /******  获取广告列表 ******/
    @GET("api-gr/ad/user/list")
    Observable<AdInfoBean> getAd(@QueryMap Map<String, Object> params);

    /******  删除购物车商品 ******/
    @HTTP(hasBody = true, method = "DELETE", path = "/api-gs/cart")
    Observable<BaseBean> removeShopCart(@Body List<String> addressId);

    /******  更改购物车商品数量 ******/
    @PUT("api-gs/cart")
    Observable<ChangeCartBean> addShopCart(@QueryMap Map<String, Object> addressId);

    /******  加入购物车 ******/
    @POST("api-gs/cart")
    Observable<BaseBean> addCart(@Body List<SelectGoodsSku> str);

    /******  获取购物车列表 ******/
    @GET("api-gr/cart")
    Observable<GetShopCartListBean> getShopCartList();

    /******  获取地市信息 ******/
    @GET("api-b/address/city")
    Observable<CityBean> getCityInfo(@Query("provCode") String provCode);

    /******  获取省份信息 ******/
    @GET("api-b/address/province")
    Observable<ProvinceBean> getProvinceInfo();

    /****** 获取乡镇信息 ******/
    @GET("api-b/address/town")
    Observable<TownBean> getTownInfo(@Query("cityCode") String cityCode);

    /******  获取全部地址 ******/
    @GET("api-b/address/province")
    Observable<ProvinceBean> getAddressList();

    /******  用户反馈 ******/
    @Headers("Content-Type:application/json")
    @POST("api-b/feedBack")
    Observable<BaseBean> feedBack(@Body RequestBody requestBody);

    /******  投诉申诉 ******/
    @Headers("Content-Type:application/json")
    @POST("api-b/appealmsg")
    Observable<BaseBean> submitAppealMsg(@Body RequestBody requestBody);

    /******  获取申诉类型列表 ******/
    @GET("api-b/appealmsg/type")
    Observable<AppealTypeListBean> getAppealTypeList();

    /******  获取申诉列表 ******/
    @GET("api-b/appealmsg/user/list")
    Observable<AppealListBean> getAppealMsgList(@QueryMap Map<String, Object> params);

    /******  获取申诉详情 ******/
    @GET("api-b/appealmsg/info")
    Observable<AppealDetailBean> getAppealMsgDetail(@QueryMap Map<String, Object> params);

    /******  获取问答列表 ******/
    @GET("api-b/question/user/list")
    Observable<AnswerBean> getAnswerList(@Query("source") int source);

    //---------------------------物流------------------------------
    /******  获取物流信息 ******/
    @GET("api-gr/area/user/logistics")
    Observable<ExpressInfoBean> getExpressInfo(@Query("orderno") String orderno);

    //---权限信息
    /******  获取绑定信息 ******/
    @POST("api-u/users/binding")
    Observable<BindBean> getBindData();

    /******  绑定手机号 ******/
    @POST("api-u/users/binding/phone")
    Observable<BaseBean> bindPhone(@QueryMap Map<String, Object> params);

    /******  解绑手机号 ******/
    @POST("api-u/users/dismiss/phone")
    Observable<BaseBean> dismissPhone(@Query("phone") String phone);

    /******  绑定微信 ******/
    @POST("api-u/users/binding/wx")
    Observable<BaseBean> bindWx(@QueryMap Map<String, Object> params);

    /******  解绑微信 ******/
    @POST("api-u/users/dismiss/wx")
    Observable<BaseBean> dismissWx();

    /******  账号关闭或者开启 ******/
    @PUT("api-u/update/status")
    Observable<BaseBean> closeAccount(@Query("uuid") String uuid,@Query("status") int status);

    //---------商户------------
    /******  获取商家商品列表 ******/
    @GET("api-gr/operate/shop/goods")
    Observable<ShopGoodsListBean> getWsShopGoodsList(@QueryMap Map<String, Object> params);

    /******  获取商家/店铺（列表、搜索结果）详情 ******/
    @GET("api-gr/operate/shop/details")
    Observable<ShopDetailBean> getWsShopDetail(@QueryMap Map<String, Object> params);

    /******  上传图片 ******/
    @FormUrlEncoded
    @POST("api-f/goods/image")
    Observable<UploadGoodsImageListBean> uploadGoodsImg(@Query("shopId") String shopId, @Field("file") List<String> file);

    /******  获取店铺聊天签名 ******/
    @GET("api-u/shop/token")
    Observable<HeadUrlBean> getShopUserSig(@Query("shopId") String shopId);
    //---------晚购------------
    /******  获取晚购商家商品列表 ******/
    @GET("api-gr/goods/ng")
    Observable<NgGoodsListBean> getNgGoodsList(@QueryMap Map<String, Object> params);

    //--------满送------------
    /******  获取满送活动商家列表 ******/
    @GET("api-gr/home/full/shop")
    Observable<FullActShopListBean> getFullActShopList(@Query("towncode") String towncode,
                                                       @Query("pageNumber") int pageNumber,
                                                       @Query("searchKey") String searchKey);
    /******  获取满送商家商品列表 ******/
    @GET("api-gr/home/full/goods")
    Observable<FullGoodsListBean> getFullGoodsList(@Query("shopId") String shopId,
                                                   @Query("actId") String actId,
                                                   @Query("searchKey") String searchKey,
                                                   @Query("pageNumber") int pageNumber,
                                                   @Query("pageSize") int pageSize);

    //------Wscshop----------------
    /******  获取无菜市场查询列表 ******/
    @GET("api-gr/home/type/goods")
    Observable<WsGoodsListBean> getWsGoodsList(@Query("towncode") String towncode,
                                               @Query("pfgTypeId1") String pfgTypeId1,
                                               @Query("pfgTypeId2") String pfgTypeId2,
                                               @Query("searchKey") String searchKey,
                                               @Query("sortRule") int sortRule,
                                               @Query("sortOrder") int sortOrder,
                                               @Query("pageNumber") int pageNumber,
                                               @Query("pageSize") int pageSize);


    //-------微社区 一级信息--------------
    @GET("api-gr/goods/agt/first/level")
    Observable<AgtSaleInfoBean> getAgtSaleInfo(@QueryMap Map<String,Object> params);

    //去申请成为平台用户
    @POST("api-b/agtsale/apply")
    Observable<BaseBean> bindUser(@QueryMap Map<String, Object> params);



    //-------微社区 服务--------------
    //查询微社区精选商品列表
    @GET("api-gr/goods/agt/second/level")
    Observable<AgtSaleGoodsListBean> getAgtSaleGoodsList(@QueryMap Map<String, Object>  params);

    //微社区结算（跳转到微社区商品支付页面）
    @POST("api-gs/order/agtsale")
    Observable<GeneralBalanceBean> toAgtSaleBalance(@Body RequestBody requestBody);

    //微社区商品确认订单
    @POST("api-gs/confirm/agtsale")
    Observable<ConfirmPayBean> confirmAgtSale(@QueryMap Map<String, Object> params);

    //微社区商品支付
    @POST("ZJservice")
    Observable<AgtSalePayBean> toAgtSalePay(@Query("json") String json);

    //微社区详情,轮播图，积分
    @POST("ZJservice")
    Observable<AgtSaleGoodsDetailBean> getAgtSaleGoodsDetail(@Query("json") String json);

    //发表评论回复
    @POST("ZJservice")
    Observable<AgtCommentBean> getAgtComment(@Query("json") String json);

    //发起支付
    @POST("ZJservice")
    Observable<PayOrderBean> payAgtSaleOrder(@Query("json") String json);

    //提交商品评论
    @POST("ZJservice")
    Observable<BaseBean> orderGoodsCmt1(@Body RequestBody requestBody);

    //查询订单退款理由列表
    @POST("ZJservice")
    Observable<RefundReasonListBean> getRefundReasonList(@Query("json") String json);

    //查询微社区共用订单列表（非微社区特有接口，公用接口）
    @POST("ZJservice")
    Observable<AgtSaleOrderListBean> getAgtSaleOrderList(@Query("json") String json);

    //微社区确认收货
    @POST("api-gs/order/consignment/confirm")
    Observable<BaseBean> confirmAgtOrder(@Query("orderNo") String orderNo);

    //----特殊订单---
    //查询微社区共用账单（公用接口）
    @POST("ZJservice")
    Observable<AgtAccOrderListBean> getAgtAccOrderList(@Query("json") String json);
    //查询微社区共用账单详情（公用接口）
    @POST("ZJservice")
    Observable<AgtAccOrderDetailBean> getAgtAccOrderDetail(@Query("json") String json);

    //-------微社区end----------------

    //-------拼------------
    //拼投入流程
    @POST("ZJservice")
    Observable<GoPinBean> toGoPin(@Query("json") String json);

    //-------最新商品----------------
    //查询上架的跟团列表
    @GET("api-gr/goods/tour/list")
    Observable<TwoGroupListBean> getTwoGroupList(@QueryMap Map<String, Object> params);

    //跟团商品详情
    @POST("ZJservice")
    Observable<TwoGroupGoodsDetailBean> getTwoGroupGoodsDetail(@Query("json") String json);

    //拼详情
    @POST("ZJservice")
    Observable<GoGoodsDetailBean> getGoGoodsDetail(@Query("json") String json);

    //获取活动列表
    @POST("ZJservice")
    Observable<ComActListBean> getComActList(@Query("json") String json);

    //折扣商品详情
    @POST("ZJservice")
    Observable<DisctGoodsDetailBean> getDisctGoodsDetail(@Query("json") String json);

    //满送商品详情
    @POST("ZJservice")
    Observable<FullGiveGoodsDetailBean> getFullGiveGoodsDetail(@Query("json") String json);

    //满减商品详情
    @POST("ZJservice")
    Observable<FullSubGoodsDetailBean> getFullSubGoodsDetail(@Query("json") String json);

    //品归类 一级分类接口或单个分类显示
    @GET("api-gr/classify/exist/{towncode}")
    Observable<PfgInfoBean> getPfgInfo(@Path("towncode") String towncode,
                                                 @Query("type") int type);

    //品归类二级分类接口请求
    @GET("api-gr/classify/pft/second")
    Observable<PfgInfoSecondBean> getPfgInfoSecond(@QueryMap Map<String, Object> params);


    //无菜市场一级分类
    @GET("api-gr/classify/secondary/{towncode}")
    Observable<PfgTypeListBean> getPfgTypeList(@Path("towncode") String towncode,
                                               @Query("pfgtypeid1") String pfgtypeid1,
                                               @Query("type") int type);

    //无菜市场推荐商品
    @GET("api-gr/home/oki/recom/goods")
    Observable<RecomGoodsListBean> getWsRecomGoodsList(@Query("towncode") String towncode,
                                                       @Query("pfgTypeId1") String pfgTypeId1,
                                                       @Query("searchKey") String searchKey,
                                                       @Query("pageNumber") int pageNumber,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("type") int type);

    //首页信息加载
    @GET("api-gr/home/info")
    Observable<HomeInfoBean> getWsMainInfo(@QueryMap Map<String, Object> params);

    //首页活动商品
    @GET("api-gr/home/act/goods")
    Observable<ActInfoBean> getActInfo(@QueryMap Map<String, Object> params);

    //获取商品详情
    @POST("ZJservice")
    Observable<WsGoodsDetailBean> getWsGoodsDetail(@Query("json") String json);

    //跟团商品详情
    @GET("api-gr/goods/tour/details")
    Observable<GoodsDetailBean> getTourDetails(@QueryMap Map<String, Object> params);

    //通用商品跳转到订单确认界面,涉及微社区规则校验check
    @Headers("Content-Type:application/json")
    @POST("api-gs/order/common")
    Observable<GeneralBalanceBean> toGeneralBalance(@Body RequestBody requestBody);

    //获取通用商品的最新成交
    @GET("api-gr/order/list")
    Observable<ComOrderListBean> getComOrderList(@QueryMap Map<String, Object> params);

    //查询通用商品的规格库存详情
    @GET("api-gr/goods/details")
    Observable<GoodsDetailBean> getGoodsDetails(@QueryMap Map<String, Object> params);

    //获取商品评论列表
    @GET("api-gr/goodscCmt/list")
    Observable<GoodsCmtListBean> getGoodsCmtList(@QueryMap Map<String, Object> params);

    //获取支付宝支付参数
    @POST("api-gs/wxspay/appPayOrder")
    Observable<AliPayBean> aliPay(@Query("money") String money,
                                  @Query("orderNo")String orderNo);

    //获取微信支付参数
    @POST("api-gs/wxspay/wxAppPrepayid")
    Observable<PayBean> pay(@Query("money") String money,
                            @Query("orderNo")String orderNo,
                            @Query("type")String type);

    //通用商品确认订单
    @POST("api-gs/confirm/common")
    Observable<ConfirmPayBean> confirmCommon(@QueryMap Map<String, Object> params);

    //拼商品确认订单
    @POST("api-gs/confirm/go")
    Observable<ConfirmPayBean> confirmGo(@QueryMap Map<String, Object> params);

    //满送商品确认订单
    @POST("api-gs/confirm/sendfull")
    Observable<ConfirmPayBean> confirmSendFull(@QueryMap Map<String, Object> params);

    //满减商品确认订单
    @POST("api-gs/confirm/special")
    Observable<ConfirmPayBean> confirmSpecial(@QueryMap Map<String, Object> params);

    //限时购商品确认订单
    @POST("api-gs/confirm/timelimit")
    Observable<ConfirmPayBean> confirmTimeLimit(@QueryMap Map<String, Object> params);

    //团长一起卖商品确认订单
    @POST("api-gs/confirm/together")
    Observable<ConfirmPayBean> confirmTogether(@QueryMap Map<String, Object> params);

    //跟团商品确认订单
    @POST("api-gs/confirm/tour")
    Observable<ConfirmPayBean> confirmTour(@QueryMap Map<String, Object> params);

    //获取该笔订单的支付参数
    @POST("ZJservice")
    Observable<WscAndGoPayBean> toWscPay(@Query("json") String json);

    //申请退款
    @Headers("Content-Type:application/json")
    @POST("api-gs/order/request/refund")
    Observable<BaseBean> applyOrderRefund(@Body RequestBody requestBody);

    //我的订单详情
    @GET("api-gr/order/info")
    Observable<OrderDetailBean> getOrderDetail(@Query("orderNo") String orderNo);

    //提交订单
    @Headers("Content-Type:application/json")
    @POST("api-gs/order")
    Observable<WscBalanceBean> toWscBalance(@Body RequestBody requestBody);

    //拼商品支付
    @POST("ZJservice")
    Observable<WscAndGoPayBean> toGoPay2(@Query("json") String json);

    //满送商品跳转到订单确认界面,涉及微社区规则校验
    @Headers("Content-Type:application/json")
    @POST("api-gs/order/sendfull")
    Observable<GeneralBalanceBean> toFullGiveBalance(@Body RequestBody requestBody);

    //查询用户购买的信息,满减,校验库存
    @Headers("Content-Type:application/json")
    @POST("api-gs/order/special")
    Observable<GeneralBalanceBean> toFullReduceBalance(@Body RequestBody requestBody);

    //拼商品跳转到订单确认界面,涉及微社区规则校验
    @Headers("Content-Type:application/json")
    @POST("api-gs/order/go")
    Observable<GeneralBalanceBean> toGroupBalance(@Body RequestBody requestBody);

    //团长一起卖跳转到订单确认界面,涉及微社区规则校验
    @Headers("Content-Type:application/json")
    @POST("api-gs/order/together")
    Observable<TogetherSalePayBean> togetherSalePay(@Body RequestBody requestBody);

    //限时购跳转到订单确认界面,涉及微社区规则校验
    @Headers("Content-Type:application/json")
    @POST("api-gs/order/timelimit")
    Observable<GeneralBalanceBean> toLimitBalance(@Body RequestBody requestBody);

    //跟团商品跳转到订单确认界面,涉及微社区规则校验
    @Headers("Content-Type:application/json")
    @POST("api-gs/order/tour")
    Observable<GeneralBalanceBean> toTourBalance(@Body RequestBody requestBody);

    //返回跟团商品支付所需要的参数
    @POST("ZJservice")
    Observable<WscAndGoPayBean> toTourPay(@Query("json") String json);

    //分类广告
    @GET("api-gr/home/ad/type")
    Observable<WsPfgTypeAdBean> getWsPfgTypeAd(@Query("towncode") String towncode,
                                                @Query("pfgTypeId1") String pfgTypeId1);

    //继续支付
    @POST("ZJservice")
    Observable<ContinuePayBean> continuePay(@Query("json") String json);

    //取消订单
    @POST("api-gs/order/cancel")
    Observable<BaseBean> cancelOrder(@Query("orderNo") String orderNo);

    //确认收货
    @POST("api-gs/order/confirm")
    Observable<BaseBean> confirmOrder(@Query("orderNo") String orderNo);

    //商品评论
    @Headers("Content-Type:application/json")
    @POST("api-gs/goodscmt")
    Observable<BaseBean> orderGoodsCmt(@Body RequestBody requestBody);

    //拼商品结算
    @POST("ZJservice")
    Observable<GoBalanceBean> toGoBalance(@Query("json") String json);

    //删除系统消息
    @POST("ZJservice")
    Observable<BaseBean> deleteSystemMsg(@Query("json") String json);

    //问答详情
    @GET("api-b/question/user/info")
    Observable<AnswerDetailBean> getAnswerDetail(@Query("questionId") String questionId);

    //关于我们
    @POST("ZJservice")
    Observable<AboutusBean> getAboutus(@Query("json") String json);

    //获取消息未读状态
    @GET("api-b/message/user/read/count")
    Observable<MsgStateBean> getMsgState();

    //分页获取系统通知
    @GET("api-b/message/user/message/list")
    Observable<MsgListBean> getSystemMsgList(@QueryMap Map<String, Object> params);

    //标记消息已读
    @GET("api-b/message/info")
    Observable<BaseBean> upMsgState(@Query("id") String id);

    //全部消息标记已读
    @GET("api-b/message/all/read")
    Observable<BaseBean> upMsgStateAll();

    //清空我的浏览记录
    @DELETE("api-gs/browse/delall")
    Observable<BaseBean> deleteMyAllBrowInfo();

    //登陆页面，获取镇id
    @GET("api-b/backend-anon/town/code")
    Observable<TownIdBean> getTownId(@Query("province") String province,
                                     @Query("city") String city,
                                     @Query("town") String town);

    //获取跟团成员信息
    @GET("api-gr/order/tour/group/info")
    Observable<TourListBean> getTourMember(@QueryMap Map<String, Object> params);

    //忘记密码
    @PUT("api-u/users-anon/forget/password")
    Observable<BaseBean> forgetPassword(@QueryMap Map<String, Object> params);
}
