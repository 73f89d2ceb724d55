package com.teldevo.a2zlearning.constant;

/**
 * Paykun merchant credentials. No real key exists here: these are placeholders.
 */
public class PaymentGatewayData {
    public static final String MERCHENT_ID = "merchant-id-placeholder";
    public static final String ACCESS_TOKEN = "access-token-placeholder";
}
