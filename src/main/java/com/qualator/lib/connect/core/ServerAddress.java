/*
 * Mutable host and port pair that a socket connection dials.
 */
package com.qualator.lib.connect.core;

class ServerAddress {
    public String host;
    public int port;

    public ServerAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
