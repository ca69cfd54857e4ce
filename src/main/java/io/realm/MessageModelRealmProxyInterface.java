/*
 * Declares Realm accessor pairs for a message model record. Every field is a String except
 * timetemp, a long, and each realmGet$ and realmSet$ pair is named after its field.
 */
package io.realm;

public interface MessageModelRealmProxyInterface {
    public String realmGet$myGroupId();
    public void realmSet$myGroupId(String value);
    public String realmGet$sGroupId();
    public void realmSet$sGroupId(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$messageType();
    public void realmSet$messageType(String value);
    public long realmGet$timetemp();
    public void realmSet$timetemp(long value);
    public String realmGet$time();
    public void realmSet$time(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$tag();
    public void realmSet$tag(String value);
    public String realmGet$photoUrl();
    public void realmSet$photoUrl(String value);
    /**
     * unRead is stored as a String, not as a number or boolean.
     */
    public String realmGet$unRead();
    public void realmSet$unRead(String value);
}
