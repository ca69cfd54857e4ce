package com.jalverio.patient;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources that aapt builds reach the app under Robolectric at the ids that the code holds. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void tacGlueReadsTheAppNameAtItsPinnedId() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(com.tencent.tac.messaging.R.string.app_name, R.string.app_name);
        assertEquals("Jalverio", context.getString(com.tencent.tac.messaging.R.string.app_name));
    }
}
