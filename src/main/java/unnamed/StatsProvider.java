package unnamed;

import com.google.android.gms.internal.stats.zze;

/**
 * The shared default that zzh.zza() returns.
 */
public final class StatsProvider implements zze {
    public StatsProvider(ConstructorMarker marker) {
    }
}
