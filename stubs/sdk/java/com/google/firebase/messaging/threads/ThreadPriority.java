// Stand-in for com.google.firebase.messaging.threads.ThreadPriority of Firebase Cloud Messaging
// (com.google.firebase:firebase-messaging); the served 22.0.0, which the build uses, has no
// threads package.
package com.google.firebase.messaging.threads;

/**
 * The priority an executor's threads should run at.
 */
public enum ThreadPriority {
    LOW_POWER,
    HIGH_SPEED
}
