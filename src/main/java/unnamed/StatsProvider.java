package unnamed;

import com.google.android.gms.internal.stats.zze;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The shared default that zzh.zza() returns.
 */
public final class StatsProvider implements zze {
    public StatsProvider(DefaultConstructorMarker marker) {
    }
}
