/* Stand-in for the DataEye analytics SDK's coins: each call is recorded by DCAccount.record. */
package com.dataeye;

/**
 * Each call only writes a log line through DCAccount.record.
 */
public class DCCoin {

    public static void setCoinNum(long coinNum, String coinType) {
        DCAccount.record("DCCoin.setCoinNum", "coinType=" + coinType + " coinNum=" + coinNum);
    }

    public static void gain(String reason, String coinType, long gain, long left) {
        DCAccount.record("DCCoin.gain", "reason=" + reason + " coinType=" + coinType + " gain=" + gain + " left=" + left);
    }

    public static void lost(String reason, String coinType, long lost, long left) {
        DCAccount.record("DCCoin.lost", "reason=" + reason + " coinType=" + coinType + " lost=" + lost + " left=" + left);
    }
}
