/*
 * Stand-in for ultra-pull-to-refresh's MaterialHeader (see PtrFrameLayout): a spinner in the
 * scheme's first colour that turns while a refresh runs.
 */
package in.srain.cube.views.ptr.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

public class MaterialHeader extends FrameLayout implements PtrUIHandler {
    private final ProgressBar progressBar;

    public MaterialHeader(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Only the first colour tints the spinner here, and an empty array leaves it unchanged; the
     * library's header cycles through all the given colours.
     */
    public void setColorSchemeColors(int[] colors) {
        if (colors.length > 0) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        progressBar.setIndeterminate(true);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        progressBar.setIndeterminate(false);
    }
}
