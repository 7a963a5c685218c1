package com.google.common.collect;

import java.util.AbstractList;

/** Stand-in for Guava's ImmutableList in the app's shrunk form (R8 name r_2, not served). */
public abstract class r_2<E> extends AbstractList<E> {
}
