/*
 * Empty class with no members, holding no state or behavior.
 */
package com.evreren.ba;

public class DataBindingTriggerClass {
}
