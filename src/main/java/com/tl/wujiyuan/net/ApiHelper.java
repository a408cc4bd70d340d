/*
 * Declares the app's server calls as one interface, each returning an RxJava Observable of a
 * response bean that callers subscribe to for the result. Arguments are plain Strings, ints and
 * booleans, lists of beans or Strings, or Files. Nothing is stored between calls, and the
 * declarations impose no order in which the calls must be made. Several calls share a return type,
 * so the bean class alone does not tell which call produced it.
 */
package com.tl.wujiyuan.net;

import com.tl.wujiyuan.adapter.SubGoodsList;
import com.tl.wujiyuan.bean.AboutusBean;
import com.tl.wujiyuan.bean.AgtAccOrderDetailBean;
import com.tl.wujiyuan.bean.AgtAccOrderListBean;
import com.tl.wujiyuan.bean.AgtCommentBean;
import com.tl.wujiyuan.bean.AgtSaleGoodsDetailBean;
import com.tl.wujiyuan.bean.AgtSaleOrderListBean;
import com.tl.wujiyuan.bean.AgtSalePayBean;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.BindBean;
import com.tl.wujiyuan.bean.BuyGoods;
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
import com.tl.wujiyuan.bean.LocationMsg;
import com.tl.wujiyuan.bean.MsgStateBean;
import com.tl.wujiyuan.bean.MyBrowBean;
import com.tl.wujiyuan.bean.PayBean;
import com.tl.wujiyuan.bean.PayOrderBean;
import com.tl.wujiyuan.bean.RectokenInfoBean;
import com.tl.wujiyuan.bean.RectokenKeFuInfoBean;
import com.tl.wujiyuan.bean.RefundReasonListBean;
import com.tl.wujiyuan.bean.TimTokenBean;
import com.tl.wujiyuan.bean.ToComGoods;
import com.tl.wujiyuan.bean.TourListBean;
import com.tl.wujiyuan.bean.bean.TownIdBean;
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
import com.tl.wujiyuan.bean.bean.SelectGoodsSku;
import com.tl.wujiyuan.bean.bean.SetMineInfoBean;
import com.tl.wujiyuan.bean.bean.ShopDetailBean;
import com.tl.wujiyuan.bean.bean.ShopGoodsListBean;
import com.tl.wujiyuan.bean.bean.TogetherSalePayBean;
import com.tl.wujiyuan.bean.bean.TownBean;
import com.tl.wujiyuan.bean.bean.UploadGoodsImageListBean;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface ApiHelper {

    /**
     * Returns BaseMapBean, the same type as userRegister, while the related forgetPasswordCheck
     * and forgetPassword return plain BaseBean.
     */
    Observable<BaseMapBean> sendSmsCode(String phone, String type, String areaCode);

    Observable<BaseBean> forgetPasswordCheck(String phone, String type);

    /**
     * The new password is passed twice, as rePwd and confirmPwd; nothing in this declaration
     * compares the two values.
     */
    Observable<BaseBean> forgetPassword(String phone, String rePwd, String confirmPwd, String code, String areaCode);

    Observable<LoginBean> userLogin(String account, String password);

    /**
     * num and ac are plain ints with no range fixed here; the reply is a ChangeCartBean, unlike
     * addCart, which takes a list of SelectGoodsSku and returns BaseBean.
     */
    Observable<ChangeCartBean> addShopCart(String shopId, String goodsId, String skuId, int num, int ac);

    Observable<TimTokenBean> getUserSig();

    Observable<AdInfoBean> getAd(int position, int contentId, int positionId, int size, String areaCode);

    Observable<BindBean> getBindData();

    Observable<IsNoAgtSaleBean> getIsNoAgtSale(String userId);

    Observable<AppealDetailBean> getAppealMsgDetail(String id, String type);

    Observable<RefundReasonListBean> getRefundReasonList();

    Observable<AppealTypeListBean> getAppealTypeList(String userId);

    /**
     * Overloaded with the three-argument getTownId below; both return the same imported TownIdBean
     * type, and the second one adds areaId.
     */
    Observable<TownIdBean> getTownId(String userId, String shopId);

    Observable<com.tl.wujiyuan.bean.bean.TownIdBean> getTownId(String userId, String shopId, String areaId);

    Observable<MineInfoBean> getMineInfo();

    Observable<MsgStateBean> getMsgState(String userId);

    Observable<GetShopCartListBean> getShopCartList(String userId, String shopId);

    /**
     * ids is a list, so one call can name several cart entries, whereas deleteAddr takes its ids
     * as a single String.
     */
    Observable<BaseBean> removeShopCart(String userId, String shopId, List<String> ids);

    Observable<RectokenKeFuInfoBean> getRectokenInfoKefu();

    /**
     * Unlike getRectokenInfoKefu, which takes no arguments, this variant takes a boolean and a
     * list of area ids.
     */
    Observable<RectokenInfoBean> getRectokenInfo(boolean flag, List<String> areaId);

    Observable<HomeInfoBean> getWsMainInfo(String shopId);

    Observable<BaseBean> addCart(List<SelectGoodsSku> goodsSkus);

    /**
     * goods is an int here, while most goods ids elsewhere in this interface are Strings, so
     * callers must convert before calling.
     */
    Observable<GoodsDetailBean> getGoodsDetails(String userId, String shopId, int goods, String chatRoomId);

    Observable<ActInfoBean> getActInfo(String userId, String shopId, String areaId, String kg, int type, int page);

    Observable<PfgTypeListBean> getPfgTypeList(String id, String shopId, int goodsId);

    Observable<WsGoodsDetailBean> getWsGoodsDetail(String shopId, String goodsId);

    /**
     * Same parameter shape as getAgtSaleGoodsList and getWsShopGoodsList: sort and page as ints
     * and flag as a boolean, but each call returns its own bean type.
     */
    Observable<WsGoodsListBean> getWsGoodsList(String shopId, String typeId, String userId, String title, int sort, boolean flag, int page);

    Observable<HotSearchBean> getHoSerach(String id);

    Observable<NgGoodsListBean> getNgGoodsList(String typeId, String userId, String distinctName, int page);

    /**
     * Arguments run phone, password, smsCode, confirmPassword, key, while bindPhone takes code
     * before password; both are all Strings, so a swapped order still compiles.
     */
    Observable<BaseMapBean> userRegister(String phone,String password,String smsCode,String confirmPassword,String key);

    Observable<UserLoginBean> thirdLogin(String openId,String mobile,String type,String nickName,String headUrl);

    Observable<VersionBean> getVersion();

    /**
     * Takes userId explicitly, whereas bindPhone and bindWx take no user id at all.
     */
    Observable<BaseBean> bindUser(String userId,String userPhone,String password,String code,String key);

    Observable<BaseBean> bindPhone(String phone,String key, String code, String password, String surePassword);

    Observable<BaseBean> bindWx(String openId, String unionid);

    Observable<BaseBean> dismissPhone(String phone);

    Observable<BaseBean> dismissWx();

    Observable<BaseBean> closeAccount(String userId, int type);

    /**
     * Returns ProvinceBean, the same type as getAddressList, so both replies are read through one
     * bean class.
     */
    Observable<ProvinceBean> getProvinceInfo();

    Observable<ProvinceBean> getAddressList();


    Observable<CityBean> getCityInfo(String areaCode);

    Observable<LocationMsg> getLocationMsg(String latitude, String longitude);

    Observable<TownBean> getTownInfo(String areaId);

    /**
     * Takes the province, area, city and county ids together, with size and page as the only ints.
     */
    Observable<ComActListBean> getComActList(int size, String provinceId, String areaId, String cityId, String countyId, int page);

    Observable<WsPfgTypeAdBean> getWsPfgTypeAd(String shopId, String modelId);

    Observable<TwoGroupListBean> getTwoGroupList(String chatRoomId, int page);

    Observable<TwoGroupGoodsDetailBean> getTwoGroupGoodsDetail(String shopId, String id, String goodId);

    Observable<DisctGoodsDetailBean> getDisctGoodsDetail(String shopId, String item);

    Observable<GoGoodsDetailBean> getGoGoodsDetail(String shopId, String item);

    Observable<ShopDetailBean> getWsShopDetail(String shopId, String userId, String type);

    Observable<PfgInfoBean> getPfgInfo(String shopId, int verticalModal);

    Observable<FullSubGoodsDetailBean> getFullSubGoodsDetail(String shopId, String item);

    Observable<PfgInfoSecondBean> getPfgInfoSecond(String type, String provinceId, String channel);

    Observable<TimTokenBean> updateMemberSig(String title);

    Observable<HeadUrlBean> getShopUserSig(String id);

    Observable<FullGoodsListBean> getFullGoodsList(String shopId, String typeId, String userId, String title, int id);

    Observable<FullGiveGoodsDetailBean> getFullGiveGoodsDetail(String shopId, String goodsId);

    /**
     * activeId and page are ints, while the shop, type and name filters are Strings.
     */
    Observable<RecomGoodsListBean> getWsRecomGoodsList(String shopId, String typeId, String distinctName, int activeId, int page);

    /**
     * toWscBalance, toGoBalance and the GeneralBalanceBean calls below share the leading userId,
     * shopId and goodsList arguments; toGoPin inserts actId and groupId before the list, and
     * toTourBalance adds productId and packageId after it.
     */
    Observable<WscBalanceBean> toWscBalance(String userId, String shopId, List<BuyGoods> goodsList);

    Observable<GoBalanceBean> toGoBalance(String userId, String shopId, List<BuyGoods> goodsList);

    Observable<GoPinBean> toGoPin(String userId, String shopId, String actId, String groupId, List<BuyGoods> goodsList);

    /**
     * Same eight-argument shape as toTourPay except the seventh, throughSalesType here and
     * activeMonetary there; both return WscAndGoPayBean.
     */
    Observable<WscAndGoPayBean> toWscPay(List<BuyGoods> goodsList, String shopId, String addressId, String businessOrderId, String orderType, String remark, String throughSalesType, String payType);

    Observable<WscAndGoPayBean> toTourPay(List<BuyGoods> goodsList, String shopId, String addressId, String businessOrderId, String orderType, String remark, String activeMonetary, String payType);

    /**
     * Drops businessOrderId and orderType from the toWscPay shape but still returns
     * WscAndGoPayBean.
     */
    Observable<WscAndGoPayBean> toGoPay2(List<BuyGoods> goodsList, String shopId, String addressId, String remark, String throughSalesType, String payType);

    /**
     * One of seven calls returning GeneralBalanceBean: toGroupBalance, toAgtSaleBalance,
     * toGeneralBalance, toLimitBalance, toTourBalance, toFullGiveBalance and toFullReduceBalance.
     */
    Observable<GeneralBalanceBean> toGroupBalance(String userId, String shopId, List<BuyGoods> goodsList);

    Observable<TogetherSalePayBean> togetherSalePay(String userId, String shopId, List<BuyGoods> goodsList);

    Observable<OrderDetailBean> getOrderDetail(String userId, String id, String type);

    Observable<ExpressInfoBean> getExpressInfo(String expressCode, String expressOrderId);

    Observable<BaseBean> confirmOrder(String userId, String id);

    Observable<MsgListBean> getSystemMsgList(String userId, int page);

    /**
     * Takes an int id, while deleteSystemMsg takes its id as a String; upMsgStateAll needs only
     * the user id.
     */
    Observable<BaseBean> upMsgState(String userId, int id);

    Observable<BaseBean> upMsgStateAll(String userId);

    Observable<BaseBean> deleteSystemMsg(String userId, String id);

    Observable<TourListBean> getTourMember(String userId, int page, String cardStatus);

    Observable<BaseBean> feedBack(String userId, String userName, String question, String messageImage);

    /**
     * status is an int here, while getAgtSaleOrderList takes status as a String and
     * getComOrderList takes it as an int with shopId last.
     */
    Observable<AgtAccOrderListBean> getAgtAccOrderList(String userId, String agentWechatUserProfileId, int status);

    Observable<AgtAccOrderDetailBean> getAgtAccOrderDetail(String userId, String orderId, String type);

    Observable<BaseBean> confirmAgtOrder(String userId, String orderId);

    Observable<AgtCommentBean> getAgtComment(String userId, String orderId);

    Observable<AgtSaleGoodsDetailBean> getAgtSaleGoodsDetail(String shopId, String goodsId);

    Observable<AgtSaleGoodsListBean> getAgtSaleGoodsList(String shopId, String typeId, String userId, String title, int sort, boolean flag, int page);

    Observable<AgtSaleInfoBean> getAgtSaleInfo(String userId, String shopId, String type);

    Observable<AgtSaleOrderListBean> getAgtSaleOrderList(String userId, String status, int page);

    Observable<ComOrderListBean> getComOrderList(String userId, int status, int type, int page, String shopId);

    Observable<FavoGoodsListBean> getFavoGoodsList(String userId, String shopId, String typeId, int sort, String title, int page);

    Observable<AppealListBean> getAppealMsgList(String userId, int type, int page);

    Observable<AnswerBean> getAnswerList();

    Observable<AnswerDetailBean> getAnswerDetail(String id);

    /**
     * status is the only int among eleven arguments, and the rest are Strings in a fixed order, so
     * a swapped pair still compiles.
     */
    Observable<BaseBean> addAddr(String userId,String username,String mobile,String provinceName,String cityName,String districeName,String townName,String areaName,String address,String remark,int status);

    /**
     * Takes the same eleven arguments as addAddr, preceded by addressId.
     */
    Observable<BaseBean> modifyAddr(String addressId,String userId,String username,String mobile,String provinceName,String cityName,String districeName,String townName,String areaName,String address,String remark,int status);

    Observable<MyAddrListBean> getMyAddrList(String userId, int page);

    Observable<AddressInfoBean> getAddrDetail(String addressId);

    /**
     * ids is one String, not a list, and comes before userId, unlike the other calls here, which
     * put userId first.
     */
    Observable<BaseBean> deleteAddr(String ids, String userId);

    Observable<BaseBean> setDefaultAddr(String status, String userId);

    Observable<OrderNumBean> getOrderNum();

    Observable<AboutusBean> getAboutus(String isFrom);

    Observable<MyCollectListBean> getMyCollectList(String userId, int type, int page);

    Observable<BaseBean> deleteCollect(String collectId);

    Observable<MyBrowBean> getMyBrowInfoList(String userId, int page);

    /**
     * Takes isAll and an id, while deleteMyAllBrowInfo takes no arguments.
     */
    Observable<BaseBean> deleteMyBrowInfo(String isAll, String id);

    Observable<BaseBean> deleteMyAllBrowInfo();

    /**
     * Overloaded by arity with the three-argument name, phone and sex form below; both return
     * SetMineInfoBean.
     */
    Observable<SetMineInfoBean> modifyUserInfo(String name, String value);

    Observable<SetMineInfoBean> modifyUserInfo(String name, String phone, String sex);

    Observable<ShopGoodsListBean> getWsShopGoodsList(String shopId, String typeId, String userId, String title, int sort, boolean flag, int page);

    /**
     * flag is a boolean, and type, shopId and goodsId are Strings.
     */
    Observable<CollectBean> collect(String type, String shopId, String goodsId, boolean flag);

    Observable<AliPayBean> aliPay(String areaCode, String aliOrderId);

    /**
     * amount is the only int; status, ids, outerTradeNo and payWay are all Strings.
     */
    Observable<ConfirmPayBean> confirmPay(String status, String userId, String orderId, String outerTradeNo, String payWay, int amount);

    /**
     * Shares outerTradeNo and payWay with pay below, and adds type; the two calls return different
     * beans, ContinuePayBean and PayBean.
     */
    Observable<ContinuePayBean> continuePay(String outerTradeNo, String payWay, String type);

    Observable<BaseBean> cancelOrder(String orderId, String who);

    /**
     * payload is a list of SubGoodsList, a type from the adapter package rather than the bean
     * packages.
     */
    Observable<PayOrderBean> payAgtSaleOrder(String payType, String shopName, List<SubGoodsList> payload);

    Observable<GeneralBalanceBean> toAgtSaleBalance(String userId, String shopId, List<BuyGoods> goodsList);

    /**
     * Unlike the other pay calls, this one returns AgtSalePayBean and takes agentUserId and
     * remarks.
     */
    Observable<AgtSalePayBean> toAgtSalePay(List<BuyGoods> goodsList, String shopId, String addressId, String agentUserId, String remarks, String payType);

    Observable<GeneralBalanceBean> toGeneralBalance(String userId, String shopId, List<BuyGoods> goodsList);

    Observable<GeneralBalanceBean> toLimitBalance(String userId, String shopId, List<BuyGoods> goodsList);

    Observable<GeneralBalanceBean> toTourBalance(String userId, String shopId, List<BuyGoods> goodsList, String productId, String packageId);

    Observable<GeneralBalanceBean> toFullGiveBalance(String userId, String shopId, List<BuyGoods> goodsList);

    Observable<GeneralBalanceBean> toFullReduceBalance(String userId, String shopId, List<BuyGoods> goodsList);

    /**
     * Names its page argument pageNum and takes isDm as a String.
     */
    Observable<FullActShopListBean> getFullActShopList(String id, int pageNum, String isDm);

    /**
     * One call carries a whole list of ToComGoods for a single orderId.
     */
    Observable<BaseBean> orderGoodsCmt(String orderId, List<ToComGoods> orderList);

    Observable<PayBean> pay(String outerTradeNo, String payWay);

    /**
     * Sends a single File and returns HeadUrlBean, the same type that getShopUserSig returns.
     */
    Observable<HeadUrlBean> uploadLogoImg(File file);

    /**
     * Takes a list of Files and returns one UploadGoodsImageListBean for the batch.
     */
    Observable<UploadGoodsImageListBean> uploadGoodsImg(List<File> files);

    /**
     * Twelve arguments, all Strings except images, which is a list of Strings; order matters
     * because nothing else tells the Strings apart.
     */
    Observable<BaseBean> submitAppealMsg(String userId, String id, String type, String content, String mobile, String address, String name, List<String> images, String orderId, String shopId, String goodsId, String title);

    /**
     * images is a list of Strings, while description and reason are single Strings.
     */
    Observable<BaseBean> applyOrderRefund(String orderId, String reason, String description, List<String> images);

    /**
     * status is a String and pageNum an int.
     */
    Observable<GoodsCmtListBean> getGoodsCmtList(String id,String status,int pageNum);

}
