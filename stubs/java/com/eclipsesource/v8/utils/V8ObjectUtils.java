/*
 * Stand-in for J2V8 6.2.1 (com.eclipsesource.v8), which is served only with its Android-native
 * V8 library (libj2v8.so) and cannot load on the JVM. This small version hands every script and
 * call on to Mozilla Rhino (org.mozilla:rhino, pure Java), so the scripts really run, on Arm and
 * x86. Only the members the app calls are here. Rhino runs interpreted, so large scripts load
 * without the 64K bytecode limit.
 */
package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import java.util.List;
import java.util.Map;

/** Java maps and lists, nested, to JavaScript objects and arrays. */
public final class V8ObjectUtils {

    private V8ObjectUtils() {
    }

    public static V8Object toV8Object(V8 v8, Map<String, ? extends Object> map) {
        V8Object result = new V8Object(v8);
        for (Map.Entry<String, ? extends Object> entry : map.entrySet()) {
            result.add(entry.getKey(), toV8Value(v8, entry.getValue()));
        }
        return result;
    }

    public static V8Array toV8Array(V8 v8, List<? extends Object> list) {
        V8Array result = new V8Array(v8);
        for (Object item : list) {
            result.push(toV8Value(v8, item));
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static Object toV8Value(V8 v8, Object value) {
        if (value instanceof Map) return toV8Object(v8, (Map<String, ? extends Object>) value);
        if (value instanceof List) return toV8Array(v8, (List<? extends Object>) value);
        return value;
    }
}
