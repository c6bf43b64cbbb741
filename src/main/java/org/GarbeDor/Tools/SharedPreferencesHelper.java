/*
 * Declares a public class with no declared members.
 */
package org.GarbeDor.Tools;

public class SharedPreferencesHelper {
}
