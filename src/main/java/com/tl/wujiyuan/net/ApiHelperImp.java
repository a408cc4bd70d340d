/*
 * Turns each call of the app's backend interface into a request and returns the Observable that a
 * Retrofit service interface produces for it; no subscription or threading happens here. Requests
 * take one of four shapes: a map with a "cmd" key serialized to a JSON string by toJson, a map
 * wrapped in a UTF-8 application/json RequestBody, a map handed straight to the service, or plain
 * positional arguments. Every method builds a fresh HashMap and the class keeps no fields, so
 * calls share no state. The service instance comes from getApi, getLoginApi or getLocationApi,
 * each obtained from RetrofitManager at call time.
 */
package com.tl.wujiyuan.net;

import android.text.TextUtils;
import android.util.Log;

import com.tl.wujiyuan.GlobalFun;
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
import com.tl.wujiyuan.bean.bean.TownIdBean;
import com.tl.wujiyuan.bean.bean.UploadGoodsImageListBean;
import com.tl.wujiyuan.net.api.ApiService;
import com.tl.wujiyuan.net.api.LocationApiService;
import com.tl.wujiyuan.utils.Base64Util;
import com.tl.wujiyuan.utils.GsonUtils;
import com.tl.wujiyuan.utils.SPStaticUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Has no fields; every method builds its own map from its arguments, so concurrent calls on one
 * instance never see each other's request data.
 */
public class ApiHelperImp implements ApiHelper {

    /**
     * Uses the "cmd" JSON-string shape. orderId is left out when null or empty, because
     * TextUtils.isEmpty treats both the same, so the server sees no orderId key rather than an
     * empty value. nowPage stays an Integer in the map, so Gson writes it as a number.
     */
    @Override
    public Observable<AgtAccOrderListBean> getAgtAccOrderList(String userId, String orderId, int nowPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getAgtAccOrderList");
        map.put("userId", userId);
        map.put("nowPage", nowPage);
        if (!TextUtils.isEmpty(orderId)) {
            map.put("orderId", orderId);
        }
        return getApi().getAgtAccOrderList(toJson(map));
    }

    /**
     * The command string is "getOrderDetail", which differs from the method name. orderId and
     * orderNo are each added only when non-empty. With both null the payload is just cmd and
     * userId; with both set, both keys are sent.
     */
    @Override
    public Observable<AgtAccOrderDetailBean> getAgtAccOrderDetail(String userId, String orderId, String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getOrderDetail");
        map.put("userId", userId);
        if (!TextUtils.isEmpty(orderId)) {
            map.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            map.put("orderNo", orderNo);
        }
        return getApi().getAgtAccOrderDetail(toJson(map));
    }

    @Override
    public Observable<HotSearchBean> getHoSerach(String keyword) {
        return getLoginApi().getHoSerach("1");
    }

    @Override
    public Observable<IsNoAgtSaleBean> getIsNoAgtSale(String userId) {
        return getLoginApi().getIsNoAgtSale();
    }

    @Override
    public Observable<AppealTypeListBean> getAppealTypeList(String userId) {
        return getLoginApi().getAppealTypeList();
    }

