/*
 * Looks up a static int field by name on a class through reflection. When the field is missing or
 * unreadable, the error is logged and -1 is returned.
 */
package btime.com.br.app.util;

import btime.com.br.core.wrapper.Crashlytics;

import java.lang.reflect.Field;

public class ResourceUtil {

    public static int RESOURCE_NOT_FOUND = -1;

    public static int getResId(String name, Class<?> clazz) {
        try {
            Field idField = clazz.getDeclaredField(name);
            return idField.getInt(idField);
        } catch (Exception e) {
            Crashlytics.logException(e);
            return -1;
        }
    }

}
