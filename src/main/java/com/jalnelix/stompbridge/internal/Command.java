/*
 * Lists STOMP frame commands with numeric codes: 1xx for frames the client sends and 2xx for
 * frames the server sends.
 */
package com.jalnelix.stompbridge.internal;

enum Command {
    SEND(100),
    SUBSCRIBE(101),
    UNSUBSCRIBE(102),
    BEGIN(103),
    COMMIT(104),
    ABORT(105),
    ACK(106),
    NACK(107),
    DISCONNECT(108),
    CONNECT(109),
    STOMP(110),

    CONNECTED(200),
    MESSAGE(201),
    RECEIPT(202),
    ERROR(203);

    int code;

    Command(int code) {
        this.code = code;
    }
}
