package com.bradano.catalog_b2c.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class AnimationHelper
{
    /**
     * The animation listener.
     */
    private Animator.AnimatorListener listener;

    /**
     * Instantiates a new animation helper.
     */
    public AnimationHelper()
    {
        listener = null;
    }

    /**
     * Instantiates a new animation helper.
     *
     * @param l the listener
     */
    public AnimationHelper(Animator.AnimatorListener l)
    {
        listener = l;
    }

    /**
     * Expand.
     *
     * @param v the target view
     */
    private void expand(final View v)
    {
        expand(v, null);
    }

    /**
     * Expand the view target
     * Make the target visible.
     *
     * @param v the target view
     * @param parent for size computations
     */
    public void expand(final View v, final ViewGroup parent)
    {
        // The view is made visible before measuring and animating. The first animation frame then
        // sets its height to 0 before it grows.
        v.setVisibility(View.VISIBLE);
        // Height is measured UNSPECIFIED, so the view reports its full content height. That height
        // is where the animation ends.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        // Width is the inner width, without padding, of the given parent, else of the view's own
        // parent (as for match_parent), so wrapped content measures at the height it will have on
        // screen.
        final ViewGroup widthParent = parent != null ? parent : (ViewGroup) v.getParent();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(widthParent.getMeasuredWidth() - widthParent.getPaddingLeft() - widthParent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        v.measure(widthSpec, heightSpec);

        // Animates height from 0 to the measured height. The layout params keep that fixed pixel
        // height after the animation ends.
        ValueAnimator animator = ValueAnimator.ofInt(0, v.getMeasuredHeight());

        animator.setDuration(500);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();

                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        // Only expand attaches the listener; collapse never reports to it.
        if (listener != null)
        {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * Collapse.
     *
     * @param v the target view
     */
    private void collapse(final View v)
    {
        // Collapse starts from the last measured height and animates down to 0 over the same 500
        // ms.
        final int initialHeight = v.getMeasuredHeight();

        ValueAnimator animator = ValueAnimator.ofInt(initialHeight, 0);

        animator.setDuration(500);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                Integer value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();

                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
                // The view is set GONE only on the final frame, once its height has reached 0.
                // expandOrCollapse reads GONE as the collapsed state.
                if (valueAnimator.getAnimatedFraction() >= 1)
                {
                    v.setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    /**
     * Expand or collapse a view depending on its state.
     *
     * @param v the target view
     * @return true if the view is now visible
     */
    public boolean expandOrCollapse(final View v)
    {
        return expandOrCollapse(v, null);
    }

    public boolean expandOrCollapse(final View v, final ViewGroup parent)
    {
        // Any state other than GONE, including INVISIBLE, counts as expanded, so the view
        // collapses.
        boolean expand = v.getVisibility() == View.GONE;
        if (!expand)
            collapse(v);
        else
            expand(v, parent);
        return expand;
    }
}
