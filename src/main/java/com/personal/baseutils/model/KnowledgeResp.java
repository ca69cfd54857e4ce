/*
 * Wrapper holding msg and code as Strings around one KnowledgeData payload.
 */
package com.personal.baseutils.model;

public class KnowledgeResp{
    public String msg;
    public String code;
    public KnowledgeData data;
}
