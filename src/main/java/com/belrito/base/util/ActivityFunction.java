package com.belrito.base.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks an activity class of the app.
 */
@Target(ElementType.TYPE)
public @interface ActivityFunction {
}
