/*
 * Each shadow overrides only its annotated methods; the others keep Robolectric's shadow
 * behaviour.
 */
package com.zalsadex.curvetext;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * Stand-in for the GPU, a device this machine lacks (registered in robolectric.properties). It
 * reports OpenGL ES 2.0 so that GPUImageView inflates, and runs a GLSurfaceView's renderer at
 * once on the calling thread: the surface is created with the screen's size, requestRender draws
 * a frame, queueEvent runs its task. GLES20's natives do nothing here, so a captured frame is
 * blank; a filter's pixels are the GPU's work and do not exist here.
 */
public class GpuStandIn {

    @Implements(ActivityManager.class)
    public static class GlActivityManager extends ShadowActivityManager {
        @Implementation
        @Override
        protected ConfigurationInfo getDeviceConfigurationInfo() {
            ConfigurationInfo info = new ConfigurationInfo();
            info.reqGlEsVersion = 0x20000;
            return info;
        }
    }

    @Implements(GLSurfaceView.class)
    public static class GlSurfaceView extends ShadowGLSurfaceView {
        @RealObject
        GLSurfaceView view;
        GLSurfaceView.Renderer renderer;

        @Implementation
        protected void setRenderer(GLSurfaceView.Renderer renderer) {
            this.renderer = renderer;
            DisplayMetrics screen = view.getResources().getDisplayMetrics();
            renderer.onSurfaceCreated(null, null);
            // Width fills both sides, giving a square surface; a real GLSurfaceView reports its
            // own size from its GL thread.
            renderer.onSurfaceChanged(null, screen.widthPixels, screen.widthPixels);
        }

        @Implementation
        protected void requestRender() {
            renderer.onDrawFrame(null);
        }

        @Implementation
        protected void queueEvent(Runnable r) {
            r.run();
        }

        @Implementation
        protected void setEGLContextClientVersion(int version) {
        }

        @Implementation
        protected void setRenderMode(int renderMode) {
        }
    }
}
