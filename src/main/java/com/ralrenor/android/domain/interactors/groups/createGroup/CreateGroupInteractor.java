/*
 * Contract for an operation that takes a Group and reports a Group back through a DomainCallback.
 */
package com.ralrenor.android.domain.interactors.groups.createGroup;

import com.ralrenor.android.chat.domain.model.Group;
import com.ralrenor.android.domain.callbacks.DomainCallback;

public interface CreateGroupInteractor {
  void runTask(Group group, DomainCallback<Group> callback);
}
