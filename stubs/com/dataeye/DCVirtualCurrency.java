/* Stand-in for the DataEye analytics SDK's payments: each call is recorded by DCAccount.record. */
package com.dataeye;

public class DCVirtualCurrency {

    public static void paymentSuccess(String orderId, String iapId, double currencyAmount, String currencyType,
                                      String paymentType) {
        DCAccount.record("DCVirtualCurrency.paymentSuccess", "orderId=" + orderId + " iapId=" + iapId
                + " currencyAmount=" + currencyAmount + " currencyType=" + currencyType + " paymentType=" + paymentType);
    }
}
