/*
 * Kept at run time so Log.getLog can read the tag by reflection; logLevel defaults to D.
 */
package ru.pelraro.util.log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LogConfig {
    Level logLevel() default Level.D;

    String logTag();
}
