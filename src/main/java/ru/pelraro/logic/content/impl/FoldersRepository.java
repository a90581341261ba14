/*
 * An empty class with no fields or methods.
 */
package ru.pelraro.logic.content.impl;

public class FoldersRepository {
}
