/*
 * Holds only a nested enum naming four kinds of tool, with no fields.
 */
package com.ralrenor.android.data.models.requestModels;

public class ToolsRequest {

    public enum TYPE_TOOLS {
        NEWS,VADEMECUM,DICCIOMED,ANATOMY;
    }

}
