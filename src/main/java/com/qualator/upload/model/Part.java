/*
 * Loads a whole file into an in-memory okio Buffer and hands it out one chunk at a time for a
 * multi-part upload, together with the upload id and the file's CRC32. The constructor takes the
 * chunk size from UploadUtils.defaultChunkSize and derives the part count and tail size from it.
 * Each prepareNextPart call then removes the next chunk from the buffer into currentPartBytes. The
 * index starts at 0, so prepareNextPart must run once before the first part is read, and parts
 * come out strictly in order.
 */
package com.qualator.upload.model;

import android.util.Log;

import com.qualator.upload.util.UploadUtils;

import java.io.File;
import java.io.Serializable;

import okio.Buffer;
import okio.Okio;
import okio.Source;

public class Part implements Serializable{

    private String uploadId;
    private long crc32;
    private long totalSize;
    private int partCount;
    private int partSize;
    private int lastPartSize;

    /**
     * Holds the unread rest of the file; every prepareNextPart call consumes bytes from it.
     */
    private Buffer buffer;

    private int currentPartIndex = 0;
    private long currentPartSize;
    private byte[] currentPartBytes = null;
    private boolean isLastPart = false;
    public static final int MAX_PART_ERROR = 1;
    private int currentPartError = 0;

    public Part(File file, String uploadId){
        try {
            this.uploadId = uploadId;
            Source source = Okio.source(file);
            buffer = new Buffer();
            try {
                buffer.writeAll(source);
            } finally {
                source.close();
            }
            totalSize = buffer.size();
            partSize = UploadUtils.defaultChunkSize();
            partCount = UploadUtils.partCount(totalSize, getPartSize());
            currentPartSize = partSize;
            currentPartError = 0;
            // Bytes in the final part, or 0 when the total divides evenly into parts.
            lastPartSize = UploadUtils.remainder(totalSize, getPartSize());
            crc32 = UploadUtils.checksumFile(file);
            Log.d("Part", "partSize:" + partSize);
            Log.d("Part", "partCount:" + partCount);
            Log.d("Part", "totalSize:" + totalSize);
            Log.d("Part", "lastPartSize:" + lastPartSize);
            Log.d("Part", "uploadId:" + uploadId);
            Log.d("Part", "crc32:" + crc32);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUploadId(){
        return uploadId;
    }

    public long getCrc32(){
        return crc32;
    }

    public long getTotalSize(){
        return totalSize;
    }

    public int getPartCount(){
        return partCount;
    }

    public int getPartSize(){
        return partSize;
    }

    public int getLastPartSize(){
        return lastPartSize;
    }

    public boolean prepareNextPart(){
        try {
            // The error counter belongs to the current part, so it starts again at 0 for each new
            // part.
            currentPartError = 0;
            currentPartIndex++;
            currentPartSize = getPartSize();
            // With 307200 bytes and 131072-byte parts, partCount is 3 and lastPartSize is 45056,
            // so index 3 reads 45056 bytes; with an exact multiple the remainder is 0 and the last
            // part keeps the full size.
            if(currentPartIndex == partCount){
                if(lastPartSize != 0) {
                    currentPartSize = lastPartSize;
                }
                isLastPart = true;
            }
            currentPartBytes = buffer.readByteArray(currentPartSize);
            Log.d("Part", "currentPartIndex:" + currentPartIndex);
            Log.d("Part", "currentPartSize:" + currentPartSize);
            Log.d("Part", "isLastPart:" + isLastPart);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public boolean isLastPart(){
        return isLastPart;
    }

    public int getCurrentPartIndex(){
        return currentPartIndex;
    }

    public long getCurrentPartSize(){
        return currentPartSize;
    }

    public byte[] getCurrentPartBytes(){
        return currentPartBytes;
    }

    public int getCurrentPartError(){
        return currentPartError;
    }

    public void increasePartError(){
        currentPartError++;
    }

    public void resetPartError(){
        currentPartError = 0;
    }
}
