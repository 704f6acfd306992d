// Stand-in for React Native's ReactMethod: marks a method that JS may call.
package com.facebook.react.bridge;

/**
 * Not retained at runtime, unlike React Native's.
 */
public @interface ReactMethod {
}
