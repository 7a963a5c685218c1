package com.google.common.collect;

/** Stand-in for Guava's RegularImmutableList (R8 name j0_2): an array and its size j. */
public final class j0_2<E> extends r_2<E> {
    public final Object[] items;
    public final int j;

    public j0_2(Object[] items) {
        this.items = items;
        this.j = items.length;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return j;
    }
}
