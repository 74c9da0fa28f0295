// Stand-in for Realm (io.realm): the results of a query. They are live, as Realm's are: after a
// commit the query runs again when they are next read. Async results stay empty until they load on
// the main looper.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {

    private final Supplier<List<E>> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> rows = new ArrayList<>();
    private boolean loaded;
    private long version;

    RealmResults(Supplier<List<E>> query) {
        this.query = query;
    }

    void load() {
        synchronized (RealmStore.LOCK) {
            version = RealmStore.commits;
            rows = query.get();
            loaded = true;
        }
    }

    /** The async load: runs the query, then tells the listeners. */
    void deliver() {
        load();
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }

    private List<E> rows() {
        if (loaded && version != RealmStore.commits) {
            load();
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates the rows as they are now, whatever is committed meanwhile. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(rows()).iterator();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(rows()));
    }

    public boolean deleteAllFromRealm() {
        List<E> deleted = rows();
        rows = new ArrayList<>();
        RealmStore.delete(deleted);
        return !deleted.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }
}
