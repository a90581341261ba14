/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package ru.pelraro.logic.cmd;

public interface UndoController {
}
