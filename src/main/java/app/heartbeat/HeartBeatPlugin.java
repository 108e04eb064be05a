package app.heartbeat;

/**
 * Marks a library that takes part in heartbeat reporting; the controller receives the set of them.
 */
public interface HeartBeatPlugin {
}
