package com.ralrenor.android.data.callbacks;

/**
 * Declares no methods, so a Listener must be cast to a subinterface before any callback can be
 * made.
 */
public interface Listener {


    /*
    Only marking children interfaces:
    ResponseCallback, ResponseProgressCallback.
    So both subinterfaces can be used as Listener.
     */
}
