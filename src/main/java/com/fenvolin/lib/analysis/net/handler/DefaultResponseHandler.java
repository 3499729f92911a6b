/*
 * Reads a response body into a byte array while reporting progress and honouring cancellation,
 * then passes the bytes through prepareResponseData, which subclasses override to transform them.
 * The lifecycle callbacks are empty, so subclasses choose which ones to handle.
 */
package com.fenvolin.lib.analysis.net.handler;

import com.fenvolin.lib.analysis.log.Logger;
import com.fenvolin.lib.analysis.net.RequestEntity;
import com.fenvolin.lib.analysis.net.excepiton.RequestError;
import com.fenvolin.lib.analysis.net.request.IRequest;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.Header;

public class DefaultResponseHandler extends IResponseHandler<byte[]> {
    protected static final Logger logger = Logger.getLogger("analysis_net");
    /**
     * Size passed to the ByteArrayPool that each parseResponse call creates.
     */
    protected static final int DEFAULT_POOL_SIZE = 4096;

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess(IRequest request, int statusCode, Header[] headers, byte[] responseBytes) {
    }

    @Override
    public void onFailure(IRequest request, int statusCode, Header[] headers, byte[] responseBytes, Throwable error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRetry(RequestError error) {

    }

    /**
     * Runs once the whole body is buffered; here it returns the bytes unchanged.
     */
    public byte[] prepareResponseData(IRequest request, Header[] headers, byte[] response) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return response;
    }

    @Override
    public byte[] parseResponse(IRequest request, Header[] headers, InputStream content, int contentLength,
            final RequestEntity entity) throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A fresh pool is made per call, so buffers are shared only within this read. The stream
        // starts sized to contentLength, or to 256 when that is smaller or unknown.
        ByteArrayPool mPool = new ByteArrayPool(DEFAULT_POOL_SIZE);
        PoolingByteArrayOutputStream bytes = new PoolingByteArrayOutputStream(mPool, contentLength);
        byte[] buffer = null;
        try {
            if (content == null) {
                throw new IOException("obtain nothing，something is wrong");
            }
            buffer = mPool.getBuf(1024);
            int count;
            int readCount = 0;
            // Cancellation is checked after each read, so a chunk already read when cancel happens
            // is dropped and the method returns null below.
            while ((count = content.read(buffer)) != -1 && !entity.isCancelled()) {
                bytes.write(buffer, 0, count);
                readCount += count;
                if (!entity.isCancelled()) {
                    // The long cast keeps readCount * 100 from overflowing int on large bodies.
                    // With contentLength 2048 and 512 bytes read this posts 25; an unknown length
                    // (0 or less) posts 100 on every chunk.
                    publishProgress(contentLength <= 0 ? 100 : (int) ((long) readCount * 100 / contentLength));
                }
            }

            if (entity.isCancelled()) {
                return null;
            }
            // Copy the bytes out before the finally block closes the stream, because close hands
            // its buffer back to the pool and clears it.
            byte[] data = bytes.toByteArray();
            return prepareResponseData(request, headers, data);
        } catch (OutOfMemoryError e) {
            System.gc();
            throw new IOException("HTTP entity too large to be buffered in memory");
        } finally {
            mPool.returnBuf(buffer);
            bytes.close();
        }
    }
}
