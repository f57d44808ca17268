/*
 * Declares an empty public class with no fields or methods.
 */
package com.welleto.cybermealticket;

public class DataBindingTriggerClass {
}
