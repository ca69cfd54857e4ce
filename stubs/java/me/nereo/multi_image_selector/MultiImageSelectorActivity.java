/*
 * Stand-in for multi-image-selector's me.nereo.multi_image_selector.MultiImageSelectorActivity
 * (the library is not served by any registry). The real screen is a gallery of the device's
 * photos; this one has no gallery and confirms the photos it is handed at once: the paths in
 * EXTRA_DEFAULT_SELECTED_LIST, cut to one in single mode or to EXTRA_SELECT_COUNT in multi mode,
 * come back as EXTRA_RESULT with RESULT_OK. With no paths it answers RESULT_CANCELED, as when the
 * user backs out.
 */
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<String> paths = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (paths == null || paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            int max = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI) == MODE_SINGLE
                    ? 1 : intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
            ArrayList<String> result = new ArrayList<>(paths.subList(0, Math.min(max, paths.size())));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, result));
        }
        finish();
    }
}
