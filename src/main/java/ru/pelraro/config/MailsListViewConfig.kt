/*
 * Holds no data; DTOMailsListViewMapper returns a new instance for each mapped section.
 */
package ru.pelraro.config

class MailsListViewConfig
