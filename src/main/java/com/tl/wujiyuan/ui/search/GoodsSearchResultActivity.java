/*
 * Shows one paged list of goods, with the kind of list chosen by the searchType extra, and opens
 * the matching goods detail screen when an item is tapped. onCreate reads the extras, initView
 * builds the layout manager, spacing and the single adapter for that type over the shared mList,
 * and loadData makes the first request. getGoodsList dispatches on the same type to one request
 * method, whose success handler passes the response to a set method that replaces or extends
 * mList, records totalPage and notifies that type's adapter. nowPage and totalPage are shared by
 * refresh, load-more and finishLoad, which decides whether more pages may be loaded. A search type
 * with no case gets no adapter and makes no request.
 */
package com.tl.wujiyuan.ui.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.AgtMoreListAdapter;
import com.tl.wujiyuan.adapter.ClassifyGoodsListAdapter;
import com.tl.wujiyuan.adapter.FactoryGoodsListAdapter;
import com.tl.wujiyuan.adapter.FactoryRecommendListAdapter;
import com.tl.wujiyuan.adapter.FindGoodListAdapter;
import com.tl.wujiyuan.adapter.FlashSaleListAdapter;
import com.tl.wujiyuan.adapter.FullGiveListAdapter;
import com.tl.wujiyuan.adapter.FullReduceMoreListAdapter;
import com.tl.wujiyuan.adapter.GroupListAdapter;
import com.tl.wujiyuan.adapter.HomeGoodsAdapter;
import com.tl.wujiyuan.adapter.viewpager.TwoGroupListAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.WsGoodsListBean;
import com.tl.wujiyuan.bean.bean.ActInfoBean;
import com.tl.wujiyuan.bean.bean.AgtSaleGoodsListBean;
import com.tl.wujiyuan.bean.bean.FullGoodsListBean;
import com.tl.wujiyuan.bean.bean.NgGoodsListBean;
import com.tl.wujiyuan.bean.bean.RecomGoodsListBean;
import com.tl.wujiyuan.bean.bean.ShopGoodsListBean;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.common.interval.LinearItemDecoration;
import com.tl.wujiyuan.common.interval.SpaceItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GroupGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.TwoGroupDetailActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.DisplayUtil;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SizeUtils;

import butterknife.BindView;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 *商品分类搜索结果页
 *
 */

public class GoodsSearchResultActivity extends BaseActivity {

