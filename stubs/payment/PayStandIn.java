/*
 * Stand-in for the online payment SDK (Alipay), which cannot be had here. No payment happens:
 * every pay answers unpaid.
 */
package payment;

public class PayStandIn {

    /**
     * Pays the order that orderInfo (the get_alipay_par string) describes; true when it is paid.
     */
    public static boolean pay(String orderInfo) {
        return false;
    }
}
