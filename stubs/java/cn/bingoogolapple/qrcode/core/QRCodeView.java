/*
 * Stand-in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView (the library is not served by
 * any registry). The real view runs the camera and decodes its preview frames; the camera is a
 * device, so this view shows no preview and is handed its frames through decodeQRCode. While
 * spotting is on, a frame that decodes stops spotting and hands its text to the delegate.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected boolean mSpotAble;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startSpot() {
        mSpotAble = true;
    }

    public void stopSpot() {
        mSpotAble = false;
    }

    public void stopCamera() {
        stopSpot();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * One frame seen by the scanner. Frames that come while spotting is off, or that hold no
     * code, are dropped, as the camera's are.
     */
    public void decodeQRCode(Bitmap frame) {
        if (!mSpotAble) {
            return;
        }
        String result = processBitmapData(frame);
        if (result != null) {
            mSpotAble = false;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(result);
            }
        }
    }

    /**
     * The text of the code in the bitmap, or null when there is none.
     */
    protected abstract String processBitmapData(Bitmap bitmap);
}
