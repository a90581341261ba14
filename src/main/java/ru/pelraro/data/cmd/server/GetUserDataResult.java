/*
 * Declares a class with no fields or methods.
 */
package ru.pelraro.data.cmd.server;

public class GetUserDataResult {
}
