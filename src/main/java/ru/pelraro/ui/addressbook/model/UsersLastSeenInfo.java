/*
 * Declares an empty class with no fields or behaviour.
 */
package ru.pelraro.ui.addressbook.model;

public class UsersLastSeenInfo {
}
