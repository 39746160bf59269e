/*
 * Stand-in for the GL image processor: OpenGL does not run here. The GLSurfaceView preview
 * (camera) gets a renderer that draws nothing; getBitmapWithFilterApplied filters on the CPU
 * through GPUImageRenderer and PixelBuffer.
 */
package org.obvivex.instafilter.filter.gpu.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.util.buffer.PixelBuffer;

public class GPUImage {
    private GPUImageFilter filter = new GPUImageFilter();

    public enum ScaleType {
        CENTER_CROP
    }

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /**
     * Gives the view a renderer that draws nothing, so it has the GL thread its render mode is
     * set on.
     */
    public void setGLSurfaceView(GLSurfaceView view, Boolean flag) {
        view.setEGLContextClientVersion(2);
        view.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            @Override
            public void onDrawFrame(GL10 gl) {
            }
        });
    }

    public void setScaleType(ScaleType scaleType) {
    }

    /**
     * Starts the camera's preview; no frame reaches a texture here, so the turn and flips are
     * not used.
     */
    public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        camera.startPreview();
    }

    /**
     * A new bitmap the size of the given one with the current filter applied.
     */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        GPUImageRenderer renderer = new GPUImageRenderer(this.filter);
        renderer.setImageBitmap(bitmap, false);
        PixelBuffer buffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
        buffer.setRenderer(renderer);
        Bitmap result = buffer.getBitmap();
        renderer.deleteImage();
        buffer.destroy();
        return result;
    }
}
