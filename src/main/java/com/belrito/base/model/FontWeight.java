/*
 * Names the three font weights.
 */
package com.belrito.base.model;

public enum FontWeight {
    LIGHT, MEDIUM, DEFAULT
}
