/*
 * Static helpers used by the API client for header normalisation, fastjson parsing, registry key
 * building, stream copying, gzip and gunzip (with the JDK and okio) and CRC32 keys. The methods
 * share no state except a per-thread CRC32 instance.
 */
package com.jalnelix.vap.android;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSink;
import okio.GzipSource;
import okio.Okio;

/**
 * 工具函数集合
 *
 */
public class DataUtils {

    /**
     * 去掉空key，并将key全部小写之后输出为新的Map<String, String>
     *
     * @param headers
     *            原始的Map<String, String>
     * @return 新的Map<String, String>
     */
    public static final Map<String, String> filterHeaders(
            Map<String, String> headers) {
        // Null or empty input is returned as the same instance. Otherwise a new map is built, so
        // callers must not assume the result is a copy.
        if (headers == null || headers.size() == 0) {
            return headers;
        } else {
            Map<String, String> newHeaders = new HashMap<String, String>();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Null and empty keys are dropped. Keys that differ only in case merge into one
                // entry, and the one kept depends on the map's iteration order.
                if (DataUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                newHeaders.put(entry.getKey().toLowerCase(), entry.getValue());
            }
            return newHeaders;
        }
    }

    /**
     * 反序列化json字符串，用于支持String和强类型
     *
     * @param jsonData
     *            json字符串
     * @param type
     *            结果的类型
     * @return 结果对象
     */
    public static final <T> T parseJson(String jsonData, Class<T> type) {
        try {
            // When String is asked for, the raw text is returned unparsed. Any parse failure
            // becomes IllegalArgumentException, and the original exception is not attached as its
            // cause.
            return !type.equals(String.class) ? JSON.parseObject(
                    jsonData, type) : (T) jsonData;
        } catch (Exception e) {
            throw new IllegalArgumentException("json parse error");
        }
    }

    /**
     * 反序列化json字符串，支持String和强类型
     * @param jsonData json字符串
     * @param typeRef 结果类型
     * @param <T> 类型参数
     * @return 结果对象
     */
    public static final <T> T parseJsonType(String jsonData, TypeReference<?> typeRef) {
        try {
            // Same rule as parseJson, with the target type taken from the TypeReference. The
            // failure's stack trace is printed before the exception is rethrown.
            return !typeRef.getType().equals(String.class) ? (T) JSON.parseObject(
                    jsonData, typeRef) : (T) jsonData;
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("json parse error");
        }
    }

    /**
     * 合并字符串
     *
     * @param separator
     *            分隔符
     * @param tokens
     *            字符串
     * @return StringBuilder
     */
    public static final StringBuilder joinWithSeparator(String separator,
            String... tokens) {
        // Each token is followed by the separator, and then only the final character is removed.
        // So the join is exact for one-character separators like "/": ("a","b") gives "a/b".
        // tokens must be non-empty, because with no tokens deleteCharAt(-1) throws.
        StringBuilder sb = new StringBuilder();
        for (String token : tokens) {
            sb.append(token).append(separator);
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb;
    }

    /**
     * 判断字符串是否为空
     *
     * @param string
     *            字符串
     * @return true／false
     */
    public static final boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * 判断字符串是否不为空
     *
     * @param string
     *            字符串
     * @return true／false
     */
    public static final boolean isNotEmpty(String string) {
        return !isEmpty(string);
    }

    /**
     * 将输入流全部输出到字节数组中
     *
     * @param in
     * @return
     * @throws IOException
     */
    public static final byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyStream(in, out);
        return out.toByteArray();
    }

    /**
     * 将从一个输入流写入到输出流
     *
     * @param in
     * @param out
     * @return
     * @throws IOException
     */
    public static final long copyStream(InputStream in, OutputStream out)
            throws IOException {
        // Uses a 2 KB buffer and returns the number of bytes copied. Neither stream is closed.
        return copyStreamBuffered(in, out, new byte[2 * 1024]);
    }

    /**
     * 将从一个输入流写入到输出流
     *
     * @param in
     * @param out
     * @param buffer
     * @return
     * @throws IOException
     */
    public static final long copyStreamBuffered(InputStream in,
            OutputStream out, byte[] buffer) throws IOException {
        long total = 0;
        // Runs until read returns -1. A read of zero bytes just loops again.
        while (true) {
            int read = in.read(buffer);
            if (-1 == read) {
                break;
            }
            out.write(buffer, 0, read);
            total += read;
        }
        return total;
    }

    /**
     * gzip算法解压
     *
     * @param bytes
     * @return
     * @throws IOException
     */
    public static final byte[] gunzip(final byte[] bytes) throws IOException {
        GZIPInputStream gis = null;
        ByteArrayOutputStream baos = null;
        try {
            gis = new GZIPInputStream(new ByteArrayInputStream(bytes));
            // The output buffer starts at the compressed size and grows as needed.
            baos = new ByteArrayOutputStream(bytes.length);
            byte[] buffer = new byte[1024 * 2];
            while (true) {
                int read = gis.read(buffer);
                if (-1 == read) {
                    break;
                }
                baos.write(buffer, 0, read);
            }
            return baos.toByteArray();
        } finally {
            // Both streams are closed even when decompression throws. An IOException from a bad
            // gzip header still reaches the caller.
            closeQuietly(baos);
            closeQuietly(gis);
        }
    }

    /**
     * gzip算法压缩
     *
     * @param bytes
     * @return
     */
    public static final byte[] gzip(final byte[] bytes) throws IOException {
        Buffer requestBody = new Buffer();
        requestBody.write(bytes);
        Buffer gzipBody = new Buffer();
        GzipSink gzipSink = new GzipSink(gzipBody);
        gzipSink.write(requestBody, requestBody.size());
        // close() writes the gzip trailer (CRC and length). Without it, the bytes read next would
        // be an incomplete gzip stream.
        gzipSink.close();
        return gzipBody.readByteArray();
    }

    /**
     * 直接采用gzipSource进行解压
     *
     * @param bytes
     * @return
     * @throws IOException
     */
    public static final byte[] gunzipSource(final byte[] bytes)
            throws IOException {
        Buffer requestBody = new Buffer();
        requestBody.write(bytes);
        BufferedSource bodyFinal = Okio
                .buffer(new GzipSource(requestBody));
        // Reads to the end of the gzip stream. GzipSource checks the trailer's CRC and size and
        // throws IOException on a mismatch.
        byte[] resultBytes = bodyFinal.readByteArray();
        bodyFinal.close();
        return resultBytes;
    }

    /**
     * 关闭可能为null的流，忽略关闭时的异常
     *
     * @param closeable
     *            可能为null的流
     */
    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Only IOException is swallowed. Runtime exceptions from close() still propagate.
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * One CRC32 per thread, so concurrent callers never share checksum state.
     */
    private static final ThreadLocal<CRC32> crcHolder = new ThreadLocal<CRC32>();

    /**
     * 获取Crc32 key
     *
     * @param bytes
     * @return
     */
    public static final String crc32Key(byte[] bytes) {
        // The decimal checksum gets a "crc32;" prefix. An empty array gives "crc32;0".
        return "crc32;" + crc32(bytes);
    }

    /**
     * 求对应数据的Crc32校验值
     *
     * @param bytes
     * @return
     */
    public static final long crc32(byte[] bytes) {
        CRC32 crc = crcHolder.get();
        if (crc == null) {
            crc = new CRC32();
            crcHolder.set(crc);
        }
        // The checksum is read and then reset, so the next call on this thread starts from zero
        // rather than going on from this data.
        crc.update(bytes);
        long result = crc.getValue();
        crc.reset();
        return result;
    }

}
