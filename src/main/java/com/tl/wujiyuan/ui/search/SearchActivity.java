/*
 * Takes a search word from the input, through the keyboard's search action or the search button,
 * or from a tapped hot word, rejects a blank word with a toast, and otherwise opens the result
 * screen with this screen's extras plus the word. The hot words load once, when the screen is
 * created. The grid's adapter shares mHotSearchList, so the list is changed in place and the
 * adapter is then notified.
 */
package com.tl.wujiyuan.ui.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.HotSearchAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.HotSearchBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Search input with the hot search words. A search opens GoodsSearchResultActivity with the
 * extras this screen got (searchType, shopId, pfgTypeId1/2, ...) plus "searchKey".
 */
public class SearchActivity extends BaseActivity {

    private EditText etSearch;
    private View tvHotSearchTitle;
    /**
     * Backs the hot-word adapter, which holds this same list, so it must be refilled in place
     * rather than replaced.
     */
    private final List<String> mHotSearchList = new ArrayList<>();
    private HotSearchAdapter mHotSearchAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "搜索";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etSearch = findViewById(R.id.et_search);
        tvHotSearchTitle = findViewById(R.id.tv_hot_search_title);
        // Only the keyboard's search action is consumed; returning false for any other action lets
        // the input handle it as usual.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed so that a word of only spaces counts as empty in search.
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search(etSearch.getText().toString().trim()));

        RecyclerView recyclerHotSearch = findViewById(R.id.recycler_hot_search);
        // Four hot words per row.
        recyclerHotSearch.setLayoutManager(new GridLayoutManager(this, 4));
        mHotSearchAdapter = new HotSearchAdapter(mHotSearchList);
        mHotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped word is also put into the input, so the input shows what was
                // searched.
                String key = mHotSearchList.get(position);
                etSearch.setText(key);
                search(key);
            }
        });
        recyclerHotSearch.setAdapter(mHotSearchAdapter);
        getHotSearch();
    }

    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showShort("请输入搜索内容");
            return;
        }
        // Builds a new bundle from the incoming extras, so only searchKey is added to what the
        // caller passed; with no extras, the result screen gets searchKey alone.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        bundle.putString("searchKey", key);
        ActivityUtils.startActivity(this, GoodsSearchResultActivity.class, bundle);
    }

    private void getHotSearch() {
        // bindToLifecycle ties the request to this screen so a response after it closes is not
        // delivered; the call runs on the io scheduler and its result is handled on the main
        // thread.
        mApiHelper.getHoSerach(null)
                .compose(this.<HotSearchBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HotSearchBean>() {
                    @Override
                    public void onSuccess(HotSearchBean bean) {
                        // Cleared first so a repeated load does not duplicate words; null or empty
                        // data leaves the grid empty and the title hidden.
                        mHotSearchList.clear();
                        if (!ListUtil.isEmpty(bean.getData())) {
                            mHotSearchList.addAll(bean.getData());
                        }
                        tvHotSearchTitle.setVisibility(mHotSearchList.isEmpty() ? View.GONE : View.VISIBLE);
                        mHotSearchAdapter.notifyDataSetChanged();
                    }

                    // A failed load changes nothing on screen.
                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
