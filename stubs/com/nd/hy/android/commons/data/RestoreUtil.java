package com.nd.hy.android.commons.data;

import android.os.Bundle;

import java.lang.reflect.Field;

/**
 * Stand-in for the hy commons restore helper: fills the {@link Restore} fields of an object (its
 * class and superclasses) from a bundle.
 */
public final class RestoreUtil {

    private RestoreUtil() {
    }

    public static void restore(Object target, Bundle source) {
        if (target == null || source == null) {
            return;
        }
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                Restore restore = field.getAnnotation(Restore.class);
                if (restore == null || !source.containsKey(restore.value())) {
                    continue;
                }
                Object value = source.get(restore.value());
                if (value == null && field.getType().isPrimitive()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
