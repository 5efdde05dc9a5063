package unnamed;

/**
 * Base of zzd: something that can be closed.
 */
public abstract class CloseableBase {
    public abstract void close();
}
