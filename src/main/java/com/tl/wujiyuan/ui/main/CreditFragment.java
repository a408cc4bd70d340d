/*
 * Shows the IM conversation list next to notice and appeal entries, with a badge for the unread
 * notice count. On init it registers with EventBus. If no IM user is logged in, it calls
 * updateMemberSig, which stores a new token and calls toTUIKit to log in; toTUIKit retries or
 * shows a logout overlay on failure. Conversations load through ConversationManagerKit, then
 * getRectokenInfo fetches nicknames and photos for their ids and writes them into the same
 * provider and into preferences. A long press opens a popup whose pin and delete actions are built
 * once in initPopMenuAction and relabelled for each item.
 */
package com.tl.wujiyuan.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.LazyFragment;
import com.tl.wujiyuan.bean.MsgStateBean;
import com.tl.wujiyuan.bean.RectokenInfoBean;
import com.tl.wujiyuan.bean.TimTokenBean;
import com.tl.wujiyuan.event.TIMMessageEvent;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.AppealMsgListActivity;
import com.tl.wujiyuan.ui.activity.ChatActivity;
import com.tl.wujiyuan.ui.activity.NoticeActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.tl.wujiyuan.utils.SPUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mApiHelper, mRootView, bindToLifecycle and the no-content view helpers used below are inherited
 * rather than declared here.
 */
