/*
 * Check resultCode for null first, because it decides whether resultStr or resultMsg carries the
 * outcome.
 */
package payment;

/**
 * Result of a quick-pay (bank card) payment. resultCode is null when the payment flow finished
 * normally, and resultStr then holds the result JSON; otherwise resultMsg says why it failed.
 */
public interface PayResultCallback {

    void onQuickPayResult(String resultStr, String resultCode, String resultMsg);
}
