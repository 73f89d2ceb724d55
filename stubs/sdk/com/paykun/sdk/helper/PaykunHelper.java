package com.paykun.sdk.helper;

/**
 * Stand-in for the Paykun SDK's result names (see PaykunApiCall).
 */
public class PaykunHelper {
    public static final String MESSAGE_SUCCESS = "Success";
    public static final String MESSAGE_FAILED = "Failed";
    public static final String MESSAGE_SERVER_ISSUE = "Server issue";
    public static final String MESSAGE_ACCESS_TOKEN_MISSING = "Access token missing";
    public static final String MESSAGE_MERCHANT_ID_MISSING = "Merchant id missing";
    public static final String MESSAGE_INVALID_REQUEST = "Invalid request";
    public static final String MESSAGE_NETWORK_NOT_AVAILABLE = "Network not available";
}
