package com.fenvolin.lib.file.loader.util;

/**
 * Order in which waiting loads run.
 */
public enum QueueProcessingType {
    FIFO, LIFO
}
