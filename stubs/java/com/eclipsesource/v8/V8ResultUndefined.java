/*
 * Stand-in for J2V8 6.2.1 (com.eclipsesource.v8), which is served only with its Android-native
 * V8 library (libj2v8.so) and cannot load on the JVM. This small version hands every script and
 * call on to Mozilla Rhino (org.mozilla:rhino, pure Java), so the scripts really run, on Arm and
 * x86. Only the members the app calls are here. Rhino runs interpreted, so large scripts load
 * without the 64K bytecode limit.
 */
package com.eclipsesource.v8;

/** Thrown when a value read as a given type is missing or of another type. */
public class V8ResultUndefined extends RuntimeException {
    public V8ResultUndefined(String message) {
        super(message);
    }
}
