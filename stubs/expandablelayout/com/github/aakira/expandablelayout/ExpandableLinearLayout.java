/*
 * Stand-in for aakira's ExpandableLinearLayout (com.github.aakira.expandablelayout): a LinearLayout
 * that starts expanded, collapses by animating its height down to the close position (0 unless
 * set) and expands back to its full height, telling the listener as it goes.
 */
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ExpandableLinearLayout extends LinearLayout {

    private static final int DURATION = 300;

    private ExpandableLayoutListener listener;
    private int closePosition;
    private boolean expanded = true;
    private ValueAnimator animator;

    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ExpandableLayoutListener listener) {
        this.listener = listener;
    }

    public void setClosePosition(int closePosition) {
        this.closePosition = closePosition;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        move(true, getMeasuredHeight());
    }

    public void collapse() {
        move(false, closePosition);
    }

    private void move(final boolean open, int toHeight) {
        if (animator != null) {
            animator.cancel();
        }
        expanded = open;
        animator = ValueAnimator.ofInt(getHeight(), toHeight);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            getLayoutParams().height = (int) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart();
                    if (open) {
                        listener.onPreOpen();
                    } else {
                        listener.onPreClose();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (open && !cancelled) {
                    // Open again follows its content.
                    getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    requestLayout();
                }
                if (listener != null) {
                    listener.onAnimationEnd();
                    if (!cancelled) {
                        if (open) {
                            listener.onOpened();
                        } else {
                            listener.onClosed();
                        }
                    }
                }
            }
        });
        animator.start();
    }
}
