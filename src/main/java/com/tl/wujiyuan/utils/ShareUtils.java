/*
 * Sends content to a single WeChat chat in three forms: a web page link, a loaded image, or a mini
 * program card for goods or a shop. Every path builds a WXMediaMessage and hands it to send().
 * send creates the API object, stops with a toast if WeChat is missing, registers the app id, and
 * sends the request to the chat scene. Thumbnails are JPEG bytes from toJpeg. The image share is
 * asynchronous and runs only after Glide has loaded the bitmap.
 */
package com.tl.wujiyuan.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tl.wujiyuan.common.Constants;

import java.io.ByteArrayOutputStream;

/**
 * Sharing to a WeChat chat: web pages, images, and goods and shop cards that open the mini
 * program.
 */
public class ShareUtils {

    /**
     * The app id used both to create the API object and to register the app before each send.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * The mini program identifier set as the target of goods and shop cards.
     */
    private static final String WX_MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";
    /**
     * Side length in pixels of the square thumbnail attached to image shares.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Used only by share(). shareImage uses the activity passed to it instead.
     */
    private final Activity mActivity;

    public ShareUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * A link card: the page at url with a title and a description.
     */
    public void share(String url, CharSequence title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // title must not be null, since toString() is called on it.
        msg.title = title.toString();
        msg.description = description;
        send(mActivity, msg, "webpage");
    }

    /**
     * The image at imageUrl, loaded first.
     */
    public void shareImage(Activity activity, String imageUrl, CharSequence title, String description) {
        // Loading is asynchronous, so this method returns before anything is shared. The share is
        // sent only once the bitmap is ready, and a failed load shows a toast instead.
        Glide.with(activity).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                WXMediaMessage msg = new WXMediaMessage(new WXImageObject(resource));
                msg.title = title.toString();
                msg.description = description;
                // The thumbnail is forced to 150 by 150, so a non-square image is squashed rather
                // than cropped.
                msg.thumbData = toJpeg(Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true));
                send(activity, msg, "img");
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtils.showShort("图片加载失败，无法分享");
            }
        });
    }

    /**
     * A goods card opening the goods' page in the mini program.
     */
    public static void WXshare(Activity activity, String goodsId, String shopName, int goodsType, Bitmap bitmap) {
        // Builds the page path with its query string. For example, goodsId "12" and type 1 give
        // "pages/goods/detail?goodsId=12&goodsType=1".
        shareMiniProgram(activity, "pages/goods/detail?goodsId=" + goodsId + "&goodsType=" + goodsType, shopName, bitmap);
    }

    /**
     * A shop card opening the shop's page in the mini program.
     */
    public static void WXshareShop(Activity activity, String shopName, String shopId, Bitmap bitmap) {
        // The shop's id goes into the path's query, and the shop name becomes the card title.
        shareMiniProgram(activity, "pages/shop/index?shopId=" + shopId, shopName, bitmap);
    }

    private static void shareMiniProgram(Activity activity, String path, String title, Bitmap bitmap) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        // The page opened by WeChat clients that cannot show mini programs.
        miniProgram.webpageUrl = Constants.BASE_URL;
        // Targets the released build of the mini program.
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = WX_MINI_PROGRAM_ID;
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        // The whole bitmap is compressed as the card image, with no scaling.
        msg.thumbData = toJpeg(bitmap);
        send(activity, msg, "miniProgram");
    }

    private static void send(Activity activity, WXMediaMessage msg, String type) {
        // A new API object is created for each send.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID, false);
        // Without WeChat installed, the user sees a toast and nothing is sent.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShort("您还没有安装微信");
            return;
        }
        // Registration comes before sendReq on every send.
        api.registerApp(WX_APP_ID);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with its kind plus the current time in milliseconds, for example "img"
        // followed by the time.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends to a chat, not to the moments feed or to favourites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Compresses the bitmap to JPEG at quality 85 and returns the bytes; the bitmap itself is not
     * changed.
     */
    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
