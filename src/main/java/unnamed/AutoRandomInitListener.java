package unnamed;

/**
 * Ad initialisation listener; nothing to do on completion, as AdInitListener.
 */
public final class AutoRandomInitListener extends AdInitListener {
}
