/*
 * Declares an empty public class with no fields or methods.
 */
package hk.calvonor.hedleyindex.utils;

public class DateFormatterUtils {
}