    /**
     * 搜索类型
     * 10：大商城->热销推荐
     * 11：大商城->分类
     * 14：大商城->限时秒杀
     * 12：大商城->满就减活动页面
     * 13：大商城->拼团
     * 15：大商城->满就送
     * 20：新果园->果拼优品
     * 16：农批商城
     * 21：厂家推荐
     * 23：两人团
     * 22：优质商品
     */
    private int mSearchType;
    /**
     * Search keyword sent by every request method.
     */
    private String mSearchKey;
    /**
     * Sent by the category list (type 11) and by the activity lists (types 13, 14, 15 and 23).
     */
    private String pfgTypeId1;
    /**
     * Sent only by the category list (type 11).
     */
    private String pfgTypeId2;
    /**
     * Page number starting at 1 and sent with each request. Refresh sets it back to 1 and
     * load-more adds 1 before requesting. The set methods treat any value up to 1 as a first page
     * that replaces the list.
     */
    private int nowPage = 1;
    /**
     * Limit copied from each response: from getTotal for types 10 and 22 and from getTotalPage for
     * the rest. Load-more and finishLoad compare it with mList.size(). It stays 0 until the first
     * response arrives.
     */
    private int totalPage;
    /**
     * Sent by types 20, 21 and 22; whether it is null also decides which adapter setNgGoodsList
     * notifies.
     */
    private String shopId;  //店铺id
    /**
     * Sent only by the full-reduction list request (type 12).
     */
    private String actId;  //活动id
    /**
     * Raw list handed to whichever adapter initView creates. Its element type follows mSearchType,
     * so each click handler casts items to the bean type that the matching set method adds. The
     * set methods change it in place and then notify the adapter.
     */
    private List mList;
    //商城-热销产品
    private HomeGoodsAdapter mGoodsAdapter;
    //商城-商品分类搜索
    private ClassifyGoodsListAdapter mClassifyAdapter;
    //新果园-果拼优选
    private FindGoodListAdapter mFindGoodAdapter;
    //新果园-厂家推荐
    private FactoryRecommendListAdapter mFacRemAdapter;
    //满就减-商品聚合
    private FullReduceMoreListAdapter mFullReduceAdapter;
    //拼团-商品聚合
    private GroupListAdapter mGroupAdapter;
    //满就送-商品聚合
    private FullGiveListAdapter mFullGiveAdapter;
    //限时秒杀-商品聚合
    private FlashSaleListAdapter mFlashSaleAdapter;
    //农批市场-农批好货
    private AgtMoreListAdapter mAgtAdapter;
    //优品商城-优质商品
    private FactoryGoodsListAdapter mFactoryGoodsAdapter;
    //两人团-商品聚合
    private TwoGroupListAdapter mTwoGroupListAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    @Override
    protected int getLayout() {
        return R.layout.activity_goods_search_result;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "搜索结果";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the status bar a white background; the next call switches its icons to dark so
        // they stay visible on it.
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);//黑色字体
        // Extras are read before initView because the layout and adapter depend on mSearchType.
        // Without extras, or without a searchType key, mSearchType is 0, which no case handles.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pfgTypeId1 = bundle.getString("pfgTypeId1");
            pfgTypeId2 = bundle.getString("pfgTypeId2");
            mSearchKey = bundle.getString("searchKey");
            mSearchType = bundle.getInt("searchType");
            // shopId and actId are only set when present and otherwise stay null; setNgGoodsList
            // relies on shopId being null for type 20.
            if (bundle.containsKey("shopId")) {
                shopId = bundle.getString("shopId");
            }
            if (bundle.containsKey("actId")) {
                actId = bundle.getString("actId");
            }
        }
        // initView must run before loadData, because the set methods notify adapters that only
        // initView creates.
        initView();
        loadData();
    }

    /**
     * Sets up the list for mSearchType and then registers refresh and load-more handling, which
     * every type shares. Each call adds another item decoration and replaces mList, so it is meant
     * to run once.
     */
    private void initView() {
        // The adapter built below is given this same instance, so what the set methods add to
        // mList is what the adapter shows after notifyDataSetChanged.
        mList = new ArrayList<>();
        // Each case sets the layout, spacing, adapter and tap routing for one type; a type with no
        // case leaves the RecyclerView without an adapter.
        switch (mSearchType) {
            case 10: //大商城->热销推荐=>推荐列表
                // Types 10, 20 and 21 use a two-column staggered grid; 11, 12, 13, 15, 16 and 23
                // use a two-column grid; 14 and 22 use a vertical linear list.
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                // SpaceItemDecoration is given 8 as it is, while the grid and linear decorations
                // convert 8 dp to pixels first.
                recyclerView.addItemDecoration(new SpaceItemDecoration(2, 8));
                mGoodsAdapter = new HomeGoodsAdapter(mList);
                mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // For type 10, mList holds RecomGoodsListBean items, so this cast matches
                        // what setWsRecomGoodsList adds.
                        RecomGoodsListBean.DataBeanX.DataBean item = (RecomGoodsListBean.DataBeanX.DataBean) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", item.getGoodsid());
                        // Codes 0 and 4 to 8 are passed on unchanged as goodsType; code 3 sends
                        // only goodsId; any other code opens nothing.
                        switch (item.getWssubtype()) {
                            case 0://商城普通商品无营销活动
                                bundle.putInt("goodsType", 0);
                                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                                break;
                            case 3://农批市场
                                ActivityUtils.startActivity(AgtGoodsDetailActivity.class,bundle);
                                break;
                            case 4://满就减商品详情
                                bundle.putInt("goodsType", 4);
                                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                                break;
                            case 5://满就送商品
                                bundle.putInt("goodsType", 5);
                                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                                break;
                            case 6://限时秒杀
                                bundle.putInt("goodsType", 6);
                                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                                break;
                            case 7://拼团活动商品详情页
                                bundle.putInt("goodsType", 7);
                                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                                break;
                            case 8://两人团
                                bundle.putInt("goodsType", 8);
                                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                                break;
                            default:
                                break;
                        }
                    }
                });
                // The adapter is attached before any data arrives, so the first notify from
                // setWsRecomGoodsList fills a list that is already on screen.
                recyclerView.setAdapter(mGoodsAdapter);
                break;
            case 11: //大商城->分类=>商品列表
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
                mClassifyAdapter = new ClassifyGoodsListAdapter(mList);
                mClassifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Type 11 items come from setWsGoodsList and are routed by wsType, with
                        // the same code-to-screen mapping as type 10.
                        WsGoodsListBean.DataBeanX.Goods item = (WsGoodsListBean.DataBeanX.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", item.getGoodsId());
                        switch (item.getWsType()) {
                            case 0://商城普通商品无营销活动
                                bundle.putInt("goodsType", 0);
                                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                                break;
                            case 3://农批市场
                                ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                                break;
                            case 4://满就减商品详情
                                bundle.putInt("goodsType", 4);
                                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                                break;
                            case 5://满就送商品
                                bundle.putInt("goodsType", 5);
                                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                                break;
                            case 6://限时秒杀
                                bundle.putInt("goodsType", 6);
                                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                                break;
                            case 7://拼团活动商品详情页
                                bundle.putInt("goodsType", 7);
                                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                                break;
                            case 8://两人团
                                bundle.putInt("goodsType", 8);
                                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                                break;
                            default:
                                break;
                        }
                    }
                });
                recyclerView.setAdapter(mClassifyAdapter);
                break;
            case 12: //大商城->满就减活动页面=>满就减更多列表
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
                mFullReduceAdapter = new FullReduceMoreListAdapter(mList);
                mFullReduceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Every tap in this list opens the full-reduction detail with goodsType 4;
                        // no per-item type is checked.
                        FullGoodsListBean.DataBeanX.Goods goods = (FullGoodsListBean.DataBeanX.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goods.getGoodsId());
                        bundle.putInt("goodsType", 4);
                        ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                    }
                });
                recyclerView.setAdapter(mFullReduceAdapter);
                break;
            case 13://大商城->拼团
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
                mGroupAdapter = new GroupListAdapter(mList);
                mGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Types 13, 14, 15 and 23 all hold ActInfoBean goods filled by
                        // setComActList. Each one fixes goodsType to the activity type its request
                        // used: here 7, matching getComActList(7).
                        ActInfoBean.DataBeanX.Goods item = (ActInfoBean.DataBeanX.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", item.getGoodsId());
                        bundle.putInt("goodsType", 7);
                        ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                    }
                });
                recyclerView.setAdapter(mGroupAdapter);
                break;
            case 14://大商城->限时秒杀=>秒杀列表
                // Types 14 and 22 show one goods item per row with 8 dp spacing.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(this, 8), true));
                mFlashSaleAdapter = new FlashSaleListAdapter(mList);
                mFlashSaleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // goodsType 6 matches the activity type 6 that getGoodsList requests for
                        // type 14.
                        ActInfoBean.DataBeanX.Goods goods = (ActInfoBean.DataBeanX.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goods.getGoodsId());
                        bundle.putInt("goodsType", 6);
                        ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                    }
                });
                recyclerView.setAdapter(mFlashSaleAdapter);
                break;
            case 15: //大商城->满就送=>满就送更多列表
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
                mFullGiveAdapter = new FullGiveListAdapter(mList);
                mFullGiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // goodsType 5 matches getComActList(5), which is used for type 15.
                        ActInfoBean.DataBeanX.Goods goods = (ActInfoBean.DataBeanX.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", goods.getGoodsId());
                        bundle.putInt("goodsType", 5);
                        ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                    }
                });
                recyclerView.setAdapter(mFullGiveAdapter);
                break;
            case 16: //农批市场->农批好货(查看更多)
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
                mAgtAdapter = new AgtMoreListAdapter(mList);
                mAgtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Type 16 items open AgtGoodsDetailActivity with only goodsId, the same
                        // bundle that routing code 3 sends in the other lists.
                        AgtSaleGoodsListBean.DataBeanX.Goods item = (AgtSaleGoodsListBean.DataBeanX.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", item.getGoodsId());
                        ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                    }
                });
                recyclerView.setAdapter(mAgtAdapter);
                break;
            case 20://新果园->果拼优品->果拼优品查询商品列表
            case 21://新果园->厂家推荐
                // The staggeredGridLayoutManager variable declared under case 10 is in scope for
                // the whole switch body, so this case assigns it instead of declaring it again.
                staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                recyclerView.addItemDecoration(new SpaceItemDecoration(2, 8));
                // Types 20 and 21 share the layout and the item type (NgGoodsListBean goods) but
                // use different adapters. setNgGoodsList later picks the adapter to notify by
                // shopId, not by this check.
                if (mSearchType == 20) {
                    mFindGoodAdapter = new FindGoodListAdapter(mList);
                    mFindGoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Same wsType routing as the type 11 list.
                            NgGoodsListBean.DataBeanX.Goods item = (NgGoodsListBean.DataBeanX.Goods) mList.get(position);
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", item.getGoodsId());
                            switch (item.getWsType()) {
                                case 0://商城普通商品无营销活动
                                    bundle.putInt("goodsType", 0);
                                    ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                                    break;
                                case 3://农批市场
                                    ActivityUtils.startActivity(AgtGoodsDetailActivity.class,bundle);
                                    break;
                                case 4://满就减商品详情
                                    bundle.putInt("goodsType", 4);
                                    ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                                    break;
                                case 5://满就送商品
                                    bundle.putInt("goodsType", 5);
                                    ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                                    break;
                                case 6://限时秒杀
                                    bundle.putInt("goodsType", 6);
                                    ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                                    break;
                                case 7://拼团活动商品详情页
                                    bundle.putInt("goodsType", 7);
                                    ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                                    break;
                                case 8://两人团
                                    bundle.putInt("goodsType", 8);
                                    ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    recyclerView.setAdapter(mFindGoodAdapter);
                } else {
                    // Type 21 path; its taps are routed exactly as in type 20.
                    mFacRemAdapter = new FactoryRecommendListAdapter(mList);
                    mFacRemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            NgGoodsListBean.DataBeanX.Goods item = (NgGoodsListBean.DataBeanX.Goods) mList.get(position);
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", item.getGoodsId());
                            switch (item.getWsType()) {
                                case 0://商城普通商品无营销活动
                                    bundle.putInt("goodsType", 0);
                                    ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                                    break;
                                case 3://农批市场
                                    ActivityUtils.startActivity(AgtGoodsDetailActivity.class,bundle);
                                    break;
                                case 4://满就减商品详情
                                    bundle.putInt("goodsType", 4);
                                    ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                                    break;
                                case 5://满就送商品
                                    bundle.putInt("goodsType", 5);
                                    ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                                    break;
                                case 6://限时秒杀
                                    bundle.putInt("goodsType", 6);
                                    ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                                    break;
                                case 7://拼团活动商品详情页
                                    bundle.putInt("goodsType", 7);
                                    ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                                    break;
                                case 8://两人团
                                    bundle.putInt("goodsType", 8);
                                    ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    recyclerView.setAdapter(mFacRemAdapter);
                }
                break;
            case 22: //优品商城->优品馆->优质商品查询商品列表
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
                layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager1);
                recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(this, 8), true));
                mFactoryGoodsAdapter = new FactoryGoodsListAdapter(mList);
                mFactoryGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Type 22 items are ShopGoodsListBean goods. The id comes from getId
                        // rather than getGoodsId, and routing uses wssubtype with the same code
                        // mapping as type 10.
                        ShopGoodsListBean.DataBeanX.Goods item = (ShopGoodsListBean.DataBeanX.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", item.getId());
                        switch (item.getWssubtype()) {
                            case 0://商城普通商品无营销活动
                                bundle.putInt("goodsType", 0);
                                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                                break;
                            case 3://农批市场
                                ActivityUtils.startActivity(AgtGoodsDetailActivity.class,bundle);
                                break;
                            case 4://满就减商品详情
                                bundle.putInt("goodsType", 4);
                                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                                break;
                            case 5://满就送商品
                                bundle.putInt("goodsType", 5);
                                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                                break;
                            case 6://限时秒杀
                                bundle.putInt("goodsType", 6);
                                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                                break;
                            case 7://拼团活动商品详情页
                                bundle.putInt("goodsType", 7);
                                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                                break;
                            case 8://两人团
                                bundle.putInt("goodsType", 8);
                                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                                break;
                            default:
                                break;
                        }
                    }
                });
                recyclerView.setAdapter(mFactoryGoodsAdapter);
                break;
            case 23: //大商城->两人团=>两人团列表
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8), true));
                mTwoGroupListAdapter = new TwoGroupListAdapter(mList);
                mTwoGroupListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // goodsType 8 matches getComActList(8), which is used for type 23.
                        ActInfoBean.DataBeanX.Goods item = (ActInfoBean.DataBeanX.Goods) mList.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", item.getGoodsId());
                        bundle.putInt("goodsType", 8);
                        ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                    }
                });
                recyclerView.setAdapter(mTwoGroupListAdapter);
                break;
            default:
                break;
        }
        // One listener serves every type, so paging depends only on mList, nowPage and totalPage,
        // never on which adapter is showing.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is only requested while mList holds fewer items than totalPage.
                // nowPage is raised before the call so the request reads the new value. For
                // example, with totalPage 30 and 20 items, nowPage goes up by one and a request
                // follows; with 30 items nothing is requested.
                if (mList.size() < totalPage) {
                    nowPage++;
                    getGoodsList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the set method clear mList before it adds the fresh first
                // page.
                nowPage = 1;
                getGoodsList();
            }
        });
    }

    /**
     * Shows the loading state and requests the page in nowPage; the retry action of every failed
     * request calls this again after 300 ms.
     */
    private void loadData() {
        startLoading();
        getGoodsList();
    }

    /**
     * Maps mSearchType to its request method. Types 13, 14, 15 and 23 share getComActList with
     * activity types 7, 6, 5 and 8, and types 20 and 21 share getNgGoodsList. A type with no case
     * makes no request.
     */
    private void getGoodsList() {
        switch (mSearchType) {
            case 10: //大商城->热销推荐列表
                getWsRecomGoodsList();
                break;
            case 11: //大商城->分类列表
                getWsGoodsList();
                break;
            case 12: //大商城->满就减更多
                getFullGoodsList();
                break;
            case 13: //大商城->拼团活动列表
                getComActList(7);
                break;
            case 14: //限时秒杀
                getComActList(6);
                break;
            case 15: //大商城->满就送
                getComActList(5);
                break;
            case 16: //农批市场
                getAgtSaleGoodsList();
                break;
            case 20: //新果园->果拼优品->果拼优品查询商品列表
            case 21: //新果园->厂家推荐
                getNgGoodsList();
                break;
            case 22: //优品商城
                getWsShopGoodsList();
                break;
            case 23://大商城->两人团
                getComActList(8);
                break;
        }
    }

    /**
     * Every request method follows the same pattern. The call is bound to the activity lifecycle,
     * runs on the IO scheduler and delivers on the main thread, so the set method can change mList
     * and the adapter. A failure stops the loading state and shows a network error view whose
     * action reloads after 300 ms.
     */
    private void getWsRecomGoodsList() {//热销推荐列表
        // Sends the town id, the keyword and nowPage; the category argument is null.
        Observable<RecomGoodsListBean> o = mApiHelper.getWsRecomGoodsList(GlobalFun.getTownId(),
                null, mSearchKey, nowPage, 0);
        o.compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RecomGoodsListBean>() {
                    @Override
                    public void onSuccess(RecomGoodsListBean recomGoodsListBean) {
                        setWsRecomGoodsList(recomGoodsListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        // The retry goes through loadData, so it shows loading again and repeats
                        // the request for the current nowPage, which after a failed load-more is
                        // the page that was being fetched.
                        showBadNetWorkView(e1 -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void getWsGoodsList() {//商品列表
        // Sends both category ids with the keyword and nowPage.
        Observable<WsGoodsListBean> o = mApiHelper.getWsGoodsList(GlobalFun.getTownId(), pfgTypeId1, pfgTypeId2, mSearchKey, 0, true, nowPage);
        o.compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WsGoodsListBean>() {
                    @Override
                    public void onSuccess(WsGoodsListBean wsGoodsListBean) {
                        setWsGoodsList(wsGoodsListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        showBadNetWorkView(e1 -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void getAgtSaleGoodsList() {//农批列表
        // Sends the town id, the keyword and nowPage; both category arguments are null.
        Observable<AgtSaleGoodsListBean> observable = mApiHelper.getAgtSaleGoodsList(GlobalFun.getTownId(),
                null, null, mSearchKey, 0, true, nowPage);
        observable.compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtSaleGoodsListBean>() {
                    @Override
                    public void onSuccess(AgtSaleGoodsListBean agtSaleGoodsListBean) {
                        setAgtSaleGoodsList(agtSaleGoodsListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        showBadNetWorkView(e1 -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void getFullGoodsList() {//满减列表
        // Uses actId from the extras; this is the only request that sends it.
        mApiHelper.getFullGoodsList(actId, GlobalFun.getTownId(), null, mSearchKey, nowPage)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FullGoodsListBean>() {
                    @Override
                    public void onSuccess(FullGoodsListBean fullGoodsListBean) {
                        setFullGoodsList(fullGoodsListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        showBadNetWorkView(e1 -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    /**
     * Shared by the four activity list types; actType is converted to a string for the request.
     */
    public void getComActList(int actType) {//拼团、限时秒杀、满送、两人团 列表
        // pfgTypeId1 is the only category id sent; pfgTypeId2 plays no part in these lists.
        mApiHelper.getActInfo(GlobalFun.getTownId(), pfgTypeId1, mSearchKey, String.valueOf(actType), nowPage, 10)
                .compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActInfoBean>() {
                    @Override
                    public void onSuccess(ActInfoBean actInfoBean) {
                        setComActList(actInfoBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        showBadNetWorkView(e1 -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void getNgGoodsList() {//新果园-果拼优品、厂家推荐商品
        // One call serves both types 20 and 21; shopId may be null for type 20.
        Observable<NgGoodsListBean> observable = mApiHelper.getNgGoodsList(GlobalFun.getTownId(),
                shopId, mSearchKey, nowPage);
        observable.compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean ngGoodsListBean) {
                        setNgGoodsList(ngGoodsListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        showBadNetWorkView(e1 -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void getWsShopGoodsList() {//优品购商品
        // Sends shopId with the keyword and nowPage; the third argument is null.
        Observable<ShopGoodsListBean> observable = mApiHelper.getWsShopGoodsList(GlobalFun.getTownId(),
                shopId, null, mSearchKey, 0, true, nowPage);
        observable.compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopGoodsListBean>() {
                    @Override
                    public void onSuccess(ShopGoodsListBean shopGoodsListBean) {
                        setWsShopGoodsList(shopGoodsListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        showBadNetWorkView(e1 -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    /**
     * Every set method follows one pattern. It stores the limit in totalPage, clears mList on a
     * first page, appends the page's goods or shows the no-result view when ListUtil reports them
     * empty, and then notifies the type's adapter. An empty later page also shows the no-result
     * view, while earlier items stay in mList.
     */
    private void setWsShopGoodsList(ShopGoodsListBean shopGoodsListBean) {
        totalPage = shopGoodsListBean.getData().getTotal();
        // True for the initial load and after a refresh; later pages append.
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(shopGoodsListBean.getData().getData())) {
            mList.addAll(shopGoodsListBean.getData().getData());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_search_result_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_search_1));
        }
        // Only reached for type 22, whose adapter initView created.
        mFactoryGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * Notifies by shopId: null means the type 20 adapter, otherwise the type 21 adapter. The
     * screen must therefore be opened for type 20 without shopId and for type 21 with one, or the
     * field notified here is still null.
     */
    private void setNgGoodsList(NgGoodsListBean ngGoodsListBean) {
        totalPage = ngGoodsListBean.getData().getTotalPage();
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(ngGoodsListBean.getData().getGoodsList())) {
            mList.addAll(ngGoodsListBean.getData().getGoodsList());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_search_result_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_search_1));
        }
        if (shopId == null) {
            mFindGoodAdapter.notifyDataSetChanged();
        } else {
            mFacRemAdapter.notifyDataSetChanged();
        }
    }

    private void setWsRecomGoodsList(RecomGoodsListBean recomGoodsListBean) {
        // Like type 22, this list takes its limit from getTotal.
        totalPage = recomGoodsListBean.getData().getTotal();
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(recomGoodsListBean.getData().getData())) {
            mList.addAll(recomGoodsListBean.getData().getData());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_search_result_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_search_1));
        }
        mGoodsAdapter.notifyDataSetChanged();
    }

    private void setWsGoodsList(WsGoodsListBean wsGoodsListBean) {
        // The category list takes its limit from getTotalPage.
        totalPage = wsGoodsListBean.getData().getTotalPage();
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(wsGoodsListBean.getData().getGoodsList())) {
            mList.addAll(wsGoodsListBean.getData().getGoodsList());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_search_result_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_search_1));
        }
        mClassifyAdapter.notifyDataSetChanged();
    }

    private void setAgtSaleGoodsList(AgtSaleGoodsListBean agtSaleGoodsListBean) {
        totalPage = agtSaleGoodsListBean.getData().getTotalPage();
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(agtSaleGoodsListBean.getData().getGoodsList())) {
            mList.addAll(agtSaleGoodsListBean.getData().getGoodsList());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_search_result_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_search_1));
        }
        mAgtAdapter.notifyDataSetChanged();
    }

    private void setFullGoodsList(FullGoodsListBean fullGoodsListBean) {
        totalPage = fullGoodsListBean.getData().getTotalPage();
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(fullGoodsListBean.getData().getGoodsList())) {
            mList.addAll(fullGoodsListBean.getData().getGoodsList());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_search_result_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_search_1));
        }
        mFullReduceAdapter.notifyDataSetChanged();
    }

    /**
     * Shared by types 13, 14, 15 and 23, so the adapter to notify is chosen again by mSearchType.
     */
    private void setComActList(ActInfoBean actInfoBean) {
        totalPage = actInfoBean.getData().getTotalPage();
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(actInfoBean.getData().getGoodsList())) {
            mList.addAll(actInfoBean.getData().getGoodsList());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_search_result_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_search_1));
        }
        switch (mSearchType) {
            case 13:
                // Each field here was created by initView for the same mSearchType.
                mGroupAdapter.notifyDataSetChanged();
                break;
            case 14:
                mFlashSaleAdapter.notifyDataSetChanged();
                break;
            case 15:
                mFullGiveAdapter.notifyDataSetChanged();
                break;
            case 23:
                mTwoGroupListAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Called from both onFailed and onFinish of every request. It always ends the refresh
     * animation. It ends load-more normally while mList is shorter than totalPage, and otherwise
     * marks that there is no more data. For example, with totalPage 25 and 20 items, load-more
     * stays open; with 25 items the footer reports no more data.
     */
    private void finishLoad() {
        stopLoading();
        if (mList.size() < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
