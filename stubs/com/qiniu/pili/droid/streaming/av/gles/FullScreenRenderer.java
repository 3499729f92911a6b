// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the renderer that draws
// a texture over the whole surface. Nothing is drawn here.
package com.qiniu.pili.droid.streaming.av.gles;

public class FullScreenRenderer {
    private TextureDrawer textureDrawer;
    private final boolean filterEnabled;

    public FullScreenRenderer(TextureDrawer drawer, boolean filterEnabled) {
        this.textureDrawer = drawer;
        this.filterEnabled = filterEnabled;
    }

    public TextureDrawer getTextureDrawer() {
        return textureDrawer;
    }

    public void setTextureDrawer(TextureDrawer drawer) {
        this.textureDrawer = drawer;
    }

    public void drawFrame(int textureId, boolean filterChanged, float[] matrix) {
    }

    public void release(boolean doEglCleanup) {
        textureDrawer = null;
    }
}
