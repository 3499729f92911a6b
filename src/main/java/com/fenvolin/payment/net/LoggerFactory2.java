package com.fenvolin.payment.net;

import com.fenvolin.payment.log.Logger2;

/** Logger of the net package. */
class LoggerFactory2 {
    static Logger2 create() {
        return new Logger2("PayNet");
    }
}
