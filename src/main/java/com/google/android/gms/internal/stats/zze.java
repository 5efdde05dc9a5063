package com.google.android.gms.internal.stats;

/**
 * The type that zzh.zza() hands out; StatsProvider is its one implementation.
 */
public interface zze {
}
