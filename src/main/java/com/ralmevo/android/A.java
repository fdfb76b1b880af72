/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralmevo.android;

public class A {
}
