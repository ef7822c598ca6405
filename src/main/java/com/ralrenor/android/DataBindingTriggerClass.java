/*
 * Declares an empty public class with no members or behavior.
 */
package com.ralrenor.android;

public class DataBindingTriggerClass {
}
