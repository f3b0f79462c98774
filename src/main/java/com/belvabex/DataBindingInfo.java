/*
 * Declares a public class DataBindingInfo with no members.
 */
package com.belvabex;

public class DataBindingInfo {
}
