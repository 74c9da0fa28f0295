// Stand-in for Realm (io.realm): the in-memory store shared by every Realm of one configuration.
// Objects are kept per class as plain model instances ("managed"), read and written by reflection
// on their fields; static, transient and @Ignore fields are not kept.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class RealmStore {

    /** Held by every transaction and query, on any thread. */
    static final Object LOCK = new Object();
    /** Counts commits, so that live results know when to run their query again. */
    static volatile long commits;

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();

    private final Map<Class<?>, Table> tables = new LinkedHashMap<>();
    private long schemaVersion;

    private RealmStore(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /** The store at the configuration's path; a newer schema version than it holds runs the migration. */
    static RealmStore of(RealmConfiguration configuration) {
        synchronized (LOCK) {
            RealmStore store = STORES.get(configuration.path);
            if (store == null) {
                store = new RealmStore(configuration.schemaVersion);
                STORES.put(configuration.path, store);
            } else if (store.schemaVersion < configuration.schemaVersion && configuration.migration != null) {
                configuration.migration.migrate(new DynamicRealm(store), store.schemaVersion, configuration.schemaVersion);
                store.schemaVersion = configuration.schemaVersion;
                commits++;
            }
            return store;
        }
    }

    private static final class Table {
        final List<RealmObject> rows = new ArrayList<>();
        final Map<Object, RealmObject> byKey = new HashMap<>();
        final Field key;

        Table(Class<?> type) {
            key = primaryKey(type);
        }
    }

    @SuppressWarnings("unchecked")
    <E> List<E> rows(Class<E> type) {
        Table table = tables.get(type);
        return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table.rows);
    }

    List<DynamicRealmObject> rows(String className) {
        List<DynamicRealmObject> rows = new ArrayList<>();
        for (Map.Entry<Class<?>, Table> entry : tables.entrySet()) {
            if (entry.getKey().getSimpleName().equals(className)) {
                for (RealmObject row : entry.getValue().rows) {
                    rows.add(new DynamicRealmObject(row));
                }
            }
        }
        return rows;
    }

    /** copyToRealmOrUpdate: the class must have a primary key, unless the object is stored already. */
    <E> E save(E object, Map<Object, Object> copies) {
        synchronized (LOCK) {
            if (((RealmObject) object).realm$store != this && primaryKey(object.getClass()) == null) {
                throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no @PrimaryKey to update by");
            }
            return copyOrUpdate(object, copies);
        }
    }

    /**
     * The stored object with the source's primary key gets the source's values in place (its lists
     * keep their identity); without a match, or a key, a new object is stored. Linked objects are
     * stored the same way.
     */
    @SuppressWarnings("unchecked")
    private <E> E copyOrUpdate(E object, Map<Object, Object> copies) {
        RealmObject source = (RealmObject) object;
        if (source.realm$store == this) {
            return object;
        }
        Object copied = copies.get(source);
        if (copied != null) {
            return (E) copied;
        }
        Table table = tables.computeIfAbsent(source.getClass(), Table::new);
        Object key = table.key == null ? null : read(table.key, source);
        RealmObject target = table.key == null ? null : table.byKey.get(key);
        if (target == null) {
            target = newInstance(source.getClass());
            target.realm$store = this;
            table.rows.add(target);
            if (table.key != null) {
                table.byKey.put(key, target);
            }
        }
        copies.put(source, target);
        for (Field field : fields(source.getClass()).values()) {
            Object value = read(field, source);
            if (RealmList.class.isAssignableFrom(field.getType())) {
                List<Object> items = new ArrayList<>();
                if (value != null) {
                    for (Object item : (List<?>) value) {
                        items.add(item instanceof RealmObject ? copyOrUpdate(item, copies) : item);
                    }
                }
                RealmList<Object> list = (RealmList<Object>) read(field, target);
                if (list == null) {
                    list = new RealmList<>();
                    write(field, target, list);
                }
                list.clear();
                list.addAll(items);
            } else if (value instanceof RealmObject) {
                write(field, target, copyOrUpdate(value, copies));
            } else {
                write(field, target, value instanceof Date ? new Date(((Date) value).getTime()) : value);
            }
        }
        return (E) target;
    }

    /** copyFromRealm: a deep copy, lists and links included, that shares nothing with the store. */
    @SuppressWarnings("unchecked")
    static <E> E detach(E object, Map<Object, Object> copies) {
        if (!(object instanceof RealmObject)) {
            return object;
        }
        Object copied = copies.get(object);
        if (copied != null) {
            return (E) copied;
        }
        RealmObject copy = newInstance(object.getClass());
        copies.put(object, copy);
        for (Field field : fields(object.getClass()).values()) {
            Object value = read(field, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (List<?>) value) {
                    list.add(detach(item, copies));
                }
                value = list;
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            } else {
                value = detach(value, copies);
            }
            write(field, copy, value);
        }
        return (E) copy;
    }

    /** Removes the managed objects among these from their stores, and every link to them. */
    static void delete(Collection<?> objects) {
        synchronized (LOCK) {
            Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
            Set<RealmStore> stores = Collections.newSetFromMap(new IdentityHashMap<>());
            for (Object object : objects) {
                if (object instanceof RealmObject && ((RealmObject) object).realm$store != null) {
                    RealmObject row = (RealmObject) object;
                    stores.add(row.realm$store);
                    gone.add(row);
                    row.realm$store = null;
                    row.realm$deleted = true;
                }
            }
            for (RealmStore store : stores) {
                store.unlink(gone);
            }
        }
    }

    private void unlink(Set<Object> gone) {
        for (Table table : tables.values()) {
            table.rows.removeIf(gone::contains);
            table.byKey.values().removeIf(gone::contains);
        }
        for (Table table : tables.values()) {
            for (RealmObject row : table.rows) {
                for (Field field : fields(row.getClass()).values()) {
                    Object value = read(field, row);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(gone::contains);
                    } else if (gone.contains(value)) {
                        write(field, row, null);
                    }
                }
            }
        }
    }

    void deleteAll() {
        synchronized (LOCK) {
            for (Table table : tables.values()) {
                for (RealmObject row : table.rows) {
                    row.realm$store = null;
                    row.realm$deleted = true;
                }
            }
            tables.clear();
        }
    }

    /** The fields the store keeps, by name, from the class up to RealmObject. */
    static Map<String, Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            Map<String, Field> fields = new LinkedHashMap<>();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                            && !field.isAnnotationPresent(Ignore.class)) {
                        field.setAccessible(true);
                        fields.putIfAbsent(field.getName(), field);
                    }
                }
            }
            return fields;
        });
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : fields(type).values()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object read(Object object, String fieldName) {
        return read(field(object, fieldName), object);
    }

    static void write(Object object, String fieldName, Object value) {
        write(field(object, fieldName), object, value);
    }

    private static Field field(Object object, String fieldName) {
        Field field = fields(object.getClass()).get(fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + object.getClass().getSimpleName());
        }
        return field;
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject newInstance(Class<?> type) {
        try {
            // Any constructor without arguments serves here, private ones included, because it is
            // made accessible. Realm requires model classes to declare a public no-argument
            // constructor.
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + " needs a constructor without arguments", e);
        }
    }
}
