/*
 * Stand-in for the Tencent IM SDK's com.tencent.TIMSoundElem: a voice element. Sending gives it an
 * id; a receiver fetches the sound by copying the sender's file.
 */
package com.tencent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Unlike the SDK, sending uploads nothing here; upload only sets a random uuid, once.
 */
public class TIMSoundElem extends TIMElem {
    private String path = "";
    private long duration;
    private String uuid = "";

    public void setPath(String path) {
        this.path = path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Called when the message is sent.
     */
    void upload() {
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
        }
    }

    public void getSoundToFile(final String path, final TIMCallBack cb) {
        File source = new File(this.path);
        File target = new File(path);
        // The SDK downloads the sound; this copies the local file on the calling thread, or skips
        // copying onto itself.
        final IOException failure = source.getAbsolutePath().equals(target.getAbsolutePath()) ? null : copy(source, target);
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    cb.onSuccess();
                } else {
                    cb.onError(6004, failure.toString());
                }
            }
        });
    }

    private static IOException copy(File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return null;
        } catch (IOException e) {
            return e;
        }
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
