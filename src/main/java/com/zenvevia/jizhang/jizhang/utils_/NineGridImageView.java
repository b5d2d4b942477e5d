/*
 * Builds a square composite avatar from a list of items. setImagesData recreates the child
 * ImageViews through the adapter, onMeasure sizes every cell from the column count, and onLayout
 * places the cells row by row. columnCount and cellSize carry the result from one step to the
 * next. setAdapter must be called before setImagesData, and layout uses the values that measure
 * just computed.
 */
package com.zenvevia.jizhang.jizhang.utils_;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvevia.jizhang.jizhang.R;

import java.util.List;

/**
 * 九宫格头像：最多九个小头像拼成一个方块（群头像）。
 * One item fills the square, two to four make a 2x2 grid, five to nine a 3x3 grid. The first row
 * takes the remainder and is centred; the rows are centred vertically. The cells come from
 * NineGridImageViewAdapter.generateImageView and are filled by its onDisplayImage.
 */
public class NineGridImageView<T> extends ViewGroup {
    private static final int MAX_SIZE = 9;

    private NineGridImageViewAdapter<T> mAdapter;
    /**
     * Spacing in pixels between cells and between rows, read from the x1 dimension.
     */
    private int gap;
    private int columnCount;
    private int cellSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) context.getResources().getDimension(R.dimen.x1);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        this.mAdapter = adapter;
    }

    public void setImagesData(List<T> list) {
        // Old cells are removed first, so a null or empty list leaves the view blank.
        removeAllViews();
        if (list == null || list.isEmpty()) {
            return;
        }
        if (list.size() > MAX_SIZE) {
            // Items beyond the ninth are dropped; the sublist is only read here.
            list = list.subList(0, MAX_SIZE);
        }
        int size = list.size();
        // e.g. 1 item gives 1 column, 3 items give 2 columns, and 7 items give 3 columns.
        columnCount = size == 1 ? 1 : (size <= 4 ? 2 : 3);
        for (int i = 0; i < size; i++) {
            ImageView imageView = mAdapter.generateImageView(getContext());
            addView(imageView);
            // Each cell is added to the view before the adapter binds its image.
            mAdapter.onDisplayImage(getContext(), imageView, list.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact height, the view is as tall as it is wide, which makes it square.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        int side = Math.min(width - getPaddingLeft() - getPaddingRight(), height - getPaddingTop() - getPaddingBottom());
        // e.g. side 100, gap 2 and 3 columns give (100 - 4) / 3 = 32 per cell; columnCount 0 means
        // no data has been set yet.
        cellSize = columnCount == 0 ? 0 : Math.max(0, (side - gap * (columnCount - 1)) / columnCount);
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) return;
        int innerWidth = r - l - getPaddingLeft() - getPaddingRight();
        int innerHeight = b - t - getPaddingTop() - getPaddingBottom();
        // Ceiling division: 7 items in 3 columns give 3 rows.
        int rowCount = (count + columnCount - 1) / columnCount;
        int firstRowCount = count - (rowCount - 1) * columnCount;//第一行放余数
        int gridHeight = rowCount * cellSize + (rowCount - 1) * gap;
        // Centres the whole grid vertically inside the padding.
        int top = getPaddingTop() + (innerHeight - gridHeight) / 2;
        int index = 0;
        for (int row = 0; row < rowCount; row++) {
            // e.g. 7 items: firstRowCount = 7 - 2 * 3 = 1, so one centred cell on top and two full
            // rows below; 4 items in 2 columns give 2 and 2.
            int inRow = row == 0 ? firstRowCount : columnCount;
            int rowWidth = inRow * cellSize + (inRow - 1) * gap;
            int left = getPaddingLeft() + (innerWidth - rowWidth) / 2;
            for (int column = 0; column < inRow; column++) {
                View child = getChildAt(index++);
                child.layout(left, top, left + cellSize, top + cellSize);
                left += cellSize + gap;
            }
            top += cellSize + gap;
        }
    }
}
