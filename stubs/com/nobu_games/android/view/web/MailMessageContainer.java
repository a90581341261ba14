// Stand-in for com.nobu_games.android.view.web.MailMessageContainer (not served): one scrolling
// column of the message header, the letter's web view and the footer.
package com.nobu_games.android.view.web;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.uikit.animation.ToolBarAnimator;

public class MailMessageContainer extends FrameLayout {

    private final ScrollView scrollView;
    private final FrameLayout headerSlot;
    private final FrameLayout footerSlot;
    private final MailWebView webView;
    private final List<View> viewsToProceedClicks = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private ScrollRegistry scrollRegistry;
    private View.OnClickListener clickListener;
    private ToolBarAnimator toolBarAnimator;
    private int contentHeight;

    public MailMessageContainer(Context context) {
        this(context, null);
    }

    public MailMessageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new ScrollView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        headerSlot = new FrameLayout(context);
        footerSlot = new FrameLayout(context);
        webView = new MailWebView(context);
        column.addView(headerSlot, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(footerSlot, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollView.addView(column);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (scrollRegistry != null) {
                scrollRegistry.onScrolled(this, x - oldX, y - oldY);
            }
            if (toolBarAnimator != null && y == 0) {
                toolBarAnimator.show(true, true);
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (clickListener != null && !isOnViewToProceedClicks(e)) {
                    clickListener.onClick(MailMessageContainer.this);
                }
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isOnViewToProceedClicks(MotionEvent e) {
        Rect rect = new Rect();
        for (View view : viewsToProceedClicks) {
            if (view.getGlobalVisibleRect(rect) && rect.contains((int) e.getRawX(), (int) e.getRawY())) {
                return true;
            }
        }
        return false;
    }

    public MailWebView getWebView() {
        return webView;
    }

    public void setHeader(ViewGroup header) {
        setSlot(headerSlot, header);
    }

    public void setFooter(View footer) {
        setSlot(footerSlot, footer);
    }

    private static void setSlot(FrameLayout slot, View view) {
        if (view != null && view.getParent() == slot) {
            return;
        }
        slot.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            slot.addView(view);
        }
    }

    public void setScrollListener(ScrollRegistry scrollRegistry) {
        this.scrollRegistry = scrollRegistry;
    }

    public void setNeedDrawBody(boolean needDrawBody) {
        webView.setWillNotDraw(!needDrawBody);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setToolbarAnimator(ToolBarAnimator toolBarAnimator) {
        this.toolBarAnimator = toolBarAnimator;
    }

    public void addViewToProceedClicks(View view) {
        if (view != null) {
            viewsToProceedClicks.add(view);
        }
    }

    public void setContentHeight(int height) {
        contentHeight = height;
        webView.setMinimumHeight((int) (height * getResources().getDisplayMetrics().density));
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getScrollContainerY() {
        return scrollView.getScrollY();
    }

    public int getMaxScrollContainerY() {
        return Math.max(0, scrollView.getChildAt(0).getHeight() - scrollView.getHeight());
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollView.smoothScrollBy(x, y);
    }
}
