/*
 * Background task that turns raw bytes into a Packet and sends it over the facade's current
 * connection.
 */
package com.qualator.lib.connect.core;

import com.qualator.lib.connect.ConnectException;

class SendTask implements Runnable {

    final ConnectionFacade facade;
    final byte[] data;

    SendTask(ConnectionFacade connection, byte[] data) {
        this.facade = connection;
        this.data = data;
    }

    @Override
    public void run() {
        // With no link, onError sets state 202 and requests a reconnect; setSuspended(true) then
        // cancels that request and reconnects at once.
        if(!facade.isConnected()) {
            this.facade.onError(new Exception("is not connect"));
            this.facade.logger.warn("send data error (no connect) ,reconnect now ");
            this.facade.setSuspended(true);
        } else {
            Packet packet = new Packet();
            // Any failure building or sending the packet is only logged; the data is dropped, not
            // retried.
            try {
                packet.fromBytes(data);
                this.facade.logger.debug("connection manager will send a packet : " + packet.toString());
                facade.connection.send(packet);
            } catch (ConnectException.NotConnectedException notConnectedError) {
                this.facade.logger.error("send data error ", notConnectedError);
            } catch (ConnectException connectError) {
                this.facade.logger.error("send data error ", connectError);
            } catch (Exception otherError) {
                this.facade.logger.error("send data error ", otherError);
            }

        }
    }
}
