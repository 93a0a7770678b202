/*
 * Holds three column names in a single array, which is implicitly public, static and final.
 */
package com.telvavio.launcher;

interface ConversationColumns {
    String[] columns = {"numUnreadConversations", "labelUri", "canonicalName"};
}
