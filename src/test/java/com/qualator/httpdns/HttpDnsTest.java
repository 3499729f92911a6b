/*
 * Tests CoreDNS resolving white-listed hosts through a local name server: a cache miss answers
 * null and loads the host in the background, later calls swap the host in a URL for its address,
 * and failures of the service switch HTTP DNS off. setUp points the CoreDNS instance at the local
 * server as if it had resolved that address before. It also clears the server's hosts, so each
 * test adds only the hosts it needs. Because loading runs in the background, tests wait on the
 * cache or the enabled state with waitFor.
 */
package com.qualator.httpdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qualator.httpdns.core.CoreDNS;
import com.qualator.httpdns.model.Domain;

import java.net.ServerSocket;
import java.util.concurrent.Callable;

import localserver.net.NetServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpDnsTest {
    private static final String HOST = "api.shop.test";
    private CoreDNS dns;

    @Before
    public void setUp() throws Exception {
        NetServer.start(0);
        // Hosts registered by an earlier test are dropped before each test adds its own.
        NetServer.clearHosts();
        dns = CoreDNS.getInstance();
        dns.initWithDefaultClient(RuntimeEnvironment.getApplication(), false);
        dns.setHttpDnsEnabled(true);
        dns.setCacheEnabled(true);
        // the service is asked at the address it resolved for itself before: the test server
        dns.saveDnsServer("127.0.0.1:" + NetServer.getPort());
        // The host of this URL, HOST, becomes a white-listed domain; hosts outside the list are
        // never looked up.
        dns.addWhiteDomains("http://" + HOST + "/");
    }

    @After
    public void tearDown() {
        NetServer.stop();
    }

    /**
     * Polls the condition every 20 ms and fails the test once ten seconds pass without it turning
     * true; a condition that throws ends the wait with that exception.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void hostIsResolvedCachedAndReloadedWhenExpired() throws Exception {
        // A ttl of 1, so the entry has run out by the 2.1-second sleep below.
        NetServer.putHost(HOST, 1, "127.0.0.2");
        String url = "http://" + HOST + "/item/get?id=5";

        // a miss answers null and loads the host in the background
        assertNull(dns.getReplacedUrl(url));
        waitFor(() -> dns.getDomainCache().get(HOST) != null);
        assertEquals("http://127.0.0.2/item/get?id=5", dns.getReplacedUrl(url));

        // once its ttl has run out, the entry is not used (with the cache off) and is reloaded
        Thread.sleep(2100);
        NetServer.putHost(HOST, 600, "127.0.0.3");
        dns.setCacheEnabled(false);
        assertNull(dns.getDomain(url));
        waitFor(() -> dns.getDomain(url) != null);
        assertEquals("http://127.0.0.3/item/get?id=5", dns.getReplacedUrl(url));
    }

    @Test
    public void expiredEntryIsStillUsedWhileCacheIsOn() throws Exception {
        // A ttl of 0 makes the entry expired as soon as it is stored; 1.1 s later it is still
        // served because the cache stays on.
        NetServer.putHost(HOST, 0, "127.0.0.2");
        dns.preLoadHosts(HOST);
        waitFor(() -> dns.getDomainCache().get(HOST) != null);
        Thread.sleep(1100);
        Domain stale = dns.getDomain("http://" + HOST + "/");
        assertNotNull(stale);
        assertEquals("127.0.0.2", stale.getIps().get(0).getIp());
    }

    @Test
    public void hostOutsideTheWhiteListIsNotResolved() throws Exception {
        NetServer.putHost("other.test", 600, "127.0.0.4");
        // other.test is not on the white list, so the lookup answers null and 300 ms later nothing
        // has been loaded for it.
        assertNull(dns.getReplacedUrl("http://other.test/"));
        Thread.sleep(300);
        assertFalse(dns.getDomainCache().contains("other.test"));
    }

    @Test
    public void serviceAnsweringAnErrorTurnsHttpDnsOff() throws Exception {
        // The path /missing makes the service answer with an error rather than addresses.
        dns.saveDnsServer("127.0.0.1:" + NetServer.getPort() + "/missing");
        assertNull(dns.getReplacedUrl("http://" + HOST + "/"));
        waitFor(() -> !dns.isHttpDnsEnabled());
        // Once HTTP DNS is off, getDomain answers null even for a white-listed host.
        assertNull(dns.getDomain("http://" + HOST + "/"));
    }

    @Test
    public void unreachableServiceIsDroppedThenHttpDnsTurnsOff() throws Exception {
        int closedPort;
        // Opening and closing a server socket yields a port with nothing listening, so each fetch
        // fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        dns.saveDnsServer("127.0.0.1:" + closedPort);
        String url = "http://" + HOST + "/";
        dns.getDomain(url);
        // after two failed fetches the stored service address is forgotten
        waitFor(() -> {
            // Each poll triggers another fetch, so the failures keep counting until the condition
            // holds.
            dns.getDomain(url);
            return dns.getCachedDnsUrl() == null;
        });
        // and after the third failed fetch in a row HTTP DNS turns itself off
        waitFor(() -> {
            dns.getDomain(url);
            return !dns.isHttpDnsEnabled();
        });
    }
}
