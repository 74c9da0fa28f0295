// Stand-in for Realm (io.realm): a query over stored objects (or a list's elements), matched by
// field name through reflection. A dotted name follows links, and through a list matches when any
// element does. Conditions are and-ed; or() joins the conditions before and after it, within the
// current group; not() negates the next condition or group. sort, distinct and limit apply in the
// order they are called.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public class RealmQuery<E> {

    private final Supplier<List<E>> source;
    /** Open groups, innermost first; each is a list of or-ed branches of and-ed conditions. */
    private final Deque<Group> groups = new ArrayDeque<>();
    private final List<UnaryOperator<List<E>>> steps = new ArrayList<>();
    private boolean not;

    RealmQuery(Supplier<List<E>> source) {
        this.source = source;
        groups.push(new Group(false));
    }

    private static final class Group {
        final List<List<Predicate<Object>>> branches = new ArrayList<>();
        final boolean negated;

        Group(boolean negated) {
            this.negated = negated;
            branches.add(new ArrayList<>());
        }

        Predicate<Object> compile() {
            List<List<Predicate<Object>>> copy = new ArrayList<>();
            for (List<Predicate<Object>> branch : branches) {
                copy.add(new ArrayList<>(branch));
            }
            return row -> copy.stream().anyMatch(branch -> branch.stream().allMatch(p -> p.test(row))) != negated;
        }
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> branches = groups.peek().branches;
        branches.get(branches.size() - 1).add(not ? condition.negate() : condition);
        not = false;
        return this;
    }

    /** A condition on the values a field path reaches: true when any of them passes. */
    private RealmQuery<E> any(String fieldName, Predicate<Object> test) {
        String[] path = fieldName.split("\\.");
        return add(row -> {
            List<Object> values = new ArrayList<>();
            values(row, path, 0, values);
            return values.stream().anyMatch(test);
        });
    }

    private static void values(Object object, String[] path, int index, List<Object> out) {
        Object value = RealmStore.read(object instanceof DynamicRealmObject ? ((DynamicRealmObject) object).object : object, path[index]);
        if (index == path.length - 1) {
            out.add(value);
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) {
                values(item, path, index + 1, out);
            }
        } else if (value != null) {
            values(value, path, index + 1, out);
        }
    }

    private static Object first(Object row, String[] path) {
        List<Object> values = new ArrayList<>();
        values(row, path, 0, values);
        return values.isEmpty() ? null : values.get(0);
    }

    private static boolean same(Object value, Object other, Case casing) {
        if (value == null || other == null) {
            return value == other;
        }
        if (value instanceof String && other instanceof String && casing == Case.INSENSITIVE) {
            return ((String) value).equalsIgnoreCase((String) other);
        }
        return value instanceof Number && other instanceof Number ? compare(value, other) == 0 : value.equals(other);
    }

    /** Numbers by value; strings as Realm sorts them, letter case only breaking ties. */
    @SuppressWarnings("unchecked")
    private static int compare(Object value, Object other) {
        if (value instanceof Number && other instanceof Number) {
            Number a = (Number) value;
            Number b = (Number) other;
            boolean decimal = a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float;
            return decimal ? Double.compare(a.doubleValue(), b.doubleValue()) : Long.compare(a.longValue(), b.longValue());
        }
        if (value instanceof String && other instanceof String) {
            int order = ((String) value).compareToIgnoreCase((String) other);
            return order != 0 ? order : ((String) value).compareTo((String) other);
        }
        return ((Comparable<Object>) value).compareTo(other);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return any(fieldName, v -> same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return any(fieldName, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return any(fieldName, v -> !same(v, value, Case.SENSITIVE));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        return in(fieldName, (Object[]) values, casing);
    }

    private RealmQuery<E> in(String fieldName, Object[] values, Case casing) {
        return any(fieldName, v -> {
            for (Object value : values) {
                if (same(v, value, casing)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        // Case.INSENSITIVE lower-cases any Unicode letter here, whereas Realm folds case only for
        // Latin-1 letters and compares other characters exactly as written.
        return any(fieldName, v -> v instanceof String && (casing == Case.INSENSITIVE
                ? ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                : ((String) v).contains(value)));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return any(fieldName, v -> v instanceof String && ((String) v).startsWith(value));
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return any(fieldName, v -> v instanceof String && ((String) v).endsWith(value));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return any(fieldName, Objects::nonNull);
    }

    /** An empty list or an empty string. */
    public RealmQuery<E> isEmpty(String fieldName) {
        return any(fieldName, v -> v instanceof Collection ? ((Collection<?>) v).isEmpty() : "".equals(v));
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return any(fieldName, v -> v instanceof Date && !((Date) v).after(value));
    }

    /** Both ends included. */
    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return any(fieldName, v -> v instanceof Date && !((Date) v).before(from) && !((Date) v).after(to));
    }

    public RealmQuery<E> not() {
        not = true;
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().branches.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(not));
        not = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        return add(groups.pop().compile());
    }

    /** Nulls first when ascending. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        String[] path = fieldName.split("\\.");
        Comparator<E> ascending = (a, b) -> {
            Object x = first(a, path);
            Object y = first(b, path);
            return x == null || y == null ? (x == null ? (y == null ? 0 : -1) : 1) : compare(x, y);
        };
        Comparator<E> order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        steps.add(rows -> {
            List<E> sorted = new ArrayList<>(rows);
            sorted.sort(order);
            return sorted;
        });
        return this;
    }

    /** Keeps the first object for each value of the field. */
    public RealmQuery<E> distinct(String fieldName) {
        String[] path = fieldName.split("\\.");
        steps.add(rows -> {
            Set<Object> seen = new HashSet<>();
            List<E> distinct = new ArrayList<>();
            for (E row : rows) {
                if (seen.add(first(row, path))) {
                    distinct.add(row);
                }
            }
            return distinct;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        steps.add(rows -> rows.size() > limit ? new ArrayList<>(rows.subList(0, (int) limit)) : rows);
        return this;
    }

    /** The query as it stands now; conditions added later don't change it. */
    private Supplier<List<E>> compile(boolean withSteps) {
        Predicate<Object> match = groups.getLast().compile();
        List<UnaryOperator<List<E>>> steps = withSteps ? new ArrayList<>(this.steps) : new ArrayList<>();
        return () -> {
            // The query runs on whichever thread asks, serialised only by this lock; Realm instead
            // throws when a query or its results are used from a thread other than the one that
            // opened their Realm.
            synchronized (RealmStore.LOCK) {
                List<E> rows = new ArrayList<>();
                for (E row : source.get()) {
                    if (match.test(row)) {
                        rows.add(row);
                    }
                }
                for (UnaryOperator<List<E>> step : steps) {
                    rows = step.apply(rows);
                }
                return rows;
            }
        };
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(compile(true));
        results.load();
        return results;
    }

    /** Empty results now; they load on the main looper and then call their change listeners. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>(compile(true));
        // The load is posted to the main looper whatever thread called. Realm runs an async query
        // in the background, delivers it on the calling thread's looper, and throws when that
        // thread has no looper.
        Realm.post(results::deliver);
        return results;
    }

    public E findFirst() {
        List<E> rows = compile(true).get();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The largest value of a number field among the matches (a Long, or a Double for decimals), or null. */
    public Number max(String fieldName) {
        String[] path = fieldName.split("\\.");
        Number max = null;
        for (E row : compile(false).get()) {
            Object value = first(row, path);
            if (value instanceof Number && (max == null || compare(value, max) > 0)) {
                max = (Number) value;
            }
        }
        if (max == null) {
            return null;
        }
        return max instanceof Double || max instanceof Float ? (Number) max.doubleValue() : (Number) max.longValue();
    }
}
