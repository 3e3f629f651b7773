/*
 * Stand-in for J2V8 6.2.1 (com.eclipsesource.v8), which is served only with its Android-native
 * V8 library (libj2v8.so) and cannot load on the JVM. This small version hands every script and
 * call on to Mozilla Rhino (org.mozilla:rhino, pure Java), so the scripts really run, on Arm and
 * x86. Only the members the app calls are here. Rhino runs interpreted, so large scripts load
 * without the 64K bytecode limit.
 */
package com.eclipsesource.v8;

import org.mozilla.javascript.ConsString;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/** A JavaScript object of a runtime. */
public class V8Object {

    private V8 runtime;
    private Scriptable scriptable;
    private boolean released;

    V8Object() {
    }

    /** A new empty object of the runtime. */
    public V8Object(V8 runtime) {
        Context cx = V8.enter();
        try {
            setRuntime(runtime, cx.newObject(runtime.getGlobal()));
        } finally {
            Context.exit();
        }
    }

    V8Object(V8 runtime, Scriptable scriptable) {
        setRuntime(runtime, scriptable);
    }

    final void setRuntime(V8 runtime, Scriptable scriptable) {
        this.runtime = runtime;
        this.scriptable = scriptable;
    }

    Scriptable getScriptable() {
        return scriptable;
    }

    public V8 getRuntime() {
        return runtime;
    }

    public V8Object add(String key, Object value) {
        ScriptableObject.putProperty(scriptable, key, toJavaScript(value));
        return this;
    }

    public boolean contains(String key) {
        return ScriptableObject.hasProperty(scriptable, key);
    }

    public Object get(String key) {
        return runtime.toJava(ScriptableObject.getProperty(scriptable, key));
    }

    public int getInteger(String key) {
        return asInteger(get(key), key);
    }

    public double getDouble(String key) {
        return asDouble(get(key), key);
    }

    public String getString(String key) {
        Object value = get(key);
        if (!(value instanceof String)) throw new V8ResultUndefined("Not a string: " + key);
        return (String) value;
    }

    public V8Array getArray(String key) {
        Object value = get(key);
        if (!(value instanceof V8Array)) throw new V8ResultUndefined("Not an array: " + key);
        return (V8Array) value;
    }

    /** Calls the function stored under the name, with this object as "this". */
    public Object executeJSFunction(String name, Object... parameters) {
        Object function = ScriptableObject.getProperty(scriptable, name);
        if (!(function instanceof Function)) {
            throw new V8ResultUndefined("Not a function: " + name);
        }
        Object[] arguments = new Object[parameters.length];
        for (int i = 0; i < parameters.length; i++) {
            arguments[i] = toJavaScript(parameters[i]);
        }
        Context cx = V8.enter();
        try {
            return runtime.toJava(((Function) function).call(cx, runtime.getGlobal(), scriptable, arguments));
        } finally {
            Context.exit();
        }
    }

    public boolean isReleased() {
        return released;
    }

    /**
     * Only marks the object released; it stays readable, whereas J2V8 frees the native value and
     * rejects later use.
     */
    public void close() {
        released = true;
    }

    public boolean isUndefined() {
        return false;
    }

    static int asInteger(Object value, Object where) {
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (number == Math.rint(number) && number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
                return (int) number;
            }
        }
        throw new V8ResultUndefined("Not an integer: " + where);
    }

    static double asDouble(Object value, Object where) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        throw new V8ResultUndefined("Not a number: " + where);
    }

    /** Java to JavaScript: numbers, strings, booleans and null as they are, V8 values as their objects. */
    static Object toJavaScript(Object value) {
        if (value instanceof V8Object) {
            return ((V8Object) value).isUndefined() ? org.mozilla.javascript.Undefined.instance : ((V8Object) value).scriptable;
        }
        if (value instanceof Float || value instanceof Long) {
            return ((Number) value).doubleValue();
        }
        return value;
    }

    /** JavaScript to Java: integral numbers as Integer, other numbers as Double, objects as V8 values. */
    Object toJava(Object value) {
        if (value == null) return null;
        if (value instanceof org.mozilla.javascript.Undefined) return V8.getUndefined();
        if (value instanceof ConsString) return value.toString();
        if (value instanceof Number) {
            double number = ((Number) value).doubleValue();
            if (number == Math.rint(number) && number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE
                    && !(number == 0 && 1 / number < 0)) {
                return (int) number;
            }
            return number;
        }
        if (value instanceof NativeArray) return new V8Array(runtime == null ? (V8) this : runtime, (NativeArray) value);
        if (value instanceof Function) return new V8Object(runtime == null ? (V8) this : runtime, (Scriptable) value);
        if (value instanceof Scriptable) return new V8Object(runtime == null ? (V8) this : runtime, (Scriptable) value);
        return value;
    }

    @Override
    public String toString() {
        Context cx = V8.enter();
        try {
            return Context.toString(scriptable);
        } finally {
            Context.exit();
        }
    }

    /** The value of a missing property or of a function that returns nothing. */
    static class Undefined extends V8Object {
        @Override
        public boolean isUndefined() {
            return true;
        }

        @Override
        public String toString() {
            return "undefined";
        }
    }
}
