package com.fenvolin.net.upload;

import java.io.File;

/**
 * Turns a file into the bytes that are uploaded (e.g. a scaled, compressed image); null uploads
 * nothing.
 */
public interface UploadDataProcessor {

    byte[] process(File file);
}
