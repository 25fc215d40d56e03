/*
 * Surface events drive the camera preview: creation binds the holder and starts it, a change stops
 * and restarts it, and every failure goes only to the debug log. A camera that is busy or already
 * released therefore leaves the view blank and does not crash the screen.
 */
package fenrenex.freevideocall.textchat.randomvideochat;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the preview of an opened camera on its surface. The calling screens open and release the
 * camera themselves; this view only starts the preview when its surface is there.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera mCamera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        try {
            // The preview is stopped before the holder is bound again, as the camera requires when
            // the surface is resized or reformatted. stopPreview throws when nothing is running,
            // which is expected on the first change.
            mCamera.stopPreview();
        } catch (Exception ignored) {
            // the preview was not running
        }
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.d("CameraPreview", "Error starting camera preview: " + e.getMessage());
        }
    }
}
