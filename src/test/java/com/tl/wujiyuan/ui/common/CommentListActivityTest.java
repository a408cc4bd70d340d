/*
 * One Robolectric test of the comment list for goods g1, run as a guest against the stub server,
 * with the tall screen from Config so a full page is laid out. It waits for the first 10 comments,
 * pulls up to load the 11th, then taps the second picture of the newest comment and opens the
 * PhotosActivity it started, checking that the pager starts on that picture. A single tap on the
 * photo must then close the photo screen. tearDown destroys the list, and destroys photos only if
 * it was opened.
 */
package com.tl.wujiyuan.ui.common;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.photoview.PhotosActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp") // tall enough to show a page of comments
public class CommentListActivityTest {

    private ActivityController<CommentListActivity> controller;
    private ActivityController<PhotosActivity> photos;

    @Before
    public void setUp() throws Exception {
        TestServer.start(); // a guest reads the comments too
        GlobalFun.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        if (photos != null) {
            photos.pause().stop().destroy();
        }
    }

    @Test
    public void pagesTheCommentsAndOpensAPictureThatATapCloses() {
        // as a goods detail screen opens the comments of its goods
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("goodsId", "g1");
        controller = MainTabs.open(intent);
        CommentListActivity comments = controller.get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) comments.recyclerView.getAdapter();
        // Waits for the first page of 10 in the adapter and 10 laid-out rows, so getChildAt(0) is
        // a real row.
        TestServer.idleUntil(() -> adapter.getData().size() == 10 && comments.recyclerView.getChildCount() >= 10);
        View newest = comments.recyclerView.getChildAt(0);
        assertEquals("会回购", text(newest, R.id.tv_comment_content, 0));

        // A pull of -600 is an upward pull that triggers load-more, bringing the list to 11.
        MainTabs.pull(comments.refreshLayout, -600);
        TestServer.idleUntil(() -> adapter.getData().size() == 11);
        assertEquals("很新鲜，下次还来", text(comments.recyclerView.getChildAt(10), R.id.tv_comment_content, 0));

        RecyclerView pictures = newest.findViewById(R.id.recycler_comment_img);
        // The newest comment has two pictures; tapping index 1 must open the viewer on page 1,
        // which the indicator shows as 2 / 2.
        assertEquals(2, pictures.getChildCount());
        MainTabs.tap(pictures.getChildAt(1));
        Intent shown = startedScreen(PhotosActivity.class);
        photos = MainTabs.open(shown);
        ViewPager pager = photos.get().findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2 / 2", ((TextView) photos.get().findViewById(R.id.tv_indicator)).getText().toString());

        // The pager's last child is taken as the photo view of the current page, and its picture
        // must be loaded before the tap.
        View photo = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.photoView);
        TestServer.idleUntil(() -> ((android.widget.ImageView) photo).getDrawable() != null);
        // A down event and an up event at the centre, 50 ms apart, make a single tap; idling for
        // 500 ms lets the delayed tap handling run before the finish check.
        long time = SystemClock.uptimeMillis();
        float x = photo.getWidth() / 2f;
        float y = photo.getHeight() / 2f;
        photo.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(photos.get().isFinishing());
    }
}
