package com.belrito.base.service;

/** The push message service; only its count of pending messages is read. */
public class FirebaseMessageService {
    public static int pendingCount;
}
