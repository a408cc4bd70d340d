/*
 * Full-screen image viewer that pages through the image paths passed in the launching Intent's
 * extras under "images", starting at the index under "position". onCreate reads the extras, binds
 * the views and then attaches an inline PagerAdapter. The adapter inflates one PhotoView page per
 * entry and loads the image into it with Glide. Page changes update a "current / total" indicator,
 * and a tap on any photo finishes the activity.
 */
package com.tl.wujiyuan.photoview;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.view.PhotoViewPager;

import java.util.ArrayList;

public class PhotosActivity extends AppCompatActivity
        implements ViewPager.OnPageChangeListener, OnPhotoTapListener {

    PhotoViewPager viewPager;
    TextView tvIndicator;

    private ArrayList<String> mList;
    private PhotoViewAttacher mAttacher;
    /**
     * Zero-based index of the shown page; the indicator prints it plus one, so index 2 of 5 shows
     * "3 / 5".
     */
    private int mCurPosition;

    private Matrix mCurrentDisplayMatrix = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarColor(this, Color.BLACK);
        BarUtils.setStatusBarLightMode(this,false);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            mList = getIntent().getExtras().getStringArrayList("images");
            mCurPosition = getIntent().getExtras().getInt("position");
        }
        // With no extras or an empty list the adapter is never attached, which also keeps getCount
        // from reading a null list.
        if (ListUtil.isEmpty(mList)) {
            return;
        }

        // A single image only makes the indicator visible. Several images get their starting text
        // from setIndicator, and onPageSelected keeps that text current afterwards.
        if (mList.size() == 1) {
            tvIndicator.setVisibility(View.VISIBLE);
        } else {
            setIndicator();
        }

        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(mPagerAdapter);
        // The current item is set after the adapter is attached, so the pager opens directly on
        // the requested start page.
        viewPager.setCurrentItem(mCurPosition);
    }

    private void setIndicator() {
        tvIndicator.setText((mCurPosition + 1) + " / " + mList.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mCurPosition = position;
        setIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        finish();
    }

    /**
     * Each page view serves as both the page's key object and its view, so isViewFromObject
     * compares identity and destroyItem removes the object directly.
     */
    PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without a parent and then added to the container by hand,
            // because instantiateItem must add the page view itself.
            View v = LayoutInflater.from(PhotosActivity.this).inflate(R.layout.vp_item_photo, null, false);

            PhotoView photoView = (PhotoView) v.findViewById(R.id.photoView);
            initPhotoView(photoView);
            Glide.with(PhotosActivity.this).load(mList.get(position)).into(photoView);
            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    };

    private void initPhotoView(PhotoView mAttacher) {
        mAttacher.isZoomEnabled();
        // Each page starts from a fresh identity Matrix as its display matrix, with the activity
        // as its tap listener.
        mCurrentDisplayMatrix = new Matrix();
        mAttacher.setDisplayMatrix(mCurrentDisplayMatrix);
        mAttacher.setOnPhotoTapListener(this);
    }

}
