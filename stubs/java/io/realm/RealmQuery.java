// Stand-in for Realm's RealmQuery: filters the in-memory rows, reading fields by name.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Realm realm;
    private final List<E> rows;

    RealmQuery(Realm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    private RealmQuery<E> keep(String fieldName, java.util.function.Predicate<Object> test) {
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            // Takes a plain field name only, so a dotted link path that Realm accepts throws
            // IllegalArgumentException here.
            if (test.test(Realm.read(fieldName, row))) kept.add(row);
        }
        return new RealmQuery<>(realm, kept);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return keep(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return keep(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return keep(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        List<String> list = Arrays.asList(values);
        return keep(fieldName, list::contains);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return keep(fieldName, v -> v instanceof String && ((String) v).contains(value));
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, rows);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }
}
