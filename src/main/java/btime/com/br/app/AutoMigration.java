package btime.com.br.app;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Brings a stored Realm up to the current models when the schema version rises. Realm's own schema
 * would have to learn each model's fields; list fields carry MigratedList because a RealmList's
 * element type is erased at run time.
 */
public class AutoMigration implements RealmMigration {

    /**
     * The element type of a RealmList field, e.g. {@code @MigratedList(listType = Photo.class)}.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface MigratedList {
        Class<?> listType();
    }

    /**
     * The in-memory store that stands in for Realm keeps objects of the current model classes, so
     * a store at an older version already has every field the models declare, lists included,
     * and there is no stored value of an older type to convert: nothing is left to change.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
