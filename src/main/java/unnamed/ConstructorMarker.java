package unnamed;

/**
 * Marks the constructor that zzh uses for its shared StatsProvider; never instantiated.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