    /**
     * Sends a JSON body. The map keys are fixed lower-case names such as elevancesid and
     * elevancesshopname that don't match the parameter names, so a renamed server field must be
     * changed here. imgs is serialized by Gson as a JSON array of strings.
     */
    @Override
    public Observable<BaseBean> submitAppealMsg(String type, String uid, String elevancesId, String extra, String subtype, String title, String content, List<String> imgs, String elevancesShopName, String elevancesPrice, String elevancesName, String elevancesImg) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("uid", uid);
        map.put("elevancesid", elevancesId);
        map.put("elevancesshopname", elevancesShopName);
        map.put("elevancesprice", elevancesPrice);
        map.put("elevancesname", elevancesName);
        map.put("elevancesimg", elevancesImg);
        map.put("imgs", imgs);
        map.put("subtype", subtype);
        map.put("title", title);
        map.put("content", content);
        // source is the integer 3, written as a JSON number; feedBack puts the same value.
        map.put("source", 3);
        String json = toJson(map);
        // A media type carrying charset=UTF-8 makes OkHttp encode the JSON string as UTF-8, so
        // non-ASCII text such as Chinese titles keeps its bytes. Every JSON-body method below
        // repeats this construction.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().submitAppealMsg(body);
    }

    /**
     * JSON body holding userId, shopId and the goods list; Gson serializes each BuyGoods into a
     * nested object inside the goodsList array.
     */
    @Override
    public Observable<TogetherSalePayBean> togetherSalePay(String userId, String shopId, List<BuyGoods> goodsList) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("goodsList", goodsList);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().togetherSalePay(body);
    }

    /**
     * Sent as a JSON body built from a raw HashMap. concataddr is plain concatenation with no
     * separators: provName "A", cityName "B", townName "C" and detail "12 Road" give "ABC12 Road".
     * A null component becomes the text "null" inside that string, because Java string
     * concatenation converts null that way.
     */
    @Override
    public Observable<BaseBean> addAddr(String uid, String name, String phone, String townCode, String detail, String provName, String provCode, String townName, String cityCode, String cityName, int isDefault) {
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("name", name);
        map.put("phone", phone);
        map.put("provname", provName);
        map.put("provcode", provCode);
        map.put("townname", townName);
        map.put("towncode", townCode);
        map.put("cityname", cityName);
        map.put("citycode", cityCode);
        map.put("detail", detail);
        map.put("isdefault", isDefault);
        map.put("concataddr", provName + cityName + townName + detail);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().addAddr(body);
    }

    /**
     * Same fields and concataddr rule as addAddr, plus the address id; keep the two key sets in
     * step when the address fields change.
     */
    @Override
    public Observable<BaseBean> modifyAddr(String uid, String id, String name, String phone, String townCode, String detail, String provName, String provCode, String townName, String cityCode, String cityName, int isDefault) {
        Map map = new HashMap();
        map.put("uid", uid);
        map.put("name", name);
        map.put("phone", phone);
        map.put("provname", provName);
        map.put("provcode", provCode);
        map.put("townname", townName);
        map.put("towncode", townCode);
        map.put("cityname", cityName);
        map.put("citycode", cityCode);
        map.put("detail", detail);
        map.put("id", id);
        map.put("isdefault", isDefault);
        map.put("concataddr", provName + cityName + townName + detail);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().modifyAddr(body);
    }

    /**
     * getAddressList and getProvinceInfo both return ProvinceBean from separate service methods
     * and send no arguments.
     */
    @Override
    public Observable<ProvinceBean> getAddressList() {
        return getApi().getAddressList();
    }

    @Override
    public Observable<ExpressInfoBean> getExpressInfo(String userId, String expressNo) {
        return getLoginApi().getExpressInfo(expressNo);
    }

    @Override
    public Observable<BaseBean> removeShopCart(String userId, String shopId, List<String> cartIds) {
        return getLoginApi().removeShopCart(cartIds);
    }

    /**
     * flag is always 0, and rectoken is serialized as a JSON array of strings inside the shared
     * UTF-8 JSON body.
     */
    @Override
    public Observable<RectokenInfoBean> getRectokenInfo(boolean refresh, List<String> rectoken) {
        Map<String, Object> map = new HashMap<>();
        map.put("flag", 0);
        map.put("rectoken", rectoken);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().getRectokenInfo(body);
    }

    @Override
    public Observable<GetShopCartListBean> getShopCartList(String userId, String shopId) {
        return getLoginApi().getShopCartList();
    }

    /**
     * The map goes to the service as is, not as a JSON string. Fixed values are wssubType -1,
     * shopType 1 and pageSize 10. typeId and searchKey are dropped when null or empty, so an empty
     * search sends no searchKey key at all.
     */
    @Override
    public Observable<ShopGoodsListBean> getWsShopGoodsList(String townCode, String shopId, String typeId, String searchKey, int sortRule, boolean sortAsc, int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("townCode", townCode);
        map.put("shopId", shopId);
        map.put("wssubType", -1);
        if (!TextUtils.isEmpty(typeId)) {
            map.put("typeId", typeId);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("searchKey", searchKey);
        }
        map.put("sortRule", sortRule);
        // Booleans are never sent: sortAsc true becomes sortOrder 1 and false becomes 0.
        map.put("sortOrder", sortAsc ? 1 : 0);
        map.put("shopType", 1);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        return getApi().getWsShopGoodsList(map);
    }

    /**
     * All three values are put even when null, and the map reaches the service unchanged.
     */
    @Override
    public Observable<ShopDetailBean> getWsShopDetail(String userId, String townCode, String shopId) {
        Map<String, Object> map = new HashMap<>();
        map.put("townCode", townCode);
        map.put("shopId", shopId);
        map.put("userId", userId);
        return getApi().getWsShopDetail(map);
    }

    /**
     * Only state, pageNumber and a fixed pageSize of 10 go into the map for the login service.
     */
    @Override
    public Observable<AppealListBean> getAppealMsgList(String userId, int state, int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", state);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        return getLoginApi().getAppealMsgList(map);
    }

    /**
     * The key is spelled "appealmsgId", with its letter case differing from the parameter name.
     */
    @Override
    public Observable<AppealDetailBean> getAppealMsgDetail(String userId, String appealMsgId) {
        Map<String, Object> map = new HashMap<>();
        map.put("appealmsgId", appealMsgId);
        return getLoginApi().getAppealMsgDetail(map);
    }

    /**
     * Paged with the same fixed pageSize of 10 as the other list calls.
     */
    @Override
    public Observable<MsgListBean> getSystemMsgList(String userId, int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        return getLoginApi().getSystemMsgList(map);
    }

    /**
     * messageIds is one string, not a list, so the caller must already have joined several ids in
     * the form the service reads.
     */
    @Override
    public Observable<BaseBean> deleteSystemMsg(String userId, String messageIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "deleteSystemMsg");
        map.put("userId", userId);
        map.put("messageIds", messageIds);
        return getApi().deleteSystemMsg(toJson(map));
    }

    @Override
    public Observable<MsgStateBean> getMsgState(String userId) {
        return getLoginApi().getMsgState();
    }

    @Override
    public Observable<BaseBean> upMsgState(String msgId, int state) {
        return getLoginApi().upMsgState(msgId);
    }

    @Override
    public Observable<BaseBean> upMsgStateAll(String userId) {
        return getLoginApi().upMsgStateAll();
    }

    /**
     * leaveMsg is normalized so the key is always present: null or "" becomes "", and any other
     * text is sent as is. zskuId, by contrast, is omitted when empty. flag, receTownId and addrId
     * are put even when null.
     */
    @Override
    public Observable<WscAndGoPayBean> toWscPay(List<BuyGoods> goodsList, String zskuId, String userId, String shopId, String leaveMsg, String receTownId, String addrId, String flag) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "toWscPay");
        map.put("userId", userId);
        if (!TextUtils.isEmpty(zskuId)) {
            map.put("zskuId", zskuId);
        }
        map.put("shopId", shopId);
        map.put("goodsList", goodsList);
        // Both branches put the key; the check only turns null into an empty string.
        if (TextUtils.isEmpty(leaveMsg)) {
            map.put("leaveMsg", "");
        } else {
            map.put("leaveMsg", leaveMsg);
        }
        map.put("flag", flag);
        map.put("receTownId", receTownId);
        map.put("addrId", addrId);
        return getApi().toWscPay(toJson(map));
    }

    /**
     * Same payload as toWscPay without zskuId and flag, under the command "toGoPay".
     */
    @Override
    public Observable<WscAndGoPayBean> toGoPay2(List<BuyGoods> goodsList, String userId, String shopId, String leaveMsg, String receTownId, String addrId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "toGoPay");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("goodsList", goodsList);
        if (TextUtils.isEmpty(leaveMsg)) {
            map.put("leaveMsg", "");
        } else {
            map.put("leaveMsg", leaveMsg);
        }
        map.put("receTownId", receTownId);
        map.put("addrId", addrId);
        return getApi().toGoPay2(toJson(map));
    }

    /**
     * flag and tourId are always put, even when tourId is null; toTourBalance instead sends tourId
     * only when flag is "1". leaveMsg follows the same null-to-empty rule as the other pay calls.
     */
    @Override
    public Observable<WscAndGoPayBean> toTourPay(List<BuyGoods> goodsList, String userId, String shopId, String flag, String tourId, String leaveMsg, String receTownId, String addrId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "toTourPay");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("flag", flag);
        map.put("tourId", tourId);
        map.put("goodsList", goodsList);
        if (TextUtils.isEmpty(leaveMsg)) {
            map.put("leaveMsg", "");
        } else {
            map.put("leaveMsg", leaveMsg);
        }
        map.put("receTownId", receTownId);
        map.put("addrId", addrId);
        return getApi().toTourPay(toJson(map));
    }

    /**
     * Same fields and leaveMsg rule as toGoPay2, under the command "toAgtSalePay" and returning
     * AgtSalePayBean.
     */
    @Override
    public Observable<AgtSalePayBean> toAgtSalePay(List<BuyGoods> goodsList, String userId, String shopId, String leaveMsg, String receTownId, String addrId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "toAgtSalePay");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("goodsList", goodsList);
        if (TextUtils.isEmpty(leaveMsg)) {
            map.put("leaveMsg", "");
        } else {
            map.put("leaveMsg", leaveMsg);
        }
        map.put("receTownId", receTownId);
        map.put("addrId", addrId);
        return getApi().toAgtSalePay(toJson(map));
    }

    /**
     * Phone, password, code and key go in a map passed straight to the login service without
     * toJson, so this method writes none of them to the log.
     */
    @Override
    public Observable<BaseBean> bindUser(String userId, String userPhone, String password, String code, String key) {
        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", userPhone);
        map.put("password", password);
        map.put("code", code);
        map.put("key", key);
        return getLoginApi().bindUser(map);
    }

    /**
     * One of seven balance calls (with toWscBalance, toGeneralBalance, toFullGiveBalance,
     * toFullReduceBalance, toLimitBalance and toGroupBalance) that send the identical userId,
     * shopId and goodsList JSON body and differ only in the service method they call.
     * toTourBalance adds flag and tourId on top of this body.
     */
    @Override
    public Observable<GeneralBalanceBean> toAgtSaleBalance(String userId, String shopId, List<BuyGoods> goodsList) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("goodsList", goodsList);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().toAgtSaleBalance(body);
    }

    /**
     * Unlike the JSON-body balance calls, this one uses the "cmd" string shape on the create
     * service.
     */
    @Override
    public Observable<GoBalanceBean> toGoBalance(String userId, String shopId, List<BuyGoods> goodsList) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "toGoBalance");
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("goodsList", goodsList);
        return getApi().toGoBalance(toJson(map));
    }

    /**
     * Sends the command "toTourBalance" through the service method toGoPin. flag and tourId are
     * always present here, whereas toTourBalance on the login service sends tourId only for flag
     * "1".
     */
    @Override
    public Observable<GoPinBean> toGoPin(String flag, String userId, String shopId, String tourId, List<BuyGoods> goodsList) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "toTourBalance");
        map.put("flag", flag);
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("tourId", tourId);
        map.put("goodsList", goodsList);
        return getApi().toGoPin(toJson(map));
    }

    /**
     * Same three-key "cmd" shape (cmd, userId, goodsId) as the goods-detail calls that follow;
     * only the command string and result type change.
     */
    @Override
    public Observable<FullSubGoodsDetailBean> getFullSubGoodsDetail(String userId, String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getFullSubGoodsDetail");
        map.put("userId", userId);
        map.put("goodsId", goodsId);
        return getApi().getFullSubGoodsDetail(toJson(map));
    }

    @Override
    public Observable<FavoGoodsListBean> getFavoGoodsList(String userId, String shopId, String townCode, int type, String searchKey, int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("townCode", townCode);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        return getLoginApi().getFavoGoodsList(map);
    }

    /**
     * goodsList here holds SubGoodsList items, which Gson serializes in place of BuyGoods.
     */
    @Override
    public Observable<PayOrderBean> payAgtSaleOrder(String userId, String orderId, List<SubGoodsList> goodsList) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "payAgtSaleOrder");
        map.put("userId", userId);
        map.put("orderId", orderId);
        map.put("goodsList", goodsList);
        return getApi().payAgtSaleOrder(toJson(map));
    }

    @Override
    public Observable<AgtSaleGoodsDetailBean> getAgtSaleGoodsDetail(String userId, String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getAgtSaleGoodsDetail");
        map.put("userId", userId);
        map.put("goodsId", goodsId);
        return getApi().getAgtSaleGoodsDetail(toJson(map));
    }

    @Override
    public Observable<OrderDetailBean> getOrderDetail(String userId, String orderId, String orderNo) {
        return getLoginApi().getOrderDetail(orderNo);
    }

    @Override
    public Observable<AgtCommentBean> getAgtComment(String userId, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getAgtComment");
        map.put("userId", userId);
        map.put("orderId", orderId);
        return getApi().getAgtComment(toJson(map));
    }

    /**
     * Another three-key detail lookup; only the command "getFullGiveGoodsDetail" and the result
     * type differ.
     */
    @Override
    public Observable<FullGiveGoodsDetailBean> getFullGiveGoodsDetail(String userId, String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getFullGiveGoodsDetail");
        map.put("userId", userId);
        map.put("goodsId", goodsId);
        return getApi().getFullGiveGoodsDetail(toJson(map));
    }

    @Override
    public Observable<DisctGoodsDetailBean> getDisctGoodsDetail(String userId, String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getDisctGoodsDetail");
        map.put("userId", userId);
        map.put("goodsId", goodsId);
        return getApi().getDisctGoodsDetail(toJson(map));
    }

    @Override
    public Observable<GoGoodsDetailBean> getGoGoodsDetail(String userId, String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getGoGoodsDetail");
        map.put("userId", userId);
        map.put("goodsId", goodsId);
        return getApi().getGoGoodsDetail(toJson(map));
    }

    /**
     * The command is "getTourGoodsDetail", and unlike the other detail calls tourId is added, even
     * when null.
     */
    @Override
    public Observable<TwoGroupGoodsDetailBean> getTwoGroupGoodsDetail(String userId, String goodsId, String tourId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getTourGoodsDetail");
        map.put("userId", userId);
        map.put("goodsId", goodsId);
        map.put("tourId", tourId);
        return getApi().getTwoGroupGoodsDetail(toJson(map));
    }

    /**
     * Only skuId and num go into the map given to the service; num stays an Integer in the map.
     */
    @Override
    public Observable<ChangeCartBean> addShopCart(String userId, String shopId, String skuId, int type, int num) {
        Map<String, Object> map = new HashMap<>();
        map.put("skuId", skuId);
        map.put("num", num);
        return getLoginApi().addShopCart(map);
    }

    /**
     * Shares the balance body described at toAgtSaleBalance, but its result type is WscBalanceBean
     * rather than GeneralBalanceBean.
     */
    @Override
    public Observable<WscBalanceBean> toWscBalance(String userId, String shopId, List<BuyGoods> goodsList) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("goodsList", goodsList);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().toWscBalance(body);
    }

    /**
     * Same balance body as toAgtSaleBalance, posted to toGeneralBalance.
     */
    @Override
    public Observable<GeneralBalanceBean> toGeneralBalance(String userId, String shopId, List<BuyGoods> goodsList) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("goodsList", goodsList);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().toGeneralBalance(body);
    }

    /**
     * Same balance body, posted to toFullGiveBalance.
     */
    @Override
    public Observable<GeneralBalanceBean> toFullGiveBalance(String userId, String shopId, List<BuyGoods> goodsList) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("goodsList", goodsList);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().toFullGiveBalance(body);
    }

    /**
     * Same balance body, posted to toFullReduceBalance.
     */
    @Override
    public Observable<GeneralBalanceBean> toFullReduceBalance(String userId, String shopId, List<BuyGoods> goodsList) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("goodsList", goodsList);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().toFullReduceBalance(body);
    }

    /**
     * Same balance body, posted to toLimitBalance.
     */
    @Override
    public Observable<GeneralBalanceBean> toLimitBalance(String userId, String shopId, List<BuyGoods> goodsList) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("goodsList", goodsList);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().toLimitBalance(body);
    }

    /**
     * Same balance body, posted to toGroupBalance.
     */
    @Override
    public Observable<GeneralBalanceBean> toGroupBalance(String userId, String shopId, List<BuyGoods> goodsList) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("goodsList", goodsList);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().toGroupBalance(body);
    }

    /**
     * flag must be non-null, since flag.equals("1") throws NullPointerException otherwise. With
     * flag "1" and tourId "T9" the body holds userId, shopId, goodsList, flag "1" and tourId "T9".
     * With flag "0" the tourId key is absent whatever tourId is.
     */
    @Override
    public Observable<GeneralBalanceBean> toTourBalance(String userId, String shopId, List<BuyGoods> goodsList, String flag, String tourId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("shopId", shopId);
        map.put("goodsList", goodsList);
        map.put("flag", flag);
        if (flag.equals("1")) {
            map.put("tourId", tourId);
        }
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().toTourBalance(body);
    }

    /**
     * Every filter is optional and left out when null or empty. The key here is lower-case
     * "towncode", while getWsShopGoodsList uses "townCode".
     */
    @Override
    public Observable<NgGoodsListBean> getNgGoodsList(String townCode, String shopId, String searchKey, int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(townCode)) {
            map.put("towncode", townCode);
        }
        if (!TextUtils.isEmpty(shopId)) {
            map.put("shopId", shopId);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("searchKey", searchKey);
        }
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        return getApi().getNgGoodsList(map);
    }

    /**
     * Three-key "cmd" detail lookup like getFullSubGoodsDetail, with the command
     * "getWsGoodsDetail".
     */
    @Override
    public Observable<WsGoodsDetailBean> getWsGoodsDetail(String userId, String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getWsGoodsDetail");
        map.put("userId", userId);
        map.put("goodsId", goodsId);
        return getApi().getWsGoodsDetail(toJson(map));
    }

    /**
     * The body carries uid, type and correlationid, all with lower-case keys, in the shared UTF-8
     * JSON construction.
     */
    @Override
    public Observable<CollectBean> collect(String uid, String type, String correlationId, boolean isCollected) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("type", type);
        map.put("correlationid", correlationId);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().collect(body);
    }

    /**
     * goodsId, pageNumber and a fixed pageSize of 10 form the map.
     */
    @Override
    public Observable<GoodsCmtListBean> getGoodsCmtList(String userId, String goodsId, int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        return getLoginApi().getGoodsCmtList(map);
    }

    /**
     * deleteAddr and setDefaultAddr each pass only the address id to the login service.
     */
    @Override
    public Observable<BaseBean> deleteAddr(String userId, String addrId) {
        return getLoginApi().deleteAddr(addrId);
    }

    @Override
    public Observable<BaseBean> setDefaultAddr(String userId, String addrId) {
        return getLoginApi().setDefaultAddr(addrId);
    }

    /**
     * Paged at 10 per page like the other list calls.
     */
    @Override
    public Observable<MyAddrListBean> getMyAddrList(String userId, int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        return getLoginApi().getMyAddrList(map);
    }

    /**
     * Lists by goodsId with the fixed page size of 10.
     */
    @Override
    public Observable<TwoGroupListBean> getTwoGroupList(String goodsId, int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        return getLoginApi().getTwoGroupList(map);
    }

    /**
     * tourId is always sent as an empty string alongside goodsId and orderNo; no paging keys are
     * put in the map.
     */
    @Override
    public Observable<TourListBean> getTourMember(String goodsId, int pageNumber, String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("tourId", "");
        map.put("orderNo", orderNo);
        return getLoginApi().getTourMember(map);
    }

    /**
     * pageSize is the string "10" here, while the other paged calls put the integer 10; if the map
     * is serialized as JSON, the value appears quoted.
     */
    @Override
    public Observable<MyCollectListBean> getMyCollectList(String userId, int type, int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", "10");
        return getLoginApi().getMyCollectList(map);
    }

    /**
     * JSON body with source fixed at 3, the same value submitAppealMsg sends.
     */
    @Override
    public Observable<BaseBean> feedBack(String userId, String quest, String detail, String phoneNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("quest", quest);
        map.put("detail", detail);
        map.put("phoneNum", phoneNum);
        map.put("source", 3);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().feedBack(body);
    }

    /**
     * type is optional and omitted when empty; nowPage is always present.
     */
    @Override
    public Observable<AgtSaleOrderListBean> getAgtSaleOrderList(String userId, String type, int nowPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getAgtSaleOrderList");
        map.put("userId", userId);
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        map.put("nowPage", nowPage);
        return getApi().getAgtSaleOrderList(toJson(map));
    }

    /**
     * Passes the three codes positionally to the create service.
     */
    @Override
    public Observable<TownIdBean> getTownId(String provinceCode, String cityCode, String townCode) {
        return getApi().getTownId(provinceCode, cityCode, townCode);
    }

    @Override
    public Observable<TownIdBean> getTownId(String lng, String lat) {
        Map map = new HashMap();
        map.put("lng", lng);
        map.put("lat", lat);
        return null;
    }

    @Override
    public Observable<BaseBean> cancelOrder(String userId, String orderId) {
        return getLoginApi().cancelOrder(orderId);
    }

    @Override
    public Observable<ProvinceBean> getProvinceInfo() {
        return getApi().getProvinceInfo();
    }

    /**
     * Unlike getAgtAccOrderDetail, both orderId and orderNo are put unconditionally, so a null one
     * is still handed to Gson.
     */
    @Override
    public Observable<ContinuePayBean> continuePay(String userId, String orderId, String orderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "continuePay");
        map.put("userId", userId);
        map.put("orderId", orderId);
        map.put("orderNo", orderNo);
        return getApi().continuePay(toJson(map));
    }

    /**
     * The payload is only the command; it carries no user or order values.
     */
    @Override
    public Observable<RefundReasonListBean> getRefundReasonList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getRefundReasonList");
        return getApi().getRefundReasonList(toJson(map));
    }

    /**
     * The order number is put under the key "orderon", and imgList goes as a JSON array inside the
     * UTF-8 JSON body.
     */
    @Override
    public Observable<BaseBean> applyOrderRefund(String userId, String orderNo, String refundReason, List<String> imgList) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("orderon", orderNo);
        map.put("refundReason", refundReason);
        map.put("imgList", imgList);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().applyOrderRefund(body);
    }

    /**
     * cmtList is a list of ToComGoods that Gson serializes next to the order number.
     */
    @Override
    public Observable<BaseBean> orderGoodsCmt(String orderNo, List<ToComGoods> cmtList) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmtList", cmtList);
        map.put("orderNo", orderNo);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().orderGoodsCmt(body);
    }

    /**
     * confirmOrder and confirmAgtOrder each send only the order id to the login service.
     */
    @Override
    public Observable<BaseBean> confirmOrder(String userId, String orderId) {
        return getLoginApi().confirmOrder(orderId);
    }

    @Override
    public Observable<BaseBean> confirmAgtOrder(String userId, String orderId) {
        return getLoginApi().confirmAgtOrder(orderId);
    }

    /**
     * getCityInfo and getTownInfo each pass a single code positionally to the create service.
     */
    @Override
    public Observable<CityBean> getCityInfo(String code) {
        return getApi().getCityInfo(code);
    }

    /**
     * searchKey is optional. state, type, pageNumber and a pageSize of 10 are always present.
     */
    @Override
    public Observable<ComOrderListBean> getComOrderList(String userId, int state, int type, int pageNumber, String searchKey) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("searchKey", searchKey);
        }
        map.put("state", state);
        map.put("type", type);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        return getLoginApi().getComOrderList(map);
    }

    @Override
    public Observable<TownBean> getTownInfo(String townCode) {
        return getApi().getTownInfo(townCode);
    }

    /**
     * townId, pfgTypeId1 and pfgTypeId2 are always put, even when null or empty; only searchKey is
     * dropped when empty.
     */
    @Override
    public Observable<ComActListBean> getComActList(int type, String townId, String pfgTypeId1, String pfgTypeId2, String searchKey, int nowPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getComActList");
        map.put("type", type);
        map.put("townId", townId);
        map.put("pfgTypeId1", pfgTypeId1);
        map.put("pfgTypeId2", pfgTypeId2);
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("searchKey", searchKey);
        }
        map.put("nowPage", nowPage);
        return getApi().getComActList(toJson(map));
    }

    /**
     * Only pfgTypeId1 is conditional. searchKey and wssubtype are put as given, and pageSize comes
     * from the caller instead of the usual fixed 10.
     */
    @Override
    public Observable<ActInfoBean> getActInfo(String townCode, String pfgTypeId1, String searchKey, String wssubtype, int pageNumber, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("towncode", townCode);
        if (!TextUtils.isEmpty(pfgTypeId1)) {
            map.put("pfgTypeId1", pfgTypeId1);
        }
        map.put("searchKey", searchKey);
        map.put("wssubtype", wssubtype);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        return getApi().getActInfo(map);
    }

    /**
     * This is the only call on getLocationApi. Its command is "getWsMainInfo", but that request is
     * separate from the getWsMainInfo method below, which sends a towncode map through getApi.
     */
    @Override
    public Observable<LocationMsg> getLocationMsg(String latitude, String longitude) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getWsMainInfo");
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        return getLocationApi().getLocationMsg(toJson(map));
    }

    /**
     * Sends only the town code, under lower-case "towncode", as a map to the create service.
     */
    @Override
    public Observable<HomeInfoBean> getWsMainInfo(String townCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("towncode", townCode);
        return getApi().getWsMainInfo(map);
    }

    @Override
    public Observable<MineInfoBean> getMineInfo() {
        return getLoginApi().getMineInfo();
    }

    /**
     * Both overloads post to the same modifyUserInfo service method; this one omits headImgUrl, so
     * the body holds only uuid and nickname.
     */
    @Override
    public Observable<SetMineInfoBean> modifyUserInfo(String uuid, String nickname) {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("nickname", nickname);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().modifyUserInfo(body);
    }

    /**
     * Same body as the two-argument overload, plus headImgUrl.
     */
    @Override
    public Observable<SetMineInfoBean> modifyUserInfo(String uuid, String nickname, String headImgUrl) {
        Map<String, Object> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("nickname", nickname);
        map.put("headImgUrl", headImgUrl);
        String json = toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return getLoginApi().modifyUserInfo(body);
    }

    /**
     * The payload is the command and userId, sent through toJson and therefore logged.
     */
    @Override
    public Observable<AboutusBean> getAboutus(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getAboutus");
        map.put("userId", userId);
        return getApi().getAboutus(toJson(map));
    }

    /**
     * The fixed string "eholesaler" is also the third argument of pay.
     */
    @Override
    public Observable<VersionBean> getVersion() {
        return getLoginApi().getVersion("eholesaler");
    }

    /**
     * Arguments are positional. The fixed page size 10 comes before pageNumber, matching the
     * service method's parameter order rather than this method's.
     */
    @Override
    public Observable<RecomGoodsListBean> getWsRecomGoodsList(String townCode, String shopId, String typeId, int sortRule, int pageNumber) {
        return getApi().getWsRecomGoodsList(townCode, shopId, typeId, sortRule, 10, pageNumber);
    }

    /**
     * The argument order is swapped relative to this method: pfgType goes first and townCode
     * second.
     */
    @Override
    public Observable<WsPfgTypeAdBean> getWsPfgTypeAd(String townCode, String pfgType) {
        return getApi().getWsPfgTypeAd(pfgType, townCode);
    }

    @Override
    public Observable<PfgTypeListBean> getPfgTypeList(String townCode, String typeId, int level) {
        return getApi().getPfgTypeList(townCode, typeId, level);
    }

    @Override
    public Observable<WsGoodsListBean> getWsGoodsList(String townId, String pfgTypeId1, String pfgTypeId2, String searchKey, int sortRule, boolean sortAsc, int nowPage) {
        Map map = new HashMap();
        map.put("townId", townId);
        Log.e("1111", "getData: " + pfgTypeId1);
        if (!TextUtils.isEmpty(pfgTypeId1)) {
            map.put("pfgTypeId1", pfgTypeId1);
        }
        if (!TextUtils.isEmpty(pfgTypeId2)) {
            map.put("pfgTypeId2", pfgTypeId2);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("searchKey", searchKey);
        }
        map.put("sortRule", sortRule);

        map.put("sortOrder", sortAsc ? 1 : 0);
        map.put("nowPage", nowPage);
        // The service receives positional values. A null or empty pfgTypeId1 becomes "", while
        // pfgTypeId2 and searchKey are passed as given and may be null. sortAsc maps to 1 or 0,
        // and the page size is fixed at 10.
        return getApi().getWsGoodsList(townId, TextUtils.isEmpty(pfgTypeId1) ? "" : pfgTypeId1, pfgTypeId2, searchKey, sortRule, sortAsc ? 1 : 0, nowPage, 10);
    }

    /**
     * pageNumber is always 1, and shopId is dropped when empty; the map goes to the login service.
     */
    @Override
    public Observable<AgtSaleInfoBean> getAgtSaleInfo(String userId, String townCode, String shopId) {
        Map<String, Object> map = new HashMap<>();
        map.put("towncode", townCode);
        if (!TextUtils.isEmpty(shopId)) {
            map.put("shopId", shopId);
        }
        map.put("pageNumber", 1);
        return getLoginApi().getAgtSaleInfo(map);
    }

    /**
     * Uses the lower-case keys pfgtypeid1 and pfgtypeid2, unlike pfgTypeId1 in getWsGoodsList.
     * Both, and searchKey, are dropped when empty.
     */
    @Override
    public Observable<AgtSaleGoodsListBean> getAgtSaleGoodsList(String townCode, String pfgtypeid1, String pfgtypeid2, String searchKey, int sortRule, boolean sortAsc, int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("towncode", townCode);
        if (!TextUtils.isEmpty(pfgtypeid1)) {
            map.put("pfgtypeid1", pfgtypeid1);
        }
        if (!TextUtils.isEmpty(pfgtypeid2)) {
            map.put("pfgtypeid2", pfgtypeid2);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("searchKey", searchKey);
        }
        map.put("sortRule", sortRule);
        map.put("sortOrder", sortAsc ? 1 : 0);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        return getLoginApi().getAgtSaleGoodsList(map);
    }

    /**
     * shopType is the integer 7. userLogin, userRegister and sendSmsCode pass the same 7 as a
     * string, and forgetPassword puts it as an integer.
     */
    @Override
    public Observable<UserLoginBean> thirdLogin(String openId, String nickName, String userIcon, String unionid, String sex) {
        Map<String, Object> map = new HashMap<>();
        map.put("openId", openId);
        map.put("nickName", nickName);
        map.put("userIcon", userIcon);
        map.put("unionid", unionid);
        map.put("sex", sex);
        map.put("shopType", 7);
        return getApi().thirdLogin(map);
    }

    @Override
    public Observable<LoginBean> userLogin(String phone, String password) {
        return getApi().userLogin(phone, password, "7");
    }

    @Override
    public Observable<BaseBean> forgetPasswordCheck(String userPhone, String smsCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "forgetPasswordCheck");
        map.put("userPhone", userPhone);
        map.put("smsCode", smsCode);
        // serialized without toJson so the SMS code is not written to the log
        return getApi().forgetPasswordCheck(GsonUtils.toJson(map));
    }

    /**
     * Both password fields, the code and key go in a map passed directly to the service without
     * toJson, so nothing is logged here. shopType 7 is added as in thirdLogin.
     */
    @Override
    public Observable<BaseBean> forgetPassword(String phone, String password, String code, String surePassword, String key) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("surePassword", surePassword);
        map.put("code", code);
        map.put("key", key);
        map.put("shopType", 7);
        return getApi().forgetPassword(map);
    }

    @Override
    public Observable<BaseMapBean> userRegister(String phone, String password, String smsCode, String confirmPassword, String key) {
        // Arguments follow the service's order: phone, smsCode, password, confirmPassword, phone again, key,
        // then "7". This method's own parameter order differs, so check both when editing.
        return getApi().userRegister(phone, smsCode, password, confirmPassword, phone, key, "7");
    }

    @Override
    public Observable<BaseMapBean> sendSmsCode(String key, String phone, String captcha) {
        return getApi().sendSmsCode(phone, "7");
    }

    /**
     * Positional pass-through; searchKey reaches the service even when null.
     */
    @Override
    public Observable<FullActShopListBean> getFullActShopList(String townCode, int pageNumber, String searchKey) {
        return getApi().getFullActShopList(townCode, pageNumber, searchKey);
    }

    /**
     * Passes townCode, shopId, searchKey, sortRule and a fixed 10 in the service's order, which
     * differs from this method's parameter order.
     */
    @Override
    public Observable<FullGoodsListBean> getFullGoodsList(String shopId, String typeId, String townCode, String searchKey, int sortRule) {
        return getApi().getFullGoodsList(townCode, shopId, searchKey, sortRule, 10);
    }

    /**
     * The third argument is the same fixed "eholesaler" string that getVersion uses.
     */
    @Override
    public Observable<PayBean> pay(String orderNo, String payType) {
        return getLoginApi().pay(orderNo, payType, "eholesaler");
    }

    /**
     * Takes the same two inputs as pay but calls a separate service method that returns
     * AliPayBean.
     */
    @Override
    public Observable<AliPayBean> aliPay(String orderNo, String payType) {
        return getLoginApi().aliPay(orderNo, payType);
    }

    @Override
    public Observable<TimTokenBean> updateMemberSig(String userId) {
        return getLoginApi().updateMemberSig();
    }

    /**
     * Payload with only a command, sent as a JSON string through toJson.
     */
    @Override
    public Observable<RectokenKeFuInfoBean> getRectokenInfoKefu() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getRectokenInfoKefu");
        return getApi().getRectokenInfoKefu(toJson(map));
    }

    /**
     * uId is never null in the map, because a null userId becomes "". toudid is added only when
     * non-empty. wssubtype 8 routes the same map to getTourDetails; every other value goes to
     * getGoodsDetails. For example, wssubtype 8 with toudId "T1" sends uId, goodsId, wssubtype 8
     * and toudid "T1" to getTourDetails.
     */
    @Override
    public Observable<GoodsDetailBean> getGoodsDetails(String userId, String goodsId, int wssubtype, String toudId) {
        Map<String, Object> map = new HashMap<>();
        map.put("uId", userId == null ? "" : userId);//用户id
        map.put("goodsId", goodsId);//商品id
        map.put("wssubtype", wssubtype);
        if (!TextUtils.isEmpty(toudId)) {
            map.put("toudid", toudId);
        }
        if (wssubtype == 8) {
            return getApi().getTourDetails(map);
        }
        return getApi().getGoodsDetails(map);

    }

    @Override
    public Observable<BaseBean> deleteCollect(String id) {
        return getLoginApi().deleteCollect(id);
    }

    @Override
    public Observable<BaseBean> addCart(List<SelectGoodsSku> goodsSkus) {
        Map map = new HashMap<>();
        map.put("goodsSkuBeans", goodsSkus);
        return getLoginApi().addCart(goodsSkus);
    }

    @Override
    public Observable<PfgInfoBean> getPfgInfo(String provName, int pfgType) {
        return getApi().getPfgInfo(provName, pfgType);
    }

    @Override
    public Observable<AddressInfoBean> getAddrDetail(String addrId) {
        return getLoginApi().getAddrDetail(addrId);
    }

    /**
     * Encodes each file with Base64Util in input order, so the server receives a list of strings
     * in the same order as the files. The user id comes from GlobalFun.getUserId(), not from a
     * parameter. An empty file list sends an empty list, and all encoded images are held in memory
     * at once.
     */
    @Override
    public Observable<UploadGoodsImageListBean> uploadGoodsImg(List<File> file) {
        List<String> list = new ArrayList<>();
        for (File file1 : file) {
            list.add(Base64Util.encodeImageFile(file1));
        }
        return getLoginApi().uploadGoodsImg(GlobalFun.getUserId(), list);
    }

    /**
     * All five values are put as given, including townCode when null.
     */
    @Override
    public Observable<AdInfoBean> getAd(int malltype, int type, int pageNumber, int pageSize, String townCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("malltype", malltype);
        map.put("type", type);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        map.put("townCode", townCode);
        return getApi().getAd(map);
    }

    /**
     * The provName argument is sent under the key "towncode", with pfgtypeid1 and searchKey put as
     * given.
     */
    @Override
    public Observable<PfgInfoSecondBean> getPfgInfoSecond(String provName, String pfgtypeid1, String searchKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("towncode", provName);
        map.put("pfgtypeid1", pfgtypeid1);
        map.put("searchKey", searchKey);
        return getLoginApi().getPfgInfoSecond(map);
    }

    /**
     * Builds a multipart form rather than JSON. The image is Base64 text in a plain form field
     * named "file", not a file part. fileSource is "0", and storeId comes from the "userId" value
     * stored in SPStaticUtils.
     */
    @Override
    public Observable<HeadUrlBean> uploadLogoImg(File file) {
        String userId = SPStaticUtils.getString("userId");
        String s = Base64Util.encodeImageFile(file);

        Map map = new HashMap();
        map.put("file", s);
        map.put("fileSource", "0");
        map.put("storeId", userId);

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);//表单类型
        // The raw map is iterated as String entries, which works only because every value put
        // above is a String; a non-String value would throw ClassCastException at getValue.
        // Because HashMap has no fixed iteration order, the form fields have no fixed order
        // either.
        for (Map.Entry<String, String> entry : ((Set<Map.Entry>) map.entrySet())) {
            multipartBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        return getLoginApi().uploadLogoImg(multipartBodyBuilder.build());
    }

    /**
     * type selects the service method: 0 confirmCommon, 3 confirmAgtSale, 4 confirmSpecial, 5
     * confirmSendFull, 6 confirmTimeLimit, 7 confirmGo, 8 confirmTour, 11 confirmTogether; for
     * example, type 8 goes to confirmTour with the same map. Any other type returns null instead
     * of an Observable, so callers must check before subscribing. Unlike the pay calls, leaveMsg,
     * zsskuid and zsskuname are omitted when empty.
     */
    @Override
    public Observable<ConfirmPayBean> confirmPay(String receTownId, String leaveMsg, String orderToken, String zsSkuId, String zsSkuName, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("receTownId", receTownId);
        map.put("orderToken", orderToken);
        if (!TextUtils.isEmpty(leaveMsg)) {
            map.put("leaveMsg", leaveMsg);
        }
        if (!TextUtils.isEmpty(zsSkuId)) {
            map.put("zsskuid", zsSkuId);
        }
        if (!TextUtils.isEmpty(zsSkuName)) {
            map.put("zsskuname", zsSkuName);
        }
        switch (type) {
            case 0:
                return getLoginApi().confirmCommon(map);
            case 3:
                return getLoginApi().confirmAgtSale(map);
            case 4:
                return getLoginApi().confirmSpecial(map);
            case 5:
                return getLoginApi().confirmSendFull(map);
            case 6:
                return getLoginApi().confirmTimeLimit(map);
            case 7:
                return getLoginApi().confirmGo(map);
            case 8:
                return getLoginApi().confirmTour(map);
            case 11:
                return getLoginApi().confirmTogether(map);
            default:
                return null;
        }
    }

    @Override
    public Observable<OrderNumBean> getOrderNum() {
        return getLoginApi().getOrderNum();
    }

    @Override
    public Observable<TimTokenBean> getUserSig() {
        return getLoginApi().getUserSig();
    }

    @Override
    public Observable<HeadUrlBean> getShopUserSig(String uid) {
        return getLoginApi().getShopUserSig(uid);
    }

    /**
     * Requests the list with the fixed argument 1.
     */
    @Override
    public Observable<AnswerBean> getAnswerList() {
        return getApi().getAnswerList(1);
    }

    @Override
    public Observable<AnswerDetailBean> getAnswerDetail(String answerId) {
        return getApi().getAnswerDetail(answerId);
    }

    /**
     * All five values go in a map passed directly to the login service, so toJson never logs them.
     */
    @Override
    public Observable<BaseBean> bindPhone(String phone, String key, String code, String password, String surePassword) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("key", key);
        map.put("code", code);
        map.put("password", password);
        map.put("surePassword", surePassword);
        return getLoginApi().bindPhone(map);
    }

    /**
     * unionId and nickName are passed to the login service as a map.
     */
    @Override
    public Observable<BaseBean> bindWx(String unionId, String nickName) {
        Map<String, Object> map = new HashMap<>();
        map.put("unionId", unionId);
        map.put("nickName", nickName);
        return getLoginApi().bindWx(map);
    }

    @Override
    public Observable<BindBean> getBindData() {
        return getLoginApi().getBindData();
    }

    @Override
    public Observable<BaseBean> dismissPhone(String userPhone) {
        return getLoginApi().dismissPhone(userPhone);
    }

    @Override
    public Observable<BaseBean> dismissWx() {
        return getLoginApi().dismissWx();
    }

    /**
     * Paged at 10 like the other list calls.
     */
    @Override
    public Observable<MyBrowBean> getMyBrowInfoList(String userId, int pageNumber) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", 10);
        return getLoginApi().getMyBrowInfoList(map);
    }

    @Override
    public Observable<BaseBean> deleteMyBrowInfo(String userId, String browId) {
        return getLoginApi().deleteMyBrowInfo(browId);
    }

    @Override
    public Observable<BaseBean> deleteMyAllBrowInfo() {
        return getLoginApi().deleteMyAllBrowInfo();
    }

    /**
     * Passes userId and the destroyed value positionally to the login service.
     */
    @Override
    public Observable<BaseBean> closeAccount(String userId, int destroyed) {
        return getLoginApi().closeAccount(userId, destroyed);
    }

    /**
     * Serializes with GsonUtils and writes the full JSON at info level under the tag "OkHttp"
     * before returning it. Every "cmd" and JSON-body payload in this class therefore appears in
     * logcat; payloads that must stay out of the log have to call GsonUtils directly.
     */
    private String toJson(Map<String, Object> map) {
        String toJson = GsonUtils.toJson(map);
        Log.i("OkHttp", "request------> " + toJson);
        return toJson;
    }

    /**
     * Obtained from RetrofitManager on every call rather than kept in a field; uses create,
     * whereas getLoginApi uses createLogin.
     */
    private static ApiService getApi() {
        return RetrofitManager.getInstance().create(ApiService.class);
    }

    /**
     * Same pattern through createLocation; getLocationMsg is its only caller.
     */
    private static LocationApiService getLocationApi() {
        return RetrofitManager.getInstance().createLocation(LocationApiService.class);
    }

    /**
     * Returns the same ApiService interface type as getApi but built by createLogin, so the two
     * are interchangeable at compile time. Which client a request uses depends only on which
     * helper its method calls.
     */
    private static ApiService getLoginApi() {
        return RetrofitManager.getInstance().createLogin(ApiService.class);
    }
}
