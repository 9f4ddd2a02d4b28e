// Stand-in for com.google.firebase.messaging.threads.ThreadPriority of Firebase Cloud Messaging
// (com.google.firebase:firebase-messaging), which the registry does not serve.
package com.google.firebase.messaging.threads;

/**
 * The priority an executor's threads should run at.
 */
public enum ThreadPriority {
    LOW_POWER,
    HIGH_SPEED
}
