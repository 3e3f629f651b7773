/*
 * Stand-in for J2V8 6.2.1 (com.eclipsesource.v8), which is served only with its Android-native
 * V8 library (libj2v8.so) and cannot load on the JVM. This small version hands every script and
 * call on to Mozilla Rhino (org.mozilla:rhino, pure Java), so the scripts really run, on Arm and
 * x86. Only the members the app calls are here. Rhino runs interpreted, so large scripts load
 * without the 64K bytecode limit.
 */
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/** A JavaScript runtime: its global object, on which scripts run and functions are called. */
public class V8 extends V8Object {

    private static final V8Object UNDEFINED = new V8Object.Undefined();

    private V8(String globalAlias) {
        super();
        Context cx = enter();
        try {
            ScriptableObject global = cx.initStandardObjects();
            setRuntime(this, global);
            if (globalAlias != null) {
                ScriptableObject.putProperty(global, globalAlias, global);
            }
        } finally {
            Context.exit();
        }
    }

    public static V8 createV8Runtime() {
        return new V8(null);
    }

    /** The global object is also reachable under the given name. */
    public static V8 createV8Runtime(String globalAlias) {
        return new V8(globalAlias);
    }

    public static V8Object getUndefined() {
        return UNDEFINED;
    }

    /**
     * Every call enters and exits a Rhino Context on the calling thread; unlike J2V8, a runtime is
     * not tied to its creating thread.
     */
    static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    Scriptable getGlobal() {
        return getScriptable();
    }

    /** Runs a script; its completion value comes back as Integer, Double, Boolean, String, V8Array or V8Object. */
    public Object executeScript(String script) {
        Context cx = enter();
        try {
            return toJava(cx.evaluateString(getGlobal(), script, "script", 1, null));
        } finally {
            Context.exit();
        }
    }

    public V8Object executeObjectScript(String script) {
        Object result = executeScript(script);
        if (!(result instanceof V8Object) || result == UNDEFINED) {
            throw new V8ResultUndefined("The script's value is not an object");
        }
        return (V8Object) result;
    }
}
