/*
 * An empty interface: implementing it requires no methods.
 */
package ru.pelraro.logic.repository;

public interface MailEntityRepositoryFactory {
}
