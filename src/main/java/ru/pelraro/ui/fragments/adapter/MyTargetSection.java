/*
 * An empty type: it has no fields, methods or behaviour of its own.
 */
package ru.pelraro.ui.fragments.adapter;

public class MyTargetSection {
}
