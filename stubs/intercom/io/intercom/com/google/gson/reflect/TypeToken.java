/*
 * Stand-in for the copy of Gson's TypeToken that Intercom's SDK ships under its own package. As
 * Gson's does, an anonymous subclass (new TypeToken<List<X>>() {}) keeps its type argument, and
 * getType() hands that full generic type to Gson.
 */
package io.intercom.com.google.gson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {

    private final Type type;

    protected TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public final Type getType() {
        return type;
    }
}
