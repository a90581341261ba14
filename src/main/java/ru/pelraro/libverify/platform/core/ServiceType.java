/*
 * Lists the platform kinds a PlatformCoreService can report; Huawei is the one constant.
 */
package ru.pelraro.libverify.platform.core;

public enum ServiceType {
    Huawei
}
