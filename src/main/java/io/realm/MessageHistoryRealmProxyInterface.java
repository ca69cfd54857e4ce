/*
 * Declares the accessor contract Realm uses for a persisted message history record. Each stored
 * field has a realmGet$ and realmSet$ pair named after the field and typed to match it. Classes
 * that implement this interface route every read and write of those fields through these methods.
 */
package io.realm;

public interface MessageHistoryRealmProxyInterface {
    public long realmGet$time();
    public void realmSet$time(long value);
    public String realmGet$myGroupId();
    public void realmSet$myGroupId(String value);
    public String realmGet$formUserId();
    public void realmSet$formUserId(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$elemType();
    public void realmSet$elemType(String value);
    /**
     * Capitalised field names such as Original, Thumb and Sender keep their case in the accessor
     * names.
     */
    public String realmGet$Original();
    public void realmSet$Original(String value);
    public String realmGet$Thumb();
    public void realmSet$Thumb(String value);
    /**
     * The field itself is named getDuration, so its accessors carry that whole name after the
     * realmGet$ and realmSet$ prefixes.
     */
    public long realmGet$getDuration();
    public void realmSet$getDuration(long value);
    public String realmGet$voiceUrl();
    public void realmSet$voiceUrl(String value);
    public String realmGet$msgId();
    public void realmSet$msgId(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$Sender();
    public void realmSet$Sender(String value);
    public String realmGet$logo();
    public void realmSet$logo(String value);
    public String realmGet$nickName();
    public void realmSet$nickName(String value);
    public boolean realmGet$isSelf();
    public void realmSet$isSelf(boolean value);
    public String realmGet$result();
    public void realmSet$result(String value);
    public String realmGet$tag();
    public void realmSet$tag(String value);
    /**
     * This long timestamp is a field separate from the long time field above; each has its own
     * accessor pair.
     */
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
}
