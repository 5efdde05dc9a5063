/*
 * Keeps a fixed default provider a and a volatile current provider b, which starts as a and is
 * what zza returns.
 */
package com.google.android.gms.internal.stats;

import unnamed.StatsProvider;

public final class zzh {
    public static final StatsProvider a = new StatsProvider(null);
    public static volatile StatsProvider b = zzh.a;

    public static zze zza() {
        return zzh.b;
    }
}
