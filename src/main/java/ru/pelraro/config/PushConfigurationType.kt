/*
 * Holds no data; DTOPushConfigurationMapper emits one instance per element of its input list.
 */
package ru.pelraro.config

class PushConfigurationType
