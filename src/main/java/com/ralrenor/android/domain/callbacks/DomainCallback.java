package com.ralrenor.android.domain.callbacks;

import com.ralrenor.android.presentation.errors.DomainError;

/**
 * Result of a domain operation, delivered to the presentation layer.
 */
public interface DomainCallback<T> {

    void success(T data);

    void error(DomainError error);
}
