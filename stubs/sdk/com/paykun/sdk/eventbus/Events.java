package com.paykun.sdk.eventbus;

/**
 * Stand-in for the Paykun SDK's payment events (see PaykunApiCall): the result of one payment.
 */
public class Events {

    public static class PaymentMessage {
        private final String results, transactionId;
        private final TransactionDetail transactionDetail = new TransactionDetail();

        public PaymentMessage(String results, String transactionId, String orderId) {
            this.results = results;
            this.transactionId = transactionId;
            transactionDetail.order.orderId = orderId;
        }

        public String getResults() {
            return results;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public TransactionDetail getTransactionDetail() {
            return transactionDetail;
        }
    }

    public static class TransactionDetail {
        public final Order order = new Order();
    }

    public static class Order {
        public String orderId;
    }
}
