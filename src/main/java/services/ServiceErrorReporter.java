package services;

import android.util.Log;

/**
 * Reports a service call that failed or was not made, with the service and operation it concerns.
 */
public class ServiceErrorReporter {

    public static void report(String error, String detail, String service, String operation, Object request) {
        Log.w("ServiceError", service + " " + operation + ": " + error + " (" + detail + ") " + request);
    }
}
