// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the texture drawer.
package com.qiniu.pili.droid.streaming.av.gles;

public class TextureDrawer {
    private final TextureType textureType;

    public TextureDrawer(TextureType textureType) {
        this.textureType = textureType;
    }

    public TextureType getTextureType() {
        return textureType;
    }
}