public class CreditFragment extends LazyFragment {
    private View mView;

    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_num_notice)
    TextView tvNumNotice;
    @BindView(R.id.tv_representations)
    TextView tvRepresentations;
    @BindView(R.id.tv_representations_num)
    TextView tvRepresentationsNum;
    @BindView(R.id.conversation_layout)
    ConversationLayout conversationLayout;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.ll_appeal)
    LinearLayout llAppeal;

    private PopupWindow mConversationPopWindow;
    private PopDialogAdapter mConversationPopAdapter;
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private ListView mConversationPopList; // 会话列表二级弹窗
    /**
     * Counts direct login retries made by toTUIKit. Nothing resets it, so once it reaches toTimNum
     * (3), every later failure other than code 70014 goes straight to the logout overlay.
     */
    private int TimNum = 0;
    private int toTimNum = 3;

    public static Fragment createInstance() {
        return new CreditFragment();
    }

    @Override
    protected int getLayout() {
        mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_credit, null);
        return R.layout.fragment_credit;
    }

    /**
     * The register here is paired with the unregister in onDestroy. Because updateUnreadEvent is
     * sticky, an event posted earlier is delivered as soon as this registers.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // An empty login user means the IM SDK is not logged in, so a new signature is fetched
        // first, and the login follows from its success callback.
        if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    updateMemberSig();
                }
            }).start();
        }
        // initPopMenuAction must fill mConversationPopActions before any long press, because
        // showItemPopMenu returns early when that list is empty.
        initView();
        initPopMenuAction();
    }

    private void initView() {
        conversationLayout.initChatList();
        initConversation();
        conversationLayout.getConversationList()
                .setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                        ChatInfo info = new ChatInfo();
                        info.setId(conversationInfo.getId());
                        // Every conversation opens as C2C; the clicked item's own type is not
                        // consulted.
                        info.setType(TIMConversationType.C2C);
                        info.setChatName(conversationInfo.getTitle());
                        Intent intent = new Intent(GlobalFun.getContext(), ChatActivity.class);
                        intent.putExtra("chatInfo", info);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
        //设置 item 长按事件
        conversationLayout.getConversationList()
                .setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
                    @Override
                    public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
                        // The popup is placed at the row's x within its parent and at its absolute
                        // screen y (location[1]). The item is read again from the adapter by
                        // position rather than taken from the callback argument.
                        float x = view.getX();
                        float y = view.getY();
                        int windowHeight = view.getHeight() / 2;
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        showItemPopMenu(position,
                                conversationLayout.getConversationAdapter().getItem(position),
                                x, location[1]);
                    }
                });
    }

    @OnClick({R.id.ll_appeal, R.id.ll_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_appeal:
                ActivityUtils.startActivity(AppealMsgListActivity.class);
                break;
            case R.id.ll_notice:
                ActivityUtils.startActivity(NoticeActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 设置 item 长按弹窗
     */
    private void initPopMenuAction() {
        // Actions are added in display order, pin then delete. The popup click indexes
        // mConversationPopActions by row, so this order must match the rows. The same pin listener
        // serves both the "置顶聊天" and "取消置顶" labels.
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName("置顶聊天");
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        actions.add(action);
        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName("删除聊天");
        actions.add(action);
        // Clearing first keeps the list at exactly two entries if this runs again.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(actions);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge, then redraws the list. An adapter with no items shows the
        // no-message placeholder.
        getMsgState();
        // conversationLayout becomes null once CreditFragment_ViewBinding.unbind has cleared it.
        if (conversationLayout != null && conversationLayout.getConversationAdapter() != null) {
            conversationLayout.getConversationAdapter().notifyDataSetChanged();
            if (conversationLayout.getConversationAdapter().getItemCount() == 0) {
                showNoContentView(GlobalUtils.getString(R.string.no_message_tip),
                        GlobalUtils.getDrawable(R.drawable.ic_emtpy_message_1));
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The notice count is also fetched whenever the page becomes visible, not only in
        // onResume. getMsgState skips the request while mApiHelper is still null.
        if (isVisibleToUser) {
            getMsgState();
        }
    }

    private void initConversation() {
        // The kefu_id preference is handed to ConversationManagerKit before loading, so the load
        // uses it.
        String kefuId = SPStaticUtils.getString("kefu_id");
        ConversationManagerKit.getInstance().setKefuId(kefuId);
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ArrayList<String> ids = new ArrayList<>();
                ConversationProvider provider = (ConversationProvider) data;
                // The provider is installed before profile data arrives, so the list shows at
                // once. getRectokenInfo later changes these same ConversationInfo objects.
                conversationLayout.getConversationAdapter().setDataProvider(provider);
                if (ListUtil.isEmpty(provider.getDataSource())) {
                    //没有一条聊天信息时空布局
                    showNoContentView(GlobalUtils.getString(R.string.no_message_tip),
                            GlobalUtils.getDrawable(R.drawable.ic_emtpy_message_1));
                    return;
                }
                // Ids are collected in the provider's order because getRectokenInfo pairs its
                // results with conversations by index.
                for (int i = 0; i < provider.getDataSource().size(); i++) {
                    ConversationInfo info = provider.getDataSource().get(i);
                    ids.add(info.getId());
                }
                getRectokenInfo(ids, provider);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtils.showShort("加载消息失败");
            }
        });
    }

    /**
     * Runs the same load, empty-check and profile lookup sequence as initConversation.
     */
    private void initUnreadConversation() {
        String kefuId = SPStaticUtils.getString("kefu_id");
        ConversationManagerKit.getInstance().setKefuId(kefuId);
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ArrayList<String> ids = new ArrayList<>();
                ConversationProvider provider = (ConversationProvider) data;
                conversationLayout.getConversationAdapter().setDataProvider(provider);
                if (ListUtil.isEmpty(provider.getDataSource())) {
                    //没有一条聊天信息时空布局
                    showNoContentView(GlobalUtils.getString(R.string.no_message_tip),
                            GlobalUtils.getDrawable(R.drawable.ic_emtpy_message_1));
                    return;
                }
                for (int i = 0; i < provider.getDataSource().size(); i++) {
                    ConversationInfo info = provider.getDataSource().get(i);
                    ids.add(info.getId());
                }
                getRectokenInfo(ids, provider);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtils.showShort("加载消息失败");
            }
        });
    }


    /**
     * 弹出窗口
     *
     * @param position
     */
    private void showItemPopMenu(final int position, final ConversationInfo conversationInfo, float x, float y) {
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        // A new popup view, list and adapter are built on each long press; only
        // mConversationPopActions is shared between them.
        View itemPop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = itemPop.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos is the row in the popup and indexes the shared action list. position and
                // conversationInfo come from the long press that opened this popup.
                PopMenuAction action = mConversationPopActions.get(pos);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversationInfo);
                }
                // Dismisses through the field, which by this point holds the popup most recently
                // shown.
                mConversationPopWindow.dismiss();
            }
        });
        // Relabels the shared action objects in place. The pin entry reads "取消置顶" for a pinned
        // conversation and "置顶聊天" otherwise; the delete entry never matches either label and is
        // left unchanged.
        for (int i = 0; i < mConversationPopActions.size(); ++i) {
            PopMenuAction action = mConversationPopActions.get(i);
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals("置顶聊天")) {
                    action.setActionName("取消置顶");
                }
            } else {
                if (action.getActionName().equals("取消置顶")) {
                    action.setActionName("置顶聊天");
                }
            }
        }
        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        // The adapter gets the shared list itself, so it shows the labels just set.
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        mConversationPopWindow = PopWindowUtil.popupWindow(itemPop, conversationLayout, (int) x, (int) y);

        // Auto-close after 10,000 ms. The popup is captured now, so the timer closes only the
        // popup it was started for.
        final PopupWindow popWindow = mConversationPopWindow;
        GlobalFun.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popWindow.dismiss();
            }
        }, 10000);//10秒后关闭
    }

    /**
     * 点击弹出窗
     *
     * @param view
     * @param position
     */
    private void showPop(View view, int position, ConversationInfo conversationInfo) {
        //实例化弹出窗口
        showItemPopMenu(position, conversationInfo, view.getX(),
                view.getY() + view.getHeight() / 2);
    }


    private void toTUIKit() {
        String token = SPStaticUtils.getString("rcToken");
        String id = SPStaticUtils.getString("userId");
        // Logs in with the userId and rcToken preferences. Code 70014 goes to updateMemberSig,
        // which stores a new token and calls back here; that path does not count toward TimNum.
        // Any other error retries directly while TimNum < toTimNum. For example, starting from 0,
        // three failures each retry and the fourth shows the overlay.
        TIMManager.getInstance().login(id, token, new TIMCallBack() {//回调接口
            @Override
            public void onError(int code, String desc) {
                if (code == 70014) {//腾讯服务器返回登录失败,需要通知服务器更新鉴权后再试
                    updateMemberSig();
                    return;
                }
                if (TimNum < toTimNum) {
                    TimNum++;
                    toTUIKit();
                } else {
                    // Tapping the overlay starts over with a new signature. The conversation list
                    // is still loaded even though login failed.
                    showLogoutView(v -> updateMemberSig());
                    initConversation();
                }

            }

            @Override
            public void onSuccess() {
                // hindLogoutView does nothing if the overlay was never inflated.
                hindLogoutView();
            }
        });
    }

    private void updateMemberSig() {
        // On success the new signature is stored before toTUIKit, which reads it back from
        // preferences. A failure shows the logout overlay, which offers a manual refresh. bindToLifecycle ties the request
        // to this fragment's lifecycle.
        mApiHelper.updateMemberSig(GlobalFun.getUserId()).compose(this.<TimTokenBean>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TimTokenBean>() {
                    // Runs on the main thread because of observeOn, even when updateMemberSig was
                    // started from init's background thread.
                    @Override
                    public void onSuccess(TimTokenBean timTokenBean) {
                        SPStaticUtils.put("rcToken", timTokenBean.getRcToken());
                        toTUIKit();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        showLogoutView(v -> updateMemberSig());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }


    /**
     * 根据会话id获取用户信息（用户id,头像,名字)
     *
     * @param ids
     * @param provider
     */
    private void getRectokenInfo(ArrayList<String> ids, ConversationProvider provider) {
        mApiHelper.getRectokenInfo(false, ids).compose(this.<RectokenInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RectokenInfoBean>() {
                    @Override
                    public void onSuccess(RectokenInfoBean rectokenInfoBean) {
                        // Profiles are saved to preferences even when the count check below fails.
                        saveUserList(rectokenInfoBean);
                        // Beans are paired with conversations by index, so they are applied only
                        // when the counts agree. For example, 5 conversations and 4 beans leaves
                        // every title and icon unchanged. This relies on the beans coming back in
                        // the same order as ids.
                        if (rectokenInfoBean.getBeans().size() == provider.getDataSource().size()) {
                            for (int i = 0; i < provider.getDataSource().size(); i++) {
                                ConversationInfo info = provider.getDataSource().get(i);
                                RectokenInfoBean.Beans beans = rectokenInfoBean.getBeans().get(i);
                                info.setIconUrl(beans.getPhoto());
                                info.setTitle(beans.getNickName());
                            }
                            // The same provider is set again after its items were changed in
                            // place.
                            conversationLayout.getConversationAdapter().setDataProvider(provider);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * 保存用户信息到本地
     *
     * @param rectokenInfoBean
     */
    private void saveUserList(RectokenInfoBean rectokenInfoBean) {
        // Returns without writing when the response has no beans.
        if (ListUtil.isEmpty(rectokenInfoBean.getBeans())) {
            return;
        }
        for (int i = 0; i < rectokenInfoBean.getBeans().size(); i++) {
            RectokenInfoBean.Beans beans = rectokenInfoBean.getBeans().get(i);
            // Stores one entry per profile in the "icon_name" preference file, keyed by user id.
            // The value is nickname, "@", then photo: nickname N with photo P stores "N@P". A
            // repeated userId overwrites the earlier entry.
            SPUtils.getInstance("icon_name").put(beans.getUserId(), beans.getNickName() + "@" + beans.getPhoto());
        }
    }


    /**
     * Inflated from the logoutView ViewStub on the first show and reused afterwards.
     */
    private View LogoutView;

    /**
     * Only the first call attaches a listener. Later calls just make the overlay visible and keep
     * that first listener. If mRootView has no logoutView stub, this returns without showing
     * anything.
     */
    protected void showLogoutView(View.OnClickListener listener) {
        if (LogoutView != null) {
            LogoutView.setVisibility(View.VISIBLE);
        } else {
            ViewStub logoutStub = mRootView.findViewById(R.id.logoutView);
            if (logoutStub == null) {
                return;
            }
            LogoutView = logoutStub.inflate();
            if (LogoutView == null) {
                return;
            }
            // The overlay root and its login button share one listener, so a tap anywhere on the
            // overlay runs it.
            View rootView = LogoutView.findViewById(R.id.logoutRootView);
            View loginView = LogoutView.findViewById(R.id.login);
            loginView.setOnClickListener(listener);
            rootView.setOnClickListener(listener);
        }
    }

    /**
     * Hides the overlay without removing it, so showLogoutView can show it again.
     */
    protected void hindLogoutView() {
        if (LogoutView != null) {
            LogoutView.setVisibility(View.GONE);
        }
    }


    /**
     * 获取消息状态,显示通知未读数
     */
    private void getMsgState() {
        if (mApiHelper != null) {
            mApiHelper.getMsgState(GlobalFun.getUserId()).compose(this.<MsgStateBean>bindToLifecycle())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<MsgStateBean>() {
                        @Override
                        public void onSuccess(MsgStateBean msgStateBean) {
                            // A positive count shows the badge with that number, for example 3
                            // shows "3". Zero or a negative value hides it. A failed request
                            // leaves the badge as it was.
                            if (msgStateBean.getData() > 0) {
                                tvNumNotice.setText(String.valueOf(msgStateBean.getData()));
                                tvNumNotice.setVisibility(View.VISIBLE);
                            } else {
                                tvNumNotice.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailed(ApiException e) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    /**
     * Delivered on the main thread. Because it is sticky, an event posted before init registered
     * still removes the no-content view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateUnreadEvent(TIMMessageEvent event) {
        //有新消息到达，移除空消息页面
        hindNoContentView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in init; the sticky event itself stays held by EventBus.
        EventBus.getDefault().unregister(this);
    }
}
