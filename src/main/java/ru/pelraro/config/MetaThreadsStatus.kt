/*
 * Holds no data; DTOMetaThreadsStatusMapper creates one per call from a meta-thread section.
 */
package ru.pelraro.config

class MetaThreadsStatus
