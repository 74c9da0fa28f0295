// Stand-in for Realm (io.realm): Realm's engine is native Android code, so here a Realm is a handle
// on an in-memory object store (RealmStore) that lives as long as the process. Async work delivers
// its callbacks on the main looper, as Realm does.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm {

    static File directory;
    private static RealmConfiguration defaultConfiguration;
    /** Runs the async transactions one after another, off the calling thread. */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "realm-async-transaction");
        thread.setDaemon(true);
        return thread;
    });

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.of(configuration);
    }

    public static void init(Context context) {
        directory = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** Each call opens an instance of its own, which the caller closes. */
    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(() -> store.rows(clazz));
    }

    /** Runs the transaction on this thread; its changes are committed when it returns. */
    public void executeTransaction(Transaction transaction) {
        synchronized (RealmStore.LOCK) {
            try {
                transaction.execute(this);
            } finally {
                RealmStore.commits++;
            }
        }
    }

    /**
     * Runs the transaction on a background thread with an instance of its own, then calls onSuccess
     * or onError on the main looper.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        WRITER.execute(() -> {
            Throwable failure = null;
            Realm background = new Realm(configuration);
            try {
                background.executeTransaction(transaction);
            } catch (Throwable error) {
                failure = error;
            } finally {
                background.close();
            }
            Throwable error = failure;
            post(() -> {
                if (error == null) {
                    if (onSuccess != null) {
                        onSuccess.onSuccess();
                    }
                } else if (onError != null) {
                    onError.onError(error);
                }
            });
        });
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        executeTransactionAsync(transaction, null, onError);
    }

    /**
     * Copies a detached object, and the objects it links to, into the store, replacing the stored
     * objects with the same primary keys; returns the stored object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return store.save(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        Map<Object, Object> copies = new IdentityHashMap<>();
        List<E> saved = new ArrayList<>();
        for (E object : objects) {
            saved.add(store.save(object, copies));
        }
        return saved;
    }

    /** A deep copy that no longer reaches the store. */
    /** Under the store's lock, so that a transaction on another thread doesn't change what it copies. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        synchronized (RealmStore.LOCK) {
            return RealmStore.detach(object, new IdentityHashMap<>());
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        Map<Object, Object> copies = new IdentityHashMap<>();
        List<E> detached = new ArrayList<>();
        synchronized (RealmStore.LOCK) {
            for (E object : objects) {
                detached.add(RealmStore.detach(object, copies));
            }
        }
        return detached;
    }

    public void deleteAll() {
        store.deleteAll();
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
