/*
 * Payload with label columns, a list of Article items and one single item.
 */
package com.personal.baseutils.model;

import java.util.List;

public class KnowledgeData{
    public List<LabelInfo> columns;
    public List<Article> items;
    public Article item;
}
