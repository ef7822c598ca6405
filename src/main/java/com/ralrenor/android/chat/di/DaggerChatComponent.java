/*
 * Builds ChatComponent instances that hold no fields and take no modules. create() is the same as
 * builder().build(), and each call returns a new object.
 */
package com.ralrenor.android.chat.di;

import dagger.internal.Preconditions;

public final class DaggerChatComponent implements ChatComponent {
  private DaggerChatComponent() {

  }

  public static Builder builder() {
    return new Builder();
  }

  public static ChatComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    @Deprecated
    public Builder chatRepositoryModule(ChatRepositoryModule chatRepositoryModule) {
      Preconditions.checkNotNull(chatRepositoryModule);
      return this;
    }

    @Deprecated
    public Builder chatDaoModule(ChatDaoModule chatDaoModule) {
      Preconditions.checkNotNull(chatDaoModule);
      return this;
    }

    public ChatComponent build() {
      return new DaggerChatComponent();
    }
  }
}
