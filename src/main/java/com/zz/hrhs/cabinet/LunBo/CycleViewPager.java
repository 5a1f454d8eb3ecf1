/*
 * The banner carousel keeps its state in infos, views, indicators, cycle and dragging, and setData
 * rebuilds all of them together. setData fills views with the pager pages and creates one dot per
 * banner. It then gives the pager a new adapter over views and posts wheelRunnable on the main
 * handler. The page-change listener keeps the lit dot in step through realIndex. When scrolling
 * stops, the listener swaps a copy page for its real page. wheelRunnable reposts itself for as
 * long as cycle holds and skips its turn while the user drags; attaching and detaching the view
 * start and stop it.
 */
package com.zz.hrhs.cabinet.LunBo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zz.hrhs.cabinet.Fragment.homeFragment.model.LunBoBean;
import com.zz.hrhs.cabinet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner carousel: a ViewPager of images loaded with Glide, a row of indicator dots at the
 * bottom, and automatic paging every delay milliseconds.
 * <p>
 * With more than one banner it cycles: the pages are [last, 0, 1, ..., n-1, first], the pager
 * starts on page 1 and jumps from either copy to the real page when it comes to rest. Clicks then
 * report the pager page, which is the banner index plus one (isCycle() tells the listener so).
 */
public class CycleViewPager extends FrameLayout {

