/*
 * Shows the signed-in user's chat conversation list, a notice-count badge, and entry rows to
 * notices and appeals. On create, if the IM SDK has no logged-in user, it logs in on a background
 * thread. A failed login retries, or fetches a new signature through the app API and then retries.
 * The conversation list loads at once through ConversationManagerKit and does not wait for the
 * login. Each loaded list is filled in with nicknames and photos from the app API, and these are
 * also cached in preferences. Long-pressing a row opens a popup built from the shared action list,
 * so initPopMenuAction must run before any long press.
 */
package com.tl.wujiyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.MsgStateBean;
import com.tl.wujiyuan.bean.RectokenInfoBean;
import com.tl.wujiyuan.bean.TimTokenBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.tl.wujiyuan.utils.SPUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {


    /**
     * These views are assigned by MessageActivity_ViewBinding. They are null before binding and
     * after unbind, which is why the callbacks below check conversationLayout and refreshLayout.
     */
    TextView tvNotice;
    TextView tvNumNotice;
    TextView tvRepresentations;
    TextView tvRepresentationsNum;
    ConversationLayout conversationLayout;
    SmartRefreshLayout refreshLayout;
    LinearLayout llNotice;
    LinearLayout llAppeal;

    /**
     * Popup actions in display order. The popup's row index is used directly as an index into this
     * list. showItemPopMenu renames these entries in place, so a label change carries into the
     * next popup.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private PopDialogAdapter mConversationPopAdapter;
    private ListView mConversationPopList;
    private PopupWindow mConversationPopWindow;

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "消息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, false);
        // An empty login user means the SDK has no session, so login runs on a new thread.
        // initView and initPopMenuAction go ahead without waiting for it.
        if (TextUtils.isEmpty(TIMManager.getInstance().getLoginUser())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    toTUIKit();
                }
            }).start();
        }
        initView();
        initPopMenuAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the notice badge each time the screen comes back to the foreground. It also
        // redraws the list so that changes made in a chat screen appear.
        getMsgState();
        if (conversationLayout != null && conversationLayout.getConversationAdapter() != null) {
            conversationLayout.getConversationAdapter().notifyDataSetChanged();
        }
    }

    private void initView() {
        // The list is set up and loaded before the listeners are attached. Pull-to-refresh reloads
        // through the same initConversation path.
        conversationLayout.initChatList();
        initConversation();
        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                // Every row opens as a one-to-one chat, with the row's title as the chat name.
                // FLAG_ACTIVITY_NEW_TASK is added because the intent is built on the context from
                // GlobalFun rather than this activity.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(conversationInfo.getId());
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setChatName(conversationInfo.getTitle());
                Intent intent = new Intent(GlobalFun.getContext(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        conversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
                // The popup is placed at the row's x within its parent and at the row's top edge
                // in screen coordinates from getLocationOnScreen. The conversation is read again
                // from the adapter by position.
                float x = view.getX();
                float y = view.getY();
                int height = view.getHeight() / 2;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                showItemPopMenu(position, conversationLayout.getConversationAdapter().getItem(position), x, location[1]);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initConversation();
            }
        });
    }

    private void initConversation() {
        // The stored kefu id is handed to the manager before every load, including
        // pull-to-refresh, so each load uses the value currently in preferences.
        String kefuId = SPStaticUtils.getString("kefu_id");
        ConversationManagerKit.getInstance().setKefuId(kefuId);
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // ids is filled in the same order as the provider's data source. getRectokenInfo
                // relies on that order to match the returned profiles back to rows.
                ArrayList<String> ids = new ArrayList<>();
                ConversationProvider provider = ((ConversationProvider) data);
                if (conversationLayout != null) {
                    conversationLayout.getConversationAdapter().setDataProvider(provider);
                }
                // An empty list shows the placeholder, a filled one takes it away.
                if (refreshLayout != null) {
                    // finishRefresh is called only on this success path; onError only shows a
                    // toast.
                    refreshLayout.finishRefresh();
                }
                if (ListUtil.isEmpty(provider.getDataSource())) {
                    showNoContentView(GlobalUtils.getString(R.string.no_message_tip), GlobalUtils.getDrawable(R.drawable.ic_emtpy_message_1));
                } else {
                    hindNoContentView();
                    for (int i = 0; i < provider.getDataSource().size(); i++) {
                        ids.add(provider.getDataSource().get(i).getId());
                    }
                    getRectokenInfo(ids, provider);
                }

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtils.showShort("加载消息失败");
            }
        });
    }

    /**
     * Asks the app API for profile data of the given conversation ids and caches it. It then
     * overwrites each row's icon and title with the returned photo and nickname.
     */
    private void getRectokenInfo(ArrayList<String> ids, ConversationProvider provider) {
        mApiHelper.getRectokenInfo(false, ids)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RectokenInfoBean>() {
                    @Override
                    public void onSuccess(RectokenInfoBean baseBean) {
                        saveUserList(baseBean);
                        // Profiles are matched to rows by index, not by id, so the overwrite runs
                        // only when the counts are equal. For example, 3 conversations and 2
                        // returned profiles leave every row as the SDK loaded it, though
                        // saveUserList still caches both profiles.
                        if (baseBean.getBeans().size() == provider.getDataSource().size()) {
                            for (int i = 0; i < provider.getDataSource().size(); i++) {
                                ConversationInfo conversationInfo = provider.getDataSource().get(i);
                                RectokenInfoBean.Beans beans = baseBean.getBeans().get(i);
                                conversationInfo.setIconUrl(beans.getPhoto());
                                conversationInfo.setTitle(beans.getNickName());
                            }
                            // Setting the same provider again makes the adapter redraw with the
                            // new titles and icons.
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

    private void saveUserList(RectokenInfoBean bean) {
        if (ListUtil.isEmpty(bean.getBeans())) {
            return;
        }
        for (int i = 0; i < bean.getBeans().size(); i++) {
            RectokenInfoBean.Beans beans = bean.getBeans().get(i);
            SPUtils.getInstance("icon_name").put(beans.getUserId(), beans.getNickName() + "@" + beans.getPhoto());
        }
    }


    /**
     * Builds the two long-press actions, pin first and delete second. The labels double as keys,
     * because showItemPopMenu finds the pin action by comparing its text with "置顶聊天" and "取消置顶".
     */
    private void initPopMenuAction() {
        List<PopMenuAction> actionList = new ArrayList<>();
        PopMenuAction top = new PopMenuAction();
        top.setActionName("置顶聊天");
        top.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        actionList.add(top);

        PopMenuAction delete = new PopMenuAction();
        delete.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        delete.setActionName("删除聊天");
        actionList.add(delete);
        // Clearing first keeps the shared list at exactly these two actions if this method runs
        // again.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(actionList);
    }

    /**
     * Shows the action popup for one conversation row. position is the row index passed on to the
     * chosen action, and x and y are cast to int pixel offsets.
     */
    private void showItemPopMenu(final int position, final ConversationInfo conversationInfo, float x, float y) {
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        View itemPop = LayoutInflater.from(this).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = itemPop.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // position1 is the menu row and picks the action. position is the conversation row
                // captured from the enclosing call, and it is what the action receives.
                PopMenuAction action = mConversationPopActions.get(position1);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversationInfo);
                }
                // Dismisses the window held in the field, which is the most recently shown popup.
                mConversationPopWindow.dismiss();
            }
        });
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            // Each time the menu opens, the pin label is flipped to match the conversation's
            // current pin state, because the same PopMenuAction objects are reused across popups.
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
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        // The popup is shown relative to conversationLayout at the given offsets. The field is
        // replaced on every call.
        mConversationPopWindow = PopWindowUtil.popupWindow(itemPop, conversationLayout, (int) x, (int) y);

        // Auto-dismiss after 10000 ms (10 s). The window is captured here, so the runnable
        // closes only the menu shown by this call.
        final PopupWindow popupWindow = mConversationPopWindow;
        GlobalFun.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();
            }
        }, 10000);
    }


    /**
     * Places the popup at the item's horizontal position and halfway down the item, using
     * coordinates relative to its parent.
     */
    private void showPop(View view, int position, ConversationInfo data) {
        showItemPopMenu(position, data, view.getX(), view.getY() + view.getHeight() / 2);
    }

    /**
     * Called by MessageActivity_ViewBinding for the notice and appeal rows; any other id does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_notice:
                ActivityUtils.startActivity(NoticeActivity.class);
                break;
            case R.id.ll_appeal:
                ActivityUtils.startActivity(AppealMsgListActivity.class);
                break;
        }
    }

    /**
     * TimNum counts login retries for this activity instance, and toTimNum caps them. Only errors
     * other than 70014 count. With the cap of 3, such a login is tried at most 4 times (the first
     * try plus 3 retries) before the logout view is shown.
     */
    private int TimNum = 0;
    private int toTimNum = 3;

    /**
     * Logs into the IM SDK with the user id and token stored in preferences. The token is the
     * value that updateMemberSig writes under "rcToken".
     */
    private void toTUIKit() {
        String rcToken = SPStaticUtils.getString("rcToken");
        String userId = SPStaticUtils.getString("userId");
        TIMManager.getInstance().login(userId, rcToken, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                if (code == 70014) {
                    // Error 70014 skips the retry counter and fetches a fresh token, whose success
                    // calls toTUIKit again.
                    updateMemberSig();

                } else {
                    if (TimNum < toTimNum) {
                        TimNum++;
                        toTUIKit();
                    } else {
                        // Once the retries run out, a tappable logout view offers a manual token
                        // refresh, and the conversation list is loaded again.
                        showLogoutView(v -> updateMemberSig());
                        initConversation();

                    }
                }
            }

            @Override
            public void onSuccess() {
                // Hides the logout view in case an earlier failure showed it.
                hindLogoutView();
            }
        });
    }

    /**
     * Requests a new signature for the current user from the app API. On success it stores the
     * signature as "rcToken" and retries the login. On failure it shows the logout view, whose tap
     * calls this method again.
     */
    private void updateMemberSig() {
        mApiHelper.updateMemberSig(GlobalFun.getUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TimTokenBean>() {
                    @Override
                    public void onSuccess(TimTokenBean baseBean) {
                        SPStaticUtils.put("rcToken", baseBean.getRcToken());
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
     * Inflated lazily from the logoutView ViewStub and kept for later show and hide calls.
     */
    private View LogoutView;

    /**
     * The listener is attached only on the call that inflates the stub, to both the root and the
     * login view. Later calls just make the existing view visible and keep that first listener.
     */
    protected void showLogoutView(View.OnClickListener listener) {
        if (LogoutView != null) {
            LogoutView.setVisibility(View.VISIBLE);
        } else {
            ViewStub viewStub = findViewById(R.id.logoutView);
            if (viewStub != null) {
                LogoutView = viewStub.inflate();
                if (LogoutView == null) {
                    return;
                }
                View tvLogin = LogoutView.findViewById(R.id.login);
                LogoutView.findViewById(R.id.logoutRootView).setOnClickListener(listener);
                tvLogin.setOnClickListener(listener);
            }
        }
    }

    /**
     * Hides the logout view; does nothing if it was never inflated.
     */
    protected void hindLogoutView() {
        if (LogoutView != null) {
            LogoutView.setVisibility(View.GONE);
        }
    }


    /**
     * 读取消息状态
     */
    private void getMsgState() {
        mApiHelper.getMsgState(GlobalFun.getUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MsgStateBean>() {
                    @Override
                    public void onSuccess(MsgStateBean baseBean) {
                        // A positive count is shown on the badge, so 5 shows "5". Zero or a
                        // negative value hides the badge.
                        if (baseBean.getData() > 0) {
                            tvNumNotice.setText(String.valueOf(baseBean.getData()));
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
