package com.quanonix.backend;

/**
 * Test helper: plays the payment platform telling the backend replacement that an order was paid
 * (the payment SDKs' stand-ins always answer unpaid; only tests set an order paid).
 */
public final class PaymentPlatform {

    private PaymentPlatform() {
    }

    public static boolean confirm(Backend backend, String orderId) {
        return backend.confirmPayment(orderId);
    }
}
