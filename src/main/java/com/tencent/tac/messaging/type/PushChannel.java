package com.tencent.tac.messaging.type;

public enum PushChannel {

    XINGE("xinge"),
    HUAWEI("huawei"),
    MEIZU("meizu"),
    /**
     * The constant name is spelled differently from its describe value "xiaomi"; callers match on
     * the name, so renaming it would change the constant that callers compile against.
     */
    XIOAMI("xiaomi");

    private String describe;

    PushChannel(String _des) {
        this.describe = _des;
    }

    public String getDescribe() {
        return this.describe;
    }
}
