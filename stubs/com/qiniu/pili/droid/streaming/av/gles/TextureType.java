// Stand-in for the Qiniu streaming SDK (PLDroidMediaStreaming core, served by no registry): the kinds of texture
// its drawer handles.
package com.qiniu.pili.droid.streaming.av.gles;

public enum TextureType {
    TEXTURE_EXT,
    TEXTURE_EXT_FILT_CUSTOM
}
