package com.belrito.base.fragment;

/** The collection list page; only its static price label setting is read. */
public class AllCollectionType2SubFragment {
    public static int priceLabel;
}
