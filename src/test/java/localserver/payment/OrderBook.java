package localserver.payment;

/** Test-only: the one way an order gets paid here, standing for a charge that went through. */
public final class OrderBook {
    private OrderBook() {
    }

    public static void markPaid(PaymentHost host, String token) {
        host.orders.get(token).paid = true;
    }
}
