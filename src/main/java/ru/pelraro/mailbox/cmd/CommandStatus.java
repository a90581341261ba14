/*
 * Declares an empty generic status type with no fields or behaviour.
 */
package ru.pelraro.mailbox.cmd;

public class CommandStatus<T> {
}
