/*
 * Checks that SafeUtil's request-data encryption round-trips under the app key set by
 * SafeConfig.init and the same version. Decrypting under another version throws
 * GeneralSecurityException, and so does decrypting a ciphertext with one bit flipped.
 * DataEncoder's encode and decode must also round-trip. Each test calls init itself, so neither
 * depends on the other having run.
 */
package com.geili.fenvolin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

/**
 * The request-data encoding: what the app encodes the servers decode, under the same app key and
 * version only.
 */
public class SafeUtilTest {

    @Test
    public void decodesWhatItEncodedUnderTheSameKeyAndVersionOnly() throws Exception {
        SafeConfig.init(240847899);
        byte[] data = "{\"user_id\":\"42\"}".getBytes(StandardCharsets.UTF_8);

        // The encrypted result must differ from the plain JSON.
        String encoded = SafeUtil.encryptRequestData(null, data, "1.7.0");
        assertNotEquals(new String(data, StandardCharsets.UTF_8), encoded);
        // The encoded text is Base64 and therefore ASCII, so ISO-8859-1 gives exactly one byte per
        // character.
        assertArrayEquals(data, SafeUtil.decryptRequestData(null, encoded.getBytes(StandardCharsets.ISO_8859_1), "1.7.0"));
        assertArrayEquals(data, DataEncoder.decode(DataEncoder.encode(data)));

        try {
            // The same text under version 3.0.1 must not decode.
            SafeUtil.decryptRequestData(null, encoded.getBytes(StandardCharsets.ISO_8859_1), "3.0.1");
            fail("another version decoded it");
        } catch (GeneralSecurityException expected) {
            // AEADBadTagException: the tag does not match under another key
        }
    }

    @Test
    public void aTextChangedOnTheWayIsRefused() throws Exception {
        SafeConfig.init(240847899);
        // The Base64 is undone so that a single ciphertext bit can be changed; flipping the low
        // bit of the first byte is enough to fail the check.
        byte[] raw = Base64.getDecoder().decode(SafeUtil.encryptRequestData(null, "{\"user_id\":\"42\"}".getBytes(StandardCharsets.UTF_8), "1.7.0"));
        raw[0] ^= 1;
        try {
            SafeUtil.decryptRequestData(null, Base64.getEncoder().encode(raw), "1.7.0");
            fail("a changed text decoded");
        } catch (GeneralSecurityException expected) {
            // the tag does not match
        }
    }
}
