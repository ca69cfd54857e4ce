/*
 * Builds SDK options from JSON files in the root of the app's assets and creates one options
 * object per configured service. newDefaultOptions reads every asset whose name matches the
 * tac_service_configurations pattern, in sorted order, and deep-merges each later file into the
 * first one read. It then walks that result's "services" object, builds one object per entry by
 * reflection, and stores each in a map that sub reads by service key. IO and JSON errors are
 * printed, and the options keep whatever services were created before the error.
 */
package com.tencent.tac.option;

import android.content.Context;

import com.tencent.qcloud.core.logger.QCloudLogger;
import com.tencent.qcloud.core.util.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TACApplicationOptions {

    /**
     * Keys are service names as they appear under "services"; values are the options objects
     * created by reflection.
     */
    private Map<String, Object> services = new HashMap<>();

    private boolean loggingEnabled;

    private TACApplicationOptions() {
    }

    public static TACApplicationOptions newDefaultOptions(Context context) {
        TACApplicationOptions options = new TACApplicationOptions();
        try {
            JSONObject serviceJson = TACApplicationOptions.loadConfigurations(context);
            if (serviceJson != null) {
                options.initServices(context, serviceJson);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return options;
    }

    /**
     * The result is cast without a check to whatever type the caller expects; it is null when the
     * service was absent or its class could not be built.
     */
    public <T> T sub(String service) {
        return (T) services.get(service);
    }

    /**
     * 是否打开SDK的日志.
     * <p>
     * 调用 setLoggingEnable(true) 或 tag 'tacApp' 可输出日志时为true
     */
    public boolean isEnableLogging() {
        return loggingEnabled || QCloudLogger.isTagLoggable("tacApp");
    }

    public void setLoggingEnable(boolean enable) {
        loggingEnabled = enable;
    }




    // private:

    private static JSONObject loadConfigurations(Context context) throws IOException, JSONException {
        JSONObject serviceJson = null;

        String dir = "";
        // Only the top level of assets is listed. Sorting fixes the merge order: '.' sorts before
        // '_', so the base file without a suffix becomes the merge target ahead of suffixed ones.
        String[] files = context.getAssets().list(dir);
        Arrays.sort(files);
        for (String file : files) {
            if (file.matches("^tac_service_configurations(_\\S+)?.json$")) {
                Pattern pattern = Pattern.compile("^tac_service_configurations(_\\S+)?.json$");
                Matcher matcher = pattern.matcher(file);
                // Group 1 holds the optional suffix, including its underscore. A file with the
                // suffix _unpackage aborts loading with an IllegalStateException, which
                // newDefaultOptions does not catch.
                if (matcher.matches() && "_unpackage".equals(matcher.group(1))) {
                    throw new IllegalStateException("PLEASE REMOVE 'tac_service_configurations_unpackage.json' from your application ASSETS folder !");
                }
                InputStream in = null;
                try {
                    in = context.getAssets().open(file);
                    String json = IOUtils.toString(in, "UTF-8");
                    JSONObject js = new JSONObject(json);
                    // Each file after the first is merged into the first one, so later files win
                    // when scalar keys conflict.
                    if (serviceJson == null) {
                        serviceJson = js;
                    } else {
                        mergeJson(js, serviceJson);
                    }
                } finally {
                    // The stream is closed in finally, so a parse failure still releases the
                    // asset.
                    if (in != null) {
                        in.close();
                    }
                }
            }
        }

        return serviceJson;
    }

    /**
     * Merges src into target in place and returns target. Missing keys are copied over, and a key
     * whose two values differ in class takes src's value. Nested objects merge recursively, arrays
     * are appended to, and any other value is overwritten by src.
     */
    private static JSONObject mergeJson(JSONObject src, JSONObject target) throws JSONException {
        Iterator<String> j = src.keys();
        while (j.hasNext()) {
            String key = j.next();

            Object srcValue = src.get(key);
            if (!target.has(key)) {
                target.put(key, srcValue);
            } else {
                Object targetValue = target.get(key);

                if (srcValue.getClass() != targetValue.getClass()) {
                    target.put(key, srcValue);
                    continue;
                }

                boolean add = false;
                if (srcValue instanceof JSONObject) {
                    mergeJson((JSONObject) srcValue, target.getJSONObject(key));
                } else if (srcValue instanceof JSONArray) {
                    JSONArray array = (JSONArray) targetValue;
                    JSONArray addedArray = (JSONArray) srcValue;
                    for (int k = 0; k < addedArray.length(); k++) {
                        Object object = addedArray.get(k);
                        add = true;
                        // Only numbers, booleans and strings are deduplicated. For example, src
                        // [1,"a"] merged into target [1] gives [1,"a"]. Nested objects or arrays
                        // from src are always appended, because add stays true for them.
                        if (object instanceof Long
                                || object instanceof Integer
                                || object instanceof Double
                                || object instanceof Boolean
                                || object instanceof String) {
                            for (int l = 0; l < array.length(); l++) {
                                Object existing = array.get(l);
                                if (existing.equals(object)) {
                                    add = false;
                                    break;
                                }
                            }
                        }
                        if (add) {
                            array.put(object);
                        }
                    }
                } else {
                    target.put(key, srcValue);
                }
            }
        }

        return target;
    }

    private void initServices(Context context, JSONObject json) throws JSONException {
        // A missing "services" key, or an entry that is not an object, throws JSONException and
        // stops creation of the services after it.
        JSONObject subServices = json.getJSONObject("services");
        Iterator<String> j = subServices.keys();
        while (j.hasNext()) {
            String subServiceName = j.next();

            JSONObject subServiceJson = subServices.getJSONObject(subServiceName);
            createService(subServiceName, context, subServiceJson);
        }
    }

    private void createService(String service, Context context, JSONObject json) {
        // The class name comes from the key: "messaging" maps to
        // com.tencent.tac.messaging.TACMessagingOptions. An empty key makes charAt throw
        // StringIndexOutOfBoundsException, which is not caught here.
        String className = "com.tencent.tac." + service + "."
                + "TAC" + service.toUpperCase().charAt(0) + service.substring(1) + "Options";

        try {
            // The class must declare a (Context, JSONObject) constructor; setAccessible lets that
            // constructor be private.
            Constructor<?> mCstor = Class.forName(className).getDeclaredConstructor(Context.class, JSONObject.class);
            mCstor.setAccessible(true);
            Object object = mCstor.newInstance(context, json);
            services.put(service, object);
        } catch (ClassNotFoundException ignored) {
            //do nothing
        } catch (NoSuchMethodException e) {
            // These reflection failures are printed, and the service is left out of the map, so
            // sub returns null for it.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }
}
