/*
 * Declares no fields or methods; Room only stores and returns references to it.
 */
package com.ralrenor.android.domain.models.rooms;

@Deprecated
public class LastMessage {
}
