package btime.com.br.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import io.realm.Realm;

import java.util.function.BooleanSupplier;

/**
 * An empty default Realm for each test, and a wait for work that ends on the main looper.
 */
public final class RealmTestSupport {

    private RealmTestSupport() {
    }

    public static Realm emptyRealm(Context context) {
        Realm.init(context);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(Realm::deleteAll);
        return realm;
    }

    /**
     * Runs the main looper until done holds, for up to five seconds.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
