/*
 * Declares VkCountersInfo, a class with no fields or methods.
 */
package ru.pelraro.logic.content;

public class VkCountersInfo {
}
