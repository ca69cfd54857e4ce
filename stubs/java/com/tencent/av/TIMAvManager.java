/*
 * Stand-in for the Tencent AV SDK's com.tencent.av.TIMAvManager: only the kind of recording that a
 * live room may be asked to make.
 */
package com.tencent.av;

public class TIMAvManager {
    public enum RecordType {
        AUDIO
    }
}
