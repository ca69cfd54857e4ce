package com.personal.baseutils.widget.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Supplies the rows of a WheelView as text. Each row is inflated from an item layout (or is a
 * plain centred TextView when none is given) and shows getItemText in its text view; the row of
 * the adapter's current item is drawn at maxsize sp and the others at minsize sp. Every text view
 * the adapter creates is kept, so a caller can resize them as the wheel turns (getTestViews).
 */
public abstract class AbstractWheelTextAdapter1 {
    private static final int DEFAULT_MAX_SIZE = 18;
    private static final int DEFAULT_MIN_SIZE = 14;

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected int currentIndex;
    protected int maxsize = DEFAULT_MAX_SIZE;
    protected int minsize = DEFAULT_MIN_SIZE;
    private final ArrayList<View> textViews = new ArrayList<>();

    protected AbstractWheelTextAdapter1(Context context) {
        this(context, 0, 0, 0, DEFAULT_MAX_SIZE, DEFAULT_MIN_SIZE);
    }

    protected AbstractWheelTextAdapter1(Context context, int itemResource, int itemTextResource,
                                        int currentIndex, int maxsize, int minsize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /** The text views made so far, in the order they were made. */
    public ArrayList<View> getTestViews() {
        return textViews;
    }

    /** The row for index, reusing cachedView (a row this adapter made earlier) when given. */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = cachedView;
        if (view == null) {
            if (itemResourceId == 0) {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                view = text;
            } else {
                view = inflater.inflate(itemResourceId, parent, false);
            }
        }
        TextView textView = (TextView) (itemTextResourceId == 0 ? view : view.findViewById(itemTextResourceId));
        if (cachedView == null) {
            textViews.add(textView);
        }
        textView.setText(getItemText(index));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentIndex ? maxsize : minsize);
        return view;
    }
}
