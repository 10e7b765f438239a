/*
 * Holds the name of the app's custom JPush message permission as a string constant.
 */
package org.belvono.jwm.mi;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.ws.jwm.mi.permission.JPUSH_MESSAGE";
    }
}
