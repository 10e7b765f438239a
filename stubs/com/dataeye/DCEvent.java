/* Stand-in for the DataEye analytics SDK's events: each call is recorded by DCAccount.record. */
package com.dataeye;

public class DCEvent {

    public static void onEvent(String eventId, String label) {
        DCAccount.record("DCEvent.onEvent", "eventId=" + eventId + " label=" + label);
    }
}
