/*
 * Subclass of CloseableBase whose finalizer does nothing and whose close always throws.
 */
package com.google.android.gms.internal.stats;

import unnamed.CloseableBase;

public final class zzd extends CloseableBase {
    @Override
    public final void finalize() {
    }

    @Override
    public final void close() {
        throw null;
    }
}
