/*
 * Declares an entity class that holds no state and has no behaviour.
 */
package ru.pelraro.data.entities;

public class MailThreadRepresentation {
}
