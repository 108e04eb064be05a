package app.dashboard;

/**
 * Empty subclass of d9.a_2. A new instance is made for each playVideo call.
 */
public final class PlayerListenerStub extends d9.a_2 {
    PlayerListenerStub() {
    }
}
