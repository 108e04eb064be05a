package app.dashboard;

/**
 * Has no members of its own. The package-private constructor limits creation to this package.
 */
public final class NoOpAdListener {
    NoOpAdListener() {
    }
}
