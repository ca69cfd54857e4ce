/*
 * Stand-in for okhttpfinal's cn.finalteam.okhttpfinal.RequestParams (the library is not served by
 * any registry): the form fields and file parts of one request, handed on to okhttp3 by
 * HttpRequest.
 */
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {
    /** Text fields in the order they were added; a key may repeat. */
    final List<String[]> fields = new ArrayList<>();
    /** File parts in the order they were added. */
    final List<Object[]> files = new ArrayList<>();

    /** A null value is sent as an empty field. */
    public void addFormDataPart(String key, String value) {
        fields.add(new String[]{key, value == null ? "" : value});
    }

    public void addFormDataPart(String key, int value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, float value) {
        addFormDataPart(key, String.valueOf(value));
    }

    public void addFormDataPart(String key, boolean value) {
        addFormDataPart(key, String.valueOf(value));
    }

    /** A null or missing file is left out. */
    public void addFormDataPart(String key, File file) {
        if (file != null && file.exists()) {
            files.add(new Object[]{key, file});
        }
    }

    /** The text fields as a query string, for logs; file parts are named by their path. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String[] field : fields) {
            if (sb.length() > 0) sb.append('&');
            sb.append(field[0]).append('=').append(field[1]);
        }
        for (Object[] part : files) {
            if (sb.length() > 0) sb.append('&');
            sb.append(part[0]).append('=').append(((File) part[1]).getPath());
        }
        return sb.toString();
    }
}
