/*
 * Stand-in for J2V8 6.2.1 (com.eclipsesource.v8), which is served only with its Android-native
 * V8 library (libj2v8.so) and cannot load on the JVM. This small version hands every script and
 * call on to Mozilla Rhino (org.mozilla:rhino, pure Java), so the scripts really run, on Arm and
 * x86. Only the members the app calls are here. Rhino runs interpreted, so large scripts load
 * without the 64K bytecode limit.
 */
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.ScriptableObject;

/** A JavaScript array of a runtime. */
public class V8Array extends V8Object {

    /** A new empty array of the runtime. */
    public V8Array(V8 runtime) {
        super();
        Context cx = V8.enter();
        try {
            setRuntime(runtime, cx.newArray(runtime.getGlobal(), 0));
        } finally {
            Context.exit();
        }
    }

    V8Array(V8 runtime, NativeArray array) {
        super(runtime, array);
    }

    private NativeArray array() {
        return (NativeArray) getScriptable();
    }

    public int length() {
        return (int) array().getLength();
    }

    public V8Array push(Object value) {
        ScriptableObject.putProperty(array(), length(), toJavaScript(value));
        return this;
    }

    public Object get(int index) {
        return toJava(ScriptableObject.getProperty(array(), index));
    }

    public int getInteger(int index) {
        return asInteger(get(index), index);
    }

    public V8Object getObject(int index) {
        Object value = get(index);
        if (value == null || (value instanceof V8Object && ((V8Object) value).isUndefined())) return null;
        if (!(value instanceof V8Object)) throw new V8ResultUndefined("Not an object at " + index);
        return (V8Object) value;
    }
}
