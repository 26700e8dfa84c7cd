/*
 * Declares an empty public class in the bar package, with no fields or methods.
 */
package com.torvibex.bar;

public class KeyBindHandler {
}
