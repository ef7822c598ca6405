/*
 * A Selectable built from a name, or from an id and a name, passed straight to Selectable's
 * constructors.
 */
package com.ralrenor.android.data.models;

import com.ralrenor.android.chat.domain.model.Selectable;

public class Province extends Selectable {

    public Province(String name) {
        super(name);
    }

    public Province(int id, String name) {
        super(id, name);
    }
}
