/*
 * One PaymentService is built when this class loads, and the same instance is returned by every
 * provide() call.
 */
package com.eltator.gamesdk.data.source.payment;

/** Hands the view models their payment source. */
public final class PaymentRepository {
    private static final PaymentDataSource SOURCE = new PaymentService();

    public static PaymentDataSource provide() {
        return SOURCE;
    }
}
