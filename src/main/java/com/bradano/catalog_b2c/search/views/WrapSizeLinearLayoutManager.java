/*
 * A LinearLayoutManager that sizes its RecyclerView to the total size of its items along the
 * scroll direction, capped by the space the parent offers. onMeasure records the offered sizes as
 * caps and reports the size found by the last onLayoutChildren. onLayoutChildren measures the
 * items again only when the item count or the caps change, stores the size, and posts a relayout
 * so the next measure picks it up. The two callbacks share the measured sizes, the caps and the
 * manuallyMeasured flag.
 */
package com.bradano.catalog_b2c.search.views;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapSizeLinearLayoutManager extends LinearLayoutManager {

    public WrapSizeLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Both callbacks remove a pending relayout first, so at most one is ever queued.
     */
    final Handler relayoutHandler = new Handler();
    final Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };
    void requestPostLayout() {
        relayoutHandler.post(requestRunnable);
    }

    /**
     * True once a size was measured for lastMeasureItemCount items; onMeasure resets it when the
     * caps change.
     */
    boolean manuallyMeasured;
    int measuredHeight = 0;
    int measuredWidth = 0;
    int lastMeasureItemCount;
    /**
     * Unbounded until onMeasure sees a non-zero width and height.
     */
    int maxWidth = Integer.MAX_VALUE;
    int maxHeight = Integer.MAX_VALUE;


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        relayoutHandler.removeCallbacks(requestRunnable);
        int itemCount = getItemCount();
        // Only the count is compared, so rows that change size while their number stays the same
        // are not measured again.
        if (manuallyMeasured) {
            if (lastMeasureItemCount == itemCount) {
                super.onLayoutChildren(recycler, state);
                return;
            }
        }

        int orientation = getOrientation();

        int probablyMaxWidth = maxWidth;
        int probablyMaxHeight = maxHeight;
        // With zero items the base layout only removes the views shown before; the previous
        // measured sizes remain.
        if (itemCount == 0) {
            super.onLayoutChildren(recycler, state);
        } else {
            //向きに沿ったサイズの総計
            int sumOfProbablyItems = 0;
            //最大の横幅、最大の縦幅
            final int maxDimension = orientation == LinearLayoutManager.VERTICAL ? probablyMaxHeight : probablyMaxWidth;

            //一時的なViewを生成して測定し、すべてのアイテムのサイズを計測する.
            //途中で最大サイズを超えれば、サイズ測定不要と判断
            for (int i = 0; i < itemCount && sumOfProbablyItems < maxDimension; i++){
                View probablyItem = recycler.getViewForPosition(i);
                if (probablyItem == null){
                    continue;
                }
                measureChildWithMargins(probablyItem, 0, 0);
                int pw = getDecoratedMeasuredWidth(probablyItem);
                int pH = getDecoratedMeasuredHeight(probablyItem);
                recycler.recycleView(probablyItem);

                sumOfProbablyItems += orientation == LinearLayoutManager.VERTICAL ? pH : pw;
            }
            int clampSize = Math.min(sumOfProbablyItems, maxDimension);
            // The cross axis always takes the full cap; only the scroll axis gets the clamped sum.
            measuredWidth = orientation != LinearLayoutManager.VERTICAL ? clampSize : probablyMaxWidth;
            measuredHeight = orientation != LinearLayoutManager.HORIZONTAL ? clampSize : probablyMaxHeight;
            lastMeasureItemCount = itemCount;
            manuallyMeasured = true;

            // 最大サイズに収まる場合は、計測したサイズで再レイアウトを依頼する
            if (clampSize < maxDimension) {
                requestPostLayout();
            } else {
                //////////////////////////////////////////////////////////////////
                //  * 再計測不要と判断した場合は、そのまま再レイアウト処理を行う
                super.onLayoutChildren(recycler, state);
            }
        }
    }

    /**
     * The size is set by onMeasure below. RecyclerView's auto-measure would size the view from the
     * children laid out instead, and onLayoutChildren lays out none when the item count changes (it
     * measures them and posts a relayout), so a new list of another length stayed 0 high.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        relayoutHandler.removeCallbacks(requestRunnable);
        int specWidth = View.MeasureSpec.getSize(widthSpec);
        int specHeight = View.MeasureSpec.getSize(heightSpec);
        boolean changedSize = specWidth != maxWidth || specHeight != maxHeight;
        // Zero sizes are skipped, so a zero spec never becomes a cap of 0.
        if (changedSize && specWidth != 0 && specHeight != 0) {
            maxWidth = specWidth;
            maxHeight = specHeight;
            manuallyMeasured = false;
        }
        // onMeasuredされた幅と高さ
        int w = getOrientation() == LinearLayoutManager.HORIZONTAL? measuredWidth: maxWidth;
        int h = getOrientation() == LinearLayoutManager.VERTICAL? measuredHeight: maxHeight;
        /////////////////////////////////////////
        //
        // 独自のonLayoutChildrenで算出したsizeを各方向に従って設定
        setMeasuredDimension(w, h);
    }
}
