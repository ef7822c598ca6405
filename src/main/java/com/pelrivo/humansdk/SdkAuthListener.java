/*
 * Callbacks for a downloaded model, named by string, and for an SDK judged valid or invalid.
 */
package com.pelrivo.humansdk;

public interface SdkAuthListener {
    public void onModelDownloaded( String modelName );
    public void onInvalidSDK( );
    public void onValidSDK( );
}
