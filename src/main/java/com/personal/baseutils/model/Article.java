package com.personal.baseutils.model;

import java.util.List;

/**
 * An article of the knowledge service, in its own lower-case field names.
 */
public class Article {
    public String iid;
    public String title;
    /** "1" to "4": how the row shows its pictures. */
    public String layout;
    public List<String> images;
    public String source_name;
    public String source_icon;
    /** Publication time in milliseconds, as text. */
    public String pub_time;
    public String view_url;
    /** The body as JSON array text of blocks. */
    public String content;
}
