/*
 * A class with no members.
 */
package ru.pelraro.calleridentification;

public class CallerIdentification {
}
