package btime.com.br.app.util;

import androidx.test.espresso.idling.CountingIdlingResource;

/**
 * Counts the app's work in flight (requests, screen routing) so that UI tests can wait until it
 * is idle. Each increment must be matched by exactly one decrement.
 */
public class EspressoIdlingUtil {

    private static final CountingIdlingResource COUNTING_IDLING_RESOURCE = new CountingIdlingResource("GLOBAL");

    public static void increment() {
        COUNTING_IDLING_RESOURCE.increment();
    }

    public static void decrement() {
        COUNTING_IDLING_RESOURCE.decrement();
    }
}