    /**
     * The position passed to onImageClick is fixed when each page is created; info is passed
     * through as given, so it can be null if the list held null rows.
     */
    public interface ImageCycleViewListener {
        void onImageClick(LunBoBean.RowsBean info, int position, View imageView);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * These are the pager pages in order: count + 2 in cycle mode and count otherwise. The adapter
     * hands out these same instances.
     */
    private final List<ImageView> views = new ArrayList<>();
    /**
     * Dots are created only in cycle mode, so a single banner shows no dot.
     */
    private final List<ImageView> indicators = new ArrayList<>();
    /**
     * Uses the main looper so that the timer's page changes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private List<LunBoBean.RowsBean> infos = new ArrayList<>();
    private ImageCycleViewListener listener;
    /**
     * Drawable ids for the dots; 0 means not set, and setIndicator then leaves the dot's image
     * unchanged.
     */
    private int indicatorSelected;
    private int indicatorUnselected;
    private int delay = 4000;
    private boolean cycle;
    /**
     * True from the start of a drag until the next idle state; while it is set the timer skips its
     * turn but still reschedules.
     */
    private boolean dragging;

    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting stops the timer until setData or onAttachedToWindow
            // posts it again.
            if (!cycle || views.size() <= 1) {
                return;
            }
            if (!dragging) {
                int count = infos.size();
                int current = viewPager.getCurrentItem();
                // A copy page that was not yet swapped for its real page is fixed first.
                if (current >= count + 1) {
                    // With 3 banners the pages run 0 to 4; a pager left on page 4 is moved to page
                    // 1 before it advances to page 2.
                    current = 1;
                    viewPager.setCurrentItem(current, false);
                } else if (current <= 0) {
                    current = count;
                    viewPager.setCurrentItem(current, false);
                }
                // This animates to the next page; arriving on page count + 1 is turned into page 1
                // by the idle handling in the listener.
                viewPager.setCurrentItem(current + 1, true);
            }
            // Reposts even while dragging, so paging resumes on the first turn after the drag
            // ends.
            handler.postDelayed(this, delay);
        }
    };

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CycleViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.color.cycle_image_bg);

        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // dp converts 8 dp to pixels, so the gap above the bottom edge is the same physical size
        // on every screen.
        lp.bottomMargin = dp(8);
        addView(indicatorLayout, lp);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager reports pager pages, so the dot goes through realIndex: with 3
                // banners, page 0 lights dot 2.
                setIndicator(realIndex(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The timer reads this flag and does not turn pages under the user's finger.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    dragging = true;
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    dragging = false;
                    if (cycle) {
                        int count = infos.size();
                        int current = viewPager.getCurrentItem();
                        // The swap is done without animation: with 3 banners, page 0 becomes page
                        // 3 and page 4 becomes page 1, so swiping can go on in either direction
                        // without end.
                        if (current == 0) {
                            viewPager.setCurrentItem(count, false);
                        } else if (current == count + 1) {
                            viewPager.setCurrentItem(1, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Images for the selected and the other indicator dots; used by the next setData.
     */
    public void setIndicators(int select, int unselect) {
        indicatorSelected = select;
        indicatorUnselected = unselect;
    }

    /**
     * Milliseconds between automatic page turns.
     */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    public boolean isCycle() {
        return cycle;
    }

    /**
     * Replaces the banners and starts paging from the first one. Clicks go to listener.
     */
    public void setData(List<LunBoBean.RowsBean> list, ImageCycleViewListener listener) {
        // The old timer is removed first so that a reload never leaves two timers posting.
        handler.removeCallbacks(wheelRunnable);
        this.listener = listener;
        // The list is kept as passed in, not copied; a null list becomes empty, which gives no
        // pages and no timer.
        infos = list == null ? new ArrayList<LunBoBean.RowsBean>() : list;
        views.clear();
        indicators.clear();
        indicatorLayout.removeAllViews();

        int count = infos.size();
        // One banner or none is shown without copies, dots or automatic paging.
        cycle = count > 1;
        if (cycle) {
            // Leading copy of the last banner; its click reports position count, the same as the
            // real last page.
            views.add(createImageView(infos.get(count - 1), count));
            for (int i = 0; i < count; i++) {
                views.add(createImageView(infos.get(i), i + 1));
            }
            // Trailing copy of the first banner; its click reports 1, the same as the real first
            // page.
            views.add(createImageView(infos.get(0), 1));
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                indicatorLayout.addView(dot, lp);
                indicators.add(dot);
            }
        } else {
            for (int i = 0; i < count; i++) {
                // Without cycling, the click position is the banner index itself.
                views.add(createImageView(infos.get(i), i));
            }
        }

        // A new adapter makes the pager build every page again from the current views list.
        viewPager.setAdapter(new ViewPagerAdapter());
        // In cycle mode, page 1 is banner 0, which is why dot 0 is lit next.
        int start = cycle ? 1 : 0;
        viewPager.setCurrentItem(start, false);
        setIndicator(0);
        if (cycle) {
            handler.postDelayed(wheelRunnable, delay);
        }
    }

    private ImageView createImageView(final LunBoBean.RowsBean info, final int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundResource(R.color.cycle_image_bg);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImageClick(info, position, v);
                }
            }
        });
        // With no URL nothing is loaded, and the cycle_image_bg colour stays visible.
        if (info != null && info.bannerimgurl != null) {
            Glide.with(getContext()).load(info.bannerimgurl).into(imageView);
        }
        return imageView;
    }

    /**
     * Banner index (0 based) shown on the given pager page.
     */
    private int realIndex(int position) {
        if (!cycle) {
            return position;
        }
        int count = infos.size();
        if (position == 0) {
            // Example with count 3: page 0 gives 2, page 4 gives 0, and pages 1 to 3 give 0 to 2.
            return count - 1;
        } else if (position == count + 1) {
            return 0;
        }
        return position - 1;
    }

    private void setIndicator(int selected) {
        for (int i = 0; i < indicators.size(); i++) {
            int res = i == selected ? indicatorSelected : indicatorUnselected;
            // A resource id of 0 means setIndicators was never called, so the dot keeps its
            // current image.
            if (res != 0) {
                indicators.get(i).setImageResource(res);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting prevents a second timer when setData already posted one.
        handler.removeCallbacks(wheelRunnable);
        if (cycle) {
            handler.postDelayed(wheelRunnable, delay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so that it does not keep running after the view has left its window.
        handler.removeCallbacks(wheelRunnable);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 8 dp at density 2.75 is 22.0 +
        // 0.5, which casts to 22.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same ImageView from views is added here and removed in destroyItem, so each page
            // is never inflated twice.
            ImageView v = views.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
