/*
 * Stand-in for LoadingLayout's com.weavey.loading.lib.LoadingLayout (the library is not served by
 * any registry). A frame around one content view that shows one state at a time: the content
 * (Success), an empty note, an error note, a no-network note, or a loading page (a spinner, or the
 * layout given to setLoadingPage). It starts on the content.
 */
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    private View contentView;
    private View emptyPage;
    private View errorPage;
    private View networkPage;
    private View loadingPage;
    private int status = Success;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        emptyPage = addPage(noteView("暂无数据"));
        errorPage = addPage(noteView("加载失败，请稍后重试···"));
        networkPage = addPage(noteView("无网络连接，请检查网络···"));
        ProgressBar progressBar = new ProgressBar(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        loadingPage = progressBar;
        addView(progressBar, params);
        setStatus(status);
    }

    private TextView noteView(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private View addPage(View page) {
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return page;
    }

    /**
     * The given layout replaces the loading page.
     */
    public LoadingLayout setLoadingPage(int layoutId) {
        if (loadingPage != null) {
            removeView(loadingPage);
        }
        loadingPage = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(loadingPage);
        setStatus(status);
        return this;
    }

    public void setStatus(int status) {
        this.status = status;
        show(contentView, status == Success);
        show(emptyPage, status == Empty);
        show(errorPage, status == Error);
        show(networkPage, status == No_Network);
        show(loadingPage, status == Loading);
    }

    private void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
