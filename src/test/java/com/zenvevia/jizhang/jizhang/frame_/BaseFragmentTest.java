/*
 * Checks that a page built on BaseFragment runs its one-time setup only once, and only when it is
 * both shown and has a view. PageFragment runs the same guarded check in two places, onViewCreated
 * and setUserVisibleHint, because either one can come last. The test puts two pages in a
 * ViewPager, idles the main looper after each page change, and counts how many times each page ran
 * init.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zenvevia.jizhang.jizhang.pagerAdapter.Main_2_fragmentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Pages set themselves up once, when first shown, the way the nine BaseFragment pages check it. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * The counter inits and the view captured by init are package-private, so the test can read
     * them straight from the page objects.
     */
    public static class PageFragment extends BaseFragment {
        int inits;
        View initView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare View is enough because only its identity is compared later.
            return new View(getContext());
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // currentVisibleState and isFirstInit are inherited fields. isFirstInit is cleared
            // before init runs, so a second pass through either method does not set the page up
            // again.
            if (currentVisibleState && isFirstInit) {
                isFirstInit = false;
                init();
            }
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            // This covers a page whose view already exists when it is shown; onViewCreated covers
            // a page that is shown before its view exists.
            if (currentVisibleState && isFirstInit) {
                isFirstInit = false;
                init();
            }
        }

        private void init() {
            inits++;
            // Recording getView() here lets the test prove that init ran after the view was
            // attached, not before.
            initView = getView();
        }
    }

    @Test
    public void pageInitialisesOnceWhenShownWithItsView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        PageFragment first = new PageFragment();
        PageFragment second = new PageFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(first);
        fragments.add(second);
        pager.setAdapter(new Main_2_fragmentAdapter(activity.getSupportFragmentManager(), fragments));
        // Fragment transactions and pager layout are posted to the main looper, so nothing is
        // created until it is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // the shown page is set up with its view; the page beside it is built but waits
        assertEquals(1, first.inits);
        // If init had run before onViewCreated, initView would be null and would not match.
        assertEquals(first.getView(), first.initView);
        assertEquals(0, second.inits);

        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, second.inits);
        assertEquals(second.getView(), second.initView);

        // coming back does not set a page up again
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // A round trip back to the first page and on to the second leaves both counts at 1.
        assertEquals(1, first.inits);
        assertEquals(1, second.inits);
    }
}
